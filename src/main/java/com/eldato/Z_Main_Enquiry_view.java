/*
 * Shows an enquiries screen with two tabs, pending and completed, each backed by a view pager page
 * from Admin_Enquiries_Activity_Adapter. onCreate sets up the header and calls viewmarks to build
 * the tabs; it starts neither background task. Two inner AsyncTasks post form fields to the same
 * handler endpoint through JSONParser. deletenews asks the server to delete the enquiry whose id
 * is stored in preferences, and on success it starts showcreditslist, which reloads the enquiry
 * rows into parallel lists for a RecyclerView adapter. Both tasks share the value flag and the
 * progressDialog field, and both read the "shopuser" preferences.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Z_Main_Enquiry_view extends AppCompatActivity
{

    private Intent Changeactivity = new Intent();
    /**
     * Preferences file "shopuser"; the tasks read "sphonenumber" as the session value and "id" as
     * the enquiry to delete, with empty strings when a key is absent.
     */
    private SharedPreferences File;
    ImageView img_tool_back;
    /**
     * Result flag that a task's background thread writes and its onPostExecute reads; 1 means the
     * server reported success, and anything else is treated as failure.
     */
    int value;
    JSONParser jsonParser;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog, and onPostExecute
     * dismisses whichever dialog is current.
     */
    ProgressDialog progressDialog;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    TextView shoptitle;
    int pay_amounts;
    String pay_amount;
    RadioButton pay100,pay500,pay1000,pay2500,pay5000;
    RadioGroup paymentradio;
    TextView curency,gateway,tax,total_view,trans_id;
    String amt;
    Button purchase_credits;
    Intent intent;


    View profile,dashboard,transaction_layout,credits,about_layout,listviewshow,settings;
    ListView listview;
    HLVAdapter_Enquiry_View mAdapter;
    String paymentId;
    String usernumber;
    String[] feedbacks;
    String[] date;
    String[] time;
    String[] pricelist;
    String[]price;
    String[] inrlist;
     Integer[] images;
     Integer[] images2;

    String sms_cost,call_cost,number_cost,per_token,avg_tokens;
    TextView converted_money,rental_cost,voice_costs,miscall_costs,sms_costs,actual_cost,per_token_cost,credits_view,avg_tokens_view;
    String credits_value,new_amount;
    String[] creditss;

    ArrayList<String> tokentable;
    String inr,miscall_cost,answered;
    TextView price_view,creditsavailable;
    Button back,buycreditsbtn;
    String random;
    String hos_name,url;

    /**
     * Parallel lists rebuilt on each load, so index i in every list describes the same enquiry
     * row; sno holds 1-based row numbers as text.
     */
    List<String> name,person,phone_num,location,requirements,email,salary,ids,sno;

    TabLayout tabLayout;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.z_main_enquiry_view);

        // Opened before anything else that reads it, because both tasks read their request fields
        // from these preferences.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        jsonParser = new JSONParser();

        tokentable = new ArrayList<>();

        img_tool_back=findViewById(R.id.img_tool_back);

        // The toolbar back arrow simply closes this activity and returns to the previous screen.
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
/*************Action bar Title Setup**************/
        TextView titles = findViewById(R.id.titles);
        titles.setText("Enquiries");

        String fontPath = "font/Aharoni Bold.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Applies the bundled asset font to the title; Typeface.createFromAsset throws a
        // RuntimeException if the asset path does not exist.
        titles.setTypeface(tf);

        ((TextView) findViewById(R.id.shopname)).setTextColor(getResources().getColor(R.color.whites));

        // Building the tabs is the last step of setup, so it runs only after the content view is
        // set.
        viewmarks();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar home button; any other item falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }



    public void viewmarks() {

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Both tabs must be added before the adapter is built, because the adapter takes its page
        // count from getTabCount, which is two here.
        tabLayout.addTab(tabLayout.newTab().setText("PENDING ENQUIRIES"));
        tabLayout.addTab(tabLayout.newTab().setText("COMPLETED ENQUIRIES"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);

        final Admin_Enquiries_Activity_Adapter adapter_NatifyStatusFragment = new Admin_Enquiries_Activity_Adapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter_NatifyStatusFragment);
        // Swiping the pager moves the tab indicator, while the tab listener below moves the pager
        // when a tab is tapped, so the two stay in step in both directions.
        viewPager.addOnPageChangeListener( new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position maps directly to the pager page: 0 is pending and 1 is
                // completed.
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Sends a DELETE request for the stored enquiry id and, on success, triggers a fresh list
     * load.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Z_Main_Enquiry_view.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> _nameValuePair_ = new ArrayList<>();
            // The form carries the DELETE action plus the same action_perform used for listing,
            // the stored session number and the stored id.
            _nameValuePair_.add(new BasicNameValuePair("action", "DELETE"));
            _nameValuePair_.add(new BasicNameValuePair("action_perform", "show_enquiries"));
            _nameValuePair_.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            _nameValuePair_.add(new BasicNameValuePair("id",File.getString("id","")));

            JSONObject _jsonObject_ = jsonParser.makeHttpRequest("http://server.example/handle/handle.php", "POST", _nameValuePair_);
            // Reset before reading the response, so a null response or a response without a
            // "value" key counts as failure.
            value = 0;
            if(_jsonObject_ != null)
            {
                try {
                    if(!(_jsonObject_.isNull("value"))) {
                        value = _jsonObject_.getInt("value");
                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();

            // Success shows a toast and reloads the list; any other result shows the not-found
            // toast instead.
            if(value == 1 ) {
                Toast.makeText(getApplicationContext(), "Deleted...", Toast.LENGTH_LONG).show();
                new Z_Main_Enquiry_view.showcreditslist().execute();

            } else {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the enquiry rows for the stored session number and attaches them to the RecyclerView.
     */
    @SuppressLint("StaticFieldLeak")
    private class showcreditslist extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Z_Main_Enquiry_view.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Detaching the adapter clears the old rows while the reload is in progress.
            mRecyclerView.setAdapter(null);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> _nameValuePair_ = new ArrayList<>();
            _nameValuePair_.add(new BasicNameValuePair("action_perform", "show_enquiries"));
            _nameValuePair_.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));

            JSONObject _jsonObject_ = jsonParser.makeHttpRequest("http://server.example/handle/handle.php", "POST", _nameValuePair_);

            try
            {
                // value is taken from the response only when the response exists and has a
                // non-null "value"; otherwise it becomes 0.
                if(_jsonObject_ != null && !(_jsonObject_.isNull("value"))) {
                    value = _jsonObject_.getInt("value");

                    if(value == 1) {


                        // Rows arrive under the "student_view" key.
                        JSONArray _jsonArray = _jsonObject_.getJSONArray("student_view");

                        // New lists on every load, so a reload replaces rows instead of appending
                        // to the previous ones.
                        name = new ArrayList<String>();
                        person = new ArrayList<String>();
                        phone_num = new ArrayList<String>();
                        location = new ArrayList<String>();
                        requirements = new ArrayList<String>();
                        email = new ArrayList<String>();
                        salary = new ArrayList<String>();
                        sno=new ArrayList<>();
                        ids = new ArrayList<String>();

                        // zz counts parsed rows; for example, the third object (i = 2, zz = 2)
                        // gets the serial number "3".
                        int zz=0;
                        for (int i = 0; i < _jsonArray.length(); i++) {
                            JSONObject _jsonObject_2_ = _jsonArray.getJSONObject(i);

                            // getString throws JSONException if a row lacks a key; the catch below
                            // logs it, and any rows read before that point remain in the lists.
                            name.add("" + _jsonObject_2_.getString("name"));
                            person.add("" + _jsonObject_2_.getString("person"));
                            phone_num.add("" + _jsonObject_2_.getString("phone_num"));
                            location.add("" + _jsonObject_2_.getString("location"));
                            requirements.add("" + _jsonObject_2_.getString("requirements"));
                            email.add("" + _jsonObject_2_.getString("email"));
                            salary.add("" + _jsonObject_2_.getString("salary"));
                            ids.add(""+_jsonObject_2_.getString("id"));
                            sno.add(""+(zz+1));
                            zz++;
                        }
                    }
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if(value == 1 ) {

             // The adapter receives the serial numbers and the display fields in this order; the
             // ids list is built but not passed.
             mAdapter = new HLVAdapter_Enquiry_View(Z_Main_Enquiry_view.this,sno,name,person,phone_num,location,requirements,email,salary);
              mRecyclerView.setAdapter(mAdapter);
            } else {
            }
        }
    }

}
