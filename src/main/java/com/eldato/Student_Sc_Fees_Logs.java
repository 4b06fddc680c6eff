/*
 * Lets a student search their fee payment logs. Tapping the search button runs a background POST
 * whose parameters come from the "shopuser" preferences and the address text field. The JSON reply
 * is unpacked into parallel arrays that feed a list adapter. The request goes to the address
 * stored under "utype". The reply's status travels between threads in the shared field value, and
 * onPostExecute shows rows only when it is 1.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for one search over the fee logs. The views are looked up in onCreate, and the network
 * work runs in the inner Showstudents task.
 */
public class Student_Sc_Fees_Logs extends AppCompatActivity{
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    EditText address;
    String sms_spent,credits_value,girls_abs,hos_name;
    /**
     * Of these arrays, the search fills only codes, doc_name, doc_timing, sessions and sessions1.
     * They are indexed alike, so position i in each one belongs to the same fee record.
     */
    String code[],doc_name[],doc_timing[],sessions[],dates[],description[],mobiles[],tokennumber[],doc_codes[],tokencount,codes[],tokencompleted,voice_spent,sessions1[],sessions2[],times[],ids[],doc_timings[],doc_timing2[],descriptions[];
    Integer [] imageId;
    /**
     * Status code from the latest reply. doInBackground writes it and onPostExecute reads it, and
     * it is not cleared before a new search.
     */
    int value;
    Button Updateprofile,manage_tokens,back;
    Spinner searchlogsspinner;
    TextView shopname,next_token_code,next_token_num,next_token_time,next_token_mobile,date,girls;
    ArrayList<String> tokentable;
    /**
     * Gets one entry per parsed fee row; only its size is read, to set the list height.
     */
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;
    TimePicker timepicker;
    DatePicker picker;
    String token_date;
    JSONParser jsonParser;
    SharedPreferences File;
    String[] web;
    ListView listview,listview2,listview3;
    View listview_view,listview_view1,layout1,layout2;
    ProgressDialog progressDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sc_fees_logs);
        // Same preferences file the complaint screen reads. It supplies the shop name, the phone
        // number, the registration number, the screen size and the request address.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        shopname = (TextView) findViewById(R.id.shopname);
        jsonParser = new JSONParser();
        ((ImageView)findViewById(R.id.img_tool_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Student_Sc_Fees_Logs.this.finish();
            }
        });
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        shopname.setText(File.getString("shop_name", ""));
        girls = (TextView) findViewById(R.id.girls);
        address = (EditText) findViewById(R.id.address);
        listview2 = (ListView) findViewById(R.id.listview);
        searchlogsspinner = (Spinner) findViewById(R.id.searchlogsspinner);
        layout2 = findViewById(R.id.layout2);
        layout1 = findViewById(R.id.layout1);
        // Fills the category choices, but the next lines hide the spinner. The user cannot change
        // it, so the category sent stays at the adapter's first entry, NAME.
        searchlogsspinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
                new String[]{"NAME", "ADMISSIONNO", "REGISTERNO", "INVOICENO"}));
        Updateprofile = (Button) findViewById(R.id.Updateprofile);
        layout2.setVisibility(View.VISIBLE);
        searchlogsspinner.setVisibility(View.GONE);
        // Must run after Updateprofile is looked up a few lines above, since it attaches the
        // listener to that button.
        initialize();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar home arrow calls onBackPressed and then finish, and returns true to mark
            // the item handled. Other items go to the superclass.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Attaches the search button's listener.
     */
    public void initialize(){
        Updateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is made on every tap, because an AsyncTask instance can be executed
                // only once.
                Showstudents showstudents = new Showstudents();
                showstudents.execute();
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private class Showstudents extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Fees_Logs.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Clears the old row list and detaches the adapter before the new request, so a slow
            // reply never shows next to stale rows.
            tokentable2.clear();
            listview2.setAdapter(null);

        }

        protected String doInBackground(String... params) {

            List<NameValuePair> listinfo = new ArrayList<NameValuePair>();
            listinfo.add(new BasicNameValuePair("action_perform", "show_fees_logs_search"));
            listinfo.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // Spinner value and typed search text are sent as the category and value pair.
            listinfo.add(new BasicNameValuePair("category", searchlogsspinner.getSelectedItem().toString()));
            listinfo.add(new BasicNameValuePair("value",address.getText().toString()));
            listinfo.add(new BasicNameValuePair("action_performs", "student"));
            // Copies the stored class and section into the "class" and "sec" keys on each search.
            // apply writes asynchronously.
            File.edit().putString("class", File.getString("student_class", "")).apply();
            File.edit().putString("sec", File.getString("student_section", "")).apply();
            listinfo.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num", "")));
            // The request address is read from the "utype" preference and the parameters go as a
            // POST form.
            JSONObject responseobject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", listinfo);

            // With a null reply nothing is parsed and value keeps whatever it held from the
            // previous search.
            if (responseobject != null) {

                try {

                    // A present "value" with a missing or non-array "fees_logs" throws here, after
                    // value is already set; the catch resets value to 0, so onPostExecute does not
                    // build the list from partly filled arrays.
                    if (!responseobject.isNull("value")) {
                        value = responseobject.getInt("value");
                        JSONArray Fees_details = responseobject.getJSONArray("fees_logs");
                        imageId = new Integer[Fees_details.length()];
                        web = new String[Fees_details.length()];
                        doc_name = new String[Fees_details.length()];
                        doc_timing = new String[Fees_details.length()];
                        codes = new String[Fees_details.length()];
                        code = new String[Fees_details.length()];
                        sessions = new String[Fees_details.length()];
                        sessions1 = new String[Fees_details.length()];
                            // Reads the five fields of each log entry. A missing key throws and
                            // lands in the catch below.
                            for (int i = 0; i <Fees_details.length(); i++) {
                                JSONObject jsonObject = Fees_details.getJSONObject(i);
                                codes[i] = jsonObject.getString("invoice_no");
                                doc_name[i] = jsonObject.getString("student_name");
                                doc_timing[i] = jsonObject.getString("fees_paid");
                                sessions[i] = jsonObject.getString("category");
                                sessions1[i] = jsonObject.getString("date");
                                tokentable2.add(doc_timing[i]);
                            }
                        // Both paths return null, so onPostExecute decides only from value and the
                        // filled arrays.
                        return null;
                    }

                } catch (Exception e) {

                    value = 0;
                    Log.d("ERROR", e.getMessage());

                }
            }

            return null;
        }

        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            int mul_value = 0;
            // Dismissed before the status check, so the dialog closes whatever code came back.
            progressDialog.dismiss();
            if(value == 1){
                layout2.setVisibility(View.VISIBLE);
                // Row height depends on the stored screen size
                if("NORMAL".equals(File.getString("SCREENSIZE",""))){
                    mul_value = 220;
                }else if("LARGE".equals(File.getString("SCREENSIZE","")) | "SMALL".equals(File.getString("SCREENSIZE",""))) {
                    mul_value = 95;
                }


                ViewGroup.LayoutParams params = listview2.getLayoutParams();
                // For example, 4 rows on a NORMAL screen give 4 × 220 = 880 pixels. A SCREENSIZE
                // other than the three named leaves mul_value at 0, so the list gets zero height.
                params.height = tokentable2.size()*mul_value;
                // The height was changed on the existing params object, so a new layout pass is
                // requested for it to take effect.
                listview2.requestLayout();
                // The adapter gets invoice numbers, names, amounts paid, categories and dates in
                // that order, all the same length.
                listview2.setAdapter(new New_Doctor_adapter_feesdetails3(Student_Sc_Fees_Logs.this, codes, doc_name, doc_timing, sessions,sessions1));
            }
        }
    }

}
