/*
 * Shows, inside a fragment, a list of students and their complaint counts fetched from a server.
 * onCreateView inflates the layout, reads the "shopuser" preferences and sets up a vertical
 * recycler view, then starts the inner AsyncTask. Before the request runs, the task clears the
 * list. It then posts the stored session, class, section, registration number, user type and
 * database name, with fixed action and type values, to the URL stored under "utype". It parses the
 * reply into parallel string arrays held in fields. Once the request finishes, a result code of 1
 * fills the recycler view through an adapter, and 4 shows an error toast.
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
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Student_Details_Activity2 extends Fragment {
    TextView doc_names;
    SharedPreferences File;
    JSONParser jsonParser;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
    TextView category,period_name,date,class_name_view;
    DatePicker picker;
    TimePicker timepicker;
    ProgressDialog progressDialog;
    View doctor_details,dashboard,settings,profile,credits,credits_reports,layout1,layout2,view_one,student_details_view,student_details_view2;
    Spinner period,classes,sections;
    Button start;
    /**
     * Result code written by the background request and read after it finishes. 1 shows the list,
     * 4 marks any request or parse failure, and any other value leaves the list empty.
     */
    int value;
    Dialog dialog;
    TextView next_token_num,next_token_mobile,next_token_time,next_token_code,girls;
    Button manage_tokens;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3,tokentable4;
    ListView listview1,listview2;
    RecyclerView listview;
    String[] imageId,web,times,doc_name,codes,mobiles,doc_timing;
    String[] student_name,student_reg_num,student_gender,tokennumber,dates,code,descriptions,doc_codes,doc_timing2,doc_timings,status;
    String[] student_name_1,student_reg_num_1,student_gender_1,status_1,complaint_count,snos;
    Integer[] imageId1,imageIds;
    Button back,search_students;
    ArrayList<String> classaraylist,sectionsaraylist;
    String tokencount,tokencompleted,description[],hos_name,sessions[],sessions1[],sessions2[],credits_value,sms_spent,voice_spent;
    String ids[];
    EditText shoploginpass;
    TextView shopname;

    String token_date,girls_abs;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.studentcomplaint2, container, false);
        // This file supplies the session, class, section, user and
        // database fields sent with the request, each defaulting to an empty string.
        this.File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        tokentable4=new ArrayList<>();
        tokentable3=new ArrayList<>();
        mRecyclerView=rootView.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        ((Button) rootView.findViewById(R.id.back)).setVisibility(View.GONE);
        Typeface.createFromAsset(getActivity().getAssets(), "font/Aharoni Bold.ttf");
        // The task reads both the preferences and the recycler view set up above, so it must start
        // after them. It runs again each time the view is created.
        new showcomplaints().execute();
        
        return rootView;
    }
    // Loads the students' complaint list into the recycler view
    @SuppressLint("StaticFieldLeak")
    private class showcomplaints extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, on the main thread, stops a rerun from adding names to the previous
            // run's list. Removing the adapter blanks the screen until new data arrives.
            tokentable4.clear();
            mRecyclerView.setAdapter(null);

        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_student_complaints"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            params.add(new BasicNameValuePair("type","COMPLAINT"));
            params.add(new BasicNameValuePair("sreg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));
            String sUrl;
            // The request URL is read from the stored "utype" preference rather than from a
            // constant.
            sUrl = File.getString("utype","") ;
            JSONObject json = jsonParser.makeHttpRequest(sUrl, "POST", params);
            try {
                // getInt throws when "value" is missing or not a number. The catch block then
                // skips all parsing and sets value to 4, the error code.
                value = json.getInt("value");
                // Parsing runs whenever getInt succeeded, whatever the code is. A reply without a
                // "student_details" array throws and ends as code 4.
                if (!json.isNull("value")) {
                    JSONArray jar = json.getJSONArray("student_details");
                    // Every array gets the reply's length, so index i in each one refers to the
                    // same student row.
                    imageId = new String[jar.length()];
                    doc_name = new String[jar.length()];
                    doc_codes = new String[jar.length()];
                    descriptions= new String[jar.length()];
                    sessions1 = new String[jar.length()];
                    sessions2 = new String[jar.length()];
                    complaint_count = new String[jar.length()];
                    snos = new String[jar.length()];
                    int j=1;

                    // A row missing any of these keys throws mid-loop. Earlier rows stay filled,
                    // but the catch sets the code to 4, so nothing is shown.
                    for (int i = 0; i < jar.length(); i++) {
                        JSONObject jjson = jar.getJSONObject(i);
                        snos[i] = jjson.getString("id");
                        doc_name[i] = jjson.getString("class");
                        descriptions[i] = jjson.getString("section");
                        sessions1[i] = jjson.getString("reg_num");
                        sessions2[i] = jjson.getString("name");
                        doc_codes[i] = jjson.getString("gender");
                        complaint_count[i] = jjson.getString("complaint_count");
                        // One-based serial number shown in the list. For example, three students
                        // give "1", "2" and "3", because j always equals i plus one.
                        imageId[i] = "" + j;
                        tokentable4.add(sessions2[i]);
                        j++;
                    }
                }
            }catch (Exception e) {
                value = 4;
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The fragment may be detached by the time the request returns. Without this check,
            // getActivity() would pass null to the adapter or the toast.
            if (getActivity() == null) {
                return;
            }
            if (value == 1) {
                // Only the serial, registration number, name, gender and complaint count arrays
                // reach the adapter, in that order. The id, class and section arrays are parsed
                // but not passed.
                mAdapter2 = new List_Adapter_Complaints3(getActivity(), imageId, sessions1, sessions2, doc_codes,complaint_count);
                mRecyclerView.setAdapter(mAdapter2);
            } else if (value == 4) {
                // Code 4 covers a failed request as well: a null reply makes getInt throw, and the
                // catch sets the code.
                StyleableToast.makeText(getActivity(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }
        }
    }

}
