/*
 * Shows a grade list for one class, section and exam, taking those three keys from the "shopuser"
 * shared preferences. onCreateView binds three count labels and a vertical RecyclerView, then
 * calls showmarks at once. showmarks reads matching rows from the local DB_Student_Grades store
 * into parallel per-student arrays, builds a one-line subject summary per row, counts MALE and
 * FEMALE rows, fills the labels and attaches List_Adapter_Grades_Adapter. The inner searchmarks
 * task posts the same selection to a server URL, refills the shared arrays from the JSON reply and
 * shows them through List_Adapter_Marks. showmarks and the task write the same array fields and
 * the same labels.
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

public class Admin_ViewGrades_Activity9 extends Fragment {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    Button search_students,back,start,manage_tokens;
    Spinner sections,classes,period,exam_names;
    DatePicker picker;
    TimePicker timepicker;
    /**
     * Status code from the server reply, written in searchmarks.doInBackground and read in
     * onPostExecute. It starts at 0 and is never reset, so a request that returns no usable reply
     * leaves the number from any earlier run.
     */
    int value;
    ArrayList<String> serial;
    /**
     * Preferences file "shopuser", opened in onCreateView; every query in this class reads its
     * selection keys from here.
     */
    SharedPreferences File;
    EditText shoploginpass,min_marks,total_marks,total_internal;
    JSONParser jsonParser;
    String tokencompleted,token_date;
    String[] code,codes,times,status,ids,dates,sessions,sessions2,mobiles,tokennumber;
    String[] imageId,description;
    String[] doc_name,web,status_1;
    String[] doc_timings;
    String[] doc_timing2,descriptions,doc_timing;
    Integer []imageIds; Integer[] imageId1; String[] ids1;String[] sessions1;
    String[] student_name,student_name_1,student_reg_num,student_reg_num_1,student_gender,student_gender_1;
    String tokencount;
    String total,boys,girlss,girls_abs,hos_name,sms_spent,voice_spent;
    View profile,settings,credits,dashboard;
    View credits_reports;
    RecyclerView.LayoutManager LayoutManager2;
    View doctor_details,layout1,layout2;
    TextView doc_names,next_token_time,date,category,period_name,class_name_view,next_token_mobile,next_token_num,next_token_code,girls,shopname;
    ProgressDialog progressDialog;
    ArrayList<String>  sectionsaraylist;
    ArrayList<String>  classaraylist;
    ArrayList<String>  tokentable;
    ArrayList<String>  tokentable2;
    ArrayList<String>  tokentable3;
    ArrayList<String>  tokentable4;
    ArrayList<String>  marks_alist2;
    ListView listview1,listview2;
    RecyclerView listview;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    RecyclerView.Adapter mAdapter;
    RecyclerView.Adapter mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    String credits_value;
    OptionsFabLayout fabWithOptions;
    View view_one;
    TabLayout tabLayout;

    String []subjectnames_list;String []examnames_list;
    DB_Student_Grades db;
    /**
     * Parallel arrays indexed by list position: index i in every array describes the same student.
     * Both showmarks and searchmarks reallocate them to the current row count before filling them.
     */
    String []serial2;String []names2;
    String []reg_num2;String []subjects2;String []marks2;
    String []percentage2;String []grade2;String []subject_total;
    String []exam_status;String []total_markss;String []internal;
    String [] doc_codes;String [] min_markss;

    View student_details_view,student_details_view2;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.admin_viewmarksactivity2,container,false);
        // Must be assigned before showmarks runs, since showmarks reads class, section and exam
        // name from it.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        // The grades store must exist before showmarks queries it a few lines below.
        db = new DB_Student_Grades(getActivity());
        next_token_time = (TextView)rootView.findViewById(R.id.next_token_time);
        next_token_code = (TextView)rootView.findViewById(R.id.next_token_code);
        girls = (TextView)rootView.findViewById(R.id.girls);
        TextView t1 = (TextView)rootView.findViewById(R.id.text13);
        TextView t2 = (TextView)rootView.findViewById(R.id.text14);
        TextView t3 = (TextView)rootView.findViewById(R.id.text15);

        // The layout manager is set before any adapter is attached, so the list can lay out rows
        // once showmarks supplies data.
        mRecyclerView2 = (RecyclerView) rootView.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        Typeface face1 = Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
        Typeface face2 = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");

        next_token_time.setTypeface(face1);
        next_token_code.setTypeface(face1);
        girls.setTypeface(face1);
        t1.setTypeface(face2);
        t2.setTypeface(face2);
        t3.setTypeface(face2);

        // Runs synchronously on the main thread while the view is created, so the list shows only
        // the local rows present at that moment.
        showmarks();

        return rootView;

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks(){

        // Serves as the row index while the cursor is walked, then is reused to hold the boys
        // count for display.
        int teacher_name = 0;
        int boys_count = 0;
        int girls_count = 0;
        int count = 0;
        // Detaches the current adapter before the arrays it reads are replaced by new, differently
        // sized ones.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // Class, section and exam name come from preferences; a missing key is passed as an empty
        // string.
        Cursor data = db.getD1(File.getString("student_class",""),File.getString("student_section",""),File.getString("exam_name",""));

        // The cursor's row count sizes every array, e.g. 3 matching rows give arrays of length 3
        // filled at indices 0, 1 and 2.
        count = data.getCount();

        serial2 = new String[count];
        names2 = new String[count];
        reg_num2 = new String[count];
        subjects2 = new String[count];
        marks2 = new String[count];
        percentage2 = new String[count];
        grade2 = new String[count];
        subject_total = new String[count];
        internal = new String[count];
        total_markss = new String[count];
        exam_status = new String[count];
        doc_codes = new String[count];
        min_markss = new String[count];

        // On an empty cursor moveToFirst is false, the loop is skipped, every array stays length 0
        // and all three labels show 0.
        if(data.moveToFirst()) {

            do {
                // Serial numbers are 1-based: the row at index 0 is shown as "1".
                serial2[teacher_name] = "" + (teacher_name+1);
                names2[teacher_name] = data.getString(data.getColumnIndex("student_name"));
                reg_num2[teacher_name] = data.getString(data.getColumnIndex("reg_num"));
                subjects2[teacher_name] = data.getString(data.getColumnIndex("subjects"));
                // Both subject_total and total_markss receive the same total_marks column.
                subject_total[teacher_name] = data.getString(data.getColumnIndex("total_marks"));
                total_markss[teacher_name] = data.getString(data.getColumnIndex("total_marks"));
                percentage2[teacher_name] = data.getString(data.getColumnIndex("percentage"));
                // doc_codes carries the gender column, which drives the boys and girls counts, and
                // min_markss carries the grade column shown by the adapter.
                doc_codes[teacher_name] = data.getString(data.getColumnIndex("student_gender"));
                min_markss[teacher_name] = data.getString(data.getColumnIndex("student_grade"));

                // This local String shadows the int field value; it accumulates the subject
                // summary for the current row only.
                String value = "";
                // Each of the sixteen subject slots is appended only when its name is non-empty.
                // For subject1 "Maths" with marks "78", subject2 "Science" with "81" and all other
                // names empty, the result is "Maths : 78  ||  Science : 81  ||  ", keeping the
                // trailing separator.
                if(data.getString(data.getColumnIndex("subject1_name")).length() > 0) {
                    value = data.getString(data.getColumnIndex("subject1_name")) + " : " + data.getString(data.getColumnIndex("subject1_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject2_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject2_name")) + " : " + data.getString(data.getColumnIndex("subject2_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject3_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject3_name")) + " : " + data.getString(data.getColumnIndex("subject3_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject4_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject4_name")) + " : " + data.getString(data.getColumnIndex("subject4_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject5_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject5_name")) + " : " + data.getString(data.getColumnIndex("subject5_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject6_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject6_name")) + " : " + data.getString(data.getColumnIndex("subject6_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject7_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject7_name")) + " : " + data.getString(data.getColumnIndex("subject7_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject8_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject8_name")) + " : " + data.getString(data.getColumnIndex("subject8_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject9_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject9_name")) + " : " + data.getString(data.getColumnIndex("subject9_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject10_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject10_name")) + " : " + data.getString(data.getColumnIndex("subject10_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject11_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject11_name")) + " : " + data.getString(data.getColumnIndex("subject11_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject12_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject12_name")) + " : " + data.getString(data.getColumnIndex("subject12_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject13_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject13_name")) + " : " + data.getString(data.getColumnIndex("subject13_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject14_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject14_name")) + " : " + data.getString(data.getColumnIndex("subject14_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject15_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject15_name")) + " : " + data.getString(data.getColumnIndex("subject15_marks")) + "  ||  ";
                }
                if(data.getString(data.getColumnIndex("subject16_name")).length() > 0) {
                    value = value + data.getString(data.getColumnIndex("subject16_name")) + " : " + data.getString(data.getColumnIndex("subject16_marks")) + "  ||  ";
                }
                // The summary is stored in exam_status, which the adapter below receives as its
                // last argument.
                exam_status[teacher_name] = value;
                // Matching is exact and case-sensitive, so "male", a blank or a null gender counts
                // as neither boy nor girl but still counts toward the total. With 5 rows of which
                // 2 are MALE, 2 FEMALE and 1 blank, the labels read 2 boys, 2 girls and 5 total.
                if (Objects.equals(doc_codes[teacher_name], "MALE")) {
                    boys_count = boys_count + 1;
                }else{
                    if (Objects.equals(doc_codes[teacher_name], "FEMALE")) {
                        girls_count = girls_count + 1;
                    }
                }


                teacher_name = teacher_name + 1;
            } while (data.moveToNext());
        }
        // The cursor is closed once every row has been copied into the arrays; nothing reads it
        // after this.
        data.close();
        teacher_name = boys_count;
        // next_token_time shows the boys count and next_token_code shows the total row count, so
        // label names do not match their contents.
        next_token_time.setText(""+teacher_name);next_token_code.setText(""+count);
        girls.setText(""+girls_count);
        // The argument order is serial, registration number, name, total, subjects, percentage,
        // grade and subject summary, and it must match the adapter's constructor.
        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2,reg_num2,names2,total_markss,subjects2,percentage2,min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Sets preference "A3" to "1" after every display; apply writes the change in the
        // background.
        File.edit().putString("A3", "1").apply();

    }

    /**
     * A non-static inner task, so it keeps a reference to this fragment and reaches its fields,
     * the grades store and the labels directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request: it clears the list and the name buffers
            // and invokes db.deleteAll() before any server data arrives.
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            db.deleteAll();
        }

        @Override
        protected String doInBackground(String... params) {

            JSONObject json = null;
            // Building Parameters
            List<NameValuePair> mParams = new ArrayList<NameValuePair>();
            // The action and status values are fixed; all other parameters come from preferences
            // and default to an empty string when a key is missing.
            mParams.add(new BasicNameValuePair("action_perform", "show_marks_high"));
            // The session number is taken from the "sphonenumber" preference key.
            mParams.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            mParams.add(new BasicNameValuePair("exam_name",File.getString("exam_name","")));
            mParams.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            mParams.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            mParams.add(new BasicNameValuePair("subject",File.getString("subject","")));
            mParams.add(new BasicNameValuePair("status","marks"));
            mParams.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            mParams.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            mParams.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            mParams.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            mParams.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            //Url
            json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", mParams);

            if (json != null) {
                try {
                    // Parsing happens only when the reply has a non-null "value" key; otherwise
                    // the arrays from the previous fill remain.
                    if(!json.isNull("value")) {
                        // value is assigned before the other keys are read, and any exception from
                        // a missing key or array lands in the catch below.
                        value = json.getInt("value");
                        boys = json.getString("boys");
                        girlss = json.getString("girls");
                        total = json.getString("total");
                        JSONArray status_array = json.getJSONArray("students_marks");

                        // Arrays are resized to the server's student count. doc_codes and
                        // min_markss are not resized here, since List_Adapter_Marks does not
                        // receive them.
                        serial2 = new String[status_array.length()];
                        names2 = new String[status_array.length()];
                        reg_num2 = new String[status_array.length()];
                        subjects2 = new String[status_array.length()];
                        marks2 = new String[status_array.length()];
                        percentage2 = new String[status_array.length()];
                        grade2 = new String[status_array.length()];
                        subject_total = new String[status_array.length()];
                        internal = new String[status_array.length()];
                        total_markss = new String[status_array.length()];
                        exam_status = new String[status_array.length()];

                        // sn always equals i + 1, giving the same 1-based serial numbering as
                        // showmarks.
                        int sn = 1;
                        for (int i = 0; i < status_array.length(); i++) {
                            JSONObject Obj = status_array.getJSONObject(i);
                            serial2[i] = "" + sn;
                            names2[i] = Obj.getString("name");
                            reg_num2[i] = Obj.getString("reg_num");
                            subjects2[i] = Obj.getString("subjects");
                            subject_total[i] = Obj.getString("subject_total");
                            internal[i] = Obj.getString("internal");
                            total_markss[i] = Obj.getString("total_marks");
                            percentage2[i] = Obj.getString("percentage");
                            // Here exam_status receives the server's "status" string, not the
                            // locally built subject summary that showmarks stores in it.
                            exam_status[i] = Obj.getString("status");

                            // Names are also collected in tokentable4, which onPreExecute cleared
                            // before the request.
                            tokentable4.add(names2[i]);
                            sn = sn + 1;
                        }
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The result is always null; onPostExecute works only from the fields filled above.
            return null;
        }

        @Override
        protected void onPostExecute(String f_url) {
            super.onPostExecute(f_url);
            // The list is shown only when the server reported value 1; any other value leaves the
            // list cleared by onPreExecute.
            if (value == 1) {

                // Counts come straight from the server strings, whereas showmarks counts genders
                // from local rows.
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);

                // Uses a different adapter from showmarks, fed nine arrays including the separate
                // subject total and internal marks.
                mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2,names2,subjects2,subject_total,internal,total_markss,percentage2,exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }
        }
    }
}
