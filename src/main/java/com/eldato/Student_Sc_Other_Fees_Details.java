/*
 * Shows a student's "other fees" by running POST requests in background tasks against the URL
 * stored under "utype" in the "shopuser" preferences. On start, Showstudents loads the fee rows
 * into listview2. Tapping one of those rows stores its admission keys and runs Showfeesdetails2,
 * which fills the per-term fee, paid and balance texts. The back button runs Showfeesdetails to
 * list classes in listview; tapping a class runs Showsectionattendance to list its sections in
 * listview3, and tapping a section runs Showstudents again. Every task shares the value flag, one
 * progressDialog field and the parallel row arrays, and the preferences carry the selected keys
 * from one step to the next.
 */
package com.eldato;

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

/**
 * Switches between layout1 (class and section lists), layout2 (fee rows) and token_view_layout
 * (term detail) by toggling their visibility, instead of opening other activities.
 */
public class Student_Sc_Other_Fees_Details extends AppCompatActivity {

    /**
     * listview holds the classes from Showfeesdetails, listview3 the class sections from
     * Showsectionattendance, and listview2 the fee rows from Showstudents.
     */
    ListView listview,listview2,listview3;
    View layout1,token_view_layout,listview_view,listview_view1,layout2;
    Button back,manage_tokens,dashboardbtn;
    TextView shopname,term1balance,term2balance,term3balance,term1fees,term2fees,term3fees,term1paid,term2paid,term3paid,admission_no,student_names,student_class;
    /**
     * The next_token_* and girls views show the summary counts that the three list requests return
     * (absent, present, boys absent, total, girls absent).
     */
    TextView next_token_num,next_token_mobile,next_token_time,next_token_code,class_name,section_name,girls,date;
    /**
     * Preferences file "shopuser", which holds the request URL, the login number sent as
     * session_num, the screen-size class and the keys chosen by list taps.
     */
    SharedPreferences File;
    DatePicker picker;
    /**
     * Parallel arrays that the tasks reallocate on every successful response. Each click handler
     * indexes them by row position, so they hold valid data only for the list that the last
     * finished task filled; doc_name is shared by all three lists.
     */
    String tokencount,ids[],tokencompleted,sms_spent,voice_spent,token_date,doc_timings[],sessions[],sessions1[],sessions2[],doc_timing2[],dates[],times[],doc_codes[],doc_name[],doc_timing[],codes[],code[],web[],mobiles[],tokennumber[],descriptions[],description[],girls_abs;
    /**
     * These lists only count rows so that each list view can be given a fixed height; their
     * contents are never shown.
     */
    ArrayList<String> tokentable,tokentable2,tokentable3;
    TimePicker timepicker;
    Integer[] imageId;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    /**
     * Success flag shared by all the tasks: zeroed in each onPreExecute, set from the response's
     * "value", and only a value of 1 makes onPostExecute update the screen.
     */
    int value;
    String hos_name,credits_value;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_pendings_other);
        // Opened before any view is filled, because the shop name, the request URL and the
        // selected keys all come from this file.
        File= getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname=findViewById(R.id.shopname);
        jsonParser = new JSONParser();

        ImageView img_tool_back  = findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before initialize and the first task run, because each onPreExecute calls
        // clear() on one of these lists.
        tokentable=new ArrayList();
        tokentable2=new ArrayList();
        tokentable3=new ArrayList();
        shopname.setText(File.getString("shop_name",""));
        next_token_num=findViewById(R.id.next_token_num);
        next_token_mobile=findViewById(R.id.next_token_mobile);
        next_token_time=findViewById(R.id.next_token_time);
        next_token_code=findViewById(R.id.next_token_code);
        class_name=findViewById(R.id.class_name);
        section_name=findViewById(R.id.section_name);
        girls=findViewById(R.id.girls);

        listview=findViewById(R.id.listview);
        listview2=findViewById(R.id.listview2);
        listview3=findViewById(R.id.listview3);

        admission_no=findViewById(R.id.admission_no);
        student_names=findViewById(R.id.student_names);

        student_class=findViewById(R.id.student_class);

        term1fees=findViewById(R.id.term1fees);
        term2fees=findViewById(R.id.term2fees);
        term3fees=findViewById(R.id.term3fees);
        term1paid=findViewById(R.id.term1paid);
        term2paid=findViewById(R.id.term2paid);
        term3paid=findViewById(R.id.term3paid);
        term1balance=findViewById(R.id.term1balance);
        term2balance=findViewById(R.id.term2balance);
        term3balance=findViewById(R.id.term3balance);

        layout2=findViewById(R.id.layout2);
        layout1=findViewById(R.id.layout1);
        listview_view=findViewById(R.id.listview_view);
        listview_view1=findViewById(R.id.listview_view1);
        token_view_layout=findViewById(R.id.token_view_layout);
        back=findViewById(R.id.back);
        dashboardbtn=findViewById(R.id.dashboardbtn);

        // The fee-row and detail layouts start hidden; Showstudents reveals layout2 and hides
        // layout1 once its request succeeds.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        // Listeners are attached before the first request starts, so taps on rows delivered later
        // are handled.
        initialize();
        // Starts with the student's own fee rows, using the class, section and registration number
        // saved in the preferences.
        new Showstudents().execute();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button both triggers the normal back handling and finishes this
            // activity.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public void initialize(){

        // Reloads the class list, which switches the screen from the fee rows to layout1.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Showfeesdetails().execute();
            }
        });
        // dashboardbtn returns from the detail layout to the student list.
        if (dashboardbtn != null) {
            dashboardbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout2.setVisibility(View.VISIBLE);
                    token_view_layout.setVisibility(View.GONE);
                }
            });
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the tapped class under "class", which Showsectionattendance sends as its
                // request parameter; doc_name must still hold the class names that Showfeesdetails
                // loaded.
                File.edit().putString("class", doc_name[i]).apply();
                new Showsectionattendance().execute();

            }
        });

        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped section's class and section; the arrays here come from
                // Showsectionattendance, in the same row order as listview3.
                File.edit().putString("class", doc_name[i]).apply();
                File.edit().putString("sec", descriptions[i]).apply();
                new Showstudents().execute();

            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both admission keys are saved before the task starts, because Showfeesdetails2
                // reads them from the preferences in its background thread.
                File.edit().putString("random_admission", code[i]).apply();
                File.edit().putString("admission_no", web[i]).apply();
                new Showfeesdetails2().execute();
            }
        });

    }

    /**
     * Fetches the fee rows ("students_attendance") for one student and fills listview2. Each row
     * carries a name, total, paid and balance, plus the admission keys used for the detail
     * request.
     */
    private class Showstudents extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the request so that a failed or empty response leaves onPostExecute
            // doing nothing.
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // The old rows and adapter are dropped first, so the height computed afterwards counts
            // only the new rows.
            tokentable2.clear();
            listview2.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_fees_pendings3_other"));
            params.add(new BasicNameValuePair("action_performs", "student"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Overwrites "class" and "sec" with the saved student_class and student_section, and
            // these values are then shown in class_name and section_name after the request.
            File.edit().putString("class", File.getString("student_class","")).apply();
            File.edit().putString("sec", File.getString("student_section","")).apply();
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));

            // The target URL is read from the "utype" preference, and a null result is handled
            // below by leaving value at 0.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);


            try {
                if(json!=null) {
                    // A response without a non-null "value" is ignored completely, so the arrays
                    // keep their previous contents.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jsonObject = json.getJSONArray("students_attendance");
                        // All arrays are sized to the returned row count, which keeps them
                        // parallel for the adapter and for the click handler on listview2.
                        imageId = new Integer[jsonObject.length()];
                        doc_name = new String[jsonObject.length()];
                        doc_timing = new String[jsonObject.length()];
                        codes = new String[jsonObject.length()];
                        code = new String[jsonObject.length()];

                        sessions = new String[jsonObject.length()];
                        sessions1 = new String[jsonObject.length()];
                        web=new String[jsonObject.length()];
                        // Serial numbers are 1-based and stored as strings: three rows get codes
                        // "1", "2" and "3", shown as the row numbers.
                        int j=1;
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject jsonObject1=jsonObject.getJSONObject(i);
                            imageId[i] = R.drawable.one;

                            doc_name[i]=jsonObject1.getString("name");
                            doc_timing[i]=jsonObject1.getString("total");
                            sessions[i] =jsonObject1.getString("paid");
                            sessions1[i]=jsonObject1.getString("bal");

                            codes[i]=j+"";

                            web[i]=jsonObject1.getString("admission_no");
                            code[i]=jsonObject1.getString("random_admission");
                            // Only the size of this list is used later, to work out how tall
                            // listview2 should be.
                            tokentable2.add(doc_timing[i]);
                            j++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // value is reset in onPreExecute, so a request that fails or returns no "value"
            // leaves it at 0 and changes nothing.
            if (value == 1) {
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                class_name.setText(File.getString("class",""));
                section_name.setText(File.getString("sec",""));
                int height2=0;
                // Fixed pixel height per row taken from the saved screen class: 220 for NORMAL, 95
                // for LARGE or SMALL, and 0 for anything else, which gives the list zero height.
                // Four rows on a NORMAL screen make 4 × 220 = 880.
                if("NORMAL".equals(File.getString("SCREENSIZE",""))) {
                    height2 = 220;
                }else if("LARGE".equals(File.getString("SCREENSIZE","")) || "SMALL".equals(File.getString("SCREENSIZE",""))){
                    height2 = 95;
                }
                // Sets the list to the full height of all its rows, so that every row is laid out
                // at once rather than scrolling inside the list.
                listview2.getLayoutParams().height = height2*tokentable2.size();
                listview2.requestLayout();
                // Passes the serial numbers, names, totals, balances and paid amounts in that
                // order; the adapter must accept the same argument order.
                listview2.setAdapter(new New_Doctor_adapter_feesdetails3(Student_Sc_Other_Fees_Details.this, codes, doc_name, doc_timing, sessions1,sessions));
            }

        }
    }

    /**
     * Loads the sections of the class saved under "class" and shows them in listview3 within
     * layout1. Each row carries the class, section, absent, present and count values.
     */
    private class Showsectionattendance extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            tokentable3.clear();
            listview3.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_fees_pendings2_other"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // The class comes from the preferences, written there by the listview click handler
            // just before this task starts.
            params.add(new BasicNameValuePair("class", File.getString("class", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);


            try {
                if(json!=null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jsonObject = json.getJSONArray("students_attendance");
                        // imageId gets the same drawable for every row, and the array is passed to
                        // the section adapter.
                        imageId = new Integer[jsonObject.length()];

                        doc_name = new String[jsonObject.length()];
                        doc_codes = new String[jsonObject.length()];
                        descriptions = new String[jsonObject.length()];

                        sessions1 = new String[jsonObject.length()];
                        sessions2 = new String[jsonObject.length()];
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                            imageId[i] = R.drawable.one;
                            doc_name[i] = jsonObject1.getString("class");
                            descriptions[i] = jsonObject1.getString("sec");
                            sessions1[i] = jsonObject1.getString("absent");
                            sessions2[i] = jsonObject1.getString("present");
                            doc_codes[i] = jsonObject1.getString("count");

                            // Row counts drive the height of listview3, as with the other lists.
                            tokentable3.add(doc_codes[i]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR",e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (value == 1) {
                // Swaps the class list for the section list within layout1; Showfeesdetails swaps
                // them back.
                listview_view.setVisibility(View.GONE);
                listview_view1.setVisibility(View.VISIBLE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                int height2=0;
                if("NORMAL".equals(File.getString("SCREENSIZE",""))) {
                    height2 = 220;
                }else if("LARGE".equals(File.getString("SCREENSIZE","")) || "SMALL".equals(File.getString("SCREENSIZE",""))){
                    height2 = 95;
                }
                // The same per-row height rule as in Showstudents, here applied to listview3.
                listview3.getLayoutParams().height = height2*tokentable3.size();
                listview3.requestLayout();
                // descriptions holds the section names, which the listview3 click handler later
                // reads by row index.
                listview3.setAdapter(new New_Doctor_adapter_Feesdetails21(Student_Sc_Other_Fees_Details.this, doc_name,descriptions,imageId, sessions1, sessions2,doc_codes));
            }

        }
    }
    /**
     * Fetches the fee breakdown for the chosen row, keyed by the random_admission and admission_no
     * values saved by the listview2 click handler, and shows it in token_view_layout.
     */
    private class Showfeesdetails2 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_otherfees_details"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("random_admission", File.getString("random_admission", "")));
            params.add(new BasicNameValuePair("admission_no", File.getString("admission_no", "")));
            // Declared final so that the Runnable below can read the response.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            try {
                if(json!=null) {
                    if (!json.isNull("value")) {
                        // value is set before the texts are posted, so a success flag of 1 does
                        // not guarantee that every term field was present in the response.
                        value = json.getInt("value");
                        // Views may only be touched on the UI thread, so the texts are set there,
                        // before onPostExecute reveals them.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                                } catch (Exception e) {
                                    Log.d("ERROR",e.getMessage());
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR",e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Replaces the fee rows with the detail panel; dashboardbtn reverses this switch.
            if (value == 1) {
                layout2.setVisibility(View.GONE);
                token_view_layout.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Loads the list of classes with their absent, present and count values for the logged-in
     * number and shows layout1 with the class list visible.
     */
    private class Showfeesdetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            value = 0;
            progressDialog = new ProgressDialog(Student_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clearing here keeps the row count, and so the list height, limited to this response.
            tokentable.clear();
            listview.setAdapter(null);
        }

        @Override
        protected String doInBackground(String... strings) {
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("action_perform", "show_fees_pendings1_other"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);


            try {
                if(json!=null) {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                        tokencount = json.getString("students_absent");
                        tokencompleted = json.getString("students_present");
                        sms_spent = json.getString("boys_absent");
                        girls_abs = json.getString("girls_absent");
                        voice_spent = json.getString("students_count");
                        JSONArray jsonObject = json.getJSONArray("students_attendance");

                        // Only four arrays are reallocated here; doc_name and sessions1 are shared
                        // with the other tasks, so their contents now belong to the class list.
                        doc_name = new String[jsonObject.length()];
                        doc_codes = new String[jsonObject.length()];

                        sessions1 = new String[jsonObject.length()];
                        sessions2 = new String[jsonObject.length()];
                        for (int i = 0; i < jsonObject.length(); i++) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                            doc_name[i] = jsonObject1.getString("class");
                            sessions1[i] = jsonObject1.getString("absent");
                            sessions2[i] = jsonObject1.getString("present");
                            doc_codes[i] = jsonObject1.getString("count");

                            // Each class row adds one entry, so the size of tokentable equals the
                            // number of rows in listview.
                            tokentable.add(doc_codes[i]);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR",e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (value == 1) {
                // Hides the fee rows, shows layout1, and resets it to the class list in case a
                // section list was showing before.
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                listview_view.setVisibility(View.VISIBLE);
                listview_view1.setVisibility(View.GONE);
                next_token_num.setText(tokencount);
                next_token_mobile.setText(tokencompleted);
                next_token_time.setText(sms_spent);
                next_token_code.setText(voice_spent);
                girls.setText(girls_abs);
                int height2 = 0;
                if ("NORMAL".equals(File.getString("SCREENSIZE", ""))) {
                    height2 = 220;
                } else if ("LARGE".equals(File.getString("SCREENSIZE", "")) || "SMALL".equals(File.getString("SCREENSIZE", ""))) {
                    height2 = 95;
                }
                // Row height rule as in the other tasks: for example, ten classes on a LARGE
                // screen give 10 × 95 = 950 pixels.
                listview.getLayoutParams().height = height2 * tokentable.size();
                listview.requestLayout();
                // The class names passed here are what the listview click handler stores under
                // "class" when a row is tapped.
                listview.setAdapter(new New_Doctor_adapter_feesdetails1(Student_Sc_Other_Fees_Details.this, doc_name, sessions1, sessions2, doc_codes));
            }

        }
    }
}
