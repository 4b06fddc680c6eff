/*
 * Lists the students whose most recent attendance entries match their absence entries for a chosen
 * number of days, from 1 to 10. onCreate sets up the toolbar, the RecyclerView, the database
 * helper and a tappable day-count label, then calls showdates once with the starting count of 5.
 * Tapping the label opens a dialog whose spinner writes att_count, relabels the screen and calls
 * showdates again, so att_count is the state the dialog and showdates share. showdates walks each
 * row returned by getallattendance and fills absent_reg_nums. It passes that array to
 * getstudentslongabsents and binds the returned students to the list as parallel arrays.
 */
package com.eldato;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.HashMap;

public class Admin_Absents_List_Long extends AppCompatActivity {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    DatePicker picker;
    View layout1,layout2;
    TextView next_token_num,next_token_time,next_token_mobile,next_token_code,girls,period_name,text1;
    EditText shoploginpass;
    Button back,start,manage_tokens,search_students;


    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4;

    TextView category, class_name_view;
    ArrayList<String> sectionsaraylist,classaraylist;

    CoordinatorLayout coordinatorLayout;
    String[] examnames_list;

    SharedPreferences File;JSONParser jsonParser;

    String[] student_gender,student_gender_1,student_classes,student_name,student_name_1,student_photo,student_photos,student_reg_num_1,student_reg_num;TextView shopname;

    Dialog dialog;
    HashMap<String,String> student_reg_nums;

    String[] total_subjectss,subjectss,sessions,sessions1,sessions2,titles,sno,snos,times,timess,datess,codes,status,status_1,complaint_count,descriptions,description,doc_name,dates,doc_timing,mobiles,percentages,doc_timing2,doc_timings,doc_codes,code,ids,tokennumber,web;
    Typeface facess;

    Spinner classes,sections,period;

    RecyclerView classess,sectionss,listview,mRecyclerView,mRecyclerView2,mRecyclerView3;
    ListView listview1,listview2;
    Integer[] imageId1,imageIds;
    String[] imageId;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    String sms_spent,voice_spent,token_date, tokencount, tokencompleted,photo,hos_name,credits_value,girls_abs;

    TextView doc_names,date;
    View doctor_details,student_details_view,student_details_view2,settings,profile,credits_reports,credits,view_one,dashboard;
    DBHandler_students_list db; int value;TimePicker timepicker;ProgressDialog progressDialog;
    /**
     * Number of trailing entries that must match for a student to be listed. It starts at 5, which
     * is why onCreate sets the label to "5 DAYS", and afterwards only the dialog's spinner or the
     * final else in showdates changes it.
     */
    int att_count=5;
    /**
     * Rebuilt on every showdates call with one slot per attendance row. A slot holds that row's
     * registration number when the row passes the test and an empty string otherwise, so its
     * length always equals the attendance cursor's row count.
     */
    String[] absent_reg_nums;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the views inflated from the layout would
        // not pick up this theme.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.sc_all_long_absents_list);
        Toolbar myChildToolbar =
                (Toolbar) findViewById(R.id.toolbar);
        // Registering the toolbar as the action bar is what lets getSupportActionBar below return
        // it. The Up button it shows is handled in onOptionsItemSelected.
        setSupportActionBar(myChildToolbar);


// Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

// Enable the Up button ;

        ab.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Long Absents");

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        student_reg_nums = new HashMap<String, String>();
        classess = (RecyclerView) findViewById(R.id.classess);

