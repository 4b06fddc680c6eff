/*
 * Lets an admin pick a class, a section and a subject from three chained spinners filled from the
 * local class/section database, then opens Admin_Model_question_Papers1 with those choices saved
 * in shared preferences. Setup is gated on the write-storage permission: initialize() runs either
 * right away from requestFilePermissions() when the permission is already held, or later from
 * onRequestPermissionsResult() once it is granted. Choosing a class reloads the section spinner,
 * and choosing a section saves class and section and reloads the subject spinner. The lists behind
 * the spinners are fields that get cleared and refilled in place, so each adapter sees the new
 * rows.
 */
package com.eldato;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

public class Admin_Model_question_Papers extends AppCompatActivity {

    /**
     * Request code sent with the WRITE_EXTERNAL_STORAGE request; onRequestPermissionsResult only
     * acts on results that carry this same value, so the two must stay equal.
     */
    private final int MY_PERMISSIONS_RECORD_AUDIO = 1;
    String tempString1, tempString2, tempString3, tempString4, tempString5, tempString6, tempString7, tempString8, tempString9, tempString10, tempString11, tempString12;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    CardStack mCardStack;
    /**
     * Shared preferences named "shopuser"; onCreate reads the class_type and section_type labels
     * from it, and the spinners write sclass, ssec and subject_name into it for the next screen.
     */
    SharedPreferences Files;
    View stackview;
    /**
     * Source of the class, section and subject rows; each query result is read through a Cursor by
     * column name and closed after use.
     */
    DB_class_sections dbHelper;
    BottomNavigationView bottom_navigation;
    Spinner unit, classnames, sectionnames,subject,subject_name,subjects_spinner,subjectname;
    CardView toolbar;
    View view2, marks_view, listviewshow;
    TextView timing, shoptitle, textviews1, textviews2, category, exam_title, doc_name, total_stds, next_token_num, next_token_time, token_dates, next_token_code, next_token_mobile;
    EditText complaint_text, complaint_text2,examname,totalmarks,examdate,examsubject;
    Button submit_complaint, back, back1, back3, searchstudents,Generatetokenbtn,search_marks;
    String[] subjects, subjects2, sec_string, sectionstring, classstring, class_string, class_names, classes, sections, sectionnamess, grade,
            status, status_1, student_name_1, student_name, student_reg_num_1, student_reg_num, student_gender_1, unit_names,subject_names,subjectnames_list,
            student_gender, reg_num, reg_num2, names, names2, percentage, percentage2, serial, serial2, sno, exam_names,exam_names_list,examnames_list,marks,marks2;
    int customercount;
    String tgirls, ongoing, tokenwaiting, waiting_tokens, tboys, totals;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    int value;
    String ArrayListstrings;
    String[] grade2;
    ListView choosed, customers,marks_listview,marks_listview2,examnames;
    ArrayList classstorage, sectionstorage,examsnameslist;
    /**
     * classaraylist and sectionsaraylist are the backing lists of the class and section spinner
     * adapters, so clearing them and adding to them changes what those spinners show.
     */
    ArrayList<String> marks_alist,marks_alist2,classaraylist,sectionsaraylist;
    /**
     * tokentable2 backs the subject spinner and is rebuilt by loadsubjects on every section
     * change.
     */
    ArrayList<String> tokentable,tokentable2,Examstorage;
    String token_num, token_date, token_code, token_mobilenum, token_time, new_time;
    String[] ids, titles;
    Integer[] imageId;
    Dialog dialog;
    /**
     * One Intent reused for each navigation; only its target class is set before startActivity.
     */
    private Intent Changeactivity = new Intent();
    /**
     * Semibold font applied to the search button and to every row of all three spinners.
     */
    Typeface facess;
    OptionsFabLayout fabWithOptions;
    View total_marks_view,total_marks_view2,scrollbars;
    ListView unitname;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_sc_subject_model_quest);


        //create  object and shared preferences
        Files = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        //create object for JSONPARSER Class
        jsonParser = new JSONParser();

        //get componets' ids
        mCardStack = (CardStack) findViewById(R.id.container);
        ImageView back_press = (ImageView) findViewById(R.id.img_tool_back);
        back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        dbHelper = new DB_class_sections(getApplicationContext());
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        marks_alist = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();

        //get ids of components
        search_marks = (Button) findViewById(R.id.search_students);
        toolbar = (CardView) findViewById(R.id.toolbar);
        classnames = (Spinner) findViewById(R.id.classnames);
        sectionnames = (Spinner) findViewById(R.id.sectionnames);
        subjects_spinner = (Spinner) findViewById(R.id.subjects_spinner);
        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        scrollbars=findViewById(R.id.scrollbars);
        stackview = findViewById(R.id.stackview);
        // The stack, marks and view2 panels start hidden, so only the selection controls are
        // visible on this screen.
        stackview.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        facess = Typeface.createFromAsset(getAssets(),
                "font/Cronos-Pro-Semibold.ttf");

        TextView title = (TextView) findViewById(R.id.titles2);
        Typeface custome_font = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "font/Aharoni Bold.ttf");
        title.setTypeface(custome_font);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        // Labels come from preferences stored under class_type and section_type; when a key is
        // missing, the label is left blank.
        text3.setText(Files.getString("class_type", ""));
        text4.setText(Files.getString("section_type", ""));
        text3.setTypeface(custome_font);
        text4.setTypeface(custome_font);
        search_marks.setTypeface(facess);

        // Any exception thrown while requesting the permission is swallowed, which leaves the
        // spinners empty and the button without a listener.
        try {
            requestFilePermissions();
        }catch (Exception e){}
    }

    /**
     * Calls initialize() only when the permission is already granted; otherwise it asks the
     * system, and initialize() then waits for the callback.
     */
    private void requestFilePermissions() {
        // Requesting WRITE permission at runtime
        if (ContextCompat.checkSelfPermission(Admin_Model_question_Papers.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(Admin_Model_question_Papers.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // When Android says a rationale should be shown, a toast explains the request
                // first, and the request itself is the same in both branches.
                Toast.makeText(Admin_Model_question_Papers.this, "Please grant permissions to Write Files", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(Admin_Model_question_Papers.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(Admin_Model_question_Papers.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else {
            // This repeats the outer check, so on this path it is always true and initialize()
            // runs at once.
            if (ContextCompat.checkSelfPermission(Admin_Model_question_Papers.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initialize();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // A request code other than MY_PERMISSIONS_RECORD_AUDIO is ignored, and the case falls
        // through to the default break without doing anything more.
        switch (requestCode) {
            case MY_PERMISSIONS_RECORD_AUDIO:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initialize();
                } else {
                    Toast.makeText(Admin_Model_question_Papers.this, "Permissions Denied to Read Write Files", Toast.LENGTH_LONG).show();
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open floating action menu is closed first, so one back press shuts the menu and a
        // second one leaves the activity; when the menu is null or closed, the default back
        // handling runs.
        if (fabWithOptions != null && fabWithOptions.isOptionsMenuOpened()) {
            fabWithOptions.closeOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Must run only after the storage permission is granted; it fills the class spinner, which
     * sets off the section and subject loads, and wires the search button.
     */
    public void initialize(){
        loadclasses();

        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // this method is for click event of searching students
                try {
                    // If any spinner has no selected item, for example when a class has no
                    // sections or a section has no subjects, getSelectedItem() returns null,
                    // toString() throws, the empty catch swallows it, and no navigation happens.
                    Files.edit().putString("sclass", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("ssec", sectionnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("subject_name", subjects_spinner.getSelectedItem().toString()).apply();
                    // The next activity is expected to read sclass, ssec and subject_name from the
                    // shared preferences, because nothing is put into the Intent as extras.
                    Changeactivity.setClass(getApplicationContext(), Admin_Model_question_Papers1.class);
                    startActivity(Changeactivity);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fills the class spinner from getclassnames() and installs the listeners that chain class to
     * sections to subjects; all of this sits inside one try, so a database or cursor failure
     * leaves the spinners partly set up and silent.
     */
    public void loadclasses() {
        try {
            final Cursor cursor = dbHelper.getclassnames();
            classaraylist.clear();
            // The section list is also emptied here, so sections of a class chosen before do not
            // show while the class list is rebuilt.
            sectionsaraylist.clear();
            // moveToFirst() returns false on an empty result, so a database with no classes gives
            // an empty spinner and the do-while never reads a row.
            if (cursor.moveToFirst()) {
                do {
                    String class_name = cursor.getString(cursor.getColumnIndex("class_name"));

                    classaraylist.add(class_name);
                } while (cursor.moveToNext());
            }
            cursor.close();
            classnames.setAdapter(null);
            // getView and getDropDownView cast the row view to TextView to set the font, so
            // R.layout.spinnertext must have a TextView as its root.
            ArrayAdapter<String> adap2 = new ArrayAdapter<String>(Admin_Model_question_Papers.this, R.layout.spinnertext, classaraylist) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTypeface(facess);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(facess);
                    return v;
                }
            };
            classnames.setAdapter(adap2);
            classnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner reports its first selection once the adapter is set, so this
                    // also fills sections for the default class, not just when the user makes a
                    // choice.
                    sectionsaraylist.clear();
                    // Sections are queried by the class name shown in the spinner, so class names
                    // must match what getsection() expects.
                    final Cursor cursor = dbHelper.getsection(classnames.getSelectedItem().toString());
                    if (cursor.moveToFirst()) {
                        do {
                            String section_name = cursor.getString(cursor.getColumnIndex("section_name"));
                            sectionsaraylist.add(section_name);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    // The old adapter is detached before the new one is attached, so the spinner
                    // rebuilds from the list that was just refilled.
                    sectionnames.setAdapter(null);
                    ArrayAdapter<String> adap2 = new ArrayAdapter<String>(Admin_Model_question_Papers.this, R.layout.spinnertext, sectionsaraylist) {
                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setTypeface(facess);
                            return v;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v).setTypeface(facess);
                            return v;
                        }
                    };
                    sectionnames.setAdapter(adap2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Works like onItemSelected: it rebuilds the section list for whatever class
                    // getSelectedItem() returns.
                    sectionsaraylist.clear();
                    final Cursor cursor = dbHelper.getsection(classnames.getSelectedItem().toString());
                    if (cursor.moveToFirst()) {
                        do {
                            String section_name = cursor.getString(cursor.getColumnIndex("section_name"));
                            sectionsaraylist.add(section_name);
                        } while (cursor.moveToNext());
                    }
                    sectionnames.setAdapter(null);
                    ArrayAdapter<String> adap2 = new ArrayAdapter<String>(Admin_Model_question_Papers.this, R.layout.spinnertext, sectionsaraylist) {
                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v).setTypeface(facess);
                            return v;
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View v = super.getDropDownView(position, convertView, parent);
                            ((TextView) v).setTypeface(facess);
                            return v;
                        }
                    };
                    sectionnames.setAdapter(adap2);
                }
            });

            sectionnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Class and section are saved on every section change, so the preferences
                    // always hold the latest pair even when the search button is never pressed.
                    Files.edit().putString("sclass", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("ssec", sectionnames.getSelectedItem().toString()).apply();
                    // Subjects depend on the class and the section, so they are loaded only after
                    // a section is chosen and never straight from a class change.
                    loadsubjects();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Unlike onItemSelected, this path swallows exceptions, such as a null
                    // selection when the section list is empty.
                    try {
                        Files.edit().putString("sclass", classnames.getSelectedItem().toString()).apply();
                        Files.edit().putString("ssec", sectionnames.getSelectedItem().toString()).apply();
                        loadsubjects();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the subject spinner from getsubjects(class, section) using the current selection of
     * both spinners; a missing selection throws inside the try, and the subject list is then left
     * as it was.
     */
    public void loadsubjects() {
        try {
            final Cursor cursor = dbHelper.getsubjects(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString());
            // The list is cleared and the adapter detached first, so switching from a section with
            // five subjects to one with two shows only the two new rows.
            tokentable2.clear();
            subjects_spinner.setAdapter(null);
            if (cursor.moveToFirst()) {
                do {
                    String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
                    tokentable2.add(subject_name);
                } while (cursor.moveToNext());
            }
            cursor.close();
            ArrayAdapter<String> adap3 = new ArrayAdapter<String>(Admin_Model_question_Papers.this, R.layout.spinnertext, tokentable2) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTypeface(facess);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(facess);
                    return v;
                }
            };
            subjects_spinner.setAdapter(adap3);
            // Empty handlers, because the chosen subject is read only when the search button is
            // pressed.
            subjects_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {

        }
    }
}
