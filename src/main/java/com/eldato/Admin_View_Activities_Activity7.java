/*
 * Shows activity records of type "HOMEWORK" from the local activities database as a vertical list,
 * as page 6 of the activities pager. Loading happens in onCreateView when the page is already
 * visible as its view is created, or in setUserVisibleHint once the view exists and the page
 * becomes visible. Either way showmarks reads all matching rows into parallel string arrays stored
 * in fields and attaches a new HLVAdapter_Recycler_ActivitiesList built over them. Each reload
 * replaces the arrays and the adapter, so the list matches the database at the moment the page was
 * last shown.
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

public class Admin_View_Activities_Activity7 extends Fragment {

    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    SharedPreferences File;
    TextView period_name;
    TextView category;
    TextView date;
    TextView class_name_view;
    TimePicker timepicker;
    DatePicker picker;
    Spinner period;
    Spinner classes;
    EditText total_marks;
    EditText total_internal;
    EditText min_marks;
    Spinner exam_names;
    Spinner sections;
    TextView next_token_num;
    TextView next_token_mobile;
    TextView next_token_time;
    TextView next_token_code;
    TextView doc_names;
    TextView girls;
    ArrayList<String> sectionsaraylist;
    ArrayList<String> classaraylist;
    ArrayList<String> marks_alist2;
    /**
     * Set in onCreateView and used by showmarks, which cannot run before this assignment.
     */
    DB_Activities db;
    JSONParser jsonParser;
    String[] examnames_list;
    String[] subjectnames_list;
    CountDownTimer timers;
    int value;
    String hos_name,sms_spent,voice_spent,total,token_date,boys,credits_value,tokencompleted,tokencount;
    EditText shoploginpass;
    View view_one,student_details_view,layout2,student_details_view2,layout1,dashboard,settings,profile,credits,credits_reports, doctor_details;
    TextView shopname;
    Button manage_tokens;
    /**
     * showmarks writes serial2, dates2, times2, tname, stu_class, subject_total and tsession, one
     * entry per row, at the same index for the same row.
     */
    String[] ids,tokennumber,codes,dates,times,tsession,sessions,mobiles,code,sessions1,sessions2,description,descriptions,doc_name,grade2,doc_timings,doc_timing,doc_timing2,dates2,times2,tname,subject_total,internal,marks2,ids1,serial2,student_reg_num,student_name,status,student_gender,student_reg_num_1,student_name_1,status_1,student_gender_1,stu_class,imageId,web;
    Integer[] imageId1,imageIds;
    Button search_students,back,start;
    /**
     * Indexed by the same rows as the arrays above and reallocated on every reload.
     */
    String[] content,action_done,emp_type,emp_photo;
    ListView listview1,listview2;
    RecyclerView listview;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3,mAdapters;
    /**
     * Replaced on each showmarks call.
     */
    HLVAdapter_Recycler_ActivitiesList mAdapter;
    RecyclerView.LayoutManager mLayoutManager, LayoutManager2, mLayoutManager2,mLayoutManager3;
    ProgressDialog progressDialog;
    ArrayList<String> tokentable,tokentable2,tokentable3,tokentable4,serial;
    String girlss, girls_abs;
    OptionsFabLayout fabWithOptions;
    TabLayout tabLayout;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.sc_activity_adapter1, container, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        // Vertical with reverseLayout false, so the first cursor row is drawn at the top.
        mLayoutManager2 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView2.setLayoutManager(mLayoutManager2);
        db = new DB_Activities(getActivity());
        // Loads immediately only if this fragment is the visible page when its view is built;
        // otherwise the visibility callback loads it.
        if (getUserVisibleHint()) {
            showmarks();
        }
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This callback can arrive before onCreateView, when mRecyclerView2 is still null, so
        // loading waits for onCreateView; after that, every time the page becomes visible again
        // the list is re-read.
        if (isVisibleToUser && mRecyclerView2 != null) {
            showmarks();
        }
    }

    /**
     * Clears the current adapter, reads "HOMEWORK" rows, copies their columns into arrays as long
     * as the row count, and attaches a new adapter. An empty result gives zero-length arrays and
     * an empty list.
     */
    public void showmarks() {
        mRecyclerView2.setAdapter(null);
        Cursor cursor = db.getactivities("HOMEWORK");
        // All arrays are allocated at this size, and one index is written per row, so none is left
        // unset.
        int count = cursor.getCount();
        serial2 = new String[count];
        dates2 = new String[count];
        times2 = new String[count];
        stu_class = new String[count];
        tname = new String[count];
        subject_total = new String[count];
        content = new String[count];
        action_done = new String[count];
        tsession = new String[count];
        emp_type = new String[count];
        emp_photo = new String[count];

        // Returns false when there are no rows, which keeps the loop from reading a missing row.
        if (cursor.moveToFirst())
        {
            int row=0;
            int number=0;
            do {
                // row and number stay equal, so the serial is the 1-based position: the fourth
                // row, at index 3, gets "4".
                serial2[row] = ""+(number+1);
                dates2[row] = cursor.getString(cursor.getColumnIndex("date"));
                times2[row] = cursor.getString(cursor.getColumnIndex("time"));
                stu_class[row] = cursor.getString(cursor.getColumnIndex("student_class"));
                // The student_section column is stored in subject_total.
                subject_total[row] = cursor.getString(cursor.getColumnIndex("student_section"));
                content[row] = cursor.getString(cursor.getColumnIndex("content"));
                tname[row] = cursor.getString(cursor.getColumnIndex("name"));
                tsession[row] = cursor.getString(cursor.getColumnIndex("tsession_num"));
                emp_type[row] = cursor.getString(cursor.getColumnIndex("emp_type"));
                action_done[row] = cursor.getString(cursor.getColumnIndex("action_done"));
                // No photo is read from the database; an empty string per row keeps every element
                // non-null.
                emp_photo[row] = "";
                number++;
                row++;
            }while (cursor.moveToNext());
        }
        // Closing is safe here because the loop has already copied every needed value out of the
        // cursor.
        cursor.close();
        // Argument order is serial, date, content, time, name, emp_type, photo, action_done;
        // stu_class, subject_total and tsession stay out of the adapter.
        mAdapter = new HLVAdapter_Recycler_ActivitiesList(getActivity(), serial2, dates2, content, times2, tname,emp_type,emp_photo,action_done);
        mRecyclerView2.setAdapter(mAdapter);
    }
}