        // Vertical and not reversed. This manager is set once here, while showdates replaces the
        // adapter on every run.
        mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        classess.setLayoutManager(mLayoutManager2);
        // Loaded once from the app's assets and shared by the day label, the dialog's views and
        // every spinner row.
        facess = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        date = (TextView) findViewById(R.id.date);
        // One helper serves the whole activity. Each showdates call opens its own cursors from it
        // and closes them before binding.
        db = new DBHandler_students_list(getApplicationContext());

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        tokentable4 = new ArrayList<>();
        classaraylist = new ArrayList<>();
        sectionsaraylist = new ArrayList<>();
        date.setTypeface(facess);
        // Must agree with the starting value of att_count, since showdates runs with that value
        // before the user picks anything.
        date.setText("5 DAYS");
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(Admin_Absents_List_Long.this);
                dialog.setContentView(R.layout.dialog_change_longabsent);
                final TextView part_title = (TextView) dialog.findViewById(R.id.textviews1);
                final TextView details = (TextView) dialog.findViewById(R.id.text3);
                final Button submit = (Button) dialog.findViewById(R.id.submit_complaint);
                final Spinner choosegroup = (Spinner) dialog.findViewById(R.id.choosegroup);

                // The values 1 to 10 match the branches in showdates: 10 down to 2 each have their
                // own test, and 1 falls to the final else. The spinner starts on its first item,
                // so submitting without changing it sets att_count to 1.
                String[] aryListValues = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                // This ArrayAdapter constructor takes no field id, so R.layout.spinnertext must
                // itself be a TextView. That is what makes the casts in both overrides hold; each
                // override only swaps the typeface on the view the superclass built.
                ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(Admin_Absents_List_Long.this, R.layout.spinnertext, aryListValues) {
                    @Override
                    @NonNull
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

                choosegroup.setAdapter(dataadapter);
                part_title.setTypeface(facess);
                submit.setTypeface(facess);
                details.setTypeface(facess);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        // Every spinner item is a numeric string, so parseInt succeeds here. For
                        // example, picking "7" sets att_count to 7 and the label to "7 DAYS"
                        // before the list is rebuilt.
                        att_count=Integer.parseInt(choosegroup.getSelectedItem().toString());
                        date.setText(att_count+" DAYS");
                        // Reruns the whole read and query with the new count, replacing the list's
                        // adapter.
                        showdates();

                    }

                });

                // Shown only after the adapter and submit listener are attached, so the first
                // selection the user sees is already styled and wired.
                dialog.show();

            }


        });
        // First load, using the starting att_count of 5.
        showdates();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back here. Returning true marks the item as handled, so the superclass
        // call below only receives other items.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the list for the current att_count: first marks which attendance rows qualify, then
     * asks the student table for those rows and binds them to the list. Any exception dismisses
     * the progress dialog and shows a message, leaving the list as it was cleared below.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showdates() {

        try {
            // A new dialog is created on every call; it is dismissed on success and on
            // failure.
            progressDialog =  new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            int len1=0;
            // Each row is read for three columns: student_reg_num, period_absent and period.
            Cursor cursor_periods = db.getallattendance();
            // Sized to the row count because every row fills exactly one slot, whether or not it
            // passes.
            absent_reg_nums = new String[cursor_periods.getCount()];
            // Clearing the adapter before any work means rows from a previous count never stay
            // visible while, or after, this run fails.
            classess.setAdapter(null);

            if (cursor_periods.moveToFirst()) {
                // Index into absent_reg_nums. It advances exactly once per row: on the skip line
                // below for short rows, or at the loop's end for all others.
                int count=0;
                do {
                    String student_reg_num=cursor_periods.getString(cursor_periods.getColumnIndex("student_reg_num"));
                    String period_values=cursor_periods.getString(cursor_periods.getColumnIndex("period_absent"));
                    String period=cursor_periods.getString(cursor_periods.getColumnIndex("period"));

                    // Both values are lists joined by '<'. String.split drops trailing empty
                    // pieces, so "a<b<" yields two entries, not three.
                    String[] periods_splits = period_values.split("\\<");
                    // Each branch indexes length-1 down to length-att_count, so a row with fewer
                    // than att_count absent dates is no long absent and is passed over here.
                    String[] period_splits = period.split("\\<");
                    // continue inside a do-while jumps straight to the moveToNext condition and
                    // skips the count++ at the end of the body, so this line fills the slot and
                    // advances count itself. A row whose absence list has exactly att_count
                    // entries is skipped too, because the test needs more than att_count.
                    if (periods_splits.length <= att_count) { absent_reg_nums[count++] = ""; continue; }

                    // A student counts as a long absent when the last att_count periods are all absent
                     if(att_count==10){
                        // Every branch below applies the same test with att_count terms: the i-th
                        // last entry of period must equal the i-th last entry of period_absent for
                        // i from 1 to att_count. For example, with att_count 3, period a<b<c<d and
                        // period_absent z<b<c<d have length 4 > 3, and d, c and b all match, so
                        // the reg number is kept. A change to the rule has to be repeated in every
                        // branch.
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])&&
                                period_splits[period_splits.length-6].equals(periods_splits[periods_splits.length-6])&&
                                period_splits[period_splits.length-7].equals(periods_splits[periods_splits.length-7])&&
                                period_splits[period_splits.length-8].equals(periods_splits[periods_splits.length-8])&&
                                period_splits[period_splits.length-9].equals(periods_splits[periods_splits.length-9])&&
                                period_splits[period_splits.length-10].equals(periods_splits[periods_splits.length-10])
                                ){
                             // Only period_absent's length was checked above. If period has fewer
                             // entries than att_count, the negative index throws, and the catch
                             // below reports a load failure for the whole list.
                             absent_reg_nums[count] = student_reg_num;
                         }
                         else{
                             absent_reg_nums[count] ="";
                         }

                     }
                    else if(att_count==9){
                        // Nine-term version of the same tail comparison. With att_count 9, the
                        // absence list needs at least 10 entries to reach this test.
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])&&
                                period_splits[period_splits.length-6].equals(periods_splits[periods_splits.length-6])&&
                                period_splits[period_splits.length-7].equals(periods_splits[periods_splits.length-7])&&
                                period_splits[period_splits.length-8].equals(periods_splits[periods_splits.length-8])&&
                                period_splits[period_splits.length-9].equals(periods_splits[periods_splits.length-9])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }

                    }
                    else if(att_count==8){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])&&
                                period_splits[period_splits.length-6].equals(periods_splits[periods_splits.length-6])&&
                                period_splits[period_splits.length-7].equals(periods_splits[periods_splits.length-7])&&
                                period_splits[period_splits.length-8].equals(periods_splits[periods_splits.length-8])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }

                    }
                    else if(att_count==7){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])&&
                                period_splits[period_splits.length-6].equals(periods_splits[periods_splits.length-6])&&
                                period_splits[period_splits.length-7].equals(periods_splits[periods_splits.length-7])
                        ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }

                    }
                    else if(att_count==6){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])&&
                                period_splits[period_splits.length-6].equals(periods_splits[periods_splits.length-6])

                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }
                    }
                     else if(att_count==5){
                         // Five-term version, the one used on the first load. For example,
                         // period_absent p1<p2<p3<p4<p5<p6 passes when the last five entries of
                         // period are p2 to p6 in that order.
                         if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                 period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                 period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                 period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])&&
                                 period_splits[period_splits.length-5].equals(periods_splits[periods_splits.length-5])
                                 ){
                             absent_reg_nums[count] = student_reg_num;
                         }
                         else{
                             absent_reg_nums[count] ="";
                         }
                    }
                    else if(att_count==4){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])&&
                                period_splits[period_splits.length-4].equals(periods_splits[periods_splits.length-4])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }
                    }
                    else if(att_count==3){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])&&
                                period_splits[period_splits.length-3].equals(periods_splits[periods_splits.length-3])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }
                    }
                    else if(att_count==2){
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])&&
                                period_splits[period_splits.length-2].equals(periods_splits[periods_splits.length-2])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }
                    }
                    else{
                        // Reached for 1, the spinner's lowest value, and for any value outside 2
                        // to 10. The reset to 1 applies to this row's test, to later rows and to
                        // the label shown on each result; the length check for this row has
                        // already used the earlier value.
                        att_count=1;
                        if(period_splits[period_splits.length-1].equals(periods_splits[periods_splits.length-1])
                                ){
                            absent_reg_nums[count] = student_reg_num;
                        }
                        else{
                            absent_reg_nums[count] ="";
                        }
                    }
                    // Reached only by rows that passed the length check. Short rows advanced count
                    // on the skip line instead.
                    count++;
                } while (cursor_periods.moveToNext());
            }
            // Closed before the second query so that only one cursor from db is open at a time in
            // this method.
            cursor_periods.close();

            // Receives the full array with one slot per attendance row, including empty strings
            // for rows that failed. Whatever rows come back become the list.
            Cursor cursor = db.getstudentslongabsents(absent_reg_nums);
            len1=cursor.getCount();
            // Both branches show the same message, so an empty result shows up only as an empty
            // list.
            if(len1<1){
                Snackbar.make(coordinatorLayout, " Results Displayed ", Snackbar.LENGTH_LONG).show();
            }
            else {
                Snackbar.make(coordinatorLayout, " Results Displayed ", Snackbar.LENGTH_LONG).show();
            }
            // Parallel arrays sized to the student cursor; index i in each one describes the same
            // student.
            imageId = new String[len1];
            doc_name = new String[len1];
            doc_codes = new String[len1];
            descriptions = new String[len1];
            sessions1 = new String[len1];
            sessions2 = new String[len1];
            complaint_count = new String[len1];
            snos = new String[len1];
            datess = new String[len1];
            student_photo = new String[len1];
            timess = new String[len1];
            if (cursor.moveToFirst()) {
                int count=0;
                // A one-element array holding the next 1-based position, so imageId gets "1", "2",
                // "3" and so on in cursor order, always count + 1.
                final int[] count1 = {1};
                do {
                    snos[count]= "";
                    doc_name[count]=cursor.getString(cursor.getColumnIndex("student_class"));
                    descriptions[count]=cursor.getString(cursor.getColumnIndex("student_section"));
                    sessions1[count]=cursor.getString(cursor.getColumnIndex("student_reg_num"));
                    sessions2[count]=cursor.getString(cursor.getColumnIndex("student_name"));
                    // Keeps only the first character of the gender value. An empty value throws
                    // here, and the catch turns that into the failure message.
                    doc_codes[count]=cursor.getString(cursor.getColumnIndex("student_gender")).substring(0,1);
                    // Uses att_count as it stands after the loop, for example "LONG ABSENT 5
                    // DAYS".
                    complaint_count[count]="LONG ABSENT "+att_count+" DAYS";
                    student_photo[count]=cursor.getString(cursor.getColumnIndex("student_photo"));
                    datess[count]="";
                    timess[count]= "";
                    imageId[count] = count1[0] +"";
                    count1[0]++;
                    count ++;

                } while (cursor.moveToNext());
            }
            cursor.close();

            // The adapter takes its arrays by position: serial numbers, reg numbers, names, gender
            // initials, labels, photos, two empty columns, then class and section. Reordering the
            // arguments would put values in the wrong places.
            mAdapter4 = new List_Adapter_All_Absents(this, imageId, sessions1, sessions2, doc_codes, complaint_count, student_photo, datess, timess,doc_name,descriptions);

            classess.setAdapter(mAdapter4);

            // Dismissed only after the new adapter is attached, so the wait dialog covers both
            // queries and the binding.
            progressDialog.dismiss();
        }
        catch (Exception e){
            // The field is assigned first inside the try, so it is null only if the dialog's
            // constructor failed on the very first call; the check covers that case.
            if (progressDialog != null) progressDialog.dismiss();
            Snackbar.make(coordinatorLayout, " Could not load results ", Snackbar.LENGTH_LONG).show();
        }
    }
}
