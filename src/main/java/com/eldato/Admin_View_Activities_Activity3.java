/*
 * Shows, in a vertical list, the activity records that the local store DB_Activities returns for
 * the "COMPLAINT" category. onCreateView inflates the layout, wires the RecyclerView, opens the
 * store and loads the list at once if the fragment is already visible. setUserVisibleHint reloads
 * the list each time the fragment becomes visible again. showmarks copies each cursor row into
 * parallel string arrays held as fields, then hands a subset of them to
 * HLVAdapter_Recycler_ActivitiesList.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class Admin_View_Activities_Activity3 extends Fragment {

    RecyclerView.LayoutManager LayoutManager2, mLayoutManager, mLayoutManager2, mLayoutManager3;
    RecyclerView mRecyclerView, mRecyclerView2,mRecyclerView3, listview;

    ProgressDialog progressDialog;

    Button back, manage_tokens, start, search_students;
    EditText total_marks, min_marks, total_internal, shoploginpass;
    Spinner exam_names, period, classes, sections;
    DatePicker picker;
    TimePicker timepicker;

    ArrayList<String> sectionsaraylist, classaraylist, marks_alist2, tokentable, tokentable2, tokentable3, tokentable4, serial;
    String[] marks2, subjectnames_list, examnames_list, descriptions, description, grade2, subject_total, ids1,action_done, internal;
    String tokencount, tokencompleted, token_date, total, credits_value, girlss, girls_abs, hos_name, boys, voice_spent, sms_spent;
    Integer[] imageIds;
    String[] serial2, web, dates, dates2, times, times2, stu_class, tname, tokennumber, tsession, codes, mobiles, code,emp_type,emp_photo, ids, sessions, sessions1, sessions2;
    String[] student_name, student_reg_num, student_gender, status, student_name_1, student_reg_num_1, student_gender_1, status_1,content;
    CountDownTimer timers;
    int value;

    View credits, dashboard, doctor_details, settings, layout2, layout1, credits_reports, profile, student_details_view;
    View view_one,student_details_view2;

    OptionsFabLayout fabWithOptions;

    DB_Activities db;
   /**
    * Replaced on every showmarks call; each instance works from the arrays that existed when it
    * was built.
    */
   HLVAdapter_Recycler_ActivitiesList mAdapter;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3, mAdapters;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    ListView listview1, listview2;
    TabLayout tabLayout;
    TextView date, category, doc_names, period_name, class_name_view, shopname, next_token_time, next_token_code, next_token_mobile, girls, next_token_num;

    SharedPreferences File;
    JSONParser jsonParser;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    String[] doc_name, imageId, doc_timings, doc_timing, doc_timing2;
    Integer[] imageId1;



    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.sc_activity_adapter1, container, false);

        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);


        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        // Vertical and not reversed, so rows appear top to bottom in cursor order.
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        // showmarks queries db, so it must be set before any load; the visibility callback waits
        // for mRecyclerView2, which is assigned just above in this same method.
        db = new DB_Activities(getActivity());
        // Covers a fragment that is already visible when its view is built: an earlier
        // setUserVisibleHint(true) found mRecyclerView2 null and skipped loading.
        if (getUserVisibleHint()) {
            showmarks();
        }






        return  view;

    }




    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before onCreateView has run; the null check skips loading
        // then and leaves it to onCreateView. Every later switch to visible reloads from the
        // store, so new records appear.
        if (isVisibleToUser && mRecyclerView2 != null) {
           showmarks();



        }
    }



    public void showmarks() {
        // Detaches the current adapter before the field arrays it was built from are replaced.
        mRecyclerView2.setAdapter(null);
        // Fetches the rows for the "COMPLAINT" category; the cursor is closed once the rows are
        // copied.
        Cursor c3 = db.getactivities("COMPLAINT");
        // Each array is sized to the row count, so index i stays in range as the loop fills one
        // slot per row; with zero rows every array is empty and the list shows nothing.
        serial2 = new String[c3.getCount()];
        dates2 = new String[c3.getCount()];
        times2 = new String[c3.getCount()];
        stu_class = new String[c3.getCount()];
        tname = new String[c3.getCount()];
        subject_total = new String[c3.getCount()];
        content = new String[c3.getCount()];
        action_done = new String[c3.getCount()];
        tsession = new String[c3.getCount()];
        emp_type = new String[c3.getCount()];
        emp_photo = new String[c3.getCount()];
        // moveToFirst is false on an empty cursor, so the do-while body never runs when there are
        // no rows.
        if (c3.moveToFirst()) {
            int i = 0;
            int k = 1;
            do {

                // k runs one ahead of i, giving 1-based serial numbers: the third row (i = 2) gets
                // "3".
                serial2[i] = "" + k;
                dates2[i] = c3.getString(c3.getColumnIndex("date"));
                times2[i] = c3.getString(c3.getColumnIndex("time"));
                stu_class[i] = c3.getString(c3.getColumnIndex("student_class"));
                subject_total[i] = c3.getString(c3.getColumnIndex("student_section"));
                content[i] = c3.getString(c3.getColumnIndex("content"));
                tname[i] = c3.getString(c3.getColumnIndex("name"));
                tsession[i] = c3.getString(c3.getColumnIndex("tsession_num"));
                emp_type[i] = c3.getString(c3.getColumnIndex("emp_type"));
                action_done[i] = c3.getString(c3.getColumnIndex("action_done"));
                // No photo is read from the cursor; each row gets an empty string.
                emp_photo[i] ="";
                i++;
                k++;
            }while (c3.moveToNext());
        }
        // Safe to close here because the adapter reads from the copied arrays, not from the
        // cursor.
        c3.close();


        // Argument order is serial, date, content, time, name, employee type, photo, action; every
        // array passed has one entry per row, so their lengths match.
        mAdapter = new HLVAdapter_Recycler_ActivitiesList(getActivity(),serial2,dates2,content, times2, tname,emp_type,emp_photo,action_done);
        mRecyclerView2.setAdapter(mAdapter);

    }

}
