/*
 * Lets a user pick a class, section, subject and unit from linked spinners filled from a local
 * question store, then shows the matching important questions as a swipeable card stack. Selection
 * cascades: choosing a class refills sections, choosing a section saves class and section to
 * preferences and refills subjects, and subjects refill units. The search button saves all four
 * choices, and loadquestions reads them back from preferences to query the store. On creation,
 * when two preference markers differ, an AsyncTask clears the store, posts a request built from
 * stored session values, inserts each returned question, and on a value of 1 copies one marker
 * onto the other so later launches skip the download. A floating action menu opens a dialog whose
 * submit writes the typed question, marks and choices into preferences.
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

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.wenchao.cardstack.CardStack;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity state lives in fields shared between the spinner listeners, the search button, the
 * dialog and the background task, so the order in which those run decides what each one sees.
 */
public class Student_Sc_Subject_Important_ques extends AppCompatActivity {

    JSONParser jsonParser;
    DB_Imp_Ques dbimpq;
    DB_class_sections dbHelper;
    /**
     * Preferences file "shopuser", holding session values for the request and the current
     * selection that loadquestions reads back.
     */
    SharedPreferences File;
    /**
     * Created in onPreExecute and then updated by the timer, the download loop and onPostExecute,
     * so it must exist before any of them runs.
     */
    ProgressDialog progressDialog;
    /**
     * Started in onPreExecute and cancelled in doInBackground once the server reply arrives.
     */
    CountDownTimer timers;

    String ongoing,waiting_tokens,new_time;
    TextView token_dates,doc_name,total_stds,category,shoptitle,timing,exam_title;
    TextView next_token_num,next_token_mobile,next_token_code,next_token_time;
    TextView textviews1,textviews2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;

    /**
     * Backing lists for the subject and unit spinners; they are cleared and refilled in place, and
     * a new adapter is set each time.
     */
    ArrayList<String> tokentable2,tokentable3;
    ArrayList<String> tokentable;
    ArrayList<String> marks_alist,marks_alist2,Examstorage;
    ArrayList < String > classaraylist,sectionsaraylist;
    ArrayList classstorage,sectionstorage;

    Button search_marks;
    CardView toolbar;

    Spinner classnames,sectionnames,subjects_spinner,subject_name,units_names,subject,unit,subjectname;
    EditText totalmarks,examname,examdate,examsubject;
    /**
     * Per-question columns filled while parsing the download, one slot per result; ids and
     * subject_names are also reassigned by loadquestions.
     */
    String [] sno,tsession_num,date,student_class,student_section,subject_names,subject_code,syllabus,subject_marks,description,question_id,question_no,question,answers,ids;
    String[] sec_string,classes,sections,unit_name;
    String i,j,k,l,m,n,o,p,q,r,s,t;
    View view2,marks_view,listviewshow,total_marks_view,total_marks_view2,scrollbars,stackview;
    private Intent Changeactivity=new Intent();
    String []class_names,class_string,sectionstring,subjects,classstring;
    String [] examnames_list,subjectnames_list;
    ArrayList examsnameslist;
    /**
     * Per-row arrays that loadquestions sizes to the query's row count and passes to the card
     * adapter.
     */
    String [] serial, names, reg_num,grade,marks,status,status_1,student_gender,percentage,student_name,student_reg_num,student_gender_1,student_name_1,student_reg_num_1;
    String [] serial2, names2, reg_num2,grade2,marks2,percentage2,sectionnamess;
    String [] exam_names,unit_names,exam_names_list;
    Integer [] imageId;
    EditText complaint_text,complaint_text2;

    String token_date,token_num,token_mobilenum,token_code,token_time;
    RecyclerView listview,listview2,listview3,examnames,unitname;
    ListView choosed,customers,marks_listview,marks_listview2;

    /**
     * Read by every spinner adapter each time it builds a view, so changing it changes the font of
     * items drawn afterwards.
     */
    Typeface facess;
    Dialog dialog;
    Button back,back1,back3,Generatetokenbtn,submit_complaint,searchstudents;
    /**
     * Status from the server reply; it stays 0 when the reply has no "value", and onPostExecute
     * only marks the download as done when it is 1.
     */
    int value,customercount;
    OptionsFabLayout fabWithOptions;
    CardStack mCardStack;
    BottomNavigationView bottom_navigation;
    String [] titles;

    String tboys,tgirls,totals,tokenwaiting,ArrayListstrings;

