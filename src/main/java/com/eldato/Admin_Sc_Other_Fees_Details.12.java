package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    int value;
    String hos_name,check_admission;
    private SharedPreferences File;
    DBHandler_other_fees_list3 dbfees;

    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {
                    if (!json.isNull("value")) {
                        value =json.getInt("value");
                        hos_name=json.getString("shop_name");
                        check_admission=json.getString("check_admission");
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
            if(value==1) {
                String check_admission1=File.getString("check_admission","");
                if(!check_admission1.equals(check_admission)) {
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees2().execute();
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {

        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // dismiss the dialog
            progressDialog.dismiss();
            if(value==1) {
                File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
            showsinglestudent();
            }
        }
    }

    CountDownTimer timers;
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers= new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    long second=(60000-millisUntilFinished)/1000;
                    onProgressUpdates(second+"");

                }
                public void onFinish() {
                    onProgressUpdates("0");
                }

            }.start();

            // Delete All
            dbfees.deleteAll();
        }
    }
}
