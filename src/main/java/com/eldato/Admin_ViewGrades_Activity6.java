/*
 * Shows one class's exam results as a scrollable list of students with boy, girl and total counts.
 * onCreateView inflates the layout, opens the "shopuser" preferences, sets up a vertical
 * RecyclerView and fonts, then calls showmarks. showmarks reads the local grades table for the
 * class, section and exam stored in those preferences and fills parallel arrays, one slot per row,
 * before handing them to an adapter. The inner AsyncTask searchmarks empties the local table,
 * posts a request built from the same preferences, refills the arrays from the JSON reply and,
 * when the reply's value is 1, swaps in a different adapter. Both paths share the arrays,
 * mRecyclerView2 and the three count views, so onCreateView must have set those before either
 * runs.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_ViewGrades_Activity6 extends Fragment{

    ListView listview1,listview2;
    RecyclerView listview;
    View dashboard,settings,profile,doctor_details;
    Button back,search_students;
    /**
     * Preferences store opened in onCreateView; it supplies the class, section and exam keys for
     * both loaders plus every request parameter and the request URL.
     */
    SharedPreferences File;
    /**
     * Counts as received from the server, kept as text and shown unchanged in onPostExecute.
     */
    String girlss,boys,total,token_date;
    /**
     * Result flag from the server reply; onPostExecute only updates the list when it equals 1.
     */
    int value;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    /**
     * Parallel arrays: the same index across names2, reg_num2, subjects2, percentage2 and the
     * others describes one student row, and each loader reallocates them to its own row count.
     */
    String [] ids,names2,reg_num2,subjects2,marks2,percentage2,grade2, ids1,tokennumber,student_reg_num_1,student_gender_1,student_name_1,status_1,serial2;
    String [] subject_total,internal,total_markss,imageId,sessions,times,dates,exam_status,sessions1,sessions2,student_gender,mobiles,student_reg_num,student_name,status,description,doc_timing,doc_name,doc_timings,doc_timing2,descriptions,code,codes,doc_codes,min_markss;
    Integer [] imageId1,imageIds;
    ArrayList<String> tokentable,classaraylist,sectionsaraylist,tokentable2,marks_alist2,tokentable3,tokentable4,serial;
    TextView next_token_num,next_token_code,next_token_time,next_token_mobile,period_name,class_name_view,doc_names,category,girls,date;
    String tokencount,tokencompleted,credits_value,hos_name;
    /**
     * Local grades store read by showmarks and emptied by searchmarks before its request.
     */
    DB_Student_Grades db;
    Spinner classes,sections,exam_names,period;
    EditText total_marks,min_marks,total_internal;
    TimePicker timepicker;
    DatePicker picker;
    String sms_spent,voice_spent,girls_abs;
    View student_details_view,student_details_view2,layout1,layout2,view_one,credits,credits_reports;
    OptionsFabLayout fabWithOptions;
    // Declaring RecyclerView
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    // Declaring Adapter For Recycler View
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    // Declaring Layout Manager as a linear layout manager
    RecyclerView.LayoutManager mLayoutManager,LayoutManager2,mLayoutManager2,mLayoutManager3;
    TabLayout tabLayout;
    String[] examnames_list,subjectnames_list;
    EditText shoploginpass;
    Button manage_tokens,start;
    TextView shopname;
    String[] web;

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        File =view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 =new ArrayList<String>();
        marks_alist2 =new ArrayList<String>();
        db= new DB_Student_Grades(getActivity());
        // Despite their names, next_token_time shows the MALE count, next_token_code the row total
        // and girls the FEMALE count.
        next_token_time=(TextView)view.findViewById(R.id.next_token_time);
        next_token_code=(TextView)view.findViewById(R.id.next_token_code);
        girls=(TextView)view.findViewById(R.id.girls);
        TextView category=(TextView)view.findViewById(R.id.text13);
        TextView text14=(TextView)view.findViewById(R.id.text14);
        TextView text15=(TextView)view.findViewById(R.id.text15);
        // mRecyclerView2 is the only list both loaders fill, so it must be bound here before
        // showmarks runs.
        mRecyclerView2= (RecyclerView) view.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        Typeface quicksand = Typeface.createFromAsset(getActivity().getAssets(),  "font/Cronos-Pro-Semibold.ttf");
        Typeface openSans = Typeface.createFromAsset(getActivity().getAssets(),  "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(quicksand);
        next_token_code.setTypeface(quicksand);
        girls.setTypeface(quicksand);
        category.setTypeface(openSans);
        text14.setTypeface(openSans);
        text15.setTypeface(openSans);

        // Runs synchronously on the main thread each time the view is created, so the list shows
        // local data straight away.
        showmarks();
        return view;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks(){

        // Detaching the adapter and clearing the lists first makes a repeated call start from an
        // empty view.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();

        // Filters on class, section and exam from preferences; a missing key is passed as "".
        Cursor res = db.getB2(File.getString("student_class", ""),File.getString("student_section", ""),File.getString("exam_name", ""));
        // Arrays are sized to the row count; with zero rows the loop is skipped, all counts show 0
        // and the adapter gets empty arrays.
        int count= res.getCount();
        serial2=new String[count];
        names2=new String[count];
        reg_num2=new String[count];
        subjects2=new String[count];
        marks2=new String[count];
        percentage2=new String[count];
        grade2=new String[count];
        subject_total=new String[count];
        internal=new String[count];
        total_markss=new String[count];
        exam_status=new String[count];
        doc_codes=new String[count];
        min_markss=new String[count];
        // i is the row index and ends as the total; b counts MALE rows and g counts FEMALE rows,
        // so a row with any other gender value adds to i only.
        int i=0,b=0,g=0;

        if (res.moveToFirst()) {
            do {

                // Serial numbers are 1-based text: the first row gets "1".
                serial2[i] = i + 1 + "";
                names2[i] = res.getString(res.getColumnIndex("student_name"));
                reg_num2[i] = res.getString(res.getColumnIndex("reg_num"));
                subjects2[i] = res.getString(res.getColumnIndex("subjects"));
                subject_total[i]=res.getString(res.getColumnIndex("total_marks"));
                // subject_total and total_markss both take the total_marks column; this path has
                // no separate internal value.
                total_markss[i]=res.getString(res.getColumnIndex("total_marks"));
                percentage2[i]=res.getString(res.getColumnIndex("percentage"));
                // doc_codes carries the gender used for counting below, and min_markss carries the
                // student_grade column shown by the adapter.
                doc_codes[i]=res.getString(res.getColumnIndex("student_gender"));
                min_markss[i]=res.getString(res.getColumnIndex("student_grade"));

                // Builds one text of up to sixteen "name : marks" pairs, each ending in "  ||  ",
                // skipping slots whose name is empty. Example: subject1 "Maths" 78, subject2
                // "Science" 65, rest empty gives "Maths : 78  ||  Science : 65  ||  ".
                String subjects_marks_list="";

                String s1= res.getString(res.getColumnIndex("subject1_name"));
                if(s1.length()>0){
                    subjects_marks_list= s1+" : "+res.getString(res.getColumnIndex("subject1_marks"))+"  ||  ";
                }
                String s2= res.getString(res.getColumnIndex("subject2_name"));
                if(s2.length()>0){
                    subjects_marks_list= subjects_marks_list+s2+" : "+res.getString(res.getColumnIndex("subject2_marks"))+"  ||  ";
                }
                String s3= res.getString(res.getColumnIndex("subject3_name"));
                if(s3.length()>0){
                    subjects_marks_list= subjects_marks_list+s3+" : "+res.getString(res.getColumnIndex("subject3_marks"))+"  ||  ";
                }
                String s4= res.getString(res.getColumnIndex("subject4_name"));
                if(s4.length()>0){
                    subjects_marks_list= subjects_marks_list+s4+" : "+res.getString(res.getColumnIndex("subject4_marks"))+"  ||  ";
                }
                String s5= res.getString(res.getColumnIndex("subject5_name"));
                if(s5.length()>0){
                    subjects_marks_list= subjects_marks_list+s5+" : "+res.getString(res.getColumnIndex("subject5_marks"))+"  ||  ";
                }
                String s6= res.getString(res.getColumnIndex("subject6_name"));
                if(s6.length()>0){
                    subjects_marks_list= subjects_marks_list+s6+" : "+res.getString(res.getColumnIndex("subject6_marks"))+"  ||  ";
                }
                String s7= res.getString(res.getColumnIndex("subject7_name"));
                if(s7.length()>0){
                    subjects_marks_list= subjects_marks_list+s7+" : "+res.getString(res.getColumnIndex("subject7_marks"))+"  ||  ";
                }
                String s8= res.getString(res.getColumnIndex("subject8_name"));
                if(s8.length()>0){
                    subjects_marks_list= subjects_marks_list+s8+" : "+res.getString(res.getColumnIndex("subject8_marks"))+"  ||  ";
                }
                String s9= res.getString(res.getColumnIndex("subject9_name"));
                if(s9.length()>0){
                    subjects_marks_list= subjects_marks_list+s9+" : "+res.getString(res.getColumnIndex("subject9_marks"))+"  ||  ";
                }
                String s10= res.getString(res.getColumnIndex("subject10_name"));
                if(s10.length()>0){
                    subjects_marks_list= subjects_marks_list+s10+" : "+res.getString(res.getColumnIndex("subject10_marks"))+"  ||  ";
                }
                String s11= res.getString(res.getColumnIndex("subject11_name"));
                if(s11.length()>0){
                    subjects_marks_list= subjects_marks_list+s11+" : "+res.getString(res.getColumnIndex("subject11_marks"))+"  ||  ";
                }
                String s12= res.getString(res.getColumnIndex("subject12_name"));
                if(s12.length()>0){
                    subjects_marks_list= subjects_marks_list+s12+" : "+res.getString(res.getColumnIndex("subject12_marks"))+"  ||  ";
                }
                String s13= res.getString(res.getColumnIndex("subject13_name"));
                if(s13.length()>0){
                    subjects_marks_list= subjects_marks_list+s13+" : "+res.getString(res.getColumnIndex("subject13_marks"))+"  ||  ";
                }
                String s14= res.getString(res.getColumnIndex("subject14_name"));
                if(s14.length()>0){
                    subjects_marks_list= subjects_marks_list+s14+" : "+res.getString(res.getColumnIndex("subject14_marks"))+"  ||  ";
                }
                String s15= res.getString(res.getColumnIndex("subject15_name"));
                if(s15.length()>0){
                    subjects_marks_list= subjects_marks_list+s15+" : "+res.getString(res.getColumnIndex("subject15_marks"))+"  ||  ";
                }
                String s16= res.getString(res.getColumnIndex("subject16_name"));
                if(s16.length()>0){
                    subjects_marks_list= subjects_marks_list+s16+" : "+res.getString(res.getColumnIndex("subject16_marks"))+"  ||  ";
                }

                // The combined subject text is stored in exam_status and passed as the adapter's
                // last argument.
                exam_status[i]=subjects_marks_list;

                // Objects.equals makes the match exact and case-sensitive, so "Male" is not
                // counted as a boy.
                if(Objects.equals(doc_codes[i], "MALE")){
                    b=b+1;
                }else if(Objects.equals(doc_codes[i], "FEMALE")){
                    g=g+1;
                }
                i=i+1;


            } while (res.moveToNext());
        }
        // The cursor is closed once every row has been copied into the arrays.
        res.close();

        // Prefixing "" turns the int counts into text for setText.
        next_token_time.setText(""+b);
        next_token_code.setText(""+i);
        girls.setText(""+g);
        // Argument order matters to the adapter: serials, registration numbers, names, totals,
        // subjects, percentages, grades, then the combined subject text.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2,reg_num2, names2,total_markss,subjects2, percentage2, min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Records "A3" as "1" in the preferences once the list is shown.
        File.edit().putString("A3","1").apply();

    }

    /**
     * The lint warning is suppressed because this non-static inner task holds a reference to the
     * fragment and its views.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the request; db.deleteAll() empties the local grades
            // table whether or not the request later succeeds.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();

        }

        @Override
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Every parameter except action_perform and status is copied from preferences, with ""
            // for any missing key.
            params.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject", File.getString("subject", "")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

          // The request URL itself is read from the "utype" preference; a null reply skips parsing
          // and leaves value and the arrays as they were.
          JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""),"POST",params);
            if (json != null) {
                try {
                    // Parsing only happens when the reply has a non-null "value" field.
                    if (!json.isNull("value")) {
                    value =json.getInt("value");
                    boys=json.getString("boys");
                    girlss=json.getString("girls");
                    total=json.getString("total");

                    JSONArray array= json.getJSONArray("students_marks");
                        // The arrays are reallocated to the length of students_marks; doc_codes
                        // and min_markss keep whatever size showmarks gave them.
                        serial2 = new String[array.length()];
                        names2 = new String[array.length()];
                        reg_num2 = new String[array.length()];
                        subjects2 = new String[array.length()];
                        marks2=new String[array.length()];
                        percentage2 = new String[array.length()];
                        grade2 = new String[array.length()];
                        subject_total=new String[array.length()];
                        internal=new String[array.length()];
                        total_markss=new String[array.length()];
                        exam_status=new String[array.length()];

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json2 = array.getJSONObject(i);
                        // Each entry fills one slot in every array, so a server row at position 0
                        // gets serial "1", matching showmarks.
                        serial2[i] =(i+1)+"";
                        names2[i] = json2.getString("name");
                        reg_num2[i] = json2.getString("reg_num");
                        subjects2[i] = json2.getString("subjects");
                        subject_total[i]=json2.getString("subject_total");
                        internal[i]=json2.getString("internal");
                        total_markss[i]=json2.getString("total_marks");
                        percentage2[i]=json2.getString("percentage");
                        exam_status[i]=json2.getString("status");
                        // tokentable4 collects the student names in reply order.
                        tokentable4.add(names2[i]);

                    }
                    }

                } catch(Exception e){
                    // Any parsing error is logged and ends the loop, so arrays after that point
                    // may hold nulls in their remaining slots.
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground; when value is not 1 the list stays
            // empty after onPreExecute cleared it.
            if(value ==1) {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                // List_Adapter_Marks takes subject_total and internal as separate columns, unlike
                // the adapter used by showmarks.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2, names2,subjects2,subject_total,internal,total_markss, percentage2, exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }

        }
    }

}
