/*
 * Shows a list of student mark rows in a fragment page, with counts of boys, girls and all rows in
 * three text views. onCreateView inflates the layout, opens the "shopuser" preferences and the
 * local marks database, sets up the recycler view and applies fonts. Each time the page becomes
 * visible, showmarks reads the rows returned by db.getfailures(), fills parallel string arrays
 * indexed by row, counts genders and hands the arrays to List_Adapter_Marks. The inner searchmarks
 * task calls db.deleteAll(), posts filter values taken from preferences, and fills the same arrays
 * and text views from the JSON reply. Both paths write the same array fields, so whichever
 * finishes last decides what the adapter shows.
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

/**
 * Meant to sit as a page whose visibility is reported through setUserVisibleHint; each report of
 * becoming visible reloads the list.
 */
public class Admin_ViewMarks_Activity2 extends Fragment {

    /**
     * marks_alist2 and tokentable4 are created in onCreateView and cleared before each reload;
     * tokentable4 collects student names from the network reply.
     */
    ArrayList<String> classaraylist,marks_alist2, sectionsaraylist, serial, tokentable, tokentable2, tokentable3,tokentable4;
    JSONParser  jsonParser;
    String tokencompleted, tokencount;
    /**
     * Preferences "shopuser", opened in onCreateView; it supplies every request parameter and the
     * server URL under "utype", and receives the "A2" flag from showmarks.
     */
    SharedPreferences File;
    /**
     * Parallel arrays: index i of serial2, names2, reg_num2, subjects2, subject_total, internal,
     * total_markss, percentage2 and exam_status describes one row, and each is reallocated to the
     * row count before filling, so the adapter gets arrays of equal length.
     */
    String[] status, sessions, sessions1, ids1, names2, serial2, reg_num2, subjects2, marks2, percentage2, grade2, subject_total, internal, total_markss,exam_status,
            code,codes,description,descriptions,times,dates,doc_name,doc_codes,doc_timings,doc_timing,doc_timing2,sessions2,
            student_name,student_name_1,student_gender,student_gender_1,student_reg_num,student_reg_num_1,min_markss,examnames_list,
            status_1,subjectnames_list;
    Integer[] imageId1, imageIds;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3,listview;
    View dashboard,profile,settings,layout1,layout2,doctor_details,student_details_view,student_details_view2,credits_reports,credits,
            view_one;
    RecyclerView.Adapter mAdapter,mAdapters;
    TextView next_token_time, next_token_code,girls,period_name,doc_names,date,category,class_name_view;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.LayoutManager LayoutManager2,mLayoutManager,mLayoutManager2,mLayoutManager3;
    ListView listview1,listview2;
    String sms_spent,voice_spent,tokennumber[],ids[],mobiles[],web[],imageId[],hos_name,credits_value;
    Button start,search_students,back,manage_tokens;
    DB_Student_Marks db;
    EditText shoploginpass,min_marks,total_internal,total_marks;
    TextView shopname,next_token_num,next_token_mobile;
    /**
     * boys, girlss and total hold the counts as text from the server reply; showmarks counts with
     * local ints of the same names instead.
     */
    String boys,total,girls_abs,token_date,girlss;
    Spinner classes,sections,period,exam_names;
    TabLayout tabLayout;
    OptionsFabLayout fabWithOptions;
    /**
     * Set from the reply's "value" field; onPostExecute draws the list only when it holds 1.
     */
    int value;
    DatePicker picker;
    TimePicker timepicker;
    ProgressDialog progressDialog;




