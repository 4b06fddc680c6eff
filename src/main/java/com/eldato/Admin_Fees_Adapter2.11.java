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

public class Admin_Fees_Adapter2 extends Fragment {

       ProgressDialog progressDialog6;

       private SharedPreferences File;

       int value;
       JSONParser jsonParser;
       String hos_name;
       String check_admission;

       @SuppressLint("StaticFieldLeak")
       public class check_datas extends AsyncTask<String, String, String> {


           @Override
           protected void onPreExecute() {
               super.onPreExecute();
           }

           @Override
           protected String doInBackground(String... params) {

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

               // The request goes to the address stored under "utype"; if that key is absent the
               // URL is an empty string.
               JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", pairs);

               if (jsonObject != null) {
                   try {

                       // A missing or null "value" skips all three fields; once "value" is
                       // present, "shop_name" and "check_admission" must be too, or getString
                       // throws and is only logged.
                       if (!jsonObject.isNull("value")) {

                           value = jsonObject.getInt("value");
                           hos_name = jsonObject.getString("shop_name");
                           check_admission = jsonObject.getString("check_admission");

                       }

                   } catch (Exception e) {
                       // getMessage can be null, and Log.d rejects a null message.
                       Log.d("ERROR", e.getMessage());
                   }
               }

               // The result is always null; the outcome is passed through fields, not through
               // onPostExecute's argument.
               return null;
           }

           @Override
           protected void onPostExecute(String s) {
               super.onPostExecute(s);

               // value, hos_name and check_admission are fields written on the background thread
               // and read here, so a failed or empty response leaves the values from an earlier
               // run in place.
               if (value == 1) {

                   // Only a changed check_admission triggers a reload; the new value is parked
                   // under check_admission1 rather than check_admission so that it is committed
                   // only after searchstudentsfees finishes.
                   if (!File.getString("check_admission", "").equals(check_admission)) {

                       File.edit().putString("check_admission1", check_admission).apply();

                       new searchstudentsfees().execute();
                   }
               }
           }
       }

       @SuppressLint("StaticFieldLeak")
       private class searchstudentsfees extends AsyncTask<String, String, String> {

           void onProgressUpdates(String s) {

               // s must be a plain integer string, or parseInt throws NumberFormatException.
               progressDialog6.setProgress(Integer.parseInt(s));
           }

           @Override
           protected void onPostExecute(String result) {
               super.onPostExecute(result);

               // progressDialog6 must already be shown and non-null before this task ends, or
               // dismiss throws.
               progressDialog6.dismiss();

               if (value == 1) {

                   // Promote the parked value now, so the next check_datas run sees it as current
                   // and does not reload again for the same change.
                   File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
                   if (File.getString("usertype", "").equals("student")) {

                       showsinglestudent();

                   } else {

                       showtotalfees();

                   }
               }

           }
       }
   }
