/*
 * Shows and edits the signed-in user's profile through a remote server. On creation it binds the
 * form, reads the country and phone number saved in the "shopuser" preferences, and starts
 * showprofile. That task posts those two values to the show-profile endpoint and, when the reply's
 * value is 1, fills the name, email, pincode and gender fields. The register button runs
 * updateprofile, which posts the form together with the state and district kept from the last
 * load, and opens Admin_Dashboard when the server answers 1. Both tasks share the value and
 * progressDialog fields, and the log-out button clears the saved preferences and opens Main_Login.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Update_Profile extends AppCompatActivity {
    JSONParser jsonParser;
    Typeface facess;
    ProgressDialog progressDialog;
    /**
     * Status code from the latest server reply. Each task writes it in doInBackground and reads it
     * in its own onPostExecute: 1 means success, 2 means the server refused, and anything else,
     * including the 0 set when no usable reply arrives, is reported as a connection problem.
     */
    int value;
    String login_name, login_section, login_class, session_num;
    /**
     * state and district are filled only from a show_profile reply and sent back unchanged by
     * updateprofile, since no input field on this screen edits them.
     */
    String reg_type, state, district, pincode,email,gender,name;
    private Intent Changeactivity = new Intent();
    private EditText username, otp, emails,pincodes;
    private Button registerbtn, resend,log_out;
    private Button studentsbtn;
    TextView text_view;
    Spinner gender_details;
    ArrayAdapter<String> adapters;
   /**
    * Preferences file "shopuser" supplies the ctry and phone_num keys that identify the user in
    * both requests; an empty string is sent when either key is absent.
    */
   private SharedPreferences File;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.update_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Choose Your option");
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView sname = findViewById(R.id.sname);
        username = findViewById(R.id.username);
        emails = findViewById(R.id.email);
        gender_details = findViewById(R.id.gender_details);
        pincodes = findViewById(R.id.pincode);
        registerbtn = findViewById(R.id.registerbtn);
        log_out =    findViewById(R.id.log_out);
        File=getSharedPreferences("shopuser",MODE_PRIVATE);

        jsonParser = new JSONParser();
        facess = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        username.setTypeface(facess);
        emails.setTypeface(facess);
        pincodes.setTypeface(facess);
        registerbtn.setTypeface(facess);
        sname.setTypeface(facess);
        log_out.setTypeface(facess);
        // initialize() starts showprofile before adapters is assigned below. This order works
        // because onPostExecute, which reads adapters, runs on the main thread only after onCreate
        // has returned.
        initialize();
        // The gender that comes from the server must match one of these entries exactly for the
        // saved choice to be restored in the spinner.
        String[] gender = new String[]{"MALE", "FEMALE"};
        adapters = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, gender);
        gender_details.setAdapter(adapters);
    }
    private void initialize() {
        registerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new updateprofile().execute();
            }
        });

        log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SharedPreferences.Editor Ed;
                    Ed = File.edit();
                    // clear() removes every key in "shopuser", not only the login keys, and
                    // apply() writes the change to disk asynchronously.
                    Ed.clear();
                    Ed.apply();
                } catch (Exception e) {
                }
                Changeactivity.setClass(Update_Profile.this, Main_Login.class);
                Update_Profile.this.startActivity(Changeactivity);
                StyleableToast.makeText(getApplicationContext(), "Logged Out...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            }
        });
        new showprofile().execute();
    }


    @SuppressLint("StaticFieldLeak")
    private class updateprofile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Update_Profile.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {

                // Request body for update_profile. Name, pincode, email and gender come from the
                // form, and reg_type is always sent as "user".
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("ctry", File.getString("ctry","")));
                params.add(new BasicNameValuePair("action_perform", "update_profile"));
                params.add(new BasicNameValuePair("phone_num", File.getString("phone_num","")));
                params.add(new BasicNameValuePair("name", username.getText().toString()));
                params.add(new BasicNameValuePair("reg_type", "user"));
                params.add(new BasicNameValuePair("state", state));
                params.add(new BasicNameValuePair("district", district));
                params.add(new BasicNameValuePair("pincode", pincodes.getText().toString()));
                params.add(new BasicNameValuePair("email_addr", emails.getText().toString()));
                params.add(new BasicNameValuePair("gender", gender_details.getSelectedItem().toString()));

                JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/app/appserver/update_profile.php", "POST", params);
                try {
                    // A null reply, or one without "value", is treated as 0, which onPostExecute
                    // reports as a missing internet connection.
                    if (json != null && !json.isNull("value")) {
                        value = json.getInt("value");
                    } else {
                        value = 0;
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            return null;
        }

        @Override
        protected void onPostExecute(String doInBackground) {
            super.onPostExecute(doInBackground);
            progressDialog.dismiss();
            // For example, a reply of {"value":2} shows "Profile Not Updated..." and keeps the
            // user on this screen, while a value of 1 moves on to Admin_Dashboard.
            if (value == 1) {
                Toast.makeText(getApplicationContext(), "Profile Updated...", Toast.LENGTH_LONG).show();
                Changeactivity.setClass(getApplicationContext(), Admin_Dashboard.class);
                startActivity(Changeactivity);
            } else if (value == 2) {
                Toast.makeText(getApplicationContext(), "Profile Not Updated...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class showprofile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Update_Profile.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "show_profile"));
            params.add(new BasicNameValuePair("ctry", File.getString("ctry","")));
            params.add(new BasicNameValuePair("phone_num", File.getString("phone_num","")));
            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/app/appserver/show_profile.php", "POST", params);

            try {
                // Only a reply that carries "value" is read. Each getString throws if its key is
                // missing, and the catch then leaves the remaining fields as they were.
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                    name = json.getString("name");
                    reg_type = json.getString("reg_type");
                    state = json.getString("state");
                    district = json.getString("district");
                    pincode = json.getString("pincode");
                    email = json.getString("email");
                    gender = json.getString("gender");
                } else {
                    value = 0;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String doInBackground) {
            super.onPostExecute(doInBackground);
            progressDialog.dismiss();
            // The form is filled only when the value is 1. A value of 2 does nothing, which leaves
            // the fields empty for the user to complete.
            if (value == 1) {
                username.setText(name);
                emails.setText(email);
                pincodes.setText(pincode);
                // getPosition returns -1 when the gender string is not exactly "MALE" or "FEMALE",
                // for example "Male".
                int index = adapters.getPosition(gender);
                gender_details.setSelection(index);
            } else if (value == 2) {

            } else {
                Toast.makeText(getApplicationContext(), "Connect To Internet...", Toast.LENGTH_LONG).show();
            }
        }
    }

}
