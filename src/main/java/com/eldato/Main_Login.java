/*
 * Runs a two-step phone login. The first button click posts the typed number to send_otp; a reply
 * with value 1 switches login_type to 2. After that, the next click posts the number, OTP and push
 * token to new_login, and an incoming SMS does the same. The "shopuser" preferences carry ctry,
 * token and phone_num between initialize and the tasks. Each AsyncTask sets the shared value field
 * in doInBackground, and onPostExecute reads it to pick the toast and the next screen. ResendOtp
 * follows the same pattern but sends the number stored under Register_phone_num.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import static android.Manifest.permission.RECEIVE_SMS;

public class Main_Login extends AppCompatActivity {

    private Button Usignin;
    Typeface face;
    /**
     * Status code from the most recent server reply, shared by all three tasks. It is 0 when there
     * is no reply or no usable "value" key. If parsing throws after getInt succeeded, for example
     * on a missing "ctry", value keeps the code it was just given.
     */
    int value;
    JSONParser jsonParser;
    ProgressDialog progressDialog;

    private EditText shoploginphone,shoploginpass,shoploginpass2;
    String login_name,session_name,session_type,session_num,student_reg_num,login_class,login_section,utype,ctry;
    private Intent changeview = new Intent();
    /**
     * 1 means a click sends an OTP for the typed number; 2 means sendotp got value 1, so a click
     * logs in with the OTP.
     */
    int login_type=1;

    /**
     * The "shopuser" preferences: ctry, token and phone_num are written here and read by the
     * tasks; usertype is set on login.
     */
    private SharedPreferences File;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1,PERMISSIONS_REQUEST_READ_CONTACTS2 = 2,PERMISSIONS_REQUEST_READ_CONTACTS3 = 3;
    private EditText admin,keys;

    View view1, view2, two, three;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.main_login);
        // The preferences must be opened before initialize, which writes to them on its first
        // line.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        initialize();

    }
    public void initialize()
    {
        // Every launch resets ctry to "91". Only a successful sendotp replaces it with the
        // server's value, and ResendOtp sends whichever is stored.
        File.edit().putString("ctry", "91").apply();
        // The token arrives asynchronously. A click before it lands sends whatever token an
        // earlier run stored, or an empty string.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure nothing is written, so any older stored token stays in use.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        File.edit().putString("token", token).apply();

                    }
                });

        // RECEIVE_SMS is requested only when it has not been granted yet, using request code 1.
        if (ContextCompat.checkSelfPermission(Main_Login.this,
                RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Main_Login.this,
                    new String[]{RECEIVE_SMS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        }
        // The screen starts with view1 shown and view2 hidden; sendotp swaps them after a
        // successful send.
        view2=  findViewById(R.id.view2);
        view2.setVisibility(View.GONE);
        view1=  findViewById(R.id.view1);
        TextView sname = (TextView)findViewById(R.id.sname);
        TextView title9 = (TextView) findViewById(R.id.title9);
        Usignin=(Button)findViewById(R.id.Usigninbtn);

        shoploginphone = (EditText)findViewById(R.id.shoploginphone);
        shoploginpass = (EditText)findViewById(R.id.shoploginpass);

        // The label starts as "Otp" to match login_type 1; sendotp changes it to "Login".
        Usignin.setText("Otp");

        // This local face hides the field of the same name, which stays null.
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        title9.setTypeface(face);
        sname.setTypeface(face);
        Usignin.setTypeface(face);
        shoploginphone.setTypeface(face);
        shoploginpass.setTypeface(face);


        Usignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login_type chooses the step: 1 sends the OTP, and anything else runs the login
                // with whatever is in the OTP field.
                if (login_type==1 ) {
                    // The check counts characters, not digits. "9876543210" has 10 and passes; a
                    // 9-character entry only shows the toast.
                    if (shoploginphone.getText().toString().length() > 9) {
                        // The number is saved before the request, so SloginTask can read it from
                        // preferences later.
                        File.edit().putString("phone_num", shoploginphone.getText().toString()).apply();
                        new sendotp().execute();
                    } else {
                        StyleableToast.makeText(Main_Login.this, "Mobie...?", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                    }
                }
                else {
                    new SloginTask().execute();
                }

            }
        });

        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                // Keep only the digits of the SMS as the OTP
                messageText = messageText.replaceAll("[^0-9]", "");
                shoploginpass.setText(messageText);
                // The SMS path starts a login without checking login_type; it only needs more than
                // 9 characters in the phone field.
                if (shoploginphone.getText().toString().length() > 9) {
                    File.edit().putString("phone_num", shoploginphone.getText().toString()).apply();
                    new SloginTask().execute();
                }
            }
        });

    }

    /**
     * Asks the server to resend the OTP for the number stored under Register_phone_num, not
     * phone_num. Value 1 and value 2 each get their own toast; anything else is treated as no
     * connection.
     */
    @SuppressLint("StaticFieldLeak")
    private class ResendOtp extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Main_Login.this);
            progressDialog.setMessage("Resending...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "resend_otp"));
            params.add(new BasicNameValuePair("ctry", File.getString("ctry", "")));
            params.add(new BasicNameValuePair("phone_num", File.getString("Register_phone_num", "")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/reminder/appserver/resend_otp.php", "POST", params);
            try {
                // A null reply, or a missing or null "value", becomes 0, which onPostExecute
                // reports as "Connect To Internet...".
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                }
                else
                    value = 0;

            }
            catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            if (value == 1) {
                StyleableToast.makeText(getApplicationContext(), "Initiated Get OTP Number by 5 Secs Calling..", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else if (value == 2) {
                StyleableToast.makeText(getApplicationContext(), "OTP Not Sent...", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else
                StyleableToast.makeText(getApplicationContext(), "Connect To Internet...", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            progressDialog.dismiss();
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A dialog may still be showing, for example when an SMS starts a login during
            // sendotp. It is dismissed first, because the field is about to point at a new dialog
            // and the old one could not be reached again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(Main_Login.this);
            progressDialog.setMessage("Login Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "new_login"));
            params.add(new BasicNameValuePair("phone_num", File.getString("phone_num", "")));
            // The OTP is read straight from the field. When an SMS starts the login, this is the
            // digits-only text set just before.
            params.add(new BasicNameValuePair("otp", shoploginpass.getText().toString()));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/reminder/appserver/new_login.php", "POST", params);

            try {
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                    ctry = json.getString("ctry");
                }
                else
                    value = 0;

            }
            catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            progressDialog.dismiss();
            // 1 opens the dashboard and 2 opens profile entry, and both store usertype "user". 3
            // means a wrong OTP, and any other value, including 0, is reported as no connection.
            if (value == 1) {
                File.edit().putString("usertype", "user").apply();
                StyleableToast.makeText(Main_Login.this, "Logged In...", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                // The same Intent object is reused for both destinations. This activity is not
                // finished, so it stays below the new screen.
                changeview.setClass(Main_Login.this, Admin_Dashboard.class);
                startActivity(changeview);


            }
            else if (value == 2) {

                File.edit().putString("usertype", "user").apply();
                StyleableToast.makeText(Main_Login.this, "Fill Your Profile.", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                changeview.setClass(Main_Login.this, Update_Profile.class);
                startActivity(changeview);
            }
            else if (value == 3) {
                StyleableToast.makeText(Main_Login.this, "Wrong Otp." , Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else
                StyleableToast.makeText(Main_Login.this, "Connect To Internet...", Toast.LENGTH_LONG, R.style.Dangertoast).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class sendotp extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Unlike SloginTask, this does not dismiss an earlier dialog before replacing the
            // reference.
            progressDialog = new ProgressDialog(Main_Login.this);
            progressDialog.setMessage("Sending Otp Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "send_otp"));
            // The number comes from the field, not from preferences; onClick has already checked
            // its length.
            params.add(new BasicNameValuePair("phone_num", shoploginphone.getText().toString()));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest("https://appserver.example/reminder/appserver/send_otp.php", "POST", params);

            try {
                if (json != null && !json.isNull("value")) {
                    value = json.getInt("value");
                    ctry = json.getString("ctry");
                }
                else
                    value = 0;

            }
            catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            if (value == 1) {
                // From now on, clicks run SloginTask instead of sending another OTP.
                login_type = 2;
                // The country code from the reply replaces the default "91", and ResendOtp will
                // send that value.
                File.edit().putString("ctry", ctry).apply();
                File.edit().putString("phone_num", shoploginphone.getText().toString()).apply();
                StyleableToast.makeText(Main_Login.this, "Otp Sent..", Toast.LENGTH_LONG, R.style.Dangertoast).show();
                // The UI switches to the login step: view2 is shown, view1 hidden, and the button
                // restyled and relabelled "Login".
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                Usignin.setBackgroundResource(R.drawable.red_card_button);
                Usignin.setText("Login");
            }
            else if (value == 2) {
                StyleableToast.makeText(Main_Login.this, "Username Password Wrong...", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else if (value == 3) {
                StyleableToast.makeText(Main_Login.this, "Wrong Otp.", Toast.LENGTH_LONG, R.style.Dangertoast).show();
            }
            else
                StyleableToast.makeText(Main_Login.this, "Connect To Internet...", Toast.LENGTH_LONG, R.style.Dangertoast).show();

            progressDialog.dismiss();
        }
    }
}
