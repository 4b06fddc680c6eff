/*
 * Shows the selected student's attendance dates as a numbered list inside a fragment. onCreateView
 * inflates the layout, opens the "shopuser" preferences and the local student database, and gives
 * the RecyclerView a vertical linear layout before it calls showdates. showdates reads the
 * student's class, section and registration number from the preferences and queries the date
 * strings for that student. It splits the working-date string into single dates, pairs each with a
 * running serial number from 1, and hands both arrays to HLV_Attendance_Dates.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Admin_Student_Attendance_Adapter3 extends Fragment {
    private Intent changeview=new Intent();
    private SharedPreferences File;
    DBHandler_students_list dbstudent;
    private EditText admin,keys;
    private Button Usignin;
    RecyclerView listview,listview4;
    Typeface face,facess;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;
    private EditText shoploginpass,shoploginpass2,shoploginphone;
    String login_name,login_class,login_section,session_num,student_reg_num,session_type,session_name,utype;
    String[] serial2,names2,reg_num2,marks2,percentages2,periods,periods_reg_num,periods_class,periods_section;
    String[] periods_present,periods_absent;
    String total_working_dates,total_present_dates,total_absent_dates;
    String[] subjects2;
    String[] periods2,periods3,periods4,periods5,periods6,periods7,periods8,period_id;
    String[] periods2_present,periods2_absent,periods3_present,periods3_absent,periods4_present,periods4_absent;
    String[] periods5_present,periods5_absent,periods6_present,periods6_absent,periods7_present,periods7_absent;
    String[] periods8_present,periods8_absent;
    TextView from1,to1,sub1,from2,to2,sub2,from3,to3,sub3,from4,to4,sub4,from5,to5,sub5,from6,to6,sub6,from7;
    TextView to7,sub7,from8,to8,sub8,from9,to9,sub9;
    View two,three;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    int value;
    CountDownTimer timers5;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view=inflater.inflate(R.layout.admin_student_attendance_adapter1,container,false);
        // showdates later reads the keys "student_class", "student_section" and "sreg_num" from
        // this preferences file to pick the student, so whatever screen opens this fragment
        // decides whose dates are listed.
        File=view.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        dbstudent=new DBHandler_students_list(getActivity());
        listview=(RecyclerView) view.findViewById(R.id.listview);
        // The list's own size does not change with its content, so RecyclerView can skip relayout
        // of the whole view when items change.
        listview.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);
        facess=Typeface.createFromAsset(this.getActivity().getAssets(),"font/Montserrat-Medium.ttf");


        // Called last, once listview and its layout manager exist, because showdates sets the
        // adapter on listview directly.
        showdates();
        return view;
    }

    public void showdates(){
        Cursor dateget=null;
        try
        {
            // Dropping the old adapter first means a failure further on leaves an empty list
            // rather than stale dates.
            listview.setAdapter(null);
            int sub=1;
            int serial=0;
            // Missing preference keys fall back to empty strings, so the query still runs and
            // simply matches whatever rows have empty values.
            dateget=dbstudent.getsingleattendance2(File.getString("student_class",""),File.getString("student_section",""),File.getString("sreg_num",""));
            // Each row overwrites the three date strings, so with several matching rows only the
            // last one is shown; with no rows they stay null, the split below throws, and the
            // catch leaves the list empty.
            if(dateget.moveToFirst()){
                do
                {
                    String total_absent=dateget.getString(dateget.getColumnIndex("period_absent"));
                    String total_present=dateget.getString(dateget.getColumnIndex("period_present"));
                    String total_working=dateget.getString(dateget.getColumnIndex("period"));
                    // The leading "<" is dropped and one appended, so a value like "<a<b" becomes
                    // "a<b<" and splits into two entries instead of starting with an empty one; an
                    // empty column value becomes "<" and splits into none.
                    total_absent_dates=total_absent.replaceFirst("<", "") + "<";
                    total_present_dates=total_present.replaceFirst("<", "") + "<";
                    total_working_dates=total_working.replaceFirst("<", "") + "<";
                } while(dateget.moveToNext());
            }
            String[] separated;
            String[] separated2;
            String[] separated3;
            // The absent date list is split but not shown. Only the working dates (the WORKING
            // DAYS tab) fill the adapter.
            separated=total_absent_dates.split("<");
            separated2=total_working_dates.split("<");
            separated3=total_working_dates.split("<");
            // All arrays are sized from the working-date count, so serial2 and subjects2 line up
            // index for index.
            serial2=new String[separated2.length];
            names2=new String[separated2.length];
            reg_num2=new String[separated2.length];
            subjects2=new String[separated2.length];
            marks2=new String[separated2.length];


            // Worked case: a stored "<x<y" becomes "x<y<", splits to {"x","y"}, and the loop fills
            // serial2 with {"1","2"} and subjects2 with {"x","y"}; serial indexes the arrays from
            // 0 while sub is the displayed number from 1.
            for (String dateget2 : separated2) {
                serial2[serial]="" + sub;
                subjects2[serial]=separated2[serial];
                sub++;
                serial++;
            }
            // The adapter receives the two parallel arrays of equal length; names2, reg_num2 and
            // marks2 are allocated but never filled here.
            mAdapter=new HLV_Attendance_Dates(getActivity(),serial2,subjects2);
            listview.setAdapter(mAdapter);}
        catch (Exception e)
        {

        }
        finally
        {
            // Closed in finally so the cursor is released even when a null column or the split
            // throws inside the try.
            if(dateget!=null) dateget.close();
        }
    }

}
