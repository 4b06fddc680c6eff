/*
 * Lets an administrator pick a class, section and subject from a local database and then opens the
 * syllabus screen for that choice. onCreate builds the layout and records a screen size bucket,
 * then asks for storage write permission; initialize runs only once that permission is held,
 * either at once or from onRequestPermissionsResult. initialize fills the class spinner, whose
 * selection reloads the sections, whose selection in turn reloads the subjects, so the three
 * spinners form a chain fed by DB_class_sections cursors. The chosen values are written to the
 * "shopuser" preferences, which carry them to Admin_Sc_Subject_Syllabus1 when the search button is
 * tapped.
 */
package com.eldato;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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

public class Admin_Sc_Subject_Syllabus extends AppCompatActivity {
    JSONParser jsonParser;
    String[] class_string, class_names;
    String i, j, k, l, m, n, o, p, q, r, s, t;
    String ongoing;
    ProgressDialog progressDialog;
    String new_time;
    ArrayList<String> tokentable;
    /**
     * Backing list for the subject spinner; loadsubjects clears and refills it in place on each
     * reload.
     */
    ArrayList<String> tokentable2;
    ArrayList<String> marks_alist;
    ArrayList<String> marks_alist2;
    int customercount;
    /**
     * Backing lists for the class and section spinners; they are cleared and refilled in place on
     * every reload, and each new adapter wraps the same list object.
     */
    ArrayList<String> classaraylist, sectionsaraylist;
    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult matches on
     * this value to decide whether to call initialize.
     */
    private final int MY_PERMISSIONS_RECORD_AUDIO = 1;
    /**
     * Preferences file "shopuser", opened in onCreate; it holds the screen size bucket and the
     * chosen class, section and subject, and supplies the class_type and section_type labels shown
     * at the top.
     */
    SharedPreferences Files;
    BottomNavigationView bottom_navigation;
    /**
     * A single Intent reused for every launch of the next screen; its target class is set just
     * before each startActivity.
     */
    private Intent Changeactivity = new Intent();
    ListView customers, marks_listview, marks_listview2, unitname, examnames, choosed;
    CardView toolbar;
    Dialog dialog;
    ArrayList classstorage;
    ArrayList<String> Examstorage;
    ArrayList examsnameslist;
    CardStack mCardStack;
    EditText totalmarks;
    EditText examname,examsubject,examdate;
    TextView doc_name;
    /**
     * Font applied to every spinner row by the adapters below; onCreate loads it before
     * requestFilePermissions, so it is set before any adapter can draw.
     */
    Typeface facess;
    View view2, marks_view, total_marks_view, total_marks_view2, listviewshow, scrollbars, stackview;
    Spinner classnames, sectionnames, subjects_spinner, subject, unit;
    /**
     * Source of the class, section and subject cursors; it is created in onCreate before any
     * loader can run.
     */
    DB_class_sections dbHelper;
    Spinner subjectname,subject_name;
    String[] unit_names, subjectnames_list;
    EditText complaint_text, complaint_text2;
    String[] grade, marks, grade2, marks2, percentage, percentage2, names, serial, sno, subjects, sections, reg_num, names2, serial2, reg_num2, subjects2, titles, examnames_list, sectionnamess, exam_names_list, classes, ids, sectionstring, subject_names;
    TextView shoptitle, token_dates, total_stds, textviews1, textviews2, exam_title,category, timing;
    TextView next_token_num, next_token_mobile, next_token_time, next_token_code;
    String token_num, tokenwaiting, ArrayListstrings, token_mobilenum;
    String totals, tboys, tgirls;
    ArrayList sectionstorage;
    OptionsFabLayout fabWithOptions;
    String token_date, token_time,token_code, waiting_tokens;
    String[] student_name, student_gender, student_reg_num, sec_string, classstring , exam_names;
    String[] student_name_1, student_gender_1, student_reg_num_1, status, status_1;
    Integer[] imageId;
    int value;
    Button back,back1;
    Button back3,search_marks;
    Button searchstudents;
    Button submit_complaint;
    Button Generatetokenbtn;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_sc_subject_syllabuss);
        // The same preferences object is read and written throughout, so keys written here are
        // seen by the next activity that opens "shopuser".
        Files = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        mCardStack = (CardStack) findViewById(R.id.container);
        ImageView back = (ImageView) findViewById(R.id.img_tool_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Screen Dimensions
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The mask keeps only the size bits of screenLayout; for example a layout whose size bits
        // equal SCREENLAYOUT_SIZE_LARGE stores "LARGE", while a small phone stores "SMALL".
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                Files.edit().putString("SCREENSIZE", "LARGE").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                Files.edit().putString("SCREENSIZE", "NORMAL").apply();
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                Files.edit().putString("SCREENSIZE", "SMALL").apply();
                break;
            // Any other bucket, such as extra large or undefined, is stored as "NORMAL", so
            // readers of SCREENSIZE only ever see LARGE, NORMAL or SMALL.
            default:
                Files.edit().putString("SCREENSIZE", "NORMAL").apply();
        }
        dbHelper = new DB_class_sections(getApplicationContext());
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();
        search_marks = (Button) findViewById(R.id.search_students);
        toolbar = (CardView) findViewById(R.id.toolbar);
        classnames = (Spinner) findViewById(R.id.classnames);
        sectionnames = (Spinner) findViewById(R.id.sectionnames);
        subjects_spinner = (Spinner) findViewById(R.id.subjects_spinner);
        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        scrollbars = findViewById(R.id.scrollbars);
        stackview = findViewById(R.id.stackview);
        // These three views start hidden; nothing shown here makes them visible again.
        stackview.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // createFromAsset throws if the font file is not found in assets, which would stop
        // onCreate before the permission step.
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        TextView textView = (TextView) findViewById(R.id.titles2);
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        textView.setTypeface(tf);
        TextView classname = (TextView) findViewById(R.id.text3);
        TextView sectionname = (TextView) findViewById(R.id.text4);
        // An unset key yields an empty label rather than null, so setText always gets a string.
        classname.setText(Files.getString("class_type", ""));
        sectionname.setText(Files.getString("section_type", ""));
        classname.setTypeface(tf);
        sectionname.setTypeface(tf);
        search_marks.setTypeface(facess);

        // Called last so that every view and list used by initialize is already assigned when
        // permission is already held.
        requestFilePermissions();
    }


    @Override
    public void onBackPressed() {
        // An open floating options menu is closed first; a second back press then leaves the
        // screen.
        if(fabWithOptions != null && fabWithOptions.isOptionsMenuOpened()){
            fabWithOptions.closeOptionsMenu();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Reached only after storage permission is granted; without it the spinners stay empty and the
     * search button has no listener.
     */
    public void initialize() {
        loadclasses();

        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The class and section are stored under two keys each,
                    // "student_class"/"class" and "sec"/"student_section". The next activity may
                    // read either key, so both must be written. If any spinner is empty,
                    // getSelectedItem() returns null and toString() throws. The catch then
                    // shows a message asking the user to make every choice.
                    Files.edit().putString("student_class", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("sec", sectionnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("student_section", sectionnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("subject_name", subjects_spinner.getSelectedItem().toString()).apply();
                    // The target class is set on each tap because the Intent is shared across
                    // taps.
                    Changeactivity.setClass(getApplicationContext(), Admin_Sc_Subject_Syllabus1.class);
                    startActivity(Changeactivity);
                } catch (Exception e) {
                    // Writes that succeeded before the throw stay saved; for example, with an
                    // empty subject spinner the class and section keys are already written when
                    // the message appears.
                    Toast.makeText(Admin_Sc_Subject_Syllabus.this, "Please select a class, section and subject", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the class spinner from the database and wires the class and section listeners that
     * drive the rest of the chain.
     */
    public void loadclasses() {
        // Any exception during setup is swallowed, leaving the spinners as far as they were
        // filled.
        try {
            Cursor classcursor = dbHelper.getclassnames();
            classaraylist.clear();
            sectionsaraylist.clear();
            // moveToFirst returns false for zero rows, so an empty table leaves the class list
            // empty and the spinner shows nothing.
            if (classcursor.moveToFirst()) {
                do {
                    String classid = classcursor.getString(classcursor.getColumnIndex("class_name"));
                    classaraylist.add(classid);
                } while (classcursor.moveToNext());
            }
            classcursor.close();
            // The old adapter is detached before the new one is set, because both wrap the same
            // list that was just refilled.
            classnames.setAdapter(null);
            // ArrayAdapter with only a layout resource needs that layout's root to be a TextView,
            // which is also what the casts to TextView below depend on.
            ArrayAdapter<String> classAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, classaraylist) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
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
            classnames.setAdapter(classAdapter);
            // When the spinner selects its first item after the adapter is set, this listener
            // fires, so the section list fills without any tap.
            classnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    sectionsaraylist.clear();
                    // Sections are looked up by the class name shown in the spinner, not by a
                    // position or id.
                    Cursor sectioncursor = dbHelper.getsection(classnames.getSelectedItem().toString());
                    if (sectioncursor.moveToFirst()) {
                        do {
                            String sectionid = sectioncursor.getString(sectioncursor.getColumnIndex("section_name"));
                            sectionsaraylist.add(sectionid);
                        } while (sectioncursor.moveToNext());
                    }
                    sectioncursor.close();
                    sectionnames.setAdapter(null);
                    ArrayAdapter<String> sectionAdapter = new ArrayAdapter<String>(Admin_Sc_Subject_Syllabus.this, R.layout.spinnertext, sectionsaraylist) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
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
                    sectionnames.setAdapter(sectionAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Rebuilds the section list the same way as a selection does, using whatever
                    // class is still reported as selected.
                    sectionsaraylist.clear();
                    Cursor sectioncursor = dbHelper.getsection(classnames.getSelectedItem().toString());
                    if (sectioncursor.moveToFirst()) {
                        do {
                            String sectionid = sectioncursor.getString(sectioncursor.getColumnIndex("section_name"));
                            sectionsaraylist.add(sectionid);
                        } while (sectioncursor.moveToNext());
                    }
                    sectionnames.setAdapter(null);
                    ArrayAdapter<String> sectionAdapter = new ArrayAdapter<String>(Admin_Sc_Subject_Syllabus.this, R.layout.spinnertext, sectionsaraylist) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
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
                    sectionnames.setAdapter(sectionAdapter);
                }
            });
            // Each section choice saves the current class and section, then reloads subjects,
            // completing the class to section to subject chain.
            sectionnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Files.edit().putString("student_class", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("student_section", sectionnames.getSelectedItem().toString()).apply();
                    loadsubjects();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Files.edit().putString("student_class", classnames.getSelectedItem().toString()).apply();
                    Files.edit().putString("student_section", sectionnames.getSelectedItem().toString()).apply();
                    loadsubjects();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Reloads subject names for the selected class and section pair into tokentable2. An empty
     * result leaves the subject spinner with no items, and a later search tap then shows a
     * message.
     */
    public void loadsubjects() {
        try {
            // Both spinners must have a selection; if either is null, toString throws before the
            // adapter is cleared, so the subject spinner keeps its previous list.
            Cursor subjectcursor = dbHelper.getsubjects(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString());
            tokentable2.clear();
            // The adapter is detached before the shared list is refilled.
            subjects_spinner.setAdapter(null);
            if (subjectcursor.moveToFirst()) {
                do {
                    String subjectcursorid = subjectcursor.getString(subjectcursor.getColumnIndex("subject_name"));
                    tokentable2.add(subjectcursorid);
                } while (subjectcursor.moveToNext());
            }
            subjectcursor.close();
            ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, tokentable2) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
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
            subjects_spinner.setAdapter(subjectAdapter);
            // Selecting a subject does nothing here; the subject is read from the spinner only
            // when the search button is tapped.
            subjects_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks for storage write permission and calls initialize straight away if it is already held;
     * otherwise initialize waits for onRequestPermissionsResult.
     */
    private void requestFilePermissions() {
        // Here, this is the current activity
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Please grant permissions to Write Files",
                        Toast.LENGTH_LONG).show();
                // The rationale branch shows a message and then makes the same request as the
                // other branch.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_RECORD_AUDIO);
            }
        } else {
            // Reached only when permission is already granted, so the screen fills without waiting
            // for a callback.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                initialize();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the request code sent by requestFilePermissions is handled; other codes fall
        // through silently.
        switch (requestCode) {
            case MY_PERMISSIONS_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is checked, matching the single permission that was
                    // requested.
                    initialize();
                } else {
                    // permission denied
                    Toast.makeText(this, "Permissions Denied to Read Write Files", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
