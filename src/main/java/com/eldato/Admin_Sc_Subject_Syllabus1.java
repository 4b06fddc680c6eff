/*
 * Lets an admin browse and add syllabus entries for a school class and section, and talks to a
 * server through background tasks. Each task posts form fields with an "action_perform" value to
 * the address held in the "utype" preference, then reads an integer "value" code into the shared
 * field value, where 1 means success. At start the syllabus search runs, and when it finishes it
 * always starts the class and section lookup that fills the two spinners. The search button then
 * lists subjects, tapping a subject loads its syllabus into the card stack, and the edit mini
 * button opens a dialog whose submit posts a new entry. The listeners and tasks pass request
 * values to each other through the "shopuser" preferences file.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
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
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are plain holders for views and server results, and they are set either in onCreate
 * or by the tasks below.
 */
public class Admin_Sc_Subject_Syllabus1 extends AppCompatActivity {
    String ArrayListstrings;
    ArrayList<String> Examstorage;
    /**
     * The preferences file "shopuser", opened in onCreate before any task runs; listeners write
     * keys into it and tasks read them back in doInBackground.
     */
    SharedPreferences File;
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
    EditText complaint_text;
    EditText complaint_text2;
    int customercount;
    ListView customers;
    Dialog dialog;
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
    OptionsFabLayout fabWithOptions;
    Typeface facess;
    String[] grade;
    String[] grade2;
    String textOne;
    String[] ids;
    Integer[] imageId;
    String textTwo;
    /**
     * Created in onCreate and shared by every task to send its POST request; a null result is
     * treated as failure.
     */
    JSONParser jsonParser;
    String textThree;
    String textFour;
    View listviewshow;
    String textFive;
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
    String textSix;
    String[] names;
    String[] names2;
    String new_time;
    TextView next_token_code;
    TextView next_token_mobile;
    TextView next_token_num;
    TextView next_token_time;
    String textSeven;
    String ongoing;
    String textEight;
    String[] percentage;
    String[] percentage2;
    /**
     * Replaced with a new dialog by each task that shows one, so the field always points at the
     * dialog shown most recently.
     */
    ProgressDialog progressDialog;
    String textNine;
    String textTen;
    String[] reg_num;
    String[] reg_num2;
    String textEleven;
    View scrollbars;
    Button search_marks;
    Button searchstudents;
    String[] sec_string;
    Spinner sectionnames;
    String[] sections;
    ArrayList<String> sectionsaraylist;
    ArrayList sectionstorage;
    String[] sectionstring;
    String[] serial;
    String[] serial2;
    TextView shoptitle;
    String[] sno;
    View stackview;
    String[] status;
    String[] status_1;
    String[] student_gender;
    String[] student_gender_1;
    String[] student_name;
    String[] student_name_1;
    String[] student_reg_num;
    String[] student_reg_num_1;
    Spinner subject;
    Spinner subject_name;
    Spinner subjectname;
    /**
     * Filled in background by both subject tasks, and indexed by row position in the subject
     * list's click listener.
     */
    String[] subjectnames_list;
    String[] subjects;
    String[] subjects2;
    Button submit_complaint;
    String textTwelve;
    String tboys;
    TextView textviews1;
    TextView textviews2;
    String tgirls;
    TextView timing;
    String[] titles;
    String token_code;
    String token_date;
    TextView token_dates;
    String token_mobilenum;
    String token_num;
    String token_time;
    /**
     * Collects exam names so that the list view height can be set to the number of rows.
     */
    ArrayList<String> tokentable;
    /**
     * Collects subject names so that the list view height can be set to the number of subject
     * rows.
     */
    ArrayList<String> tokentable2;
    String tokenwaiting;
    CardView toolbar;
    View total_marks_view;
    View total_marks_view2;
    TextView total_stds;
    EditText totalmarks;
    String totals;
    Spinner unit;
    /**
     * Result code shared by all tasks: each one sets it in doInBackground and reads it in
     * onPostExecute, where 1 means the request succeeded.
     */
    int value;
    View view2;
    String waiting_tokens;
    private Intent Changeactivity = new Intent();

