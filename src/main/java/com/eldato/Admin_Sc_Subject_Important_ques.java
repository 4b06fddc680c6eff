/*
 * Lets a user browse and add important questions for a class, section, subject and unit, using a
 * local store (DB_Imp_Ques) that is refilled from a server. On start, if two SharedPreferences
 * markers differ, searchques posts to the server, clears the local question table, inserts every
 * returned row and then reloads the class spinner. The spinners cascade: picking a class loads its
 * sections, picking a section loads its subjects, and picking a subject loads its units. The
 * search button copies the four choices into preferences, and loadquestions reads them back to
 * fill the card stack. The add dialog from the floating menu also passes its input through
 * preferences to the Addquestions task, which posts it to the server.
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
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.wenchao.cardstack.CardStack;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by the UI thread and the two AsyncTasks; in particular value
 * and progressDialog are reassigned by whichever task ran last.
 */
public class Admin_Sc_Subject_Important_ques extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    /**
     * The "shopuser" preference file acts as the channel between the UI and the tasks: the
     * spinners, the search button and the add dialog write keys, and loadquestions and both tasks
     * read them back.
     */
    SharedPreferences File;

    OptionsFabLayout fabWithOptions;
    BottomNavigationView bottom_navigation;
    EditText examname,examdate,examsubject;
    String[] marks,marks2,reg_num,reg_num2;
    ListView choosed;
    ListView customers;
    int customercount;
    String[] subject_names;
    String[] titles;
    String[] question_no;
    String[] question_id;
    String[] description;
    String[] subject_marks;
    String[] syllabus;
    String[] subject_code;
    String[] unit_name;
    String[] unit_names;
    String[] student_section;
    String[] student_class;
    String[] tsession_num;
    String[] date;
    String[] classstring;
    String[] sectionstring;
    String[] class_names;
    String[] class_string;
    String[] sec_string;
    String[] sno;
    String[] answers;
    String[] question;
    String[] student_reg_num, student_reg_num_1;
    String[] student_name, student_name_1;
    String[] student_gender, student_gender_1;
    String[] status, status_1;
    String token_code,token_time,token_date,token_mobilenum,token_num;

    JSONParser jsonParser;
    ProgressDialog progressDialog;

    DB_Imp_Ques dbimpq;
    DB_class_sections dbHelper;

    Typeface facess;

    Button submit_complaint;
    Spinner subject,unit,subject_name;


    RecyclerView listview,listview2,listview3;
    RecyclerView examnames,unitname;
    Button Generatetokenbtn;
    String ongoing,new_time,waiting_tokens;
    Dialog dialog;
    ArrayList classstorage;
    ArrayList sectionstorage;
    String ArrayListstrings;
    EditText complaint_text,complaint_text2;
    String tokenwaiting;
    TextView textviews1,textviews2;
    String[] grade2;
    String[] percentage2;
    ArrayList<String> Examstorage;
    ArrayList examsnameslist;

    RecyclerView.Adapter mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager2,mLayoutManager3;
    RecyclerView mRecyclerView2,mRecyclerView3;

    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;

    String[] subjectnames_list;
    String[] examnames_list;
    String[] exam_names_list;

    Spinner subjectname,classnames,sectionnames,subjects_spinner,units_names;
    Button search_marks,back,back1,back3;

    ArrayList<String> classaraylist,sectionsaraylist;
    ListView marks_listview,marks_listview2;
    EditText totalmarks;

    String[] ids;
    ArrayList<String> marks_alist;
    ArrayList<String> marks_alist2;
    /**
     * tokentable2 holds the subject names for the current class and section and backs both
     * subjects_spinner and the dialog's subject spinner; tokentable3 holds the unit names behind
     * units_names.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;
    Integer[] imageId;
    Button searchstudents;
    String[] sections;
    String[] sectionnamess;
    String[] classes;
    String[] subjects;



    TextView exam_title,doc_name,total_stds,category,token_dates,timing,next_token_time,next_token_num,next_token_mobile,next_token_code;
    String[] exam_names;
    String[] percentage;
    String[] grade;
    String[] names;
    View marks_view,scrollbars;
    View view2,listviewshow;
    String totals,tboys,tgirls;
    /**
     * Drives the elapsed-seconds progress shown while searchques waits for the server, and is
     * cancelled as soon as the request returns.
     */
    CountDownTimer timers;

    CardView toolbar;
    /**
     * Result code parsed from the server response in a task's doInBackground and checked in the
     * same task's onPostExecute; 0 means no usable result.
     */
    int value;
    TextView shoptitle;
    String[] serial,serial2;
    String[] names2;
    View stackview,total_marks_view,total_marks_view2;
    /**
     * The card stack that loadquestions fills with one card per matching question.
     */
    CardStack mCardStack;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_subject_impor_ques);
        // The preference file must be opened before loadclasses, the header texts and the download
        // check read from it.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        mCardStack = (CardStack) findViewById(R.id.container);
        ImageView back = (ImageView) findViewById(R.id.img_tool_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dbimpq = new DB_Imp_Ques(getApplicationContext());
        dbHelper = new DB_class_sections(getApplicationContext());
        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();
        marks_alist = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();
        examnames = (RecyclerView)findViewById(R.id.examnames);
        unitname = (RecyclerView)findViewById(R.id.unitname);
        classaraylist = new ArrayList<String>();
        sectionsaraylist = new ArrayList<String>();
        search_marks = (Button)findViewById(R.id.search_students);

        toolbar = (CardView)findViewById(R.id.toolbar);
        classnames = (Spinner)findViewById(R.id.classnames);
        sectionnames = (Spinner)findViewById(R.id.sectionnames);

        subjects_spinner = (Spinner)findViewById(R.id.subjects_spinner);
        units_names = (Spinner)findViewById(R.id.units_names);

        view2 = findViewById(R.id.view2);
        marks_view = findViewById(R.id.marks_view);
        listviewshow = findViewById(R.id.listviewshow);
        scrollbars = findViewById(R.id.scrollbars);
        stackview = findViewById(R.id.stackview);
        // The question views stay hidden until loadquestions shows the stack for a search.
        stackview.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        // The spinner adapters read this field each time they draw a row, so they pick up whatever
        // typeface it holds at that moment.
        facess=Typeface.createFromAsset(getAssets(),"font/Cronos-Pro-Semibold.ttf");
        search_marks.setTypeface(facess);


        TextView shoptitle = (TextView)findViewById(R.id.titles2);
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        shoptitle.setTypeface(typeface);

        TextView tden = (TextView)findViewById(R.id.text3);
        TextView tnum = (TextView)findViewById(R.id.text4);



        TextView tis = (TextView)findViewById(R.id.text5);
        TextView tli = (TextView)findViewById(R.id.text6);


        // The header shows the stored "class_type" and "section_type" values, or blank text when
        // those keys are missing.
        tden.setText(File.getString("class_type",""));

        tnum.setText(File.getString("section_type",""));

        tden.setTypeface(typeface);
        tnum.setTypeface(typeface);
        tis.setTypeface(typeface);
        tli.setTypeface(typeface);

        // loadclasses fills the class spinner and sets the cascading listeners; initialize then
        // wires the search button, which reads those spinners.
        loadclasses();
        initialize();

        initFabActionMenu();

        // Re-download the questions only when the stored marker differs
        if(File.getString("check_questions","").equals(File.getString("check_questions1","")))
        {

        }
        else
        {
            // Only a result value of 1 copies check_questions1 into check_questions, so a failed
            // download leaves the markers different and the download runs again on the next start.
            // When both keys are missing, both read as "" and no download happens.
            new searchques().execute();
        }

    }

    /**
     * Sets up the floating options menu: the "edit" mini button opens the add-question dialog and
     * the "delete" mini button only closes the menu.
     */
    private void initFabActionMenu(){
        fabWithOptions = (OptionsFabLayout)findViewById(R.id.fab_l);

        //change minis color
        fabWithOptions.setMiniFabsColors(
                R.color.colorPrimary,
                R.color.green_fab
        );
        //set main fab onclicklistener
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the main button closes an open menu; when the menu is closed, this
                // listener does nothing further.
                if (fabWithOptions.isOptionsMenuOpened()){
                    fabWithOptions.closeOptionsMenu();
                }
                else{

                }
            }
        });
        //set mini fab's on click listener
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch(fabItem.getItemId()){
                    case R.id.edit:
                        // Each "edit" choice builds a fresh dialog, and the dialog field keeps
                        // only the newest one, which its submit listener later cancels.
                        dialog = new Dialog(Admin_Sc_Subject_Important_ques.this);
                        dialog.setContentView(R.layout.dialog_add_important_questions);
                        // Reassigning the shared font here also changes the font the class,
                        // section, subject and unit spinners use the next time they draw a row.
                        facess=Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");



                        textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                        textviews2 = (TextView) dialog.findViewById(R.id.textviews2);

                        complaint_text = (EditText)dialog.findViewById(R.id.complaint_text);
                        complaint_text2 = (EditText)dialog.findViewById(R.id.complaint_text2);

                        submit_complaint = (Button)dialog.findViewById(R.id.submit_complaint);
                        // getSelectedItem() is null when the class or section spinner is empty, so
                        // the dialog is not shown then.
                        if (classnames.getSelectedItem() == null || sectionnames.getSelectedItem() == null) {
                            fabWithOptions.closeOptionsMenu();
                            break;
                        }
                        String classt = classnames.getSelectedItem().toString();
                        String section = sectionnames.getSelectedItem().toString();
                        // For example, class "5" and section "A" give the dialog header "5 - A".
                        String classts = classt+" - "+section;
                        textviews2.setText(classts);

                        subject = (Spinner)dialog.findViewById(R.id.subject);
                        unit = (Spinner)dialog.findViewById(R.id.unit);

                        // The dialog offers a fixed list of eight unit labels, unlike units_names,
                        // which lists only the units stored locally for the chosen subject.
                        unit.setAdapter(new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, android.R.layout.simple_spinner_dropdown_item, new String[]{"UNIT I","UNIT II","UNIT III","UNIT IV","UNIT V","UNIT VI","UNIT VII","UNIT VIII"}));
                        // Because this adapter wraps tokentable2, the dialog lists the subjects
                        // that loadsubjects last loaded for the selected class and section.
                        subject.setAdapter(new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, android.R.layout.simple_spinner_dropdown_item, tokentable2));

                        textviews1.setTypeface(facess);
                        textviews2.setTypeface(facess);
                        complaint_text.setTypeface(facess);
                        complaint_text2.setTypeface(facess);

                        submit_complaint.setTypeface(facess);

                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each value goes into preferences because Addquestions reads
                                // these keys in doInBackground. apply() updates the in-memory
                                // preferences at once, so the task sees them. The subject_name and
                                // unit_name keys are shared with the search button, but
                                // loadquestions runs only after that button rewrites them.
                                File.edit().putString("class",classnames.getSelectedItem().toString()).apply();
                                File.edit().putString("section",sectionnames.getSelectedItem().toString()).apply();
                                File.edit().putString("subject_name",subject.getSelectedItem().toString()).apply();
                                File.edit().putString("unit_name",unit.getSelectedItem().toString()).apply();
                                File.edit().putString("question",complaint_text.getText().toString()).apply();
                                File.edit().putString("marks",complaint_text2.getText().toString()).apply();
                                // The task is started before the dialog is cancelled; it takes its
                                // values from preferences, not from the dialog's views.
                                new Addquestions().execute();
                                dialog.cancel();

                            }
                        });
                        dialog.show();



                        fabWithOptions.closeOptionsMenu();
                        break;

                    case R.id.delete:
                        fabWithOptions.closeOptionsMenu();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open floating menu, and only a second press leaves the
        // activity.
        if (fabWithOptions.isOptionsMenuOpened()){
            fabWithOptions.closeOptionsMenu();
        }else {
            super.onBackPressed();
        }
    }

    public void initialize(){

        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the four spinners has nothing selected, getSelectedItem() returns null
                // and toString() throws; the catch turns that into a hint toast instead of a
                // search.
                try {
                    File.edit().putString("sclass",classnames.getSelectedItem().toString()).apply();
                    File.edit().putString("ssec",sectionnames.getSelectedItem().toString()).apply();
                    File.edit().putString("subject_name",subjects_spinner.getSelectedItem().toString()).apply();
                    File.edit().putString("unit_name",units_names.getSelectedItem().toString()).apply();

                    // loadquestions reads the choices back from the "sclass", "ssec",
                    // "subject_name" and "unit_name" keys just written, not from the spinners.
                    loadquestions();
                }
                catch (Exception e)
                {
                    Toast.makeText(Admin_Sc_Subject_Important_ques.this, "Select class, section, subject and unit", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Reads the distinct classes from the local store into classaraylist and installs the class
     * and section spinner listeners. Setting an adapter that has items makes the spinner select
     * its first entry, which runs these listeners, so sections, subjects and units fill in without
     * user input.
     */
    public void loadclasses()
    {
        Cursor crss = dbimpq.getclassnames();
        // Both lists are cleared so that reloading after a download does not append to the
        // previous entries.
        classaraylist.clear();
        sectionsaraylist.clear();
        if (crss.moveToFirst()) {
            do {
                String id = crss.getString(crss.getColumnIndex("student_class"));
                classaraylist.add(id);

            } while (crss.moveToNext());
        }
        crss.close();

       // The adapter is detached before the new one is set, so the spinner rebinds to the
       // refreshed list.
       classnames.setAdapter(null);
        ArrayAdapter adapter_shop_city = new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, R.layout.spinnertext, classaraylist){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView=(TextView) view;
                // Each row is drawn with the current shared font rather than the spinner's default
                // typeface.
                textView.setTypeface(facess);
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView=(TextView) view;
                textView.setTypeface(facess);
                return view;
            }
        };
        classnames.setAdapter(adapter_shop_city);

        classnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The section list is rebuilt from scratch for the newly chosen class, so sections
                // of the previous class do not remain.
                sectionsaraylist.clear();
                Cursor cursor = dbimpq.getsection(classnames.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("student_section"));
                        sectionsaraylist.add(id);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                sectionnames.setAdapter(null);
                ArrayAdapter adapter12 = new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, R.layout.spinnertext, sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView=(TextView) view;
                        textView.setTypeface(facess);
                        return view;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView textView=(TextView) view;
                        textView.setTypeface(facess);
                        return view;
                    }
                };
                sectionnames.setAdapter(adapter12);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sectionsaraylist.clear();
                // This does the same work as onItemSelected, reloading the sections for whatever
                // class the spinner reports.
                Cursor cursor = dbimpq.getsection(classnames.getSelectedItem().toString());
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("student_section"));
                        sectionsaraylist.add(id);

                    } while (cursor.moveToNext());
                }
                cursor.close();

                sectionnames.setAdapter(null);
                ArrayAdapter adapter12 = new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, R.layout.spinnertext, sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView=(TextView) view;
                        textView.setTypeface(facess);
                        return view;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);
                        TextView textView=(TextView) view;
                        textView.setTypeface(facess);
                        return view;
                    }
                };
                sectionnames.setAdapter(adapter12);
            }
        });

        sectionnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every section change records the class and section under "sclass" and "ssec",
                // the same keys the search button writes, and then loads that section's subjects.
                File.edit().putString("sclass",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("ssec",sectionnames.getSelectedItem().toString()).apply();

                loadsubjects();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                File.edit().putString("sclass",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("ssec",sectionnames.getSelectedItem().toString()).apply();

                loadsubjects();
            }
        });
    }


    /**
     * Fills tokentable2 with the subjects stored for the selected class and section, then loads
     * units. If either spinner has no selection, the exception is swallowed and the subject list
     * keeps its previous contents.
     */
    public void loadsubjects()
    {
        try {
            Cursor cursors = dbimpq.getsubjects(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString());
            // Clearing the shared list also empties the dialog's subject choices until the refill
            // below.
            tokentable2.clear();
            subjects_spinner.setAdapter(null);
            if (cursors.moveToFirst()) {
                do {
                    String id = cursors.getString(cursors.getColumnIndex("subject_name"));
                    tokentable2.add(id);

                } while (cursors.moveToNext());
            }
            cursors.close();
            ArrayAdapter adapter_tell = new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, R.layout.spinnertext, tokentable2) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(facess);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(facess);
                    return view;
                }
            };

            subjects_spinner.setAdapter(adapter_tell);
            // Choosing a subject reloads its units. Installing the adapter also selects the first
            // subject, so loadunits can run twice in a row.
            subjects_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    loadunits();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e)
        {

        }
        // This runs even when the block above failed; loadunits has its own guard for missing
        // selections.
        loadunits();
    }

    /**
     * Fills tokentable3 with the units stored for the selected class, section and subject. When
     * any of the three has no selection, the exception is swallowed and the list is left
     * unchanged.
     */
    public void loadunits()
    {
        try {
            Cursor cursors1 = dbimpq.getunitname(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString(), subjects_spinner.getSelectedItem().toString());
            tokentable3.clear();
            units_names.setAdapter(null);
            if (cursors1.moveToFirst()) {
                do {
                    String id = cursors1.getString(cursors1.getColumnIndex("unit_name"));
                    tokentable3.add(id);

                } while (cursors1.moveToNext());
            }
            cursors1.close();
            ArrayAdapter adapter_tell = new ArrayAdapter<String>(Admin_Sc_Subject_Important_ques.this, R.layout.spinnertext, tokentable3) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(facess);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(facess);
                    return view;
                }
            };
            units_names.setAdapter(adapter_tell);
            // Choosing a unit triggers nothing; its value is read only when the search button is
            // pressed.
            units_names.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Loads the questions that match the four saved choices into parallel arrays, one slot per
     * cursor row, and hands them to the card stack. For example, 3 matching rows give arrays of
     * length 3 and three cards; 0 rows give empty arrays.
     */
    public void loadquestions(){
        // A missing key reads as "", so a search before any choice was saved matches on empty
        // strings.
        Cursor cursor = dbimpq.getquestions(File.getString("sclass",""), File.getString("ssec",""), File.getString("subject_name",""), File.getString("unit_name",""));
        int rows = cursor.getCount();
        // The arrays are sized from getCount() before the loop, and i walks them in cursor order,
        // so index k refers to the same row in every array.
        serial= new String[rows];
        names= new String[rows];
        reg_num= new String[rows];
        subjects= new String[rows];
        marks= new String[rows];
        percentage= new String[rows];
        grade= new String[rows];
        subject_names= new String[rows];
        // These arrays are shared fields; searchques also reassigns ids and subject_names when it
        // runs.
        sectionnamess= new String[rows];
        ids= new String[rows];

        int i = 0;
        if (cursor.moveToFirst()) {
            do {

                // Column mapping: serial holds the marks, grade the answers, names the subject,
                // marks the question text and ids the row id.
                serial[i] = cursor.getString(cursor.getColumnIndex("subject_marks"));

                grade[i] = cursor.getString(cursor.getColumnIndex("answers"));
                names[i] = cursor.getString(cursor.getColumnIndex("subject_name"));
                marks[i] = cursor.getString(cursor.getColumnIndex("question"));
                ids[i] = cursor.getString(cursor.getColumnIndex("row_id"));

                // Class, section and unit are the same for every row, so each slot gets the saved
                // preference values instead of cursor columns.
                reg_num[i] = File.getString("sclass","");
                sectionnamess[i] = File.getString("ssec","");
                subject_names[i] = File.getString("unit_name","");
                i++;

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Switches the screen from the selection views to the card stack.
        marks_view.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
        listviewshow.setVisibility(View.GONE);
        scrollbars.setVisibility(View.GONE);
        stackview.setVisibility(View.VISIBLE);
        // The adapter receives the arrays in this order: class, section, unit, marks, subject,
        // question, id and answer, all indexed alike.
        mCardStack.setAdapter(new List_Adapter_Subject_Important_ques(Admin_Sc_Subject_Important_ques.this, reg_num , sectionnamess, subject_names, serial, names, marks,ids,grade));
        toolbar.setBackgroundColor(getResources().getColor(R.color.carddark));
    }




    /**
     * Downloads the important questions and rebuilds the local question table from the response,
     * updating a progress dialog first with the elapsed wait time and then with the number of rows
     * inserted.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchques extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            progressDialog = new ProgressDialog(Admin_Sc_Subject_Important_ques.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressDialog.show();

            // Ticks once per second for at most 90 s, showing the elapsed seconds; for example,
            // with 85000 ms left the progress is (90000 - 85000) / 1000 = 5.
            timers = new CountDownTimer(90000, 1000) {
                public void onTick(long millisUntilFinished) {
                    onProgressUpdates("" + ((int) (90000 - millisUntilFinished) / 1000));
                }
                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters


            List<NameValuePair> param = new ArrayList<NameValuePair>();

            // The session value sent to the server is read from the "sphonenumber" key, and the
            // request URL is taken from the "utype" key.
            param.add(new BasicNameValuePair("action_perform", "important_questions"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            param.add(new BasicNameValuePair("db_name", File.getString("db_name","")));


            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", param);
            // The timer stops once the request returns, and the bar is reset to 0 so it can count
            // inserted rows from the start.
            timers.cancel();
            onProgressUpdates("0");
            try {
                // The response is read without a null check, so a failed request lands in the
                // catch below, which clears value.
                if (!json.isNull("value")) {
                    // A value key that is present but holds JSON null skips the whole block and
                    // leaves value unchanged from its earlier state.
                    value = json.getInt("value");


                    JSONArray jsonArray = json.getJSONArray("results");
                    // The local question table is emptied only once a response with results has
                    // arrived.
                    dbimpq.deleteAll();
                    // The bar's maximum becomes the row count; for example, 40 rows give a maximum
                    // of 40, and progress reaches 39 after the last insert.
                    progressDialog.setMax(jsonArray.length());
                    // One array per column, each the length of the results array, is filled in the
                    // loop and passed to inset_questions row by row.
                    ids = new String[jsonArray.length()];
                    date = new String[jsonArray.length()];
                    tsession_num = new String[jsonArray.length()];
                    student_class = new String[jsonArray.length()];
                    student_section = new String[jsonArray.length()];
                    unit_name = new String[jsonArray.length()];
                    subject_names = new String[jsonArray.length()];
                    subject_code = new String[jsonArray.length()];
                    syllabus = new String[jsonArray.length()];
                    subject_marks = new String[jsonArray.length()];
                    description = new String[jsonArray.length()];
                    question_id = new String[jsonArray.length()];
                    question_no = new String[jsonArray.length()];
                    question = new String[jsonArray.length()];
                    answers = new String[jsonArray.length()];



                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);

                        // The first five fields are stored as received; the rest are URL-decoded
                        // as UTF-8, so, for example, "UNIT+I" becomes "UNIT I".
                        ids[i] = c.getString("id");
                        date[i] = c.getString("date");
                        tsession_num[i] = c.getString("tsession_num");
                        student_class[i] = c.getString("student_class");
                        student_section[i] = c.getString("student_section");
                        unit_name[i] = URLDecoder.decode(c.getString("unit_name"), "UTF-8");
                        subject_names[i] = URLDecoder.decode(c.getString("subject_name"), "UTF-8");
                        subject_code[i] = URLDecoder.decode(c.getString("subject_code"), "UTF-8");
                        syllabus[i] = URLDecoder.decode(c.getString("syllabus"), "UTF-8");
                        subject_marks[i] = URLDecoder.decode(c.getString("subject_marks"), "UTF-8");
                        description[i] = URLDecoder.decode(c.getString("description"), "UTF-8");
                        question_id[i] = URLDecoder.decode(c.getString("question_id"), "UTF-8");
                        question_no[i] = URLDecoder.decode(c.getString("question_no"), "UTF-8");
                        question[i] = URLDecoder.decode(c.getString("question"), "UTF-8");
                        answers[i] = URLDecoder.decode(c.getString("answers"), "UTF-8");


                        // Progress moves only when the insert reports success, so a failed row
                        // leaves the bar at the previous index.
                        boolean inv = dbimpq.inset_questions(ids[i], date[i], tsession_num[i], student_class[i], student_section[i], unit_name[i], subject_names[i], subject_code[i], syllabus[i], subject_marks[i], description[i], question_id[i], question_no[i], question[i], answers[i]);
                        if (inv) {
                            onProgressUpdates(i+"");
                        }
                    }

                }

            }
            catch (Exception e) {
                // Any parse or decode failure stops the loop with value 0. Rows inserted before
                // the failure stay, and so does the earlier clearing of the table.
                value = 0;
                Log.d("ERROR", e.getMessage());

            }
            return null;
        }

        /**
         * Takes the index as text and parses it, so it must receive a decimal integer string.
         */
        void onProgressUpdates(String index) {
            progressDialog.setProgress(Integer.parseInt(index));
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // Only a result of 1 records the new marker, shows how many rows the store now holds
            // and reloads the class spinner from the fresh data; any other value only dismisses
            // the dialog.
            if (value == 1){
                File.edit().putString("check_questions",File.getString("check_questions1","")).apply();

                int numberimps = dbimpq.numberOfRows();

                final StyleableToast st = StyleableToast.makeText(getApplicationContext(), "Questions "+numberimps, Toast.LENGTH_SHORT, R.style.Dangertoast);
                st.show();
                loadclasses();
            }
        }
    }



    /**
     * Posts one new question, built from the preference keys the add dialog wrote, and reports the
     * server's answer in a toast.
     */
    @SuppressLint("StaticFieldLeak")
    private class Addquestions extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         * */

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            progressDialog = new ProgressDialog(Admin_Sc_Subject_Important_ques.this);
            progressDialog.setMessage("Please Wait...");

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters

            List<NameValuePair> param = new ArrayList<NameValuePair>();

            // Class, section, subject, unit, question text and marks come from the keys written by
            // the dialog's submit listener just before this task starts.
            param.add(new BasicNameValuePair("action_perform", "add_important_questions"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            param.add(new BasicNameValuePair("student_class",File.getString("class","")));
            param.add(new BasicNameValuePair("student_section", File.getString("section","")));
            param.add(new BasicNameValuePair("subject_name", File.getString("subject_name","")));
            param.add(new BasicNameValuePair("unit_name", File.getString("unit_name","")));
            param.add(new BasicNameValuePair("question", File.getString("question","")));
            param.add(new BasicNameValuePair("marks", File.getString("marks","")));
            param.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", param);

            // value is reset before parsing, so a code left over from an earlier task cannot be
            // reported for this request.
            value = 0;
            try {
                if (json != null) {
                    if (!json.isNull("value")) {
                        // value stays 0 when the response is null or has no "value" key, so
                        // onPostExecute reports an error.
                        value = json.getInt("value");
                    }
                }
            }
            catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // 1 and 2 are the two outcomes the server is expected to send; any other value,
            // including 0 when no result arrived, shows "Error".
            if(value == 1)
            {
                Toast.makeText(Admin_Sc_Subject_Important_ques.this, "Question Added...", Toast.LENGTH_LONG).show();
            }
            else if (value == 2){
                Toast.makeText(Admin_Sc_Subject_Important_ques.this, "Question Not Added...", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(Admin_Sc_Subject_Important_ques.this, "Error", Toast.LENGTH_LONG).show();

            }
        }
    }

}
