package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Fees_Adapter1 extends Fragment {

    private SharedPreferences File;
    JSONParser jsonParser;
    int value;
    String hos_name,check_admission;
    ProgressDialog progressDialog6;


    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        void onProgressUpdates(String progressValue) {
            progressDialog6.setProgress(Integer.parseInt(progressValue));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog6.dismiss();
            if (value == 1){
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                if (File.getString("usertype", "").equals("student")) {
                    showsinglestudent();
                } else {
                    showtotalfees();
                }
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
        protected String doInBackground(String... strings) {

            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("action_perform", "check_datas"));
            pairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            pairs.add(new BasicNameValuePair("token", File.getString("token", "")));
            pairs.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            pairs.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            pairs.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            pairs.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            pairs.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            pairs.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            pairs.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            pairs.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            pairs.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            pairs.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            pairs.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            pairs.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            pairs.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            pairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            pairs.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            pairs.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            JSONObject object = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", pairs);
            if (object != null) {
                try {
                    if (!object.isNull("value")) {
                        value=object.getInt("value");
                        hos_name=object.getString("shop_name");
                        check_admission=object.getString("check_admission");
                    }
                }catch (Exception e){
                    Log.d("ERROR",e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (value == 1){
                // Reload the fees only when the server reports changed admission data
                if (!File.getString("check_admission","").equals(check_admission)){
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees().execute();
                }
            }
        }
    }

}
