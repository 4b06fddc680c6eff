/*
 * Shows a list of student marks rows in a fragment, with counts of boys, girls and total rows
 * above it. When the view is created it is inflated and fonts are applied, then showmarks fills
 * the list from the local marks database and counts genders from each row's student_gender column.
 * The inner AsyncTask is a second path: it clears the list and the local table, posts filter
 * values from the "shopuser" preferences to a server address also kept there, and shows the
 * server's counts and rows when the reply carries value 1. Both paths fill the same parallel
 * arrays and share the one recycler view.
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

public class Admin_ViewMarks_Activity4 extends Fragment {

    View view_one;
    Button start,search_students,manage_tokens,back;
    View student_details_view, student_details_view2,layout1,layout2;
    TabLayout tabLayout;
    OptionsFabLayout fabWithOptions;
    /**
     * Preferences store "shopuser", opened in onCreateView. It supplies every request parameter
     * and the server address for searchmarks, and showmarks writes its "A4" flag to it.
     */
    SharedPreferences File;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, LayoutManager2;
    RecyclerView.Adapter mAdapter, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
    RecyclerView mRecyclerView2, mRecyclerView, mRecyclerView3, listview;
    TextView next_token_time, next_token_code, girls,shopname,class_name_view,period_name,category,doc_names,date;
    TextView next_token_num;
    TextView next_token_mobile;
    ListView listview1,listview2;
    String[] times, tokennumber, web, imageId, sessions, sessions1, sessions2, description, descriptions, code, codes, dates,doc_timings,doc_timing,status_1,ids,ids1,mobiles;
    Integer[] imageId1, imageIds;
    JSONParser jsonParser;
    TimePicker timepicker;
    DatePicker picker;
    ProgressDialog progressDialog;
    String tokencount, tokencompleted, sms_spent, voice_spent, credits_value, hos_name, token_date,student_gender_1[],student_name_1[],student_reg_num_1[];
    EditText shoploginpass,total_marks,min_marks,total_internal;
    Spinner classes,sections,period,exam_names;
    ArrayList<String> tokentable2, serial, classaraylist,sectionsaraylist,tokentable,tokentable3,tokentable4,marks_alist2;
    View profile, credits, doctor_details, credits_reports,dashboard,settings;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * Result flag from the last server reply; onPostExecute refreshes the screen only when it
     * equals 1. It keeps its earlier value when a reply is null, lacks "value" or fails to parse
     * before the assignment.
     */
    int value;
    String subject_total[],internal[],total_markss[],exam_status[];
    String boys,girlss,total;
    String subjectnames_list[],examnames_list[];
    DB_Student_Marks db;
    /**
     * Parallel arrays where index k in each holds one row, so all arrays passed to the adapter
     * must have the same length; showmarks and doInBackground both reallocate them together before
     * filling.
     */
    String serial2[], subjects2[],percentage2[],reg_num2[],names2[],marks2[],grade2[];
    String[] status;
    String doc_timing2[],doc_name[],doc_codes[];
    String student_reg_num[],student_gender[],student_name[],min_markss[];
    String girls_abs;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the container attaches
        // it itself.
        View view = inflater.inflate(R.layout.admin_viewmarksactivity2, container, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4 = new ArrayList<>();
        marks_alist2 = new ArrayList<>();
        db = new DB_Student_Marks(getActivity());
        next_token_time = (TextView) view.findViewById(R.id.next_token_time);
        next_token_code = (TextView) view.findViewById(R.id.next_token_code);
        girls = (TextView) view.findViewById(R.id.girls);
        TextView t13 = (TextView) view.findViewById(R.id.text13);
        TextView t14 = (TextView) view.findViewById(R.id.text14);
        TextView t15 = (TextView) view.findViewById(R.id.text15);

        // The vertical layout manager must be set before an adapter is attached, or the recycler
        // view lays out no rows.
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");

        // The three count labels (boys, total, girls, as showmarks fills them) get the semibold
        // face; the three static labels below get the medium face.
        next_token_time.setTypeface(typeface);
        next_token_code.setTypeface(typeface);
        girls.setTypeface(typeface);

        t13.setTypeface(typeface1);
        t14.setTypeface(typeface1);
        t15.setTypeface(typeface1);

        // Called last because showmarks uses mRecyclerView2, the count labels, db and File, which
        // are all assigned above.
        showmarks();

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks() {
        // The old adapter is detached before the arrays it reads are replaced, so the list does
        // not bind rows while they are rebuilt.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        // The cursor's row count sizes every array. With zero rows the arrays are empty, all three
        // labels show 0 and the adapter gets no rows.
        Cursor cursor = db.getlowperformance();
        int cou = cursor.getCount();
        serial2 = new String[cou];
        names2 = new String[cou];
        reg_num2 = new String[cou];
        subjects2 = new String[cou];
        marks2 = new String[cou];
        percentage2 = new String[cou];
        grade2 = new String[cou];
        subject_total = new String[cou];
        internal = new String[cou];
        total_markss = new String[cou];
        exam_status = new String[cou];
        doc_codes=new String[cou];
        min_markss=new String[cou];
        // slno is the 1-based serial shown to the user and pos the 0-based array index; both
        // advance once per row, so the third row is stored at pos 2 with serial "3".
        int slno = 1;
        int pos = 0;
        // b counts boys, g counts girls among the listed students
        int b = 0, g = 0;
        if (cursor.moveToFirst()) {
            do {
                serial2[pos] = "" + slno;
                names2[pos] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[pos] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[pos] = cursor.getString(cursor.getColumnIndex("subject_name"));
                subject_total[pos]=cursor.getString(cursor.getColumnIndex("subject_marks"));
                internal[pos]=cursor.getString(cursor.getColumnIndex("internal"));
                total_markss[pos]=cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[pos] = cursor.getString(cursor.getColumnIndex("percentage"));
                exam_status[pos]=cursor.getString(cursor.getColumnIndex("status"));
                doc_codes[pos]=cursor.getString(cursor.getColumnIndex("student_gender"));
                min_markss[pos]=cursor.getString(cursor.getColumnIndex("min_marks"));
                // Objects.equals handles null, and the match is exact and case-sensitive, so a
                // null or "male" gender is counted in neither total. For example, rows MALE,
                // FEMALE and null give b=1, g=1 and a total of 3.
                if (Objects.equals(doc_codes[pos], "MALE")){
                    b++;
                }else if (Objects.equals(doc_codes[pos], "FEMALE")){
                    g++;
                }
                pos++;
                slno++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The total label shows the cursor count, not b+g, so it can exceed the sum of the two
        // gender counts.
        next_token_time.setText("" + b);
        next_token_code.setText("" + cou);
        girls.setText("" + g);

        mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2, names2, subjects2,subject_total,internal,total_markss, percentage2,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Writes "1" under key "A4" each time the list is rebuilt from the local database.
        File.edit().putString("A4", "1").apply();

    }

    @SuppressLint("StaticFieldLeak")
    private class searchmarks extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mRecyclerView2.setAdapter(null);
            marks_alist2.clear();
            tokentable4.clear();
            // Empties the local marks table before the request. The fetched rows are kept only in
            // the arrays, so a later showmarks call reads an empty table.
            db.deleteAll();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_marks_low_boys"));
            // Each preference read falls back to an empty string when its key is absent, so the
            // request is still sent with blank values.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("exam_name", File.getString("exam_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section", "")));
            params.add(new BasicNameValuePair("subject",File.getString("subject", "")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The target address is itself read from the "utype" preference. A null reply skips
            // all parsing, leaving value and the arrays as they were.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            try {
                if (json != null) {
                    // isNull is true both for a missing key and for an explicit JSON null, and
                    // either case skips the update.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        boys=json.getString("boys");
                        girlss=json.getString("girls");
                        total=json.getString("total");
                        // getInt, getString and getJSONArray throw JSONException on a missing key.
                        // The catch below then stops filling at that point, so later indexes stay
                        // null.
                        JSONArray jsonArray1 = json.getJSONArray("students_marks");
                        serial2 = new String[jsonArray1.length()];
                        names2 = new String[jsonArray1.length()];
                        reg_num2 = new String[jsonArray1.length()];
                        subjects2 = new String[jsonArray1.length()];
                        marks2 = new String[jsonArray1.length()];
                        percentage2 = new String[jsonArray1.length()];
                        grade2 = new String[jsonArray1.length()];
                        subject_total = new String[jsonArray1.length()];
                        internal = new String[jsonArray1.length()];
                        total_markss = new String[jsonArray1.length()];
                        exam_status = new String[jsonArray1.length()];
                        int slno = 1;
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject subObj = jsonArray1.getJSONObject(k);
                            serial2[k] = "" + slno;
                            names2[k] = subObj.getString("name");
                            reg_num2[k]=subObj.getString("reg_num");
                            subjects2[k] = subObj.getString("subjects");
                            subject_total[k]=subObj.getString("subject_total");
                            internal[k]=subObj.getString("internal");
                            total_markss[k]=subObj.getString("total_marks");
                            percentage2[k] = subObj.getString("percentage");
                            exam_status[k] = subObj.getString("status");
                            // Collects each student name into tokentable4 as well, alongside the
                            // arrays.
                            tokentable4.add(names2[k]);
                            slno++;
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or request exception is only logged, and the task still returns null
                // so onPostExecute runs.
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Uses the server's own boys, girls and total strings rather than counting rows. The
            // labels keep their earlier text when value is not 1.
            if (value==1) {
                next_token_time.setText(boys);
                girls.setText(girlss);
                next_token_code.setText(total);
                mAdapter= new List_Adapter_Marks(getActivity(), serial2,reg_num2, names2, subjects2,subject_total,internal,total_markss, percentage2,exam_status);
                mRecyclerView2.setAdapter(mAdapter);
            }
        }
    }
}
