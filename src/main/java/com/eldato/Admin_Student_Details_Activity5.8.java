package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Admin_Student_Details_Activity5 extends Fragment {
    SharedPreferences File;

    JSONParser jsonParser = new JSONParser();
    long value;
    String check_admission,hos_name;
    ProgressDialog progressDialog;
    CountDownTimer timers;
    DBHandler_fees_list2 dbfees;
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Advances the progress bar by one step per elapsed second
            timers=new CountDownTimer(60000,1000) {
                public void onTick(long millisUntilFinished) {
                    // Elapsed whole seconds, from 0 to about 59; for example, 45000 ms remaining
                    // gives (60000-45000)/1000 = 15.
                    long f=(60000-millisUntilFinished)/1000;
                    onProgressUpdates(""+f);
                }
                public void onFinish() {
                    // After the full 60 seconds the bar resets to zero instead of staying full.
                    onProgressUpdates("0");
                }
            }.start();
            // Clears the local fee list before the new data arrives, so a failed download leaves
            // it empty rather than partly stale.
            dbfees.deleteAll();
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {
        void onProgressUpdates(String progress) {
            // Throws NumberFormatException if the string is not a whole number; both callers pass
            // digits only.
            progressDialog.setProgress(Integer.parseInt(progress));
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(value==1) {
                // Promotes the parked value fetched by check_datas2, marking the download as
                // complete only once it has finished.
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                showsinglestudent();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {


            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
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
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));

            // The stored "utype" string is used as the request target.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            if (json!=null) {
                try {
                    // The three fields are read only when "value" is present; if a later key is
                    // missing, the fields read before it keep their new values and the rest keep
                    // their old ones.
                    if (!json.isNull("value")) {
                        value=json.getInt("value");
                        hos_name=json.getString("shop_name");
                        check_admission=json.getString("check_admission");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            // The result is carried in the fields value, hos_name and check_admission, not in the
            // return value.
            return null;


        }

        @Override
        protected void onPostExecute(String b) {
            super.onPostExecute(b);
            progressDialog.dismiss();

            if(value==1) {
                // The stored value is compared with the one just fetched; a sync runs only when
                // they differ, and an empty stored value counts as different from any non-empty
                // response.
                if (!File.getString("check_admission", "").equals(check_admission)) {
                    // The new value is parked under a separate key and only copied into
                    // "check_admission" after searchstudentsfees2 finishes, so an interrupted
                    // download leaves the old value in place and the next check retries.
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees2().execute();
                }
            }
        }
    }
}
