package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private SharedPreferences File;
    ProgressDialog progressDialog;
    JSONParser jsonParser=new JSONParser();
    int value;
    TextView admission_no;

    String password,paying_now;
    String random_admissions;

    CountDownTimer timers;



    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String>
    {
        void onProgressUpdates(String count)
        {
            // The count must be a decimal integer string, because parseInt throws on anything
            // else; progressDialog has to be created before this is called.
            progressDialog.setProgress(Integer.parseInt(count));
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // value is shared with payfees and is only set there, so this branch depends on that
            // task having already stored 1.
            if(value==1)
            {
                showsinglestudent();
            }
        }

    }


    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // This overwrites the shared progressDialog field, so any dialog shown earlier can no
            // longer be dismissed through it.
            progressDialog=new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // shows the seconds elapsed during the one-minute wait as progress
            timers= new CountDownTimer(60000, 1000)
            {
                public void onTick(long millisUntilFinished) {

                    // Progress counts whole seconds elapsed, from 0 up to 60; for example, 42000
                    // ms left gives (60000 - 42000) / 1000 = 18.
                    long progress=(60000 - millisUntilFinished) / 1000;
                    onProgressUpdates(""+progress);
                }
                public void onFinish()
                {
                    // When the minute runs out the bar goes back to 0 rather than staying at 60.
                    onProgressUpdates("0");

                }
            }.start();
        }


    }


    @SuppressLint("StaticFieldLeak")
    public class payfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... Strings) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("action_perform", "pay_fees_other"));
            // Every preference falls back to an empty string, so missing session data is sent as
            // blank fields and not left out.
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            // The admission number is read from the TextView on the background thread, so it is
            // the text shown when the task runs.
            nameValuePairs.add(new BasicNameValuePair("admission_no",admission_no.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("random_admission",random_admissions));
            nameValuePairs.add(new BasicNameValuePair("category",File.getString("otherfees_category","")));
            nameValuePairs.add(new BasicNameValuePair("password",password));
            nameValuePairs.add(new BasicNameValuePair("paying_now",paying_now));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));



                //****udpdating data*******
                JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST", nameValuePairs);
                if (json != null)
                {
                    try
                    {
                        if (!json.isNull("value"))
                        {

                            // The value is kept only when the response has a non-null "value" key;
                            // otherwise the field holds whatever it held before this request.
                            value = json.getInt("value");

                        }

                    } catch (Exception e)
                    {
                        // A "value" that is not an int ends up here, and the payment is then
                        // treated as not confirmed.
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
            // Success is reported only when the server returned value 1, so a failed or missing
            // response shows nothing.
            if(value==1)
            {


                // The follow-up task starts before the dialog is built, so its own value check
                // sees the same successful result.
                new searchstudentsfees3().execute();

                // The "Ok" button just closes the dialog, and "No" does the same because it has no
                // listener.
                new AlertDialog.Builder(Admin_Sc_Other_Fees_Details.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of "+ paying_now+" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("No",null)
                        .show();
            }
        }
    }
}
