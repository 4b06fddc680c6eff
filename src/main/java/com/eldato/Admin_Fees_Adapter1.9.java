package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

// Background tasks that submit a fee payment, check for changed data and reload
// student fee records, together with the countdown that drives the progress dialog.
public class Admin_Fees_Adapter1 extends Fragment {

    TextView admission_no;
    String paying_now,password,random_admissions,hos_name,check_admission;
    private SharedPreferences File;
    DBHandler_fees_list2 dbfees;
    CountDownTimer timers;
    ProgressDialog progressDialog6,progressDialog;
    JSONParser jsonParser;
    int value;
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {

        void onProgressUpdates(String token) {
            // The token is the elapsed-seconds string built in onTick, so it always parses as an
            // integer.
            progressDialog6.setProgress(Integer.parseInt(token));
        }
        @Override
        protected void onPostExecute(String tokencredits) {
            super.onPostExecute(tokencredits);
            progressDialog6.dismiss();


            // value is a field shared by every task here. It holds whatever the last request
            // stored, and is never reset when the server omits it or the request returns null.
            if (value == 1){
                // Promotes the pending marker written by check_datas2 into check_admission only
                // after a reload has run, so an interrupted reload leaves the markers different
                // and the next check triggers it again.
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                // Students see only their own record, and every other user type sees the fee
                // totals.
                if(File.getString("usertype","").equals("student"))showsinglestudent();
                else  showtotalfees();

            }
        }
    }
    @SuppressLint("StaticFieldLeak")
    public class payfees extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display proggress bar
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            // Non-cancelable so the user cannot leave while the payment request is in flight.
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
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            // Taken from the on-screen field at send time, so it must be filled before the task
            // runs.
            params.add(new BasicNameValuePair("admission_no", admission_no.getText().toString()));
            // random_admissions, password and paying_now must be set before execute(), since they
            // are read directly from the fields.
            params.add(new BasicNameValuePair("random_admission", random_admissions));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("paying_now", paying_now));

            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {

                    if(!json.isNull("value")){

                        value= json.getInt("value");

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
            progressDialog.dismiss();
            // The success dialog and reload appear only when the server returned value 1. Any
            // other outcome just closes the progress dialog.
            if (value == 1){
                // The reload starts alongside the success dialog, so the fee list refreshes while
                // the user reads the message.
                new searchstudentsfees3().execute();
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of " + paying_now +" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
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
            //Display proggress bar
            progressDialog = new ProgressDialog(getActivity());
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

            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));
            // getting JSON string from URL
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            if (json != null) {
                try {

                    if(!json.isNull("value")){

                        // value is assigned before the two getString calls. If either key is
                        // missing, the exception is logged but value is already 1, so
                        // onPostExecute still acts on it.
                        value= json.getInt("value");
                        hos_name = json.getString("shop_name");
                        check_admission=json.getString("check_admission");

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
            progressDialog.dismiss();
            if (value == 1){
                // Reloads only when the server's admission marker differs from the stored one. An
                // equal marker means the cached fee list is current and no reload starts.
                if(!File.getString("check_admission","").equals(check_admission)){

                    // Stores the new marker as pending rather than current. searchstudentsfees3
                    // copies it over once the records are refreshed.
                    File.edit().putString("check_admission1",check_admission).apply();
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
            //Display proggress bar

            progressDialog6 = new ProgressDialog(getActivity());
            progressDialog6.setMessage("Please Wait...");
            progressDialog6.setCancelable(false);
            progressDialog6.setIndeterminate(false);
            // A horizontal determinate style is needed for the countdown to show elapsed seconds
            // as progress.
            progressDialog6.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progressDialog6.show();
            // Ticks once per second for 60 seconds, driving the progress bar while the fee records
            // load.
            timers = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Converts remaining time into whole seconds elapsed. For example, 45000 ms
                    // left gives (60000 - 45000) / 1000 = 15.
                    long progress = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates(progress + "");
                }

                public void onFinish() {
                    // Resets the bar to 0 once the 60 second countdown ends.
                    onProgressUpdates("0");
                }

            }.start();

            try{
                // Clears the cached fee rows before reloading so old and new records are not
                // mixed. A failure here is ignored and the load still proceeds.
                dbfees.deleteAll();
            }catch(Exception ignored){}


        }

    }
}
