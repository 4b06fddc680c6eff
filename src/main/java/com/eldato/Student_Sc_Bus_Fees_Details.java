/*
 * Android screen that loads bus-fee pending figures from a server at four levels: a class summary,
 * the sections of one class, a student list, and one student's fees for each of three terms. Each
 * level is an AsyncTask that POSTs an action_perform value to the URL stored under "utype" in the
 * "shopuser" preferences. A list tap passes the chosen row to the next level by writing keys such
 * as class, sec, random_admission and admission_no into those preferences before starting the next
 * task. All tasks share the activity's value flag, summary strings, parallel row arrays and
 * progressDialog. Each task resets value to 0 and changes views only when the response sets it to
 * 1.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Student_Sc_Bus_Fees_Details extends AppCompatActivity {
    /**
     * Preferences file "shopuser": read for settings (sphonenumber, utype, SCREENSIZE, shop_name)
     * and written to carry the selected class, section and student from one task to the next.
     */
    SharedPreferences File;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();

    Button back;String girls_abs;
    Button manage_tokens,dashboardbtn;
    /**
     * Parallel row arrays, rebuilt by whichever task last parsed a response; the click handlers
     * index doc_name, descriptions, code and web by list position, so they read whatever the most
     * recent task stored.
     */
    String[] web,sessions,sessions1,codes,doc_name,doc_timings,doc_timing,doc_timing2,ids,
            code,descriptions,sessions2, description,times,mobiles,dates,doc_codes,tokennumber;
    TextView shopname,next_token_num,next_token_mobile,next_token_time,next_token_code;
    /**
     * Holds one drawable id per section row; Showsectionattendance fills every entry with the same
     * image.
     */
    Integer[] imageId;
    JSONParser jsonParser;String sms_spent,voice_spent,tokencount,tokencompleted;
    /**
     * Used only to count parsed rows: tokentable, tokentable3 and tokentable2 size listview,
     * listview3 and listview2 respectively.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;
    TextView class_name,section_name,girls,term1fees,term2fees,term3fees,term1paid,term2paid,term3paid,term1balance,term2balance,term3balance;
    /**
     * Replaced in each task's onPreExecute and dismissed in its onPostExecute, so the field always
     * refers to the dialog of the most recently started task.
     */
    ProgressDialog progressDialog;
    ListView listview,listview2,listview3;
    /**
     * Result flag shared by all tasks; 1 means the last response was parsed far enough to update
     * the screen, and 0 means nothing is shown.
     */
    int value;String credits_value;
    View layout1,layout2,listview_view,listview_view1,token_view_layout;
    DatePicker picker;
    TimePicker timepicker;
    TextView date,admission_no,student_names,student_class;
    String token_date,hos_name;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_pendings_other);
        // All later getString calls default to an empty string, so a missing key sends empty
        // values to the server rather than failing.
        File=getSharedPreferences("shopuser",MODE_PRIVATE);
        shopname=(TextView)findViewById(R.id.shopname);
        ImageView img_tool_back=(ImageView)findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jsonParser=new JSONParser();
        tokentable=new ArrayList<String>();
        tokentable2=new ArrayList<String>();
        tokentable3=new ArrayList<String>();
        shopname.setText(File.getString("shop_name",""));
        next_token_num=(TextView)findViewById(R.id.next_token_num);
        next_token_mobile=(TextView)findViewById(R.id.next_token_mobile);
        next_token_time=(TextView)findViewById(R.id.next_token_time);
        next_token_code=(TextView)findViewById(R.id.next_token_code);
        class_name=(TextView)findViewById(R.id.class_name);
        section_name=(TextView)findViewById(R.id.section_name);
        girls=(TextView)findViewById(R.id.girls);
        listview=(ListView)findViewById(R.id.listview);
        listview2=(ListView)findViewById(R.id.listview2);
        listview3=(ListView)findViewById(R.id.listview3);
        admission_no=(TextView)findViewById(R.id.admission_no);
        student_names=(TextView)findViewById(R.id.student_names);
        student_class=(TextView)findViewById(R.id.student_class);
        term1fees=(TextView)findViewById(R.id.term1fees);
        term2fees=(TextView)findViewById(R.id.term2fees);
        term3fees=(TextView)findViewById(R.id.term3fees);
        term1paid=(TextView)findViewById(R.id.term1paid);
        term2paid=(TextView)findViewById(R.id.term2paid);
        term3paid=(TextView)findViewById(R.id.term3paid);
        term1balance=(TextView)findViewById(R.id.term1balance);
        term2balance=(TextView)findViewById(R.id.term2balance);
        term3balance=(TextView)findViewById(R.id.term3balance);
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        listview_view = findViewById(R.id.listview_view);
        listview_view1 = findViewById(R.id.listview_view1);
        token_view_layout = findViewById(R.id.token_view_layout);
        back=(Button)findViewById(R.id.back);
        dashboardbtn=(Button)findViewById(R.id.dashboardbtn);
        // Start with only layout1 visible; the section list, student list and detail panel stay
        // hidden until a task succeeds.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        // Listeners are attached before the first task runs, so every list can react as soon as
        // its adapter is set.
        initialize();
        // The first screen is the student list for the registration number stored under sreg_num,
        // not the class summary.
        new Showstudents().execute();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId()) {
            case android.R.id.home:
                // onBackPressed normally finishes the activity already; the extra finish() makes
                // sure the screen closes either way.
                onBackPressed();
                finish();
                return true;
            default:
                return super. onOptionsItemSelected(item);
        }
    }
    public void initialize(){

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the class-level summary, which replaces the student list with layout1.
                new Showfeesdetails().execute();
            }
        });
        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from the single-student detail panel to the student list without a new
                // request; the list keeps its old adapter.
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // apply() updates the in-memory preferences at once, so the background thread of
                // Showsectionattendance reads this class even before the write reaches disk.
                File.edit().putString("class",doc_name[position]).apply();
                new Showsectionattendance().execute();
            }
        });
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Class and section come from the same position in doc_name and descriptions,
                // which Showsectionattendance filled together.
                File.edit().putString("class",doc_name[position]).apply();
                File.edit().putString("sec",descriptions[position]).apply();
                new Showstudents().execute();
            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // code and web are filled by Showstudents, so this position matches the student
                // row tapped in listview2.
                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no",web[position]).apply();
                new Showfeesdetails2().execute();
            }
        });


    }
    /**
     * Loads the class-level summary into listview and the header counters and shows layout1.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showfeesdetails extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears the row counter and detaches the old adapter so stale rows are not shown or
            // sized while the new request runs.
            tokentable.clear();
            listview.setAdapter(null);
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform","show_fees_pendings1_bus"));
            // session_num is taken from the stored phone number; every request in this screen
            // sends it.
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));

            // The request URL itself is read from preferences; with no stored utype it is an empty
            // string.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST",params);//Server file link
            try {
                if(json!=null){
                    if(!json.isNull("value")){
                        // If this request returns null or lacks "value", value stays at the 0 set
                        // in onPreExecute and onPostExecute changes nothing.
                        value=json.getInt("value");
                        // Header counters are kept as strings and written to the TextViews
                        // unchanged.
                        tokencount =json.getString("students_absent");
                        tokencompleted =json.getString("students_present");
                        sms_spent=json.getString("boys_absent");
                        girls_abs=json.getString("girls_absent");
                        voice_spent=json.getString("students_count");
                        JSONArray data=json.getJSONArray("students_attendance");
                        doc_name=new String[data.length()];
                        doc_codes=new String[data.length()];
                        sessions1=new String[data.length()];
                        sessions2=new String[data.length()];
                        // One row per class; the four arrays stay index-aligned, so row i of the
                        // adapter uses doc_name[i], sessions1[i], sessions2[i] and doc_codes[i].
                        for(int i = 0; i < data.length(); ++i) {
                            JSONObject json2 = data.getJSONObject(i);
                            doc_name[i] = json2.getString("class");
                            sessions1[i] = json2.getString("absent");
                            sessions2[i] = json2.getString("present");
                            doc_codes[i] = json2.getString("count");
                            tokentable.add(doc_codes[i]);
                        }
                    }
                }
            }catch (Exception e){
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if(value==1){
                // Switches the screen to the class summary: layout1 with the class list, and the
                // section list hidden.
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                next_token_num.setText(tokencount);//absentee
                next_token_mobile.setText(tokencompleted);//present count
                next_token_time.setText(sms_spent);//boys Absent
                next_token_code.setText(voice_spent);//students  count
                girls.setText(girls_abs);//girls Absent
                // Row height per SCREENSIZE: NORMAL gives 220, LARGE or SMALL gives 95, and any
                // other value gives 0, which collapses the list to zero height.
                int item_height = 0;
                if("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 220;
                }
                else if ("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 95;
                }
                ViewGroup.LayoutParams params=listview.getLayoutParams();
                // Height in pixels is rows times item_height; for example, 4 classes on a NORMAL
                // screen give 4 × 220 = 880.
                params.height=(tokentable.size()*item_height);
                // The LayoutParams object was changed in place, so requestLayout is needed for the
                // new height to take effect.
                listview.requestLayout();
                listview.setAdapter(new New_Doctor_adapter_feesdetails(Student_Sc_Bus_Fees_Details.this, doc_name,sessions1,sessions2,doc_codes));
            }
        }
    }
    /**
     * Loads the sections of the class stored under "class" into listview3 and refreshes the header
     * counters.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showsectionattendance extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable3.clear();
            listview3.setAdapter(null);
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform","show_fees_pendings2_bus"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            // Sends the class written by the listview click handler.
            params.add(new BasicNameValuePair("class",File.getString("class","")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST",params);//Server file link
            try {
                if(json!=null){
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray data = json.getJSONArray("students_attendance");
                        imageId=new Integer[data.length()];
                        doc_name=new String[data.length()];
                        doc_codes=new String[data.length()];
                        // descriptions holds the section of each row; the listview3 click handler
                        // later reads it by position together with doc_name.
                        descriptions=new String[data.length()];
                        sessions1 = new String[data.length()];
                        sessions2 = new String[data.length()];
                        for (int i = 0; i < data.length(); ++i) {
                            JSONObject json2 = data.getJSONObject(i);
                            doc_name[i] = json2.getString("class");
                            descriptions[i] = json2.getString("sec");
                            sessions1[i] = json2.getString("absent");
                            sessions2[i] = json2.getString("present");
                            doc_codes[i] = json2.getString("count");
                            imageId[i]=R.drawable.one;
                            tokentable3.add(doc_codes[i]);
                        }
                    }
                }
            }catch (Exception e){
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if(value==1){
                // Swaps the class list for the section list inside layout1; layout1 and layout2
                // keep their current visibility.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);//absentee
                next_token_mobile.setText(tokencompleted);//present count
                next_token_time.setText(sms_spent);//boys Absent
                next_token_code.setText(voice_spent);//students  count
                girls.setText(girls_abs);//girls Absent
                int item_height = 0;
                if("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 220;
                }
                else if ("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 95;
                }
                ViewGroup.LayoutParams params=listview3.getLayoutParams();
                // Same sizing rule as the class list; for example, 3 sections on a LARGE screen
                // give 3 × 95 = 285.
                params.height=(tokentable3.size()*item_height);
                listview3.requestLayout();
                listview3.setAdapter(new New_Doctor_adapter_Feesdetails2(Student_Sc_Bus_Fees_Details.this, doc_name,descriptions,imageId,sessions1,sessions2,doc_codes));
            }
        }
    }
    /**
     * Loads the student rows with total, paid and balance into listview2, shows them in layout2
     * and shows the class and section in the header.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_fees_pendings3_bus"));
            // Unlike the other requests, this one identifies the student by student_reg_num and
            // sends no class or section.
            params.add(new BasicNameValuePair("action_performs", "student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Overwrites class and sec with the stored student_class and student_section, and
            // onPostExecute shows those values in the header, including after a listview3 tap.
            File.edit().putString("class", File.getString("student_class", "")).apply();
            File.edit().putString("sec", File.getString("student_section", "")).apply();
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);//Server file link
            try {
                if(json!=null){
                    if(!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray data = json.getJSONArray("students_attendance");
                        imageId=new Integer[data.length()];
                        web=new String[data.length()];
                        doc_name=new String[data.length()];
                        doc_timing=new String[data.length()];
                        codes=new String[data.length()];
                        code=new String[data.length()];
                        sessions = new String[data.length()];
                        sessions1 = new String[data.length()];
                        // One-based serial number for the first column: the third row gets "3".
                        int number_of_people=1;
                        for (int i = 0; i < data.length(); ++i) {
                            JSONObject json2 = data.getJSONObject(i);
                            doc_name[i]=json2.getString("name");
                            doc_timing[i]=json2.getString("total");
                            sessions[i]=json2.getString("paid");
                            sessions1[i]=json2.getString("bal");
                            codes[i] = ""+number_of_people;
                            web[i]=json2.getString("admission_no");
                            // random_admission and admission_no are both kept because
                            // Showfeesdetails2 sends both to identify the student.
                            code[i]=json2.getString("random_admission");
                            // Adds the total only to count rows for sizing listview2.
                            tokentable2.add(doc_timing[i]);
                            number_of_people++;
                        }
                    }
                }
            }catch (Exception e){
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if(value==1){
                next_token_num.setText(tokencount);//absentee
                next_token_mobile.setText(tokencompleted);//present count
                next_token_time.setText(sms_spent);//boys Absent
                next_token_code.setText(voice_spent);//students  count
                girls.setText(girls_abs);//girls Absent
                // Hides the class and section views and shows the student list.
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                class_name.setText(File.getString("class", ""));
                section_name.setText(File.getString("sec", ""));
                int item_height = 0;
                if("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 220;
                }
                else if ("LARGE".equals(File.getString("SCREENSIZE", ""))||"SMALL".equals(File.getString("SCREENSIZE", ""))) {
                    item_height = 95;
                }
                ViewGroup.LayoutParams params3=listview2.getLayoutParams();
                params3.height=(tokentable2.size()*item_height);
                listview2.requestLayout();
                // Column arrays are passed as serial, name, total, balance, then paid; the adapter
                // receives balance before paid.
                listview2.setAdapter(new New_Doctor_adapter_feesdetails3(Student_Sc_Bus_Fees_Details.this, codes,doc_name,doc_timing,sessions1,sessions));
            }
        }
    }
    /**
     * Loads one student's fees, paid amounts and balances for three terms and shows them in
     * token_view_layout.
     */
    @SuppressLint("StaticFieldLeak")
    private class Showfeesdetails2 extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Bus_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            // Unlike the other tasks, this one clears no rows and detaches no adapter; it only
            // changes the detail TextViews.
            progressDialog.show();

        }
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform","show_fees_bus_details"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("random_admission",File.getString("random_admission","")));
            params.add(new BasicNameValuePair("admission_no",File.getString("admission_no","")));
            // Declared final so the Runnable below can read the same response object.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST",params);//Server file link
            try {
                if(json!=null){
                    if(!json.isNull("value")){
                        value=json.getInt("value");
                        // Views may only be touched on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing key here stops filling the later TextViews, but value
                                // is already 1, so onPostExecute still shows the panel with the
                                // fields set so far.
                                try {
                                    admission_no.setText(json.getString("admission_no"));
                                    student_names.setText(json.getString("student_name"));
                                    student_class.setText(json.getString("student_class"));
                                    term1fees.setText(json.getString("term1fees"));
                                    term2fees.setText(json.getString("term2fees"));
                                    term3fees.setText(json.getString("term3fees"));
                                    term1paid.setText(json.getString("term1paid"));
                                    term2paid.setText(json.getString("term2paid"));
                                    term3paid.setText(json.getString("term3paid"));
                                    term1balance.setText(json.getString("term1balance"));
                                    term2balance.setText(json.getString("term2balance"));
                                    term3balance.setText(json.getString("term3balance"));
                                }catch (Exception e){
                                    Log.d("ERROR",e.getMessage());
                                }
                            }
                        });
                    }
                }
            }catch (Exception e){
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if(value==1){
                // Hides the student list and shows the detail panel; dashboardbtn reverses this.
                layout2.setVisibility(View.GONE);
                token_view_layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
