/*
 * Lists student entries fetched from a backend and, for shop users, lets a tapped entry be deleted
 * on the server. onCreate sets up the toolbar and an empty vertical RecyclerView, then starts
 * showcreditslist, an AsyncTask that posts a request, parses the returned student_view array into
 * parallel String arrays and, on success, builds the adapter. Tapping a row stores that row's id
 * in the shopuser preferences and starts deletenews, which posts a DELETE request with that id and
 * reloads the list when the server reports success. Both tasks share the value field as their
 * success flag and the progressDialog field for their spinner.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

public class Z_Main_Student_View extends AppCompatActivity {

    ImageView img_tool_back;
    String random;
    int value;
    int pay_amounts;
    String pay_amount;
    String amt;
    String new_amount;
    String paymentId;
    String usernumber;
    String url;
    String inr;
    TextView trans_id;
    JSONParser jsonParser;
    HLVAdapter_Student_View mAdapter;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    View listviewshow;
    String hos_name;
    TextView shoptitle;
    View profile;
    View dashboard;
    View credits;
    View transaction_layout;
    View about_layout;
    View settings;
    String credits_value;
    RadioButton pay100;
    RadioButton pay500;
    RadioButton pay1000;
    RadioButton pay2500;
    RadioButton pay5000;
    private Intent Changeactivity = new Intent();
    Intent intent;
    Integer[] images, images2;
    TextView tax;
    TextView credits_view;
    TextView converted_money;
    String answered, per_token;
    TextView per_token_cost;


    ListView listview;
    TextView avg_tokens_view;
    String avg_tokens;
    ArrayList<String> tokentable;
    String[] pricelist;
    String[] inrlist;
    TextView price_view;
    RadioGroup paymentradio;

    private SharedPreferences File;


    String[] price;
    String[] creditss, date, time, location;
    TextView actual_cost;
    TextView creditsavailable;
    TextView total_view;
    TextView voice_costs;
    String call_cost;
    TextView sms_costs;
    TextView miscall_costs;
    String number_cost;
    String sms_cost;
    String miscall_cost;
    TextView gateway;
    TextView rental_cost;
    TextView curency;
    Button back;
    Button purchase_credits;
    Button buycreditsbtn;
    /**
     * Parallel arrays filled by showcreditslist: index i of each holds a field of the i-th server
     * entry, so a RecyclerView position indexes ids directly.
     */
    String[] name, person, phone_num, email, salary, feedbacks, ids;
    String[] sno, requirements;
    ProgressDialog progressDialog;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.z_main_student_view);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Student View");

        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter content
        // changes.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Starts with no adapter, so the list is blank until the first load succeeds.
        mRecyclerView.setAdapter(null);

        TextView titles = (TextView) findViewById(R.id.titles);

        Typeface mFont = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        titles.setTypeface(mFont);

        // Loading starts at once; results arrive later on the main thread through onPostExecute.
        showcreditslist savetoserver = new showcreditslist();
        savetoserver.execute();

        // Only shop users may delete entries by tapping them
        if (File.getString("usertype", "").equals("shopuser")) {

            mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Z_Main_Student_View.this)
                            .setTitle("")
                            .setMessage("Delete ..?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The selected id reaches deletenews through the preferences
                                    // rather than as a parameter; apply updates the in-memory
                                    // value at once, so the getString in doInBackground sees it
                                    // even before the disk write finishes. position relies on ids
                                    // being in the same order as the rows given to the adapter.
                                    File.edit().putString("id", ids[position]).apply();
                                    deletenews savealert = new deletenews();
                                    savealert.execute();
                                }
                            })
                            .setNegativeButton("No", null);
                    alertDialog.show();
                }
            }));
        }
    }


    /**
     * Posts a DELETE for the stored id together with the saved phone number, then refreshes the
     * list if the server answers with value 1.
     */
    @SuppressLint("StaticFieldLeak")
    private class deletenews extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Overwrites the shared progressDialog field; the dismiss in onPostExecute closes
            // whatever dialog the field holds at that time.
            progressDialog = new ProgressDialog(Z_Main_Student_View.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.show();
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action", "DELETE"));
            params.add(new BasicNameValuePair("action_perform", "show_student_view"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("id", "")));

            JSONObject json = jsonParser.makeHttpRequest("https://backend.example/handle/handle.php", "POST", params);
            // Reset before parsing so that a null response, a missing value key or a parse error
            // all end as 0 and are reported as failure.
            value = 0;

            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value = json.getInt("value");
                    }
                } catch (Exception ex) {
                    Log.d("ERROR", ex.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            // Only value 1 counts as success; any other number, including 0 from a failed request,
            // shows the failure toast.
            if (value == 1) {

                Toast.makeText(getApplicationContext(), "Deleted...", Toast.LENGTH_LONG).show();
                // A fresh task is created because an AsyncTask instance can be executed only once.
                showcreditslist savetoserver = new showcreditslist();
                savetoserver.execute();
            } else {
                Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the student list with a fixed session_num and fills the parallel arrays; the adapter
     * is built on the main thread only when value is 1.
     */
    @SuppressLint("StaticFieldLeak")
    private class showcreditslist extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Z_Main_Student_View.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            // Detaching the adapter while loading hides stale rows; if the load does not succeed
            // the list stays empty.
            mRecyclerView.setAdapter(null);

        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "show_student_view"));
            params.add(new BasicNameValuePair("session_num", "dreamindiaiti"));
            JSONObject json = jsonParser.makeHttpRequest("https://backend.example/handle/handle.php", "POST", params);


            try {
                if (json != null && !json.isNull("value")) {
                    // value is written on the background thread and read in onPostExecute;
                    // AsyncTask runs onPostExecute only after doInBackground returns, so that read
                    // sees this write.
                    value = json.getInt("value");

                    if (value == 1) {
                        // getJSONArray and the getString calls below throw if a key is missing;
                        // the catch block then logs the message and the rest of this pass is
                        // skipped.
                        JSONArray values = json.getJSONArray("student_view");

                        name = new String[values.length()];
                        person = new String[values.length()];
                        phone_num = new String[values.length()];
                        location = new String[values.length()];
                        requirements = new String[values.length()];
                        email = new String[values.length()];
                        salary = new String[values.length()];
                        sno = new String[values.length()];
                        ids = new String[values.length()];


                        // sno holds a 1-based serial for display: with three entries the loop
                        // stores "1", "2" and "3" while loop runs from 0 to 2.
                        int pos = 1;
                        for (int loop = 0; loop < values.length(); loop++) {


                            JSONObject customer = values.getJSONObject(loop);
                            name[loop] = customer.getString("name");
                            person[loop] = customer.getString("person");
                            phone_num[loop] = customer.getString("phone_num");
                            location[loop] = customer.getString("location");
                            requirements[loop] = customer.getString("requirements");
                            email[loop] = customer.getString("email");
                            salary[loop] = customer.getString("salary");
                            ids[loop] = customer.getString("id");

                            sno[loop] = pos + "";
                            pos = pos + 1;
                        }
                    }
                } else {
                    // A null response or a response without value counts as failure.
                    value = 0;
                }


            } catch (Exception ex) {
                Log.d("ERROR", ex.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if (value == 1) {
                // Only sno and the display fields reach the adapter; ids stays in this activity
                // for the delete lookup.
                mAdapter = new HLVAdapter_Student_View(Z_Main_Student_View.this, sno, name, person, phone_num, location, requirements, email, salary);
                mRecyclerView.setAdapter(mAdapter);
            }

        }

    }

}