    @Override
    @RequiresApi(api = 19)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.sc_student_subject_impor_ques);

        // Every later read and write of selections and session values goes through this
        // preferences handle.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        mCardStack = (CardStack) findViewById(R.id.container);
        ImageView img_back = (ImageView) findViewById(R.id.img_tool_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dbimpq = new DB_Imp_Ques(getApplicationContext());
        dbHelper = new DB_class_sections(getApplicationContext());

        tokentable=new ArrayList<String>();
        tokentable2=new ArrayList<String>();
        tokentable3=new ArrayList<String>();
        marks_alist=new ArrayList<String>();
        marks_alist2=new ArrayList<String>();
        examnames=(RecyclerView)findViewById(R.id.examnames);
        unitname=(RecyclerView)findViewById(R.id.unitname);
        classaraylist=new ArrayList<String>();
        sectionsaraylist=new ArrayList<String>();

        search_marks=(Button)findViewById(R.id.search_students);
        toolbar=(CardView)findViewById(R.id.toolbar);

        classnames=(Spinner)findViewById(R.id.classnames);
        sectionnames=(Spinner)findViewById(R.id.sectionnames);
        subjects_spinner=(Spinner)findViewById(R.id.subjects_spinner);
        units_names=(Spinner)findViewById(R.id.units_names);
        view2=findViewById(R.id.view2);
        marks_view=findViewById(R.id.marks_view);
        listviewshow=findViewById(R.id.listviewshow);
        scrollbars=findViewById(R.id.scrollbars);
        stackview=findViewById(R.id.stackview);
        // The card stack and marks view stay hidden until loadquestions fills the adapter and
        // shows them.
        stackview.setVisibility(View.GONE);
        marks_view.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // This semibold font applies to the search button and, through the adapters, to spinner
        // items until the edit dialog replaces facess.
        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");
        search_marks.setTypeface(facess);

        TextView titles2 = (TextView) findViewById(R.id.titles2);
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Aharoni Bold.ttf");
        titles2.setTypeface(font);

        TextView class_type = (TextView) findViewById(R.id.text3);
        TextView section_type = (TextView) findViewById(R.id.text4);
        TextView textsearchclass = (TextView) findViewById(R.id.text5);
        TextView textsearchsection = (TextView) findViewById(R.id.text6);

        class_type.setText(File.getString("class_type", ""));
        section_type.setText(File.getString("section_type", ""));

        class_type.setTypeface(font);
        section_type.setTypeface(font);
        textsearchclass.setTypeface(font);
        textsearchsection.setTypeface(font);

        // loadclasses runs first so the spinners and their listeners exist before the search
        // button can read their selections.
        loadclasses();
        initialize();
        initFabActionMenu();
        // The download runs only when check_questions differs from check_questions1; after a
        // download whose value is 1 they are made equal, so later launches skip it until
        // check_questions1 changes.
        if(!File.getString("check_questions","").equals(File.getString("check_questions1",""))){
            // execute runs onPreExecute on the UI thread right away, so the store is cleared after
            // loadclasses has already filled the class spinner.
            new searchques().execute();
        }

    }

    /**
     * Wires the floating action menu: the main button only closes an open menu, "edit" opens the
     * add-question dialog, and "delete" only closes the menu.
     */
    private void initFabActionMenu(){
        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary,R.color.green_fab);

        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fabWithOptions.isOptionsMenuOpened()){
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    case R.id.edit:{

                        // A new dialog is built on each selection, and the dialog fields are
                        // reassigned to the new dialog's views.
                        dialog = new Dialog(Student_Sc_Subject_Important_ques.this);
                        dialog.setContentView(R.layout.dialog_add_important_questions);

                        // Reassigning facess here also changes the font the spinner adapters use
                        // for views they create later, because they read the field when drawing.
                        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");

                        textviews1 =(TextView) dialog.findViewById(R.id.textviews1);
                        textviews2 =(TextView) dialog.findViewById(R.id.textviews2);
                        complaint_text =(EditText) dialog.findViewById(R.id.complaint_text);
                        complaint_text2 =(EditText) dialog.findViewById(R.id.complaint_text2);
                        submit_complaint =(Button) dialog.findViewById(R.id.submit_complaint);
                        // Label text is class and section joined by " - ", for example "10" and
                        // "A" give "10 - A".
                        String f_text = classnames.getSelectedItem().toString() + " - " + sectionnames.getSelectedItem().toString();
                        textviews2.setText(f_text);

                        subject=(Spinner)dialog.findViewById(R.id.subject);
                        unit=(Spinner)dialog.findViewById(R.id.unit);
                        // The unit choices in the dialog are a fixed list of eight entries, not
                        // read from the question store.
                        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(Student_Sc_Subject_Important_ques.this, android.R.layout.simple_spinner_dropdown_item,new String[]{"UNIT I","UNIT II","UNIT III","UNIT IV","UNIT V","UNIT VI","UNIT VII","UNIT VIII"});
                        unit.setAdapter(adapter_state);

                        textviews1.setTypeface(facess);
                        textviews2.setTypeface(facess);
                        complaint_text.setTypeface(facess);
                        complaint_text2.setTypeface(facess);
                        submit_complaint.setTypeface(facess);
                        submit_complaint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's values go only to preferences; "class" here is also
                                // the key the download sends as student_class, and "subject_name"
                                // and "unit_name" are keys loadquestions reads, though the search
                                // button rewrites those two first.
                                File.edit().putString("class", classnames.getSelectedItem().toString()).apply();
                                File.edit().putString("section", sectionnames.getSelectedItem().toString()).apply();
                                File.edit().putString("subject_name", subject.getSelectedItem().toString()).apply();
                                File.edit().putString("unit_name", unit.getSelectedItem().toString()).apply();
                                File.edit().putString("question", complaint_text.getText().toString()).apply();
                                File.edit().putString("marks", complaint_text2.getText().toString()).apply();
                                // cancel closes the dialog after the six values are written.
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                        // The menu is closed after showing the dialog so it does not stay open
                        // behind it.
                        fabWithOptions.closeOptionsMenu();
                        break;
                    }
                    case R.id.delete:{

                        fabWithOptions.closeOptionsMenu();

                        break;
                    }
                }
            }
        });
    }

    /**
     * Back first closes an open floating menu; only when the menu is closed does it fall through
     * to the default behavior.
     */
    @Override
    public void onBackPressed() {
        if(fabWithOptions.isOptionsMenuOpened()){
            fabWithOptions.closeOptionsMenu();
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * Hooks the search button: it saves the four current spinner choices to preferences and then
     * calls loadquestions, which queries using those saved values instead of reading the spinners.
     */
    public void initialize(){

        search_marks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File.edit().putString("student_class",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sectionnames.getSelectedItem().toString()).apply();
                File.edit().putString("subject_name",subjects_spinner.getSelectedItem().toString()).apply();
                File.edit().putString("unit_name",units_names.getSelectedItem().toString()).apply();
                loadquestions();
            }
        });

    }

    /**
     * Fills the class spinner from the store's student_class column and installs the listeners
     * that start the class, section, subject, unit cascade.
     */
    public void loadclasses(){

        Cursor cursur1=dbimpq.getclassnames();
        classaraylist.clear();
        sectionsaraylist.clear();
        // moveToFirst returns false on an empty result, so an empty store leaves the class list
        // empty.
        if (cursur1.moveToFirst()) {
            do {
                String name_s = cursur1.getString(cursur1.getColumnIndex("student_class"));
                classaraylist.add(name_s);
            } while (cursur1.moveToNext());
        }
        // The old adapter is detached before a new one wraps the refilled list.
        classnames.setAdapter(null);
        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinnertext,
                classaraylist){
            // Both overrides apply facess so the collapsed item and the drop-down rows use the
            // same font.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cast the spinner collapsed item (non popup item) as text view
                View v = super.getView(position, convertView, parent);
                // Set the typeface/font to the current spinner item
                ((TextView) v).setTypeface(facess);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Cast the drop down items (popup items) as text view
                View v = super.getDropDownView(position, convertView, parent);
                // Set the typeface/font to the current drop down item
                ((TextView) v).setTypeface(facess);
                return v;
            }
        };

        classnames.setAdapter(adapter_state);
        // When a class is reported as selected, its sections are queried and a new section adapter
        // is set, which in turn triggers the section listener.
        classnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The list is cleared first so sections of the previously chosen class do not stay
                // in it.
                sectionsaraylist.clear();
                Cursor cursur2=dbimpq.getsection(classnames.getSelectedItem().toString());
                if (cursur2.moveToFirst()) {
                    do {
                        String name_s = cursur2.getString(cursur2.getColumnIndex("student_section"));
                        sectionsaraylist.add(name_s);
                    } while (cursur2.moveToNext());
                }
                // The section cursor is closed once its rows are copied into the list.
                cursur2.close();
                sectionnames.setAdapter(null);
                ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(Student_Sc_Subject_Important_ques.this, R.layout.spinnertext,
                        sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Cast the spinner collapsed item (non popup item) as text view
                        View v = super.getView(position, convertView, parent);
                        // Set the typeface/font to the current spinner item
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        // Cast the drop down items (popup items) as text view
                        View v = super.getDropDownView(position, convertView, parent);
                        // Set the typeface/font to the current drop down item
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sectionnames.setAdapter(adapter_state);

            }

            // Does the same refill as onItemSelected, querying by the class the spinner currently
            // shows.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sectionsaraylist.clear();
                Cursor cursur2=dbimpq.getsection(classnames.getSelectedItem().toString());
                if (cursur2.moveToFirst()) {
                    do {
                        String name_s = cursur2.getString(cursur2.getColumnIndex("student_section"));
                        sectionsaraylist.add(name_s);
                    } while (cursur2.moveToNext());
                }
                sectionnames.setAdapter(null);
                ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(Student_Sc_Subject_Important_ques.this, R.layout.spinnertext,
                        sectionsaraylist){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Cast the spinner collapsed item (non popup item) as text view
                        View v = super.getView(position, convertView, parent);
                        // Set the typeface/font to the current spinner item
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }

                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        // Cast the drop down items (popup items) as text view
                        View v = super.getDropDownView(position, convertView, parent);
                        // Set the typeface/font to the current drop down item
                        ((TextView) v).setTypeface(facess);
                        return v;
                    }
                };
                sectionnames.setAdapter(adapter_state);
            }
        });
        // Choosing a section saves class and section under student_class and student_section and
        // then refills subjects for that pair.
        sectionnames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                File.edit().putString("student_class",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sectionnames.getSelectedItem().toString()).apply();
                loadsubjects();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                File.edit().putString("student_class",classnames.getSelectedItem().toString()).apply();
                File.edit().putString("student_section",sectionnames.getSelectedItem().toString()).apply();
                loadsubjects();
            }
        });
    }

    /**
     * Refills the subject spinner for the chosen class and section, sets a listener that reloads
     * units when a subject is picked, and calls loadunits once more at the end.
     */
    public void loadsubjects(){
        // Any exception, for example from a spinner with no selected item, is caught and ignored,
        // and the method still goes on to loadunits.
        try {
            Cursor cursur4 = dbimpq.getsubjects(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString());
            // Subjects are cleared and the adapter removed before the query results are copied, so
            // a failed query leaves an empty spinner.
            tokentable2.clear();
            subjects_spinner.setAdapter(null);
            if (cursur4.moveToFirst()) {
                do {
                    String name_s = cursur4.getString(cursur4.getColumnIndex("subject_name"));
                    tokentable2.add(name_s);
                } while (cursur4.moveToNext());
            }
            cursur4.close();
            ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinnertext,
                    tokentable2) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Cast the spinner collapsed item (non popup item) as text view
                    View v = super.getView(position, convertView, parent);
                    // Set the typeface/font to the current spinner item
                    ((TextView) v).setTypeface(facess);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Cast the drop down items (popup items) as text view
                    View v = super.getDropDownView(position, convertView, parent);
                    // Set the typeface/font to the current drop down item
                    ((TextView) v).setTypeface(facess);
                    return v;
                }
            };
            subjects_spinner.setAdapter(adapter_state);
            // Picking a subject reloads units, so after a refill loadunits can run both from this
            // listener and from the call below.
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
        catch (Exception e){

        }
        // Runs even when the block above threw, so units are always refreshed after subjects.
        loadunits();
    }

    /**
     * Fills the unit spinner from the store by class, section and subject; any exception is
     * swallowed and leaves the spinner as cleared so far.
     */
    public void loadunits(){
        try {
            Cursor cursur5 = dbimpq.getunitname(classnames.getSelectedItem().toString(), sectionnames.getSelectedItem().toString(), subjects_spinner.getSelectedItem().toString());
            tokentable3.clear();
            units_names.setAdapter(null);
            if (cursur5.moveToFirst()) {
                do {
                    String name_s = cursur5.getString(cursur5.getColumnIndex("unit_name"));
                    tokentable3.add(name_s);
                } while (cursur5.moveToNext());
            }
            cursur5.close();
            ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinnertext,
                    tokentable3) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Cast the spinner collapsed item (non popup item) as text view
                    View v = super.getView(position, convertView, parent);
                    // Set the typeface/font to the current spinner item
                    ((TextView) v).setTypeface(facess);
                    return v;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Cast the drop down items (popup items) as text view
                    View v = super.getDropDownView(position, convertView, parent);
                    // Set the typeface/font to the current drop down item
                    ((TextView) v).setTypeface(facess);
                    return v;
                }
            };
            units_names.setAdapter(adapter_state);
            // Unit selection does nothing here; the chosen unit is only read when the search
            // button is pressed.
            units_names.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        catch (Exception e){

        }
    }

    /**
     * Queries the store with the class, section, subject and unit saved in preferences and shows
     * each row as a card.
     */
    public void loadquestions(){

            // Values come from preferences, not the spinners, so whatever the search button last
            // saved decides the result.
            Cursor cursur4 = dbimpq.getquestions(File.getString("student_class",""),File.getString("student_section",""),File.getString("subject_name",""),File.getString("unit_name",""));
            // Every per-row array gets exactly this length, so the loop below fills each slot
            // once; with 3 rows, loop_count runs 0, 1, 2 and ends at 3.
            int numberofrows4 = cursur4.getCount();
            int loop_count = 0;

            //Creating string array in order to receive value from table
            serial = new String[numberofrows4];
            names = new String[numberofrows4];
            reg_num = new String[numberofrows4];
            subjects = new String[numberofrows4];
            marks = new String[numberofrows4];
            percentage = new String[numberofrows4];
            grade = new String[numberofrows4];
            subject_names = new String[numberofrows4];
            sectionnamess = new String[numberofrows4];
            ids = new String[numberofrows4];

            if (cursur4.moveToFirst()) {
                do {
                    // Columns map to arrays as subject_marks to serial, answers to grade,
                    // subject_name to names, question to marks and row_id to ids.
                    String name_s = cursur4.getString(cursur4.getColumnIndex("subject_marks"));
                    String id_s = cursur4.getString(cursur4.getColumnIndex("answers"));
                    String title_s = cursur4.getString(cursur4.getColumnIndex("subject_name"));
                    String mobile_s = cursur4.getString(cursur4.getColumnIndex("question"));
                    String refered_s = cursur4.getString(cursur4.getColumnIndex("row_id"));
                    serial[loop_count] = name_s;
                    grade[loop_count] = id_s;
                    names[loop_count] = title_s;
                    marks[loop_count] = mobile_s;
                    ids[loop_count] = refered_s;
                    // Class, section and unit come from preferences, so every card in one result
                    // shows the same three values.
                    reg_num[loop_count] = File.getString("student_class","");
                    sectionnamess[loop_count] = File.getString("student_section","");
                    subject_names[loop_count] = File.getString("unit_name","");
                    loop_count = loop_count + 1;
                } while (cursur4.moveToNext());
            }

            cursur4.close();

            // Shows the marks view and card stack and hides the other panels, switching the screen
            // from selection to results.
            marks_view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            listviewshow.setVisibility(View.GONE);
            scrollbars.setVisibility(View.GONE);
            stackview.setVisibility(View.VISIBLE);
            // The adapter takes the arrays in this order, so a change to its signature must keep
            // class, section, unit, marks, subject, question, id and answer aligned.
            mCardStack.setAdapter(new List_Adapter_Subject_Important_ques(this,reg_num,sectionnamess,subject_names,serial,names,marks,ids,grade));
            // The toolbar color change marks that results are showing.
            toolbar.setBackgroundColor(getResources().getColor(R.color.carddark));

    }

    /**
     * Downloads the question set, replacing the local store, and reports progress in a horizontal
     * dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchques extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Subject_Important_ques.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Until the reply arrives, the bar shows elapsed seconds over a 90-second window; with
            // 30000 ms left the tick gives (90000 - 30000) / 1000 = 60.
            timers=new CountDownTimer(90000, 1000) {

                public void onTick(long millisUntilFinished)
                {
                    int progress=(int)(90000-millisUntilFinished)/1000;
                    onProgressUpdates(""+progress);
                }

                // After 90 seconds without a reply the bar is reset to 0.
                public void onFinish() {
                    // Reset the progress once the 90 seconds are up
                    onProgressUpdates("0");
                }
            }.start();
            // The store is emptied before the request, so whatever the loop below inserts becomes
            // the whole question set.
            dbimpq.deleteAll();

        }
        /**
         * Posts the request, then parses the results into the per-question arrays and inserts each
         * one into the store; it returns null, and the result is unused.
         */
        @Override
        protected String doInBackground(String... args) {


            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "important_questions"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // student_class is taken from the "class" key, which the add-question dialog also
            // writes.
            params.add(new BasicNameValuePair("student_class", File.getString("class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("sec","")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The request URL comes from the "utype" preference and the call is a POST with the
            // parameters above.
            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);

            // Once the reply arrives the elapsed-time timer stops and the bar resets, so the bar
            // then counts rows instead of seconds.
            timers.cancel();
            onProgressUpdates("0");
            try {
                // Results are read only when the reply has a non-null "value"; otherwise value
                // keeps its old value and nothing is inserted.
                if(!json.isNull("value")){
                    value = json.getInt("value");
                    JSONArray sample = json.getJSONArray("results");
                    // The bar's maximum becomes the result count, so with 5 results the progress
                    // goes from 0 up to 4 as rows are inserted.
                    progressDialog.setMax(sample.length());

                    ids = new String[sample.length()];
                    date = new String[sample.length()];
                    tsession_num = new String[sample.length()];
                    student_class = new String[sample.length()];
                    student_section = new String[sample.length()];
                    unit_name = new String[sample.length()];
                    subject_names = new String[sample.length()];
                    subject_code = new String[sample.length()];
                    syllabus = new String[sample.length()];
                    subject_marks = new String[sample.length()];
                    description = new String[sample.length()];
                    question_id = new String[sample.length()];
                    question_no = new String[sample.length()];
                    question = new String[sample.length()];
                    answers = new String[sample.length()];

                    for (int loop_count = 0; loop_count < sample.length(); loop_count = loop_count + 1) {
                        JSONObject sample_data = sample.getJSONObject(loop_count);
                        ids[loop_count] = sample_data.getString("id");
                        date[loop_count] = sample_data.getString("date");
                        tsession_num[loop_count] = sample_data.getString("tsession_num");
                        student_class[loop_count] = sample_data.getString("student_class");
                        student_section[loop_count] = sample_data.getString("student_section");
                        // The text fields are URL-decoded as UTF-8 before storing; id, date,
                        // tsession_num, class and section are stored as received.
                        unit_name[loop_count] = URLDecoder.decode(sample_data.getString("unit_name"), "UTF-8");
                        subject_names[loop_count] = URLDecoder.decode(sample_data.getString("subject_name"), "UTF-8");
                        subject_code[loop_count] = URLDecoder.decode(sample_data.getString("subject_code"), "UTF-8");
                        syllabus[loop_count] = URLDecoder.decode(sample_data.getString("syllabus"), "UTF-8");
                        subject_marks[loop_count] = URLDecoder.decode(sample_data.getString("subject_marks"), "UTF-8");
                        description[loop_count] = URLDecoder.decode(sample_data.getString("description"), "UTF-8");
                        question_id[loop_count] = URLDecoder.decode(sample_data.getString("question_id"), "UTF-8");
                        question_no[loop_count] = URLDecoder.decode(sample_data.getString("question_no"), "UTF-8");
                        question[loop_count] = URLDecoder.decode(sample_data.getString("question"), "UTF-8");
                        answers[loop_count] = URLDecoder.decode(sample_data.getString("answers"), "UTF-8");

                        // Rows are inserted one at a time, and progress moves only when an insert
                        // reports success.
                        boolean success1 = dbimpq.inset_questions(ids[loop_count], date[loop_count], tsession_num[loop_count], student_class[loop_count], student_section[loop_count],
                                unit_name[loop_count], subject_names[loop_count], subject_code[loop_count], syllabus[loop_count], subject_marks[loop_count], description[loop_count],
                                question_id[loop_count], question_no[loop_count], question[loop_count], answers[loop_count]);
                        if (success1) {
                            onProgressUpdates("" + loop_count);
                        }
                    }
                }
            }
            catch (Exception e) {
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }

        /**
         * Progress arrives as text and is parsed to an int, so callers must pass digits only.
         */
        void onProgressUpdates(String progress){
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        /**
         * Closes the progress dialog and, only when value is 1, copies check_questions1 onto
         * check_questions so onCreate skips the download next time.
         */
        @Override
        protected void onPostExecute(String file_url){
            super.onPostExecute(file_url);
            progressDialog.dismiss();
            if(value==1){
                File.edit().putString("check_questions",File.getString("check_questions1","")).apply();
            }
        }
    }


}