    /**
     * Closes this screen when the toolbar back image is tapped.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Closes the options menu when it is open; when it is closed, this listener does nothing.
     */
    class MainFabClickListener implements View.OnClickListener {
        MainFabClickListener() {
        }

        public void onClick(View view) {
            if (fabWithOptions.isOptionsMenuOpened()) {
                fabWithOptions.closeOptionsMenu();
            }
        }
    }

    /**
     * Handles the mini buttons of the options menu: delete only closes the menu, and edit opens
     * the add-syllabus dialog.
     */
    class MiniFabSelectedListener implements OptionsFabLayout.OnMiniFabSelectedListener {
        MiniFabSelectedListener() {
        }

        public void onMiniFabSelected(MenuItem fabItem) {
            switch (fabItem.getItemId()) {
                case R.id.delete:
                    fabWithOptions.closeOptionsMenu();
                    return;
                case R.id.edit:
                    // The spinners have no adapter until the class lookup returns code 1, so with
                    // no selection the menu just closes and no dialog opens.
                    if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                        fabWithOptions.closeOptionsMenu();
                        return;
                    }
                    // A new dialog is built on each edit tap, so its views are looked up again
                    // here and stored in the shared fields that the submit listener and the
                    // subject spinner task read.
                    dialog = new Dialog(Admin_Sc_Subject_Syllabus1.this);
                    dialog.setContentView(R.layout.dialog_add_subject_syllabus);
                    facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
                    textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                    textviews2 = (TextView) dialog.findViewById(R.id.textviews2);
                    complaint_text = (EditText) dialog.findViewById(R.id.complaint_text);
                    complaint_text2 = (EditText) dialog.findViewById(R.id.complaint_text2);
                    submit_complaint = (Button) dialog.findViewById(R.id.submit_complaint);
                    // Heading label built from the two selections, for example class "X" and
                    // section "A" give "X - A".
                    String time = (classnames.getSelectedItem().toString() + " - ") + sectionnames.getSelectedItem().toString();
                    textviews2.setText(time);
                    subject = (Spinner) dialog.findViewById(R.id.subject);
                    unit = (Spinner) dialog.findViewById(R.id.unit);
                    // Fixed unit choices; the chosen label itself is sent as "unit_name".
                    String[] UnitType = new String[]{"UNIT I", "UNIT II", "UNIT III", "UNIT IV", "UNIT V", "UNIT VI", "UNIT VII", "UNIT VIII"};
                    unit.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Syllabus1.this, android.R.layout.simple_spinner_dropdown_item, UnitType));
                    textviews1.setTypeface(facess);
                    textviews2.setTypeface(facess);
                    complaint_text.setTypeface(facess);
                    complaint_text2.setTypeface(facess);
                    submit_complaint.setTypeface(facess);
                    submit_complaint.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The upload task reads its request values back from the preferences
                            File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                            // Addquestions reads the key "section", while the search button writes
                            // "sec" for the syllabus search, so the two flows keep separate keys.
                            File.edit().putString("section", sectionnames.getSelectedItem().toString()).apply();
                            File.edit().putString("subject_name", subject.getSelectedItem().toString()).apply();
                            File.edit().putString("unit_name", unit.getSelectedItem().toString()).apply();
                            File.edit().putString("question", complaint_text.getText().toString()).apply();
                            File.edit().putString("marks", complaint_text2.getText().toString()).apply();
                            // apply updates the in-memory preferences at once, so the task sees
                            // these values even though the disk write runs later; the dialog
                            // closes without waiting for the result.
                            new Addquestions().execute();
                            dialog.cancel();
                        }
                    });
                    // The dialog's subject spinner starts empty and is filled only when this task
                    // gets code 1 for the chosen class and section.
                    new searchsubjectsspinner().execute();
                    dialog.show();
                    fabWithOptions.closeOptionsMenu();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Runs the syllabus search for the tapped subject row.
     */
    class SubjectItemClickListener implements AdapterView.OnItemClickListener {
        SubjectItemClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position indexes subjectnames_list, which holds the names in the same order
            // as the rows.
            File.edit().putString("subject_name", subjectnames_list[position]).apply();
            new searchsyllabus().execute();
        }
    }

    class SearchClickListener implements View.OnClickListener {
        SearchClickListener() {
        }

        /**
         * Stores the chosen class and section under "class" and "sec", where searchsyllabus later
         * reads them, and then lists the subjects for that pair.
         */
        public void onClick(View v) {
            // Nothing happens until the class lookup has filled both spinners.
            if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                return;
            }
            File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
            File.edit().putString("sec", sectionnames.getSelectedItem().toString()).apply();
            new searchsubjects().execute();
        }
    }

    /**
     * Posts one new syllabus entry built from the values the submit listener stored, then shows a
     * toast for the result code.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class Addquestions extends AsyncTask<String, String, String> {
        private Addquestions() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Subject_Syllabus1.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        protected String doInBackground(String... strings) {
            // Each field reads a preference key with an empty-string default, so a key that was
            // never stored is sent as empty text.
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "add_subject_syllabus"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("section", "")));
            params.add(new BasicNameValuePair("subject_name", File.getString("subject_name", "")));
            params.add(new BasicNameValuePair("unit_name", File.getString("unit_name", "")));
            params.add(new BasicNameValuePair("question", File.getString("question", "")));
            params.add(new BasicNameValuePair("marks", File.getString("marks", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            value = 0;
            // The endpoint address is the value of the "utype" preference, and the request is a
            // POST of the fields above.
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
            // value is reset before the request, so a failed request shows the error toast.
            // The value 1 means added and 2 means not added.
            return null;
        }

        // Runs on the main thread after the request; it dismisses the wait dialog and shows one
        // toast for the result code.
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            progressDialog.dismiss();
            if (value == 1) {
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "Syllabus Added...", Toast.LENGTH_LONG).show();
            } else if (value == 2) {
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "Syllabus Not Added...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "Error", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the class and section names for the current user and fills the two spinners that the
     * search button and the edit dialog depend on.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class searchclasses extends AsyncTask<String, String, String> {
        private searchclasses() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Subject_Syllabus1.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The lists and adapters are cleared first, so if the request fails both spinners stay
            // empty and the listeners that need a selection do nothing.
            classaraylist.clear();
            sectionsaraylist.clear();
            classnames.setAdapter(null);
            sectionnames.setAdapter(null);
        }

        // Unlike Addquestions, value is not cleared before the request; it is set to 0 only on the
        // failure path at the end.
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Expects "class_names" as an array of objects with a "class" key; for
                        // example, [{"class":"X"},{"class":"IX"}] gives the list "X", "IX".
                        JSONArray jsonarray = json.getJSONArray("class_names");
                        class_string = new String[jsonarray.length()];
                        for (int i = 0; i < jsonarray.length(); i++) {
                            class_string[i] = jsonarray.getJSONObject(i).getString("class");
                            classaraylist.add(class_string[i]);
                        }
                        // The section names come the same way, from "section_names" objects with a
                        // "sec" key.
                        jsonarray = json.getJSONArray("section_names");
                        sec_string = new String[jsonarray.length()];
                        for (int i2 = 0; i2 < jsonarray.length(); i2++) {
                            sec_string[i2] = jsonarray.getJSONObject(i2).getString("sec");
                            sectionsaraylist.add(sec_string[i2]);
                        }
                        // The early return keeps the server's code; any code other than 1 still
                        // leaves the spinners unfilled in onPostExecute.
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // Reached when there is no response, when "value" is missing or null, or when parsing
            // throws, even after value was set above.
            value = 0;
            return null;
        }

        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            progressDialog.dismiss();
            // The adapters wrap the same lists that were filled in the background, so the spinners
            // show those names in server order.
            if (value == 1) {
                classnames.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Syllabus1.this, android.R.layout.simple_dropdown_item_1line, classaraylist));
                sectionnames.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Syllabus1.this, android.R.layout.simple_dropdown_item_1line, sectionsaraylist));
            }
        }
    }

    /**
     * Loads exam names into the examnames list view with a numbered title row for each.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class searchexamnames extends AsyncTask<String, String, String> {
        private searchexamnames() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first means the height calculation below counts only rows from this
            // response.
            tokentable.clear();
            examnames.setAdapter(null);
        }

        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_exam_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray jsonarray = json.getJSONArray("exam_names");
                        examnames_list = new String[jsonarray.length()];
                        sno = new String[jsonarray.length()];
                        titles = new String[jsonarray.length()];
                        // Serial labels start at 1, so three exams get "1", "2" and "3".
                        int examcounter = 1;
                        for (int l = 0; l < jsonarray.length(); l++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(l);
                            sno[l] = "" + examcounter;
                            examnames_list[l] = jsonobject.getString("exams");
                            tokentable.add(examnames_list[l]);
                            titles[l] = "Exam Name";
                            examcounter++;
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

        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            if (value == 1) {
                int px_tot_marks;
                // The per-row height comes from a string resource chosen by the screen size saved
                // in onCreate; any stored value other than NORMAL or LARGE uses the small one.
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    px_tot_marks = Integer.parseInt(getString(R.string.normalscreen));
                } else if ("LARGE".equals(File.getString("SCREENSIZE", ""))) {
                    px_tot_marks = Integer.parseInt(getString(R.string.largescreen));
                } else {
                    px_tot_marks = Integer.parseInt(getString(R.string.smallscreen));
                }
                ViewGroup.LayoutParams params = examnames.getLayoutParams();
                // The list is sized to hold every row; for example, four rows at a row height of
                // 100 give 400 pixels.
                params.height = tokentable.size() * px_tot_marks;
                examnames.requestLayout();
                examnames.setAdapter(new List_Adapter_Exam_adapter(Admin_Sc_Subject_Syllabus1.this, sno, examnames_list, titles));
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "Exam Names Showed...", Toast.LENGTH_LONG).show();
            }
            if (value == 2) {
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "No Exams Created...", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Lists the subjects for the selected class and section in the examnames list view, numbering
     * the rows from 1.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class searchsubjects extends AsyncTask<String, String, String> {
        private searchsubjects() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            tokentable2.clear();
            examnames.setAdapter(null);
        }

        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_subject_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Class and section are read from the spinners here instead of from preferences.
            params.add(new BasicNameValuePair("student_class", classnames.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("student_section", sectionnames.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Expects "subject_names" as objects with a "subjects" key; each name is
                        // stored both in the array for the adapter and in tokentable2 for the row
                        // count.
                        JSONArray jsonarray = json.getJSONArray("subject_names");
                        subjectnames_list = new String[jsonarray.length()];
                        sno = new String[jsonarray.length()];
                        titles = new String[jsonarray.length()];
                        int mcounter = 1;
                        for (int l = 0; l < jsonarray.length(); l++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(l);
                            sno[l] = "" + mcounter;
                            subjectnames_list[l] = jsonobject.getString("subjects");
                            titles[l] = "Subject";
                            tokentable2.add(subjectnames_list[l]);
                            mcounter++;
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

        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            if (value == 1) {
                int px_tot_marks;
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    px_tot_marks = Integer.parseInt(getString(R.string.normalscreen));
                } else if ("LARGE".equals(File.getString("SCREENSIZE", ""))) {
                    px_tot_marks = Integer.parseInt(getString(R.string.largescreen));
                } else {
                    px_tot_marks = Integer.parseInt(getString(R.string.smallscreen));
                }
                ViewGroup.LayoutParams params = examnames.getLayoutParams();
                // Height is subject rows times the per-row size, for example three subjects at 100
                // give 300 pixels.
                params.height = tokentable2.size() * px_tot_marks;
                examnames.requestLayout();
                examnames.setAdapter(new List_Adapter_Exam_adapter(Admin_Sc_Subject_Syllabus1.this, sno, subjectnames_list, titles));
                // The subject list replaces the list
                // view that was showing.
                view2.setVisibility(View.VISIBLE);
                listviewshow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the same subject request as searchsubjects, but only fills the dialog's subject
     * spinner, without touching the list view or its height.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class searchsubjectsspinner extends AsyncTask<String, String, String> {
        private searchsubjectsspinner() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            subject.setAdapter(null);
        }

        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_subject_names"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("student_class", classnames.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("student_section", sectionnames.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        JSONArray jsonarray = json.getJSONArray("subject_names");
                        // This rebuilds the shared subjectnames_list array that the subject list's
                        // click listener indexes.
                        subjectnames_list = new String[jsonarray.length()];
                        for (int l = 0; l < jsonarray.length(); l++) {
                            subjectnames_list[l] = jsonarray.getJSONObject(l).getString("subjects");
                        }
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // As in the other tasks, any failure ends here with 0, so the spinner is not filled.
            value = 0;
            return null;
        }

        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            if (value == 1) {
                // Reached only with code 1; the spinner then shows the names in server order.
                subject.setAdapter(new ArrayAdapter(Admin_Sc_Subject_Syllabus1.this, android.R.layout.simple_spinner_dropdown_item, subjectnames_list));
            }
        }
    }

    /**
     * Loads the syllabus entries for the stored class, section and subject and shows them as
     * cards; it runs at start and after each subject tap.
     */
    @SuppressLint({"StaticFieldLeak"})
    private class searchsyllabus extends AsyncTask<String, String, String> {
        private searchsyllabus() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Subject_Syllabus1.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // marks_alist is cleared so that it holds only the serials from this response.
            marks_alist.clear();
        }

        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            // The request uses the "show_extra_options" action with the status "SYLLABUS" to
            // select syllabus rows.
            params.add(new BasicNameValuePair("action_perform", "show_extra_options"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The subject comes from "subject_name", written by the subject list tap or by the add
            // dialog's submit.
            params.add(new BasicNameValuePair("subject_name", File.getString("subject_name", "")));
            // These read the "class" and "sec" keys written by the search button.
            params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
            params.add(new BasicNameValuePair("status", "SYLLABUS"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        // Each "results" object supplies "one", "two", "three" and "id", stored in
                        // serial, names, subjects and ids at the same index.
                        JSONArray jsonarray = json.getJSONArray("results");
                        serial = new String[jsonarray.length()];
                        names = new String[jsonarray.length()];
                        reg_num = new String[jsonarray.length()];
                        subjects = new String[jsonarray.length()];
                        marks = new String[jsonarray.length()];
                        percentage = new String[jsonarray.length()];
                        grade = new String[jsonarray.length()];
                        ids = new String[jsonarray.length()];
                        for (int l = 0; l < jsonarray.length(); l++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(l);
                            serial[l] = jsonobject.getString("one");
                            names[l] = jsonobject.getString("two");
                            subjects[l] = jsonobject.getString("three");
                            ids[l] = jsonobject.getString("id");
                            // These three arrays repeat the request's class, section and subject
                            // on every row, so each card shows the same values for them.
                            marks[l] = File.getString("class", "");
                            percentage[l] = File.getString("sec", "");
                            grade[l] = File.getString("subject_name", "");
                            marks_alist.add(serial[l]);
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

        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            progressDialog.dismiss();
            // On success the card stack replaces the subject list and the list view, and the marks
            // view becomes visible.
            if (value == 1) {
                marks_view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                listviewshow.setVisibility(View.GONE);
                scrollbars.setVisibility(View.GONE);
                stackview.setVisibility(View.VISIBLE);
                // The adapter takes the parallel arrays by position, so all of them must have the
                // same length, as the loop above ensures.
                mCardStack.setAdapter(new List_Adapter_Subject_Syllabus(Admin_Sc_Subject_Syllabus1.this, serial, names, marks, percentage, subjects, grade, ids));
                toolbar.setBackgroundColor(getResources().getColor(R.color.cardblue));
            } else if (value == 2) {
                Toast.makeText(Admin_Sc_Subject_Syllabus1.this, "No Syllabus Found...", Toast.LENGTH_LONG).show();
            }
            // The class lookup always runs after a syllabus search, whatever its result; at start
            // this is what first fills the class and section spinners.
            new searchclasses().execute();
        }
    }

    @RequiresApi(api = 19)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so that the views pick up its styles.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_subject_syllabus);
        // All state shared between the listeners and the tasks goes
        // through this preferences file.
        this.File = getSharedPreferences("shopuser", MODE_PRIVATE);
        this.jsonParser = new JSONParser();
        // Every view that searchsyllabus touches in onPostExecute is looked up below before that
        // task is started.
        this.mCardStack = (CardStack) findViewById(R.id.container);
        ((ImageView) findViewById(R.id.img_tool_back)).setOnClickListener(new BackClickListener());
        this.tokentable = new ArrayList();
        this.tokentable2 = new ArrayList();
        this.marks_alist = new ArrayList();
        this.marks_alist2 = new ArrayList();
        this.examnames = (ListView) findViewById(R.id.examnames);
        // The stored size picks the per-row height used to size the list views
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case 1:
                this.File.edit().putString("SCREENSIZE", "SMALL").apply();
                break;
            case 2:
                this.File.edit().putString("SCREENSIZE", "NORMAL").apply();
                break;
            case 3:
                this.File.edit().putString("SCREENSIZE", "LARGE").apply();
                break;
            default:
                this.File.edit().putString("SCREENSIZE", "NORMAL").apply();
                break;
        }
        this.classaraylist = new ArrayList();
        this.sectionsaraylist = new ArrayList();
        this.search_marks = (Button) findViewById(R.id.search_students);
        this.toolbar = (CardView) findViewById(R.id.toolbar);
        this.back1 = (Button) findViewById(R.id.back1);
        this.classnames = (Spinner) findViewById(R.id.classnames);
        this.sectionnames = (Spinner) findViewById(R.id.sectionnames);
        this.view2 = findViewById(R.id.view2);
        this.marks_view = findViewById(R.id.marks_view);
        this.listviewshow = findViewById(R.id.listviewshow);
        this.scrollbars = findViewById(R.id.scrollbars);
        this.stackview = findViewById(R.id.stackview);
        // The card stack and the marks view start visible, while the subject list stays hidden
        // until a subject search succeeds.
        this.stackview.setVisibility(View.VISIBLE);
        this.marks_view.setVisibility(View.VISIBLE);
        this.view2.setVisibility(View.GONE);
        TextView shoptxt1 = (TextView) findViewById(R.id.titles2);
        Typeface face1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        shoptxt1.setTypeface(face1);
        TextView classtxt = (TextView) findViewById(R.id.text3);
        TextView sectiontxt = (TextView) findViewById(R.id.text4);
        // The two labels show the text saved under "class_type" and "section_type", or empty text
        // when those keys are missing.
        classtxt.setText(this.File.getString("class_type", ""));
        sectiontxt.setText(this.File.getString("section_type", ""));
        classtxt.setTypeface(face1);
        sectiontxt.setTypeface(face1);
        // The first syllabus search uses whatever class, section and subject are already in
        // preferences, possibly empty strings.
        new searchsyllabus().execute();
        initFabActionMenu();
        initialize();
    }

    /**
     * Sets up the options menu and its colors, and attaches the main button and mini button
     * listeners defined above.
     */
    private void initFabActionMenu() {
        this.fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        this.fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.green_fab);
        this.fabWithOptions.setMainFabOnClickListener(new MainFabClickListener());
        this.fabWithOptions.setMiniFabSelectedListener(new MiniFabSelectedListener());
    }

    /**
     * Attaches the subject row listener and the search button listener; it runs after the first
     * syllabus search has started.
     */
    public void initialize() {
        this.back1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.examnames.setOnItemClickListener(new SubjectItemClickListener());
        this.search_marks.setOnClickListener(new SearchClickListener());
    }
}
