/*
 * Logs an administrator in against a JSON endpoint and, on success, stores the returned session in
 * the "shopuser" preferences before opening the admin dashboard. onCreate opens the preferences,
 * wires the views and fonts, and asks Firebase for an instance ID token, which it saves under
 * "token". A click on the sign-in button writes the typed name and password into those
 * preferences, then starts SloginTask. SloginTask reads everything it sends back out of the
 * preferences and passes its outcome to the UI thread through the shared field value. It shows one
 * of three toasts depending on that outcome.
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
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Admin_login extends AppCompatActivity
{
    /**
     * One Intent is reused for the jump to Admin_Dashboard after a successful login.
     */
    private Intent changeview = new Intent();
    Dialog dialog;
    /**
     * Login outcome shared between the background and UI halves of SloginTask: 1 means success, 2
     * means the name and password do not match, and any other value is shown as a connection
     * problem.
     */
    int value;
    /**
     * The "shopuser" preferences file carries the credentials, the Firebase token, the request
     * endpoint ("utype") and the session values saved after login.
     */
    private SharedPreferences File;
    JSONParser jsonParser; ProgressDialog progressDialog;
    /**
     * Filled from the server reply in doInBackground and read in onPostExecute when value is 1.
     */
    String session_name, session_num, session_type;
    Typeface face,facesss;
    private Button Usignin;
    private EditText shoploginphone,shoploginpass;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme);
        setContentView(R.layout.admin_login);
        // Must be opened before initialize(), because the click listener and the task both read
        // and write this file.
        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser = new JSONParser();
        initialize();
        fonts();
        // The token arrives asynchronously, so a login started before it completes sends the
        // default empty string as "token".
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure nothing is written, so any token stored by an earlier launch
                        // stays in place.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new Instance ID token
                        String tokens = task.getResult().getToken();
                        File.edit().putString("token", tokens).apply();
                    }
                });

    }
    /**
     * Loads the asset typefaces and applies them to the layout's text views; it also sets the
     * field face, which initialize() does not read.
     */
    private void fonts()
    {
        CardView toolbar = (CardView) findViewById(R.id.toolbar);

        TextView mytext1 = (TextView) findViewById(R.id.content1);
        TextView mytext2 = (TextView) findViewById(R.id.content2);
        TextView mytext3 = (TextView) findViewById(R.id.content3);
        TextView mytext4 = (TextView) findViewById(R.id.content4);
        TextView mytext5 = (TextView) findViewById(R.id.content5);
        TextView mytext6 = (TextView) findViewById(R.id.content6);

        Typeface myfont = Typeface.createFromAsset(getAssets(), "font/GT-Walsheim-Regular.ttf");
        Typeface myfont1 = Typeface.createFromAsset(getAssets(), "font/GT-Walsheim-Medium.ttf");
        face = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface myfontss = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        TextView section_text = (TextView) findViewById(R.id.title);
        section_text.setTypeface(myfontss);

        mytext1.setTypeface(face);
        mytext2.setTypeface(face);
        mytext3.setTypeface(face);
        mytext4.setTypeface(face);
        mytext5.setTypeface(face);
        mytext6.setTypeface(face);

        TextView section1 = (TextView) findViewById(R.id.section1);
        TextView section2 = (TextView) findViewById(R.id.section2);
        TextView section3 = (TextView) findViewById(R.id.section3);
        TextView section4 = (TextView) findViewById(R.id.section4);
        TextView section5 = (TextView) findViewById(R.id.section5);
        TextView section6 = (TextView) findViewById(R.id.section6);

        TextView title1 = (TextView) findViewById(R.id.title1);
        TextView title2 = (TextView) findViewById(R.id.title2);
        TextView title3 = (TextView) findViewById(R.id.title3);

        TextView team1 = (TextView) findViewById(R.id.team1);
        TextView team2 = (TextView) findViewById(R.id.team2);
        TextView team3 = (TextView) findViewById(R.id.team3);
        TextView team4 = (TextView) findViewById(R.id.team4);

        TextView section0 = (TextView) findViewById(R.id.section0);

        section0.setTypeface(myfont);
        team1.setTypeface(myfont);
        team2.setTypeface(myfont);
        team3.setTypeface(myfont);
        team4.setTypeface(myfont);

        section1.setTypeface(myfont1);
        section2.setTypeface(myfont1);
        section3.setTypeface(myfont1);
        section4.setTypeface(myfont1);
        section5.setTypeface(myfont1);
        section6.setTypeface(myfont1);

        title1.setTypeface(myfont1);
        title2.setTypeface(myfont1);
        title3.setTypeface(myfont1);

        // Gives the toolbar card its dark background colour from the resources.
        toolbar.setBackgroundColor(getResources().getColor(R.color.carddark));
    }
    @SuppressLint("ResourceAsColor")
    private void initialize()
    {
        // finding id
        Usignin = (Button)findViewById(R.id.Usigninbtn);
        shoploginphone = (EditText)findViewById(R.id.shoploginphone);
        shoploginpass = (EditText)findViewById(R.id.shoploginpass);


        // edit text fonts
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        shoploginphone.setTypeface(face);
        shoploginpass.setTypeface(face);
        // The name field starts prefilled with this value.
        shoploginphone.setText("sampleinstitute");
        // button fonts
        Usignin.setTypeface(face);
        // button on click
        Usignin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Both fields must be longer than one character: "ab" passes, while "a" or an
                // empty field shows the warning toast instead.
                if(1<shoploginphone.getText().toString().length() && 1<shoploginpass.getText().toString().length()) {
                    // The task reads the credentials from preferences rather than from the views,
                    // so they are saved here before it starts.
                    File.edit().putString("phone_num",shoploginphone.getText().toString()).apply();
                    File.edit().putString("password",shoploginpass.getText().toString()).apply();
                    // A new task object is created per click, because an AsyncTask instance can
                    // only be executed once.
                    new SloginTask().execute();
                }
                else
                    StyleableToast.makeText(getApplicationContext(), "Username & Password..?", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }
        });
        ImageView img_tool_back = (ImageView) findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to whatever activity started it.
                finish();
            }
        });
    }
    private void showMessage(String message)
    {
        StyleableToast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT,R.style.Dangertoast).show();
    }
    @SuppressLint("StaticFieldLeak")
    private class SloginTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each attempt so that a 1 left over from an earlier successful login
            // cannot be mistaken for a new success.
            value = 0;
            // Stored in the outer field so onPostExecute can cancel the same dialog.
            dialog=new Dialog(Admin_login.this);
            dialog.setContentView(R.layout.dialog_progress);
            dialog.show();
        }
        protected String doInBackground(String... args) {

            List<NameValuePair> parms = new ArrayList<NameValuePair>();
            parms.add(new BasicNameValuePair("action_perform", "adminlogin"));
            parms.add(new BasicNameValuePair("phone_num", File.getString("phone_num", "")));
            parms.add(new BasicNameValuePair("password", File.getString("password", "")));
            parms.add(new BasicNameValuePair("token", File.getString("token", "")));
            // The request URL is the stored "utype" preference, or an empty string if none was
            // saved.
            JSONObject jsonobj = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", parms);
            if(jsonobj!=null)
            {
                try {
                    // A reply without "value" leaves value at 0 and the session fields as they
                    // were, so it is treated as a connection failure.
                    if (!jsonobj.isNull("value")) {
                        value = jsonobj.getInt("value");
                        session_num = jsonobj.getString("session_num");
                        session_name = jsonobj.getString("session_name");
                        session_type = jsonobj.getString("session_type");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            // The return value is unused; the outcome travels in value and the session fields.
            return null;
        }
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // The dialog is closed first, so it is gone whichever of the three branches runs.
            dialog.cancel();
            // On success, the server's session number and name are copied under several keys, so
            // that later screens can read whichever key they use.
            if(value==1) {
                File.edit().putString("sphonenumber", session_num).apply();
                File.edit().putString("usertype", "shopuser").apply();
                File.edit().putString("sender_id", session_num).apply();
                File.edit().putString("reports_view", "0").apply();
                File.edit().putString("shop_name", session_name).apply();
                File.edit().putString("session_name", session_name).apply();
                File.edit().putString("session_type", session_type).apply();
                File.edit().putString("login_name",session_name).apply();
                File.edit().putString("sender_name",session_name).apply();

                // Reads back the value just written; apply() updates the in-memory preferences at
                // once. "COLLEGE" gives the labels Department and Year, and any other type gives
                // Class and Sec.
                if(File.getString("session_type", "").equals("COLLEGE"))
                {
                    File.edit().putString("class_type","Department").apply();
                    File.edit().putString("section_type","Year").apply();
                }
                else
                {
                    File.edit().putString("class_type","Class").apply();
                    File.edit().putString("section_type","Sec").apply();
                }

                // This activity is not finished, so going back from the dashboard returns to the
                // login form.
                changeview.setClass(Admin_login.this,Admin_Dashboard.class);
                startActivity(changeview);
                StyleableToast.makeText(getApplicationContext(), "Login Success", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }
            else if(value==2)
            {
                // Value 2 is the server's answer for a wrong name or password.
                StyleableToast.makeText(getApplicationContext(), "Username & Password Not Match..!", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }
            else
            {
                // Covers value 0, which is left when the reply is null or has no "value", and any
                // code other than 1 or 2.
                StyleableToast.makeText(getApplicationContext(), "Connect to Internet..!", Toast.LENGTH_SHORT,R.style.Dangertoast).show();
            }

        }
    }
}