    /**
     * Must run before showmarks, which uses mRecyclerView2, db, File and the three count views
     * created here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_viewmarksactivity, container, false);
        File = view.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);

        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<String>();
        marks_alist2 = new ArrayList<String>();

        db = new DB_Student_Marks(getActivity());

        next_token_time = (TextView) view.findViewById(R.id.next_token_time);
        next_token_code = (TextView) view.findViewById(R.id.next_token_code);
        girls = (TextView) view.findViewById(R.id.girls);

        TextView text13 = (TextView) view.findViewById(R.id.text13);
        TextView text14 = (TextView) view.findViewById(R.id.text14);
        TextView text15 = (TextView) view.findViewById(R.id.text15);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        // Vertical and not reversed, so rows appear top to bottom in serial order.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);

        // createFromAsset throws if the font file is not in the app's assets, so both files must
        // be packaged.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
        Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");

        next_token_time.setTypeface(tf);
        next_token_code.setTypeface(tf);
        girls.setTypeface(tf);
        text13.setTypeface(tf1);
        text14.setTypeface(tf1);
        text15.setTypeface(tf1);

        return view;
    }
    /**
     * The hosting pager calls this when the page is shown or hidden; only the shown case reloads,
     * so the list is rebuilt from the database every time the user returns to the page.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showmarks();
        }
    }

    /**
     * Requires API 19 because java.util.Objects, used for the gender checks, first appears there.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks(){
        // The list shows nothing until the new adapter is attached at the end of this method.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor cursor = db.getfailures();

        // Arrays are sized to the exact row count and i advances once per row, so it never runs
        // past them; an empty cursor gives zero-length arrays and an empty list.
        int count = cursor.getCount();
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

        int i = 0;

        // These local counters shadow the String fields boys and girlss.
        int boys = 0;
        int girlss = 0;
        // serial5 always equals i + 1, giving a 1-based serial column.
        int serial5 = 1;

        // moveToFirst returns false on an empty result, which skips the loop without reading any
        // column.
        if(cursor.moveToFirst()){
            do{
                serial2[i] = ""+serial5;
                // getColumnIndex returns -1 for a missing column and getString(-1) then throws, so
                // the query behind getfailures must supply every column name read here.
                names2[i] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[i] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[i] = cursor.getString(cursor.getColumnIndex("subject_name"));
                subject_total[i] = cursor.getString(cursor.getColumnIndex("subject_marks"));
                internal[i] = cursor.getString(cursor.getColumnIndex("internal"));
                total_markss[i] = cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[i] = cursor.getString(cursor.getColumnIndex("percentage"));
                exam_status[i] = cursor.getString(cursor.getColumnIndex("status"));
                doc_codes[i] = cursor.getString(cursor.getColumnIndex("student_gender"));
                min_markss[i] = cursor.getString(cursor.getColumnIndex("min_marks"));

                // Matching is exact and case-sensitive; a row with "male", null or any other value
                // counts in the total but in neither group. Example: rows MALE, MALE, FEMALE, null
                // give boys 2, girls 1, total 4.
                if(Objects.equals(doc_codes[i], "MALE")){
                    boys++;
                }else if(Objects.equals(doc_codes[i], "FEMALE")){
                    girlss++;
                }

                serial5++;

                i++;
            }while(cursor.moveToNext());
        }
        // Safe to close here because every value needed has already been copied into the arrays.
        cursor.close();

        next_token_time.setText(""+boys);
        // The middle view shows count, the number of rows, not boys plus girls.
        next_token_code.setText(""+count);
        girls.setText(""+girlss);


        // Argument order is serial, reg number, name, subject, subject total, internal, total,
        // percentage, status; the network path passes them in the same order.
        mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2,names2,subjects2,
                subject_total,internal,total_markss, percentage2,exam_status);
        mRecyclerView2.setAdapter(mAdapter);

        // Writes "1" under key "A2" after each reload; apply() saves asynchronously.
        File.edit().putString("A2","1").apply();

    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so the
     * array fields filled on the worker are read by onPostExecute only after AsyncTask hands the
     * result back.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {//fetch low marks from the server

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            // Runs on the main thread before the request is sent, so the local table is emptied
            // even when the request later fails or returns nothing.
            db.deleteAll();

        }

        @Override
        protected String doInBackground(String... args) {

            // Every value comes from preferences with an empty-string default, so a missing key is
            // sent as an empty parameter rather than left out.
            List<NameValuePair> nameValuePairss = new ArrayList<NameValuePair>();
            nameValuePairss.add(new BasicNameValuePair("action_perform","show_marks_low"));
            nameValuePairss.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            nameValuePairss.add(new BasicNameValuePair("exam_name", File.getString("exam_name","")));
            nameValuePairss.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            nameValuePairss.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            nameValuePairss.add(new BasicNameValuePair("subject", File.getString("subject","")));
            nameValuePairss.add(new BasicNameValuePair("status","marks"));

            nameValuePairss.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            nameValuePairss.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairss.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));

            nameValuePairss.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            nameValuePairss.add(new BasicNameValuePair("db_name",File.getString("db_name","")));

            // The request URL itself is read from the "utype" preference; a null reply skips
            // parsing and leaves value as it was.
            JSONObject jsonObjects = jsonParser.makeHttpRequest(
                    File.getString("utype",""), "POST", nameValuePairss);

            if(jsonObjects != null){
                try {
                    // Rows are read only when "value" is present and not JSON null; getInt,
                    // getString and getJSONArray throw on a missing key, which jumps to the catch
                    // while fields already assigned keep their new values.
                    if (!jsonObjects.isNull("value")) {
                        value = jsonObjects.getInt("value");
                        boys = jsonObjects.getString("boys");
                        girlss = jsonObjects.getString("girls");
                        total = jsonObjects.getString("total");


                        JSONArray jsonObject1 = jsonObjects.getJSONArray("students_marks");
                        serial2 = new String[jsonObject1.length()];
                        names2 = new String[jsonObject1.length()];
                        reg_num2 = new String[jsonObject1.length()];
                        subjects2 = new String[jsonObject1.length()];
                        marks2 = new String[jsonObject1.length()];
                        percentage2 = new String[jsonObject1.length()];
                        grade2 = new String[jsonObject1.length()];
                        subject_total = new String[jsonObject1.length()];
                        internal = new String[jsonObject1.length()];
                        total_markss = new String[jsonObject1.length()];
                        exam_status = new String[jsonObject1.length()];

                        // j runs one ahead of i, giving the same 1-based serials as showmarks.
                        int j = 1;

                        for (int i = 0; i < jsonObject1.length(); i++) {

                            JSONObject data1 = jsonObject1.getJSONObject(i);

                            serial2[i] = ""+j;
                            names2[i] = data1.getString("name");
                            reg_num2[i] = data1.getString("reg_num");
                            subjects2[i] = data1.getString("subjects");
                            subject_total[i] = data1.getString("subject_total");
                            internal[i] = data1.getString("internal");
                            total_markss[i] = data1.getString("total_marks");
                            percentage2[i] = data1.getString("percentage");

                            exam_status[i] = data1.getString("status");
                            // Names are added in reply order.
                            tokentable4.add(names2[i]);

                            j++;

                        }

                        // Both return paths give null; onPostExecute decides from the value field,
                        // not from this result.
                        return null;
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The counts are shown as the server's strings, so the total is whatever "total" says
            // rather than the number of rows received.
            if(value == 1){
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);

                mAdapter = new List_Adapter_Marks(getActivity(), serial2, reg_num2, names2, subjects2, subject_total, internal, total_markss, percentage2,
                        exam_status);
                mRecyclerView2.setAdapter(mAdapter);

            }
        }
    }


}
