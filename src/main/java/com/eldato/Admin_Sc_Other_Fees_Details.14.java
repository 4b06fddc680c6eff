package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    JSONParser jsonParser;
    private SharedPreferences File;

    ProgressDialog progressDialog;

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        void onProgressUpdates(String progress){
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                File.edit().putString("check_admission_of", File.getString("check_admission_of1", "")).apply();
                showtotalfees();
            }

        }
    }

    String hos_name,check_admission;
    int value = 0;

    // Sends the stored session data to the server and reloads the fees when the admission data has changed.
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {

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

            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);
            if (json != null) {
                try { if (!json.isNull("value")) {
                    value = json.getInt("value");
                        hos_name= json.getString("shop_name");
                        check_admission = json.getString("check_admission");
                }} catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
          if (value == 1) {
                if(!File.getString("check_admission","").equals(check_admission))
                {
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees().execute();
                }
            }
        }
    }

}
