/*
 * Shows the activities already saved in the local DB_Activities table, with no network request.
 * showmarks reads the rows that getactivities("ATTENDANCE") returns, copies their columns into
 * parallel arrays and binds them to HLVAdapter_Recycler_ActivitiesList in the same argument order
 * as Admin_View_Activities_Activity1. It runs from onCreateView when the fragment is already
 * visible, and from setUserVisibleHint each time the fragment becomes visible once its view
 * exists. The list then shows the table as it is at that moment.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;

public class Admin_View_Activities_Activity2 extends Fragment {
    View profile,dashboard,credits,settings,credits_reports, doctor_details, student_details_view, student_details_view2,view_one,layout1,layout2;
    String sms_spent,voice_spent,credits_value;
    DatePicker picker;
    TimePicker timepicker;
    Button back,start,search_students,manage_tokens;
    OptionsFabLayout fabWithOptions;
    /* Variables Declaration Strings */
    String boys,girlss,girls_abs,tokencount,tokencompleted,total,token_date;
    ArrayList<String> tokentable4, tokentable3, tokentable2 ,tokentable,serial,classaraylist,sectionsaraylist,marks_alist2 ;
    String[] ids,ids1,dates,dates2,description,codes,times,times2,status,status_1,student_name,student_reg_num,student_gender,student_name_1,student_reg_num_1,student_gender_1,
            internal,doc_timing,doc_timings,doc_timing2, imageId ,emp_type,emp_photo,action_done,examnames_list,doc_name;
    String[] grade2,stu_class,subject_total,subjectnames_list,tsession,code,content,tname,descriptions,sessions,sessions1,sessions2,serial2,tokennumber,marks2,mobiles,web;
    Integer[] imageId1,imageIds;
    TextView date,period_name,category,class_name_view,next_token_num,next_token_mobile,next_token_code,next_token_time,doc_names,girls,shopname;
    int value;
    String hos_name;
    RecyclerView.Adapter<com.eldato.HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.LayoutManager LayoutManager2,mLayoutManager2;
    RecyclerView mRecyclerView2,mRecyclerView3;
    SharedPreferences File;

    ListView listview1,listview2;
    /**
     * Table helper read by showmarks. It is set in onCreateView, so showmarks must not run before
     * that.
     */
    DB_Activities db;
    JSONParser jsonParser;
    CountDownTimer timers;
    Spinner exam_names,sections,period,classes;
    EditText total_internal,total_marks,min_marks,shoploginpass;
    RecyclerView listview;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3,mAdapters;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager3;
    RecyclerView  mRecyclerView;
    TabLayout tabLayout;
    private Intent Changeactivity=new Intent();
    private Intent changeview=new Intent();
    HLVAdapter_Recycler_ActivitiesList mAdapter;
    ProgressDialog progressDialog;
    @Override
    @RequiresApi(api = 19)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        final View view = inflater.inflate(R.layout.sc_activity_adapter1, container, false);
        File=view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        mLayoutManager2 =new LinearLayoutManager(getActivity(),LinearLayout.VERTICAL/*Vertical here*/, false);
        mRecyclerView2.setLayoutManager( mLayoutManager2);
        // db is created only here. showmarks uses it and mRecyclerView2, so it runs only once the
        // view exists.
        db=new DB_Activities(getActivity());
        // setUserVisibleHint may have fired before the view existed and skipped the load, and this
        // check covers that case.
        if (getUserVisibleHint()) {
            showmarks();
        }
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips loading when the hint arrives before onCreateView has built the
        // recycler view. onCreateView then does the load instead.
        if (isVisibleToUser && mRecyclerView2 != null) {
            showmarks();
        }
    }
    /* Lists the activities stored in the local table */
    public void showmarks() {
        // The old adapter is detached first, so the list is rebuilt from the current table rows.
        mRecyclerView2.setAdapter(null);
        Cursor c=   db.getactivities("ATTENDANCE");
        // Every array is sized to the row count, so an empty cursor gives zero-length arrays and
        // an empty list, not null. The cursor is closed once the rows are read.
        int l=c.getCount();
        serial2=new String[l];
        dates2=new String[l];
        times2=new String[l];
        stu_class=new String[l];
        tname=new String[l];
        subject_total=new String[l];
        content=new String[l];
        action_done=new String[l];
        tsession=new String[l];
        emp_type=new String[l];
        emp_photo=new String[l];
        if(c.moveToFirst())
        {
            // k indexes the arrays from 0, while l1 is the 1-based serial that is shown. The third
            // row has k = 2 and serial "3".
            int k=0,l1=1;
            do{
                serial2[k]= "" + l1;
                dates2[k]=c.getString(c.getColumnIndex("date"));
                times2[k]=c.getString(c.getColumnIndex("time"));
                stu_class[k]=c.getString(c.getColumnIndex("student_class"));
                // subject_total holds the section column. It, stu_class and tsession are filled
                // but are not passed to the adapter.
                subject_total[k]= c.getString(c.getColumnIndex("student_section"));
                content[k]= c.getString(c.getColumnIndex("content"));
                tname[k]=c.getString(c.getColumnIndex("name"));
                tsession[k]=c.getString(c.getColumnIndex("tsession_num"));
                emp_type[k]=c.getString(c.getColumnIndex("emp_type"));
                action_done[k]=c.getString(c.getColumnIndex("action_done"));

                // Rows carry no photo, so each gets an empty string, as in the server load.
                emp_photo[k]="";
                k++;
                l1++;
            }while(c.moveToNext());

        }
        c.close();

        // Content comes before time in the adapter's arguments, the same order used after the
        // server load.
        mAdapter = new HLVAdapter_Recycler_ActivitiesList(
                getActivity(),
                serial2,dates2,content,times2,tname,emp_type,emp_photo,action_done
        );
        mRecyclerView2.setAdapter(mAdapter);


    }

}
