/*
 * Loads the activity list from a server each time the fragment's view is created, copies it into
 * the local DB_Activities table and shows it in a vertical RecyclerView. onCreateView sets up the
 * preferences, parser, table helper, list and recycler view, then starts searchactivites. The task
 * runs its steps in order: onPreExecute clears the list, adapter and local table on the UI thread;
 * doInBackground posts the request and fills parallel arrays and the table; onPostExecute reads
 * value and those arrays to build the adapter. The arrays and value are shared fields, written in
 * the background and read afterward on the UI thread.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_View_Activities_Activity1 extends Fragment {
    View profile,dashboard,credits,settings,credits_reports, doctor_details, student_details_view, student_details_view2,view_one,layout1,layout2;
    Typeface facess;
    String sms_spent,voice_spent,credits_value;
    DatePicker picker;
    TimePicker timepicker;
    Button back,start,search_students,manage_tokens;
    OptionsFabLayout fabWithOptions;
    /* Variables Declaration Strings */
    String boys,girlss,girls_abs,tokencount,tokencompleted,total,token_date;
    /**
     * tokentable4 gathers the time of each row the local insert accepted, and it is cleared before
     * each load.
     */
    ArrayList<String> tokentable4, tokentable3, tokentable2 ,tokentable,serial,classaraylist,sectionsaraylist,marks_alist2 ;
    String[] sno,ids,ids1,dates,description,codes,code,times,status,status_1,student_name,student_reg_num,student_gender,student_name_1,student_reg_num_1,student_gender_1,exam_status,
            internal,doc_timing,doc_timings,doc_timing2, imageId ,student_classes,tsession_num,emp_type,emp_photo,action_done,total_markss,total_subjectss,examnames_list,doc_name;
    String[] grade2,subject_total,subjectnames_list,doc_codes,descriptions,sessions,sessions1,sessions2,name,snos,titles,tokennumber,names2,subjects2,min_markss,marks2,mobiles,web;
    String[] percentage2,percentages,subjectss,serial2,reg_num2;
    Integer[] imageId1,imageIds;
    TextView date,period_name,category,class_name_view,next_token_num,next_token_mobile,next_token_code,next_token_time,doc_names,girls,shopname;
    /**
     * Status from the server reply. onPostExecute shows the list only when it is 1, and a failed
     * parse sets it to 0.
     */
    int value;
    String hos_name;
    RecyclerView.Adapter<com.eldato.HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
    RecyclerView.LayoutManager LayoutManager2,mLayoutManager2;
    RecyclerView mRecyclerView2,mRecyclerView3;
    /**
     * Preferences file "shopuser", which supplies the phone number, database name and server
     * address for the request.
     */
    SharedPreferences File;

    ListView listview1,listview2;
    CountDownTimer timers;
    List_Adapter_Grades_Adapter mAdapter;
    RecyclerView.Adapter mAdapter4;
    Spinner exam_names,sections,period,classes;
    DB_Activities dbactivity;
    DB_Student_Grades db;
    EditText total_internal,total_marks,min_marks,shoploginpass;
    ProgressDialog progressDialog;
    JSONParser jsonParser ;
    RecyclerView listview,classess,sectionss;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3,mAdapters;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager3;
    RecyclerView  mRecyclerView;
    Dialog dialog;
    TabLayout tabLayout;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    @Override
    @RequiresApi(api = 19)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        final View view = inflater.inflate(R.layout.sc_activity_adapter1, container, false);
        // Created before the task starts, since onPreExecute wipes the table through it.
        dbactivity=new DB_Activities(getActivity());
        File=view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable4=new ArrayList<String>();

        mRecyclerView2 = (RecyclerView)  view.findViewById(R.id.recycler_view2);
        mLayoutManager2 =new LinearLayoutManager(getActivity(),LinearLayout.VERTICAL/*Vertical here*/, false);
        mRecyclerView2.setLayoutManager( mLayoutManager2);

        // Started last, because onPreExecute uses mRecyclerView2, tokentable4 and dbactivity,
        // which must already be set by then.
        new searchactivites().execute();
        return view;
    }

    /* Loads the activities from the server into the local table and lists them */
    @SuppressLint("StaticFieldLeak")
    private class searchactivites extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in a field so that onPostExecute can dismiss it.
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Emptying the list, detaching the adapter and deleting every stored row first keeps
            // rows from an earlier load out of the table and off the screen.
            tokentable4.clear();
            mRecyclerView2.setAdapter(null);
            dbactivity.deleteAll();

        }
        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform","show_activities"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("type","ACTIVITIES"));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            // The server address is the "utype" preference, and the request is a POST of the four
            // parameters above.
            JSONObject json = jsonParser.makeHttpRequest("" + File.getString("utype", "") + "", "POST", params);

            try {
                // getInt throws if "value" is absent or not a number. The catch block below then
                // sets value to 0.
                value=json.getInt("value");

                if(!json.isNull("value")){
                    // Every array below is sized to the row count and filled at the same index i,
                    // so index i in each array describes the same activity.
                    JSONArray returnedData = json.getJSONArray("student_details"); // Getting JSON Array node
                    imageId = new String[returnedData.length()];
                    doc_name = new String[returnedData.length()];
                    doc_codes = new String[returnedData.length()];
                    descriptions = new String[returnedData.length()];
                    sessions1= new String[returnedData.length()];
                    sessions2 = new String[returnedData.length()];
                    name = new String[returnedData.length()];
                    snos= new String[returnedData.length()];
                    emp_type= new String[returnedData.length()];
                    tsession_num= new String[returnedData.length()];
                    emp_photo= new String[returnedData.length()];
                    action_done= new String[returnedData.length()];

                    // l is the 1-based serial shown for each row, so the row at i = 2 gets "3".
                    int l = 1;

                    for (int i = 0; i < returnedData.length(); i++) {
                        JSONObject explrObject = returnedData.getJSONObject(i);
                        snos[i]= "" + l;
                        doc_name[i]=explrObject.getString("student_class");
                        descriptions[i]=explrObject.getString("student_section");
                        sessions1[i]=explrObject.getString("date");
                        sessions2[i]=explrObject.getString("time");
                        doc_codes[i]=explrObject.getString("content");
                        name[i]=explrObject.getString("name");
                        tsession_num[i]=explrObject.getString("tsession_num");
                        emp_type[i]=explrObject.getString("emp_type");
                        // The server sends no photo, so each row passes an empty string to the
                        // adapter.
                        emp_photo[i]="";
                        action_done[i] = explrObject.getString("action_done");
                        imageId[i] = "" + l;
                        // Each row is offered to the local table, and its time is added to
                        // tokentable4 only when insert_activities returns true.
                        if (dbactivity.insert_activities(sessions1[i],sessions2[i],doc_name[i],descriptions[i],doc_codes[i],name[i],
                                tsession_num[i],emp_type[i],action_done[i])){
                            tokentable4.add(sessions2[i]);

                        }

                        l++;
                    }
                    // Both exits return null. The results reach onPostExecute through the fields,
                    // not through the task's result.
                    return null;
                }
            }
            catch (Exception e)
            {
                // The arrays may be left unset or partly filled here, and resetting value to 0
                // keeps onPostExecute from handing them to the adapter.
                value = 0;
                Log.d("ERROR", e.getMessage());

            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);
            // The dialog is dismissed on both branches, before the list or the toast appears.
            progressDialog.dismiss();
            // Only value 1 shows the list. Any other value, including the 0 set after a failed
            // run, shows the toast.
            if(value == 1)
            {
                // The arguments follow the adapter's order: serial, date, content, time, name,
                // emp_type, photo, action_done. Class and section are stored locally but are not
                // passed to the adapter.
                mAdapter4 = new HLVAdapter_Recycler_ActivitiesList(
                        getActivity(),
                        snos,sessions1,doc_codes,sessions2,name,emp_type,emp_photo,action_done
                );
                mRecyclerView2.setAdapter(mAdapter4);
            }
            else {
                Toast.makeText(getActivity(),"No Activities Found...", Toast.LENGTH_LONG).show();

            }
        }
    }

}
