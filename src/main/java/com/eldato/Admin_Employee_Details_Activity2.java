/*
 * Fragment page that lists the subjects assigned to the logged-in employee, taken entirely from
 * the local database. onCreateView inflates the layout, creates the DB_class_sections helper, and
 * opens the "shopuser" preferences. It then attaches a vertical layout manager to the examnames
 * RecyclerView and calls loadsubjects. loadsubjects queries the helper with the stored emp_id and
 * copies five columns of each row into parallel arrays of equal length. It hands those arrays to
 * HLV_Subjects_Performance as the list adapter.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class Admin_Employee_Details_Activity2 extends Fragment {
    DB_class_sections dbHelper;
    private Intent Changeactivity = new Intent();
    /**
     * Preferences named "shopuser"; loadsubjects reads the employee id from here under the key
     * emp_id.
     */
    SharedPreferences File;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    int value;
    View view2;
    ArrayList<String> tokentable,marks_alist,marks_alist2;
    int customercount;
    ListView customers;
    String[] ids,names,names2,serial,serial2,years,subject_code,subject_name,status,total_subjectss,subjects,status2,reg_num,titles,
            maximum_marks,minimum_marks,internal_marks,sclass,ssection,student_classes,total_markss,subjects2,grade,grade2;
    String  token_code,token_num,token_mobilenum,token_date,token_time,new_time,tokenwaiting,waiting_tokens;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3,mAdapter4,mAdapter5;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,mLayoutManager4,mLayoutManager5;
    RecyclerView listview,listview2,listview3,mRecyclerView,mRecyclerView2,mRecyclerView3,marks_listview,marks_listview2,examnames;
    ListView choosed;
    View listviewshow,total_marks_view2,total_marks_view,marks_view;
    TextView gde,total_stds,titles2,token_dates,got_marks,percent,subs,timing,shoptitle,category,
            exam_title,next_token_num,next_token_mobile,doc_name,next_token_code,next_token_time,total;
    String t_gde,t_percent,t_subs,t_marks,t_total;
    Button back,back1,back3,Generatetokenbtn,searchstudents,search_marks;
    String[] subject_total,term_status,sec_string,class_string;
    Spinner classnames,sectionnames,subjectname;
    ArrayList classstorage,sectionstorage,examsnameslist;
    ArrayList<String> tokentable2,classaraylist,sectionsaraylist,Examstorage;
    String[] classstring,sectionstring,classes,sections,class_name,examnames_list,discount_fees,fees_terms,fees_request,extra,extra2,
            extra3,extra4,fees_id,total_fees,terms5,terms6,terms7,terms8,student_fees_termss, student_name_1,student_gender_1,student_reg_num_1,status_1,student_name,student_gender,student_fees_totals,student_reg_num,percentage,percentage2,marks,marks2,employee_id,exam_status,exam_names,exam_names_list,subjectnames_list,percentages;
    EditText examdate,examname,totalmarks,examsubject;
    Integer[] imageId;
    String i,j,k,l,p,o,n,q,r,m,s,tboys,tgirls,t,ongoing,ArrayListstrings,newexam,totals;
    String[] internal,sno,categorys,term1,term2,term3,term4,term5,term6,term7,term8,class_names,section,status3,subjectss,reg_num2;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.sc_employee_performance,container,false);
        // The helper has to exist before loadsubjects runs, since that method queries it directly.
        dbHelper=new DB_class_sections(getActivity());
        File=view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        tokentable=new ArrayList<>();
        marks_alist=new ArrayList<>();
        marks_alist2=new ArrayList<>();


        examnames=(RecyclerView)view.findViewById(R.id.examnames);

        // A layout manager must be attached before the adapter can lay out any rows; this one is
        // vertical and not reversed.
        mLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        examnames.setLayoutManager(mLayoutManager);

        // Runs synchronously during view creation, so the list already has its adapter when the
        // view is returned.
        loadsubjects();
        return view;

    }

    /**
     * Can be called again: it detaches the old adapter first and allocates fresh arrays, so no
     * rows from a previous load remain.
     */
    public void loadsubjects(){

        examnames.setAdapter(null);
        // A missing emp_id falls back to the empty string, which is passed to the query as is.
        Cursor subject_details=dbHelper.getemployee_subs(File.getString("emp_id",""));
        // Every array is sized by this row count, so index i never runs past the end; with zero
        // rows all arrays are empty and the adapter receives empty arrays.
        int count_raw=subject_details.getCount();
        sclass=new String[count_raw];
        ssection=new String[count_raw];
        subject_name=new String[count_raw];
        subject_code=new String[count_raw];
        maximum_marks=new String[count_raw];
        minimum_marks=new String[count_raw];
        internal_marks=new String[count_raw];
        employee_id=new String[count_raw];
        terms5=new String[count_raw];
        terms6=new String[count_raw];
        terms7=new String[count_raw];
        terms8=new String[count_raw];
        student_fees_termss=new String[count_raw];
        student_fees_totals=new String[count_raw];
        ids=new String[count_raw];

        // moveToFirst returns false on an empty cursor, which skips the do-while loop entirely
        // instead of reading from a cursor with no current row.
        if(subject_details.moveToFirst()){
            int i=0;
            do{
                // The query must return columns with exactly these five names, since each value is
                // looked up by column name.
                sclass[i]=subject_details.getString(subject_details.getColumnIndex("class_name"));
                ssection[i]=subject_details.getString(subject_details.getColumnIndex("section_name"));
                subject_name[i]=subject_details.getString(subject_details.getColumnIndex("subject_name"));
                subject_code[i]=subject_details.getString(subject_details.getColumnIndex("subject_code"));
                // One row fills the same index in every array, e.g. the third row fills sclass[2],
                // ssection[2], subject_name[2], subject_code[2] and employee_id[2].
                employee_id[i]=subject_details.getString(subject_details.getColumnIndex("emp_id"));
                i++;
            }while (subject_details.moveToNext());
        }
        // Closed here because every needed value has already been copied into the arrays; the
        // adapter never sees the cursor.
        subject_details.close();

        // The arrays are passed by position, so their order must match the adapter's constructor
        // parameters.
        mAdapter2=new HLV_Subjects_Performance(getActivity(),sclass,ssection,subject_name,subject_code,employee_id);
        examnames.setAdapter(mAdapter2);

    }

}
