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

public class Admin_Student_Details_Activity5 extends Fragment {
    SharedPreferences File;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    String hos_name;
    String check_admission;
    long value;

    /*
     * Sends the stored check values to the server and, when the admission stamp
     * returned differs from the stored one, reloads the student's fees.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String action_perform = "check_datas";
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("action_perform", action_perform));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("token", File.getString("token", "")));
            param.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            param.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            param.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            param.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            param.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            param.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            param.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            param.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            param.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            param.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            param.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            param.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            // The request URL comes from the stored utype preference, and a null result skips
            // parsing entirely.
            JSONObject json5 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            if (json5 != null) {
                try {
                    // All three fields are read only when "value" is present; a missing shop_name
                    // or check_admission throws, and the fields read before the throw keep their
                    // new values.
                    if (!json5.isNull("value")) {
                        value = json5.getInt("value");
                        hos_name = json5.getString("shop_name");
                        check_admission = json5.getString("check_admission");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // value stays at its previous setting when the response is null, lacks "value" or
            // fails to parse, so a stale 1 from an earlier run can still pass this test.
            if (value == 1) {
                if (!File.getString("check_admission", "").equals(check_admission)) {
                    // The new stamp is staged under check_admission1 rather than check_admission,
                    // so that a failed fee reload leaves the old stamp in place and the next check
                    // triggers the reload again.
                    File.edit().putString("check_admission1", check_admission).apply();
                    new searchstudentsfees().execute();
                }
            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // progressDialog is dismissed before the value check, so it closes whether or not the
            // reload succeeded.
            progressDialog.dismiss();
            if (value == 1) {
                // The staged stamp is promoted only after the fee reload finishes with value 1,
                // which keeps check_admission matching the fees actually loaded.
                File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
                showtotalfees();
            }
        }

        /**
         * The progress string must parse as an integer, or parseInt throws NumberFormatException.
         */
        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }
    }

}
