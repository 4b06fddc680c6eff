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

public class Admin_Sc_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ProgressDialog progressDialog,progressDialog6;
    JSONParser jsonParser;
    int value;
    String hos_name,paying_now,password,random_admissions,check_admission;
    TextView admission_no;
    DBHandler_fees_list2 dbfees;
    CountDownTimer timers;
    private SharedPreferences File;

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {

        void onProgressUpdates(String percentage) {
            progressDialog6.setProgress(Integer.parseInt(percentage));

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog6.dismiss();
            if (value == 1) {
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                showsinglestudent();
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class payfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {


            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "pay_fees"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("admission_no", admission_no.getText().toString()));
            params.add(new BasicNameValuePair("random_admission", random_admissions));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("paying_now", paying_now));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));



            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!(json.isNull("value"))){
                        value = json.getInt("value");

                    }

                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                new searchstudentsfees3().execute();

                new AlertDialog.Builder(Admin_Sc_Fees_Details.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of "+paying_now +" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
            }


        }

    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {


            // Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token", File.getString("token","")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits","")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class","")));
            params.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs","")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable","")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable","")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger","")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list","")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names","")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects","")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks","")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));



            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json != null) {
                try {
                    if (!(json.isNull("value"))){
                        value = json.getInt("value");
                        hos_name = json.getString("shop_name");
                        check_admission = json.getString("check_admission");




                    }

                } catch (Exception e) {

                    Log.d("ERROR", e.getMessage());

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                if(!File.getString("check_admission","").equals(check_admission)){
                    File.edit().putString("check_admission1", check_admission).apply();
                    new searchstudentsfees3().execute();

                }
            }


        }

    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Fees_Details.this);
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers=new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long milisUntilFinished) {

                    long progress = 60000 - milisUntilFinished;
                    progress=progress/1000;
                    onProgressUpdates(""+progress);

                }

                @Override
                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
            try{dbfees.deleteAll();}catch (Exception ignored){ }

        }

    }
}
