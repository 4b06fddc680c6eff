/*
 * Lets a student submit a placement record through a form. onCreate binds the input fields,
 * applies one font to all of them, prefills the student's name, numbers and class from the
 * "shopuser" preferences, and wires the submit button. Submitting requires a non-empty name and
 * phone, then a confirmation dialog. Only after that does submitcompanyview post every field to
 * the server with the action "show_company_view". The reply's "value" is kept in a shared field: 1
 * closes the screen, 2 reports a duplicate, and anything else reports that the request was not
 * received.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import org.json.JSONObject;

public class Student_Tracking extends AppCompatActivity {

    private Intent Changeactivity = new Intent();

    /**
     * Preference store named "shopuser". Here it is used only to prefill the form in onCreate.
     */
    private SharedPreferences File;

    TextView tax;

    View profile;
    View dashboard;
    View credits;
    View settings;

    ImageView img_tool_back;

    JSONParser jsonParser;
    View about_layout;

    String inr;

    Integer[] images;
    Integer[] images2;

    HLVAdapter_Feedbacks mAdapter;

    RecyclerView.LayoutManager mLayoutManager;

    RecyclerView mRecyclerView;

    String[] time;

    ListView listview;

    View listviewshow;

    ProgressDialog progressDialog;

    /**
     * Result code written by doInBackground and read by onPostExecute to choose which message to
     * show.
     */
    int value;

    String creditss[];

    String price[];

    String feedbacks[];
    String date[];

    Button back;

    ArrayList<String> tokentable;

    String[] tokens;

    String credits_value;

    TextView credits_view;
    TextView price_view;

    TextView total_view;
    TextView avg_tokens_view;
    String avg_tokens;

    int pay_amounts;
    String pay_amount;

    TextView converted_money;

    TextView gateway;
    TextView trans_id;

    String number_cost;
    String sms_cost;
    String call_cost;
    String miscall_cost;
    View transaction_layout;
    TextView actual_cost;
    TextView rental_cost;
    TextView voice_costs;
    TextView miscall_costs;
    TextView sms_costs;

    String paymentId;

    TextView per_token_cost;
    String per_token;
    TextView curency;

    String new_amount;

    String amt;
    TextView creditsavailable;
    TextView shoptitle;
    String random;

    RadioButton pay5000;
    RadioButton pay2500;
    RadioButton pay1000;
    RadioButton pay500;
    RadioButton pay100;
    RadioGroup paymentradio;

    String url;

    Button buycreditsbtn;
    Button purchase_credits;

    String[] inrlist;
    String[] pricelist;

    String answered;

    String hos_name;

    String usernumber;

    Intent intent;

    EditText name;
    EditText person;
    EditText requirement;
    EditText salary;
    EditText phone;
    EditText email;
    EditText location;
    EditText sreg_num;
    EditText Student_name;
    EditText Student_Reg;
    EditText passedout;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_tracking);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar shows a fixed title and an up arrow.
        getSupportActionBar().setTitle("Student View");

        File = this.getSharedPreferences("shopuser",Context.MODE_PRIVATE);

        jsonParser = new JSONParser();

        tokentable = new ArrayList<String>();

        name = (EditText) findViewById(R.id.name);
        person = (EditText) findViewById(R.id.person);
        requirement = (EditText) findViewById(R.id.requirement);
        salary = (EditText) findViewById(R.id.salary);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);
        location = (EditText) findViewById(R.id.location);

        sreg_num = (EditText) findViewById(R.id.sreg_num);
        Student_name = (EditText) findViewById(R.id.Student_name);
        Student_Reg = (EditText) findViewById(R.id.Student_Reg);
        passedout = (EditText) findViewById(R.id.passedout);

        Button buttonsubmit = (Button) findViewById(R.id.Generatetokenbtn);

        TextView title = (TextView) findViewById(R.id.titles);

        Typeface basic = Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");

        name.setTypeface(basic);
        person.setTypeface(basic);
        requirement.setTypeface(basic);
        salary.setTypeface(basic);
        phone.setTypeface(basic);
        email.setTypeface(basic);
        location.setTypeface(basic);

        Student_name.setTypeface(basic);
        sreg_num.setTypeface(basic);
        Student_Reg.setTypeface(basic);
        passedout.setTypeface(basic);

        title.setTypeface(basic);

        buttonsubmit.setTypeface(basic);

        buttonsubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Only name and phone are checked. The other fields may be empty, in which case
                // they are sent as empty strings.
                if (name.getText().toString().length() > 0 && phone.getText().toString().length() > 0 ) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Student_Tracking.this);
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.setTitle("Add Placement..?");
                    alertDialog.setMessage("Are you sure you..?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // A fresh task is created on each confirmation, because one AsyncTask
                            // instance can be executed only once.
                            new submitcompanyview().execute();

                        }
                    });

                    // A null listener means "No" simply closes the dialog and sends nothing.
                    alertDialog.setNegativeButton("No", null);

                    alertDialog.show();

                } else {
                    Toast.makeText(Student_Tracking.this,"Fill all fields...",Toast.LENGTH_SHORT).show();
                }

            }

        });

        // Prefills from preferences: login_name goes into the student name field, login_num into
        // the registration field, and student_class into the requirement field. A missing key
        // gives an empty field.
        Student_name.setText(File.getString("login_name",""));
        Student_Reg.setText(File.getString("login_num",""));
        requirement.setText(File.getString("student_class",""));

        sreg_num.setText(File.getString("sreg_num",""));

    }

    /**
     * As an inner class, the task reads the form fields and writes value on the activity directly.
     * The lint warning about holding the activity is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class submitcompanyview extends AsyncTask<String, String, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created and shown on the UI thread before the request starts.
            progressDialog = new ProgressDialog(Student_Tracking.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... args) {

            final List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Each form field is sent under its own key. The student fields follow the company
            // fields in the same request.
            params.add(new BasicNameValuePair("action_perform", "show_company_view"));
            params.add(new BasicNameValuePair("name", name.getText().toString()));
            params.add(new BasicNameValuePair("person", person.getText().toString()));
            params.add(new BasicNameValuePair("requirement", requirement.getText().toString()));
            params.add(new BasicNameValuePair("salary", salary.getText().toString()));
            params.add(new BasicNameValuePair("phone", phone.getText().toString()));
            params.add(new BasicNameValuePair("email", email.getText().toString()));
            params.add(new BasicNameValuePair("location", location.getText().toString()));

            // The user type is fixed as "student" rather than read from preferences as on the
            // attendance screen.
            params.add(new BasicNameValuePair("usertype", "student"));

            params.add(new BasicNameValuePair("reg_num", Student_Reg.getText().toString()));
            params.add(new BasicNameValuePair("student_name", Student_name.getText().toString()));
            params.add(new BasicNameValuePair("passedout", passedout.getText().toString()));
            params.add(new BasicNameValuePair("sreg_num", sreg_num.getText().toString()));

            // session_num is a fixed string here instead of a preference value.
            params.add(new BasicNameValuePair("session_num", "example_institute"));

            // Posts to a fixed endpoint. A null reply is handled by the check below.
            JSONObject json = jsonParser.makeHttpRequest(
                    "https://school-server.example/handle/handle.php", "POST", params);
            try {
                // A null reply, or one without "value", maps to 0, which produces the "Request Not
                // Received" message.
                if(json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                // A non-integer "value" or any other parse error also maps to 0.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String content) {
            super.onPostExecute(content);
            // Dismissed before branching, so the dialog closes whatever the outcome.
            progressDialog.dismiss();

            // Only success closes the screen. On value 2 (already added) or on failure the form
            // stays open with its input intact, so the user can edit and resubmit.
            if (value == 1) {

                Toast.makeText(Student_Tracking.this,"Placement Added...",Toast.LENGTH_LONG).show();
                finish();

            } else if (value == 2) {
                Toast.makeText(Student_Tracking.this,"Already Added...",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Student_Tracking.this,"Request Not Received...",Toast.LENGTH_LONG).show();
            }
        }

    }

}
