/*
 * Shows an exam timetable in three steps: a list of exam names, then a class and section picker,
 * then the dated subjects of the chosen exam. Three AsyncTasks post form parameters to the URL
 * stored under the "utype" preference through JSONParser. Each task fills arrays or lists on the
 * activity in its background step, and its onPostExecute binds them to views. The shared field
 * value carries each response's result code from the background step to the UI step. The chosen
 * exam, class and section are passed between steps through the preference keys "exam_name",
 * "class" and "sec", not as task arguments. searchexamnames runs first from initialize, an exam
 * click runs searchclasses, and the search button runs searchexammarks, while the back buttons
 * switch the panels back.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Sc_Student_Exam_Timetable extends AppCompatActivity {
    /**
     * Created in onCreate and shared by the background step of all three tasks.
     */
    JSONParser jsonParser;
    /**
     * Preferences file "shopuser": holds the session values sent with every request, the
     * selections passed between steps, and the SCREENSIZE class used to size the exam list.
     */
    SharedPreferences File;
    private Intent Changeactivity = new Intent();
    Button back, back1, search_marks;
    View view2;
    EditText examname,examsubject,examdate,totalmarks;
    TextView doc_name,category,timing,total_stds,exam_title;
    Button searchstudents,back3;
    Spinner subjectname,sectionnames,classnames;
    RecyclerView listview,listview2,listview3;
    ProgressDialog progressDialog;
    /**
     * tokentable collects the exam names fetched by searchexamnames, and its size sets the exam
     * list's height.
     */
    ArrayList<String> tokentable,marks_alist,marks_alist2;
    /**
     * value holds the result code of the latest response; each onPostExecute treats 1 as data
     * found.
     */
    int value,customercount;
    ListView choosed;
    ListView customers,examnames;
    String[] class_names,class_string,sec_string,sections,classes;
    ArrayList<String> Examstorage;
    String new_time,tokenwaiting;
    ArrayList classstorage,sectionstorage;
    String tboys,tgirls;
    ArrayList<String> sectionsaraylist,classaraylist;
    String[] classstring,sectionstring;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    /**
     * The timetable task reuses mark-style names: names holds "date", marks holds "subject_date",
     * percentage holds "subject_time" and grade holds "subject_code", one entry per row.
     */
    String[] names,marks,serial,subjects,sno,student_name,student_reg_num,student_gender,titles,names2,marks2,serial2,subjects2,student_name_1,student_reg_num_1,student_gender_1,status,status_1,exam_names,exam_names_list,reg_num,reg_num2,percentage,percentage2,grade2,grade,subjectnames_list,examnames_list;
    TextView next_token_num,next_token_mobile,next_token_time,next_token_code;
    String token_mobilenum, token_num,token_time,ongoing,token_date,token_code;
    String ArrayListstrings,totals,waiting_tokens;
    String i,j,k,l,m,n,o,p,q,r,s,t;
    Button Generatetokenbtn;
    Integer[] imageId;
    RecyclerView marks_listview;
    ListView marks_listview2;
    View marks_view,listviewshow,total_marks_view,total_marks_view2;
    TextView shoptitle,token_dates;
    /**
     * Records the screen size class, sets up the toolbar and fonts, and hides the picker and
     * timetable panels so only the exam list shows. It then calls initialize, which starts the
     * first request once every view field is found.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_exam_timetable);
        // Opened before anything below reads or writes preferences.
        File=getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        tokentable=new ArrayList<>();
        marks_alist=new ArrayList<>();
        marks_alist2=new ArrayList<>();
        examnames=(ListView)findViewById(R.id.examnames);
        marks_listview=(RecyclerView)findViewById(R.id.marks_listview);
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        marks_listview.setLayoutManager(mLayoutManager2);
        // Masks out the size bits of screenLayout. XLARGE and undefined sizes fall to the default
        // and are stored as NORMAL, and searchexamnames reads this value back to pick a row
        // height.
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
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
        classaraylist=new ArrayList<>();
        sectionsaraylist=new ArrayList<>();
        search_marks=(Button)findViewById(R.id.search_students);
        back=(Button)findViewById(R.id.back);
        back1=(Button)findViewById(R.id.back1);
        classnames=(Spinner) findViewById(R.id.classnames);
        sectionnames=(Spinner) findViewById(R.id.sectionnames);
        view2=findViewById(R.id.view2);
        marks_view=findViewById(R.id.marks_view);
        listviewshow=findViewById(R.id.listviewshow);
        total_marks_view=findViewById(R.id.total_marks_view);
        // The result panels stay hidden until their requests return value 1, while listviewshow is
        // left visible for the exam list.
        total_marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        doc_name=(TextView) findViewById(R.id.doc_name);
        category=(TextView) findViewById(R.id.category);
        exam_title=(TextView)findViewById(R.id.exam_title);
        TextView tctitle=(TextView) findViewById(R.id.titles2);
        // The font is loaded from the app's assets folder under this exact path.
        Typeface roboto = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        tctitle.setTypeface(roboto);
        TextView postionnumber=(TextView) findViewById(R.id.text3);
        TextView postipontype=(TextView) findViewById(R.id.text4);
        TextView blocknumber=(TextView) findViewById(R.id.text8);
        TextView blocktype=(TextView) findViewById(R.id.text9);
        // The two label pairs show the same two preference values, and each is empty when its key
        // is absent.
        postionnumber.setText(File.getString("class_type",""));
        postipontype.setText(File.getString("section_type",""));
        blocknumber.setText(File.getString("class_type",""));
        blocktype.setText(File.getString("section_type",""));
        postionnumber.setTypeface(roboto);
        postipontype.setTypeface(roboto);
        blocknumber.setTypeface(roboto);
        blocktype.setTypeface(roboto);
        initialize();
    }
    /**
     * Starts the exam-name request and attaches all click handlers. The listeners read view
     * fields, so this runs only after onCreate has found them.
     */
    public void initialize(){
        new searchexamnames().execute();
        // Returns from the timetable panel to the class and section picker.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                marks_view.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
            }
        });
        // Returns from the picker to the exam list.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listviewshow.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
            }
        });
        // Row position i indexes examnames_list, which is the same array the adapter was built
        // from. The name is stored for the later timetable request, and searchclasses itself does
        // not send it.
        examnames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                File.edit().putString("exam_name",examnames_list[i]).apply();
                new searchclasses().execute();
            }
        });
        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem returns null when a spinner has no adapter or no items. That is
                // the state after searchclasses clears them, so it is checked before toString.
                if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                    return;
                }
                // apply updates the in-memory preferences at once, so the background step of
                // searchexammarks reads these selections.
                File.edit().putString("class",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("sec",sectionnames.getSelectedItem().toString()).apply();
                new searchexammarks().execute();
            }
        });
    }
    /**
     * The toolbar's home arrow runs the back behaviour and then finishes the activity, while other
     * items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fetches the exam names for the session and fills sno, examnames_list, titles and tokentable.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchexamnames extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied on the UI thread before the background step appends, so a rerun does not
            // append to old names.
            tokentable.clear();
            examnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Every request in this activity sends the same session fields, read from preferences
            // with an empty default.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_exam_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            // A null result skips parsing and leaves value unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    // Parsing runs only when the response has a "value" key, and the arrays are
                    // replaced whole, sized to the returned array.
                    if (!json.isNull("value")) {
                            value = json.getInt("value");
                            JSONArray persons = json.getJSONArray("exam_names");
                            examnames_list = new String[persons.length()];
                            sno = new String[persons.length()];
                            titles = new String[persons.length()];
                            // Gives 1-based serials: three exams give sno "1", "2", "3".
                            int a = 1;
                            for (int i = 0; i < persons.length(); i++) {
                                JSONObject c = persons.getJSONObject(i);
                                sno[i] = a + "";
                                examnames_list[i] = c.getString("exams");
                                tokentable.add(examnames_list[i]);
                                // Every row gets the same caption.
                                titles[i] = "Exam Name";
                                a++;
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
            // value is a field shared by all three tasks and is not reset here. If this request fails
            // or returns no "value" key, the result left by an earlier task still decides the
            // branch.
            if (value == 1) {
                int max_screen=0;
                if (("NORMAL").equals(File.getString("SCREENSIZE",""))) {
                    max_screen = Integer.parseInt(getString(R.string.normalscreen));
                } else if (("LARGE").equals(File.getString("SCREENSIZE",""))) {
                    max_screen = Integer.parseInt(getString(R.string.largescreen));
                } else {
                    max_screen = Integer.parseInt(getString(R.string.smallscreen));
                }
                // The height is the row count times the per-row height from resources. For
                // example, 4 exams with a per-row height of 60 give 240 pixels, which is tall
                // enough for every row.
                examnames.getLayoutParams().height = tokentable.size() * max_screen;
                examnames.requestLayout();
                examnames.setAdapter(new List_Adapter_Exam_adapter(Admin_Sc_Student_Exam_Timetable.this, sno, examnames_list,titles));
            } else if (value == 2) {
                Toast.makeText(Admin_Sc_Student_Exam_Timetable.this,"No Exams Found...",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Admin_Sc_Student_Exam_Timetable.this,"No Datas Found",Toast.LENGTH_LONG).show();
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class searchexammarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made on each run and dismissed in onPostExecute, whatever the
            // result.
            progressDialog = new ProgressDialog(Admin_Sc_Student_Exam_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears old rows while the new request runs.
            marks_listview.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Reset before the request, so a failed call or a missing key leaves 0, and a result
            // left by an earlier task cannot show the panel.
            value = 0;
            params.add(new BasicNameValuePair("action_perform", "show_exam_timetable"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray persons_1 = json.getJSONArray("students_exams");
                        // All five arrays share the response length, so index i is one timetable
                        // row across them.
                        serial = new String[persons_1.length()];
                        names = new String[persons_1.length()];
                        reg_num = new String[persons_1.length()];
                        subjects = new String[persons_1.length()];
                        marks = new String[persons_1.length()];
                        percentage = new String[persons_1.length()];
                        grade = new String[persons_1.length()];
                        int a = 1;
                        for (int i = 0; i < persons_1.length(); i++) {
                            JSONObject c = persons_1.getJSONObject(i);
                            // Serials start at 1 and follow the response order.
                            serial[i] = a + "";
                            names[i] = c.getString("date");
                            subjects[i] = c.getString("subject_name");
                            marks[i] = c.getString("subject_date");
                            percentage[i] = c.getString("subject_time");
                            grade[i] = c.getString("subject_code");
                            a++;
                        }
                    }
                } catch (Exception e) {
                    // A parse error forces 0, so partly filled arrays are never bound.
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
            // Any value other than 1 leaves the picker in place and shows no message.
            if (value == 1) {
                marks_view.setVisibility(View.VISIBLE);
                total_marks_view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                // Headers come from the selections saved by the search button.
                category.setText(File.getString("sec", ""));
                doc_name.setText(File.getString("class", ""));
                exam_title.setText(File.getString("exam_name","")+" EXAM DATES");
                // The adapter receives the serial, subject, date, time and code arrays, and the
                // "date" array in names is not passed.
                mAdapter = new List_Adapter_Exam_adapter3(Admin_Sc_Student_Exam_Timetable.this, serial,subjects,marks,percentage,grade);
                marks_listview.setAdapter(mAdapter);
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class searchclasses extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Student_Exam_Timetable.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Removing the spinner adapters makes getSelectedItem return null until new ones are
            // set, which the search handler checks for.
            classaraylist.clear();
            sectionsaraylist.clear();
            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Reset so that only this response's code decides whether the picker is shown.
            value = 0;
            params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Sends the stored "date_search" preference, or an empty string when it is absent.
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                            value = json.getInt("value");
                            JSONArray persons = json.getJSONArray("class_names");
                            // Classes are parsed before sections, so both lists must be present
                            // for the panel to appear.
                            class_string = new String[persons.length()];
                            for (int i = 0; i < persons.length(); i++) {
                                JSONObject c = persons.getJSONObject(i);
                                class_string[i] = c.getString("class");
                                // Filled on the background thread, and the spinner adapters are
                                // built over these lists only after the request finishes.
                                classaraylist.add(class_string[i]);
                            }
                        // If "section_names" is missing, this throws after the classes have
                        // already been added. The catch below then sets value to 0, so the panel
                        // is not shown.
                        JSONArray persons2 = json.getJSONArray("section_names");
                        sec_string = new String[persons2.length()];
                        for (int i = 0; i < persons2.length(); i++) {
                            JSONObject c = persons2.getJSONObject(i);
                            sec_string[i] = c.getString("sec");
                            sectionsaraylist.add(sec_string[i]);
                        }
                    }
                } catch (Exception e) {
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
            // On success the exam list is swapped for the picker panel, and both spinners are
            // given adapters over the lists filled in the background.
            if (value == 1) {
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
                classnames.setAdapter(new ArrayAdapter(Admin_Sc_Student_Exam_Timetable.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter(Admin_Sc_Student_Exam_Timetable.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
            }
        }
    }
}
