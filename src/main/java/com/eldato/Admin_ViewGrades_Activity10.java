/*
 * Shows the grade list for the class, section and exam saved in the "shopuser" preferences, with
 * counts of boys, girls and all rows. When the view is created, the fragment finds its count
 * labels and recycler list, sets fonts, and calls showmarks. showmarks reads matching rows from
 * the local DB_Student_Grades table into parallel arrays, counts genders, and hands the arrays to
 * a grades adapter. The private AsyncTask takes another path: it clears the list and the local
 * table, posts the saved filters and login values to a server, parses the returned JSON into the
 * same array fields, and shows them with a marks adapter. Both paths share the array fields, the
 * three count labels and the recycler view.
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

public class Admin_ViewGrades_Activity10 extends Fragment {
    RecyclerView.LayoutManager LayoutManager2;
    /**
     * Preferences named "shopuser"; supplies the class, section, exam and login values that both
     * load paths read.
     */
    SharedPreferences File;
    TabLayout tabLayout;
    View layout2,layout1;
    EditText total_marks, min_marks, total_internal;
    Spinner exam_names, classes, sections,period;
    /**
     * marks_alist2 and tokentable4 are emptied before each load; only the server path adds to
     * tokentable4, one student name per JSON entry.
     */
    ArrayList<String> serial, classaraylist, sectionsaraylist, tokentable2, tokentable3,tokentable,tokentable4,marks_alist2;
    /**
     * The arrays filled by a load are parallel: index i in names2, reg_num2, total_markss,
     * percentage2 and the rest always describes the same student row.
     */
    String[] codes, dates, times, ids,ids1, description, code, status,status_1,marks2,grade2,subject_total,doc_codes,doc_name,doc_timings,doc_timing2,doc_timing,
            mobiles,sessions2,internal,descriptions,exam_status,imageId,total_markss,min_markss,examnames_list,subjectnames_list,sessions1,
            student_reg_num,student_name,student_gender,student_reg_num_1,student_name_1,student_gender_1,names2,reg_num2,subjects2,percentage2,
            serial2,sessions,tokennumber;
    Integer[] imageId1,imageIds;
    String hos_name,tokencount,tokencompleted;
    String sms_spent,voice_spent;
    Button start;
    /**
     * Result flag from the server response; onPostExecute fills the list only when it is 1, and
     * nothing resets it to 0 between runs.
     */
    int value;
    JSONParser jsonParser;
    String [] web;
    String  credits_value;
    /**
     * next_token_time shows the boys count, next_token_code the total row count, and girls the
     * girls count.
     */
    TextView period_name,class_name_view,category,shopname,
             next_token_time,next_token_num,next_token_mobile,next_token_code,
             girls,date,doc_names;
    String token_date,boys,girlss,girls_abs,total;
    EditText shoploginpass;
    Button manage_tokens,search_students,back;
    private Intent Changeactivity = new Intent();
    DB_Student_Grades db;
    View student_details_view,student_details_view2,credits,credits_reports,settings,dashboard,profile,view_one,doctor_details;
    private Intent changeview = new Intent();
    TimePicker timepicker;
    DatePicker picker;
    OptionsFabLayout fabWithOptions;
    ProgressDialog progressDialog;
    RecyclerView listview;
    ListView listview1,listview2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    RecyclerView.Adapter mAdapter,mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    /**
     * KITKAT is required because showmarks uses java.util.Objects, which first appears at API
     * level 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View layoutView = layoutInflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        // Opened before showmarks runs, because showmarks reads its filter keys from these
        // preferences.
        File = layoutView.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        marks_alist2=new ArrayList<>();
        tokentable4=new ArrayList<>();
        db =new DB_Student_Grades(getActivity());
        next_token_time=(TextView) layoutView.findViewById(R.id.next_token_time);
        next_token_code = (TextView) layoutView.findViewById(R.id.next_token_code);

        girls = (TextView) layoutView.findViewById(R.id.girls);


        TextView text13=(TextView)layoutView.findViewById(R.id.text13);
        TextView text14=(TextView)layoutView.findViewById(R.id.text14);
        TextView text15=(TextView)layoutView.findViewById(R.id.text15);

        mRecyclerView2= (RecyclerView) layoutView.findViewById(R.id.recycler_view2);
        // Vertical list in normal order, so row 1 appears at the top.
        mLayoutManager2 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // Both fonts are loaded from the app assets on every view creation; a missing font file
        // makes creation throw.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
        next_token_time.setTypeface(typeface);
        next_token_code.setTypeface(typeface);
        girls.setTypeface(typeface);
        text13.setTypeface(typeface2);
        text14.setTypeface(typeface2);
        text15.setTypeface(typeface2);


        // Runs last, after the count labels are found and the recycler has its layout manager,
        // because showmarks writes to both.
        showmarks();
        return layoutView;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks(){
        // The old adapter is detached before the arrays it reads are replaced.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        int girlss=0,boyss=0;
        // Filters by class, section and exam from preferences; a missing key becomes an empty
        // string.
        Cursor c2=db.getD2(File.getString("student_class",""),
                File.getString("student_section",""),File.getString("exam_name",""));
        // The row count sizes every array. With zero rows the arrays are empty, all three counts
        // show 0, and the adapter gets no items.
        int rows2=c2.getCount();
        serial2 = new String[rows2];
        names2 = new String[rows2];
        reg_num2 = new String[rows2];
        subjects2 = new String[rows2];
        marks2 = new String[rows2];
        percentage2 = new String[rows2];
        grade2 = new String[rows2];
        subject_total = new String[rows2];
        internal = new String[rows2];
        total_markss = new String[rows2];
        exam_status = new String[rows2];
        // doc_codes receives the gender column and min_markss the grade column; later lines rely
        // on these meanings.
        doc_codes = new String[rows2];
        min_markss = new String[rows2];


        int i=0;
        String status="";

        // moveToFirst returns false on an empty cursor, so the loop is skipped and i stays 0.
        if(c2.moveToFirst()){
            do {
                // Serial numbers start at 1, so the third cursor row gets "3".
                serial2[i] = "" + (i + 1);
                names2[i] = c2.getString((c2.getColumnIndex("student_name")));
                reg_num2[i] = c2.getString((c2.getColumnIndex("reg_num")));
                subjects2[i] = c2.getString((c2.getColumnIndex("subjects")));
                subject_total[i] = c2.getString((c2.getColumnIndex("total_marks")));
                // subject_total and total_markss both take the total_marks column.
                total_markss[i] = c2.getString((c2.getColumnIndex("total_marks")));
                percentage2[i] = c2.getString((c2.getColumnIndex("percentage")));

                doc_codes[i] = c2.getString((c2.getColumnIndex("student_gender")));
                min_markss[i] = c2.getString((c2.getColumnIndex("student_grade")));

                // Build the "subject : marks" summary from every named subject column
                status = "";
                // Subjects 1 to 16 are checked in fixed order. Each non-empty name adds "name :
                // marks  ||  ", so Math with 80 and Science with 75 gives "Math : 80  ||  Science
                // : 75  ||  ", ending in a separator.
                String status1="";
                status1 = c2.getString((c2.getColumnIndex("subject1_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject1_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject2_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject2_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject3_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject3_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject4_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject4_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject5_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject5_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject6_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject6_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject7_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject7_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject8_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject8_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject9_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject9_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject10_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject10_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject11_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject11_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject12_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject12_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject13_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject13_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject14_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject14_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject15_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject15_marks"))) + "  ||  ";
                }
                status1 = c2.getString((c2.getColumnIndex("subject16_name")));
                if (status1.length() > 0) {
                    status += status1 + " : " + c2.getString((c2.getColumnIndex("subject16_marks"))) + "  ||  ";
                }
                // With no named subjects the summary stays empty, and the row still appears.
                exam_status[i] = status;

                // The match is exact and case-sensitive. Any other gender value is counted only in
                // the total, so boys plus girls can be less than rows2.
                if (Objects.equals(doc_codes[i], "MALE")) {
                    boyss = boyss + 1;
                } else if (Objects.equals(doc_codes[i], "FEMALE")) {
                    girlss = girlss + 1;
                }

                i++;
            } while(c2.moveToNext());
        }
        c2.close();
        // rows2, not boys plus girls, is the total shown.
        next_token_time.setText(""+boyss);
        next_token_code.setText(""+rows2);
        girls.setText(""+girlss);

        // The adapter takes the arrays positionally, and min_markss, holding the grade column,
        // fills the grade position.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2, percentage2,min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // After each local load the A3 preference is set to "1"; apply writes it asynchronously.
        File.edit().putString("A3", "1").apply();

    }

    /**
     * The lint warning is suppressed because this inner, non-static task holds a reference to the
     * enclosing fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. It empties the list and removes every
            // row from the local grade table, so a showmarks call during or after the request
            // reads nothing until rows are stored again.
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }

        @Override
        protected String doInBackground(String... args) {

            // Form fields for the POST request; any missing preference is sent as an empty string.
            List<NameValuePair> adparam2 = new ArrayList<>();
            adparam2.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            adparam2.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            adparam2.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            adparam2.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            adparam2.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            adparam2.add(new BasicNameValuePair("subject", File.getString("subject","")));


            // The fixed values status "marks" and action_perform "show_marks_high" choose what the
            // server returns.
            adparam2.add(new BasicNameValuePair("status", "marks"));
            adparam2.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            adparam2.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            adparam2.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            adparam2.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            adparam2.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The request URL is the "utype" preference. A null result skips parsing, so value
            // keeps its earlier contents.
            JSONObject json2=jsonParser.makeHttpRequest(File.getString("utype",""), "POST", adparam2);
            if(json2!=null) {
                try {
                    // Parsing runs only when "value" is present and not null. The boys, girls and
                    // total counts are kept as strings and shown unchanged.
                    if (!json2.isNull("value")) {
                        value = json2.getInt("value");

                        boys=json2.getString("boys");
                        girlss=json2.getString("girls");
                        total=json2.getString("total");
                        JSONArray java2 = json2.getJSONArray("students_marks");
                        // Each array is resized to the JSON list length. min_markss and doc_codes
                        // are not reassigned on this path.
                        serial2 = new String[java2.length()];
                        names2 = new String[java2.length()];
                        reg_num2 = new String[java2.length()];
                        subjects2 = new String[java2.length()];
                        marks2 = new String[java2.length()];
                        percentage2 = new String[java2.length()];
                        grade2 = new String[java2.length()];
                        subject_total = new String[java2.length()];
                        internal = new String[java2.length()];
                        total_markss = new String[java2.length()];
                        exam_status = new String[java2.length()];

                        int serial=1;
                        // serial runs from 1 beside i, so entry i gets serial i+1, matching the
                        // local numbering.
                        for (int i = 0; i < java2.length(); i++) {
                            JSONObject c = java2.getJSONObject(i);
                            serial2[i] = ""+serial;
                            names2[i] = c.getString("name");
                            reg_num2[i] = c.getString("reg_num");
                            subjects2[i] = c.getString("subjects");
                            subject_total[i] = c.getString("subject_total");
                            internal[i] = c.getString("internal");
                            total_markss[i] = c.getString("total_marks");
                            percentage2[i] = c.getString("percentage");
                            exam_status[i] = c.getString("status");
                            // The name list grows in the same order as the arrays.
                            tokentable4.add(names2[i]);
                            serial++;
                        }

                    }
                }catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value carries nothing; onPostExecute reads the fields set above.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // Runs on the UI thread after doInBackground, so views are updated here and not in the
            // background step.
            if(value==1) {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);


                // This adapter also receives subject_total and internal, which the local path's
                // adapter does not take.
                mAdapter= new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2,subjects2,subject_total,internal,total_markss,percentage2,exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
