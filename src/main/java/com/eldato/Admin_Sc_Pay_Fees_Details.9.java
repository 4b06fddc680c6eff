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

public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    String hos_name,check_admission;
    JSONParser jsonParser;
    int value;
    private SharedPreferences File;

    ProgressDialog progressDialog;

    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        void onProgressUpdates(String values) {
            progressDialog.setProgress(Integer.parseInt(values));
        }

        @Override

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (value == 1) {
                File.edit()
                        .putString("check_admission",
                                File.getString("check_admission1", ""))
                        .apply();
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {

        @Override

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override

        protected String doInBackground(String... params) {

            List<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("action_perform", "check_datas"));
            param.add(new BasicNameValuePair("session_num",
                    File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("token",
                    File.getString("token", "")));
            param.add(new BasicNameValuePair("check_credits",
                    File.getString("check_credits", "")));
            param.add(new BasicNameValuePair("check_class",
                    File.getString("check_class", "")));
            param.add(new BasicNameValuePair("check_complalongs",
                    File.getString("check_complalongs", "")));
            param.add(new BasicNameValuePair("check_exam_timetable",
                    File.getString("check_exam_timetable", "")));
            param.add(new BasicNameValuePair("check_subject_timetable",
                    File.getString("check_subject_timetable", "")));
            param.add(new BasicNameValuePair("check_messenger",
                    File.getString("check_messenger", "")));
            param.add(new BasicNameValuePair("check_students_list",
                    File.getString("check_students_list", "")));
            param.add(new BasicNameValuePair("check_exam_names",
                    File.getString("check_exam_names", "")));
            param.add(new BasicNameValuePair("check_subjects",
                    File.getString("check_subjects", "")));
            param.add(new BasicNameValuePair("check_subject_marks",
                    File.getString("check_subject_marks", "")));
            param.add(new BasicNameValuePair("check_exam_grades",
                    File.getString("check_exam_grades", "")));
            param.add(new BasicNameValuePair("usertype",
                    File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num",
                    File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type",
                    File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name",
                    File.getString("login_name", "")));
            param.add(new BasicNameValuePair("login_pass",
                    File.getString("login_pass", "")));
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype",
                    ""), "POST",param);
            if (jsonObject != null) {
                try {
                    boolean isnull1 = jsonObject.isNull("value");
                    if (!isnull1) {
                        value = jsonObject.getInt("value");
                        hos_name = jsonObject.getString("shop_name");
                        check_admission = jsonObject.getString("check_admission");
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
            // Server reports a different admission marker: keep it pending and reload
            if (value == 1 && !File.getString("check_admission", "").equals(check_admission)) {
                File.edit()
                        .putString("check_admission1", check_admission)
                        .apply();

                new searchstudentsfees()
                        .execute();
            }

        }
    }


}
