/*
 * Shows the same student's present dates as a numbered list, read only from the local attendance
 * database using the class, section and registration number stored in the "shopuser" preferences.
 * It inflates the same layout as Admin_Student_Attendance_Adapter1 and parses the same '<'-joined
 * strings. It starts no server request, so it shows whatever the local rows hold when its view is
 * created.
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

public class Admin_Student_Attendance_Adapter2 extends Fragment {
    /**
     * Used here only for the query keys; nothing in this class writes to it.
     */
    private SharedPreferences File;
    JSONParser jsonParser;
    private Button Usignin;
    private EditText keys,shoploginphone,shoploginpass,admin,shoploginpass2;
    private Intent changeview=new Intent();
    String session_name,session_type,session_num,utype;
    RecyclerView listview,listview4;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;
    RecyclerView.Adapter mAdapter;
    String[] serial2,names2,reg_num2,subjects2,marks2,percentages2;
    /**
     * Kept as fields, so when no row matches, the strings of an earlier call are reused; on the
     * first call they are null, split throws, and the list is left without an adapter.
     */
    String total_absent_dates,total_present_dates,total_working_dates;
    String[] period_id,periods_reg_num,periods_class,periods_section,periods,periods_present,periods_absent,periods2,periods2_present,
            periods2_absent,periods3,periods3_present,periods3_absent,periods4,periods4_present,periods4_absent,periods5,periods5_present,
            periods5_absent,periods6,periods6_present,periods6_absent,periods7,periods7_present,periods7_absent,
            periods8,periods8_present,periods8_absent;

    DBHandler_students_list dbstudent;
    CountDownTimer timers5;
    ProgressDialog progressDialog;
    TextView from1,from2,from3,from4,from5,from6,from7,from8,from9,
            to1,to2,to3,to4,to5,to6,to7,to8,to9,
            sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9;
    View two,three;
    Typeface face, facess;
    String student_reg_num,login_name,login_class,login_section;
    int value;

    /**
     * Preferences and database handler must be set before showdates, which reads both; no date
     * check or sync runs here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View rootView = inflater.inflate(R.layout.admin_student_attendance_adapter1, container, false);
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        dbstudent=new DBHandler_students_list(getActivity());

        listview=(RecyclerView) rootView.findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        facess = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");


        showdates();

        return rootView;
    }


    /**
     * Same parsing as the absent list, but rows come from "period_present"; an empty string gives
     * no rows.
     */
    public void showdates(){
        Cursor cursor = null;
        try {
            listview.setAdapter(null);

            cursor = dbstudent.getsingleattendance2(File.getString("student_class", ""),File.getString("student_section", ""),
                    File.getString("sreg_num", ""));


            if (cursor.moveToFirst()) {
                do {
                    String absent_dates = cursor.getString(cursor.getColumnIndex("period_absent"));
                    String present_dates = cursor.getString(cursor.getColumnIndex("period_present"));
                    String working_dates = cursor.getString(cursor.getColumnIndex("period"));

                    // Only the last cursor row survives the loop; dropping the leading '<' and
                    // appending one lets split yield just the dates, e.g. "<d1<d2" gives d1 and
                    // d2.
                    total_absent_dates=absent_dates.replaceFirst("<", "") + "<";
                    total_present_dates=present_dates.replaceFirst("<", "") + "<";
                    total_working_dates=working_dates.replaceFirst("<", "") + "<";

                } while (cursor.moveToNext());
            }

            String[] separated = total_absent_dates.split("<");
            String[] separated2 = total_present_dates.split("<");
            String[] separated3 = total_working_dates.split("<");
            // Sized by the present-date count, so serial2 and subjects2 have one slot per present
            // date and match in length for the adapter.
            serial2 = new String[separated2.length];
            names2 = new String[separated2.length];
            reg_num2 = new String[separated2.length];
            subjects2 = new String[separated2.length];
            marks2 = new String[separated2.length];
            int count = 1;
            for (int i = 0; i < separated2.length; i++) {
                serial2[i] = "" + count;
                subjects2[i] = separated2[i];

                count++;
            }

            // Row numbers and present dates are handed over as two parallel arrays.
            mAdapter = new HLV_Attendance_Dates(getActivity(), serial2, subjects2);
            listview.setAdapter(mAdapter);

        } catch (Exception e) {

        } finally {
            // Runs on success or exception; the null check covers a throw before the query returns
            // a cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
