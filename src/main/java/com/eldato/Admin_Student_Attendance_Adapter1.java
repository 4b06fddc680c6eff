/*
 * Shows one student's absent dates as a numbered list, read from the local attendance database for
 * the class, section and registration number held in the "shopuser" preferences. When the view is
 * created it writes today's date as dd/mm/yyyy into the preferences. If that date differs from the
 * date of the last successful sync, it starts a background task. The task posts the session keys
 * to the URL stored under "utype", writes each returned record into the local database while a
 * progress dialog advances, and on success saves the sync date and rebuilds the list. The first
 * display and the refresh after a sync both go through showdates, which parses the '<'-joined date
 * strings of the last matching row.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Admin_Student_Attendance_Adapter1 extends Fragment {
    /**
     * Opened in onCreateView on the "shopuser" store; it supplies the query keys, the request
     * parameters and the request URL, and holds today_date and today_date1, the latter written
     * only after a sync returns value 1.
     */
    private SharedPreferences File;
    JSONParser jsonParser;
    private Button Usignin;
    private EditText keys,shoploginphone,shoploginpass,admin,shoploginpass2;
    private Intent changeview=new Intent();
    String session_name,session_type,session_num,utype;
    RecyclerView listview,listview4;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager3;
    RecyclerView.Adapter mAdapter;
    String[] serial2,names2,reg_num2,subjects2,marks2,percentages2;
    /**
     * Kept as fields, so when no row matches, showdates reuses the strings of an earlier call; on
     * the very first call they are still null, split throws, and the catch leaves the list with no
     * adapter.
     */
    String total_absent_dates,total_present_dates,total_working_dates;
    /**
     * Filled in doInBackground, one array per server field, each sized to the number of returned
     * records so index i holds record i; the values go straight on to update_attendance.
     */
    String[] period_id,periods_reg_num,periods_class,periods_section,periods,periods_present,periods_absent,periods2,periods2_present,
            periods2_absent,periods3,periods3_present,periods3_absent,periods4,periods4_present,periods4_absent,periods5,periods5_present,
            periods5_absent,periods6,periods6_present,periods6_absent,periods7,periods7_present,periods7_absent,
            periods8,periods8_present,periods8_absent;

    DBHandler_students_list dbstudent;
    CountDownTimer timers5;
    ProgressDialog progressDialog;
    TextView from1,from2,from3,from4,from5,from6,from7,from8,from9,
            to1,to2,to3,to4,to5,to6,to7,to8,to9,
            sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9;
    View two,three;
    Typeface face, facess;
    String student_reg_num,login_name,login_class,login_section;
    /**
     * Copy of the server's "value" flag, assigned only after every record is processed without an
     * exception; onPostExecute treats 1 as a finished sync, and it starts at 0.
     */
    int value;

    /**
     * Preferences, parser and database handler must exist before todaydate and showdates, which
     * read them; todaydate may start the sync asynchronously, so showdates first fills the list
     * from the local data already stored and runs again once the sync succeeds.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View rootView = inflater.inflate(R.layout.admin_student_attendance_adapter1, container, false);
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        dbstudent=new DBHandler_students_list(getActivity());

        listview=(RecyclerView) rootView.findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);

        facess = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");

        todaydate();

        showdates();

        return rootView;
    }

    /**
     * Builds today's date as dd/mm/yyyy, giving day and month a leading zero below 10 so the
     * string matches the one saved at the last sync; Calendar.MONTH counts from 0, hence the +1,
     * so a day of 7 and month index 8 become "07" and "09".
     */
    private void todaydate() {
        Calendar ct = Calendar.getInstance();
        int cy=ct.get(Calendar.YEAR);
        int cmo=ct.get(Calendar.MONTH);
        int cda=ct.get(Calendar.DATE);

        if(cda>=10)
        {
            if((cmo+1)>=10)
            {
                String today_date=(cda)+"/"+(cmo+1)+"/"+cy;
                File.edit().putString("today_date", today_date).apply();
            }
            else
            {
                String today_date=(cda)+"/0"+(cmo+1)+"/"+cy;
                File.edit().putString("today_date", today_date).apply();
            }
        }
        else
        {
            if((cmo+1)>=10)
            {
                String today_date="0"+(cda)+"/"+(cmo+1)+"/"+cy;
                File.edit().putString("today_date", today_date).apply();
            }
            else
            {
                String today_date="0"+(cda)+"/0"+(cmo+1)+"/"+cy;
                File.edit().putString("today_date", today_date).apply();
            }
        }

        // Sync attendance from the server at most once per day
        if(!File.getString("today_date","").equals(File.getString("today_date1","")))
        {
            // today_date1 is written only when the sync reports value 1, so a sync that fails or
            // returns another value is retried the next time this view is created.
            new searchallattendance().execute();
        }
    }
    /**
     * The adapter is cleared first, so any exception below leaves an empty list rather than stale
     * rows; each loop pass overwrites the totals, so only the last cursor row counts, and each
     * absent date becomes one row numbered from 1, e.g. "<d1<d2" gives rows 1:d1 and 2:d2.
     */
    public void showdates(){
        Cursor cursor = null;
        try {
            listview.setAdapter(null);

            cursor = dbstudent.getsingleattendance2(File.getString("student_class", ""),File.getString("student_section", ""),
                    File.getString("sreg_num", ""));


            if (cursor.moveToFirst()) {
                do {
                    String absent_dates = cursor.getString(cursor.getColumnIndex("period_absent"));
                    String present_dates = cursor.getString(cursor.getColumnIndex("period_present"));
                    String working_dates = cursor.getString(cursor.getColumnIndex("period"));

                    // Each stored string starts with one separator, dropped here; the appended one
                    // makes an empty string split into no dates.
                    total_absent_dates=absent_dates.replaceFirst("<", "") + "<";
                    total_present_dates=present_dates.replaceFirst("<", "") + "<";
                    total_working_dates=working_dates.replaceFirst("<", "") + "<";

                } while (cursor.moveToNext());
            }

            // split drops trailing empty strings, so the '<' appended above never produces a blank
            // last row.
            String[] separated = total_absent_dates.split("<");
            String[] separated2 = total_present_dates.split("<");
            String[] separated3 = total_working_dates.split("<");
            serial2 = new String[separated.length];
            names2 = new String[separated.length];
            reg_num2 = new String[separated.length];
            subjects2 = new String[separated.length];
            marks2 = new String[separated.length];
            int count = 1;
            for (int i = 0; i < separated.length; i++) {
                serial2[i] = "" + count;
                subjects2[i] = separated[i];

                count++;
            }

            // The adapter gets two parallel arrays of equal length: the 1-based row numbers as
            // text and the dates.
            mAdapter = new HLV_Attendance_Dates(getActivity(), serial2, subjects2);
            listview.setAdapter(mAdapter);

        } catch (Exception e) {

        } finally {
            // Closed in finally so the cursor is released whether parsing succeeds or throws; the
            // null check covers a throw before the query returns.
            if (cursor != null) cursor.close();
        }
    }
    /**
     * Runs the sync: onPreExecute shows the dialog and starts a wait timer, doInBackground sends
     * the request and writes the records locally, and onPostExecute closes the dialog and, on
     * value 1, saves the sync date and reloads the list.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchallattendance extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMessage("Attendance Updating Wait...");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // Ticks every 1000 ms for 90000 ms, so progress shows elapsed whole seconds: with
            // 60000 ms left, (90000 - 60000) / 1000 gives 30; it only marks waiting and is
            // cancelled once the response arrives.
            timers5 = new CountDownTimer(90000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Calculate progress
                    int seconds = (int) (90000 - millisUntilFinished) / 1000;
                    // update dialog with the progress
                    onProgressUpdatess("" + seconds);
                }

                // what to do when the countdown is done
                public void onFinish() {

                    // If 90 seconds pass with no response, the bar drops back to 0 and stays there
                    // until the request returns.
                    onProgressUpdatess(""+0);
                }
            }.start();
        }
        /**
         * Sends the action "all_attendance_dates" with session, user type, employee type, login
         * name, class, section, registration number and database name taken from the preferences;
         * a missing key is sent as an empty string.
         */
        @Override
        protected String doInBackground(String... params) {
            // Building Parameters
            List<NameValuePair> paramssss = new ArrayList<NameValuePair>();
            paramssss.add(new BasicNameValuePair("action_perform", "all_attendance_dates"));
            paramssss.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            paramssss.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            paramssss.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            paramssss.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            paramssss.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            paramssss.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            paramssss.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            paramssss.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            paramssss.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The URL comes from the "utype" preference; the call returns only once the response
            // is parsed, so the lines below run after the request completes.
            final JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", paramssss);
            timers5.cancel();
            // Stopping the timer and resetting the bar lets the same dialog count processed
            // records instead of seconds.
            onProgressUpdatess(""+0);

            try {
                // A response with "value" absent or null skips every local write and leaves value
                // unchanged, so no sync date is saved.
                if (!json.isNull("value")) {

                    int fetched_value = json.getInt("value");
                    JSONArray student_details = json.getJSONArray("student_details");
                    // The maximum becomes the record count, while the loop sets progress to the
                    // 0-based index, so after the last record the bar reads count minus 1.
                    progressDialog.setMax(student_details.length());
                    period_id = new String[student_details.length()];
                    periods_reg_num = new String[student_details.length()];
                    periods_class = new String[student_details.length()];
                    periods_section = new String[student_details.length()];
                    periods = new String[student_details.length()];
                    periods_present = new String[student_details.length()];
                    periods_absent = new String[student_details.length()];
                    periods2 = new String[student_details.length()];
                    periods2_present = new String[student_details.length()];
                    periods2_absent = new String[student_details.length()];
                    periods3 = new String[student_details.length()];
                    periods3_present = new String[student_details.length()];
                    periods3_absent = new String[student_details.length()];
                    periods4 = new String[student_details.length()];
                    periods4_present = new String[student_details.length()];
                    periods4_absent = new String[student_details.length()];
                    periods5 = new String[student_details.length()];
                    periods5_present = new String[student_details.length()];
                    periods5_absent = new String[student_details.length()];
                    periods6 = new String[student_details.length()];
                    periods6_present = new String[student_details.length()];
                    periods6_absent = new String[student_details.length()];
                    periods7 = new String[student_details.length()];
                    periods7_present = new String[student_details.length()];
                    periods7_absent = new String[student_details.length()];
                    periods8 = new String[student_details.length()];
                    periods8_present = new String[student_details.length()];
                    periods8_absent = new String[student_details.length()];
                    percentages2 = new String[student_details.length()];

                    // getString throws when a key is missing; that ends the loop and skips the
                    // value assignment, while records already written stay in the database.
                    for (int i = 0; i < student_details.length(); i++) {
                        JSONObject c = student_details.getJSONObject(i);
                        period_id[i] = c.getString("id");
                        periods_reg_num[i] = c.getString("student_reg_num");
                        periods_class[i] = c.getString("student_class");
                        periods_section[i] = c.getString("student_section");
                        periods[i] = c.getString("period");
                        periods_present[i] = c.getString("period_present");
                        periods_absent[i] = c.getString("period_absent");
                        periods2[i] = c.getString("period2");
                        periods2_present[i] = c.getString("period2_present");
                        periods2_absent[i] = c.getString("period2_absent");
                        periods3[i] = c.getString("period3");
                        periods3_present[i] = c.getString("period3_present");
                        periods3_absent[i] = c.getString("period3_absent");
                        periods4[i] = c.getString("period4");
                        periods4_present[i] = c.getString("period4_present");
                        periods4_absent[i] = c.getString("period4_absent");
                        periods5[i] = c.getString("period5");
                        periods5_present[i] = c.getString("period5_present");
                        periods5_absent[i] = c.getString("period5_absent");
                        periods6[i] = c.getString("period6");
                        periods6_present[i] = c.getString("period6_present");
                        periods6_absent[i] = c.getString("period6_absent");
                        periods7[i] = c.getString("period7");
                        periods7_present[i] = c.getString("period7_present");
                        periods7_absent[i] = c.getString("period7_absent");
                        periods8[i] = c.getString("period8");
                        periods8_present[i] = c.getString("period8_present");
                        periods8_absent[i] = c.getString("period8_absent");
                        percentages2[i] = c.getString("percentage");



                        // Progress moves only when update_attendance returns true for this record;
                        // a false result is passed over and the loop continues.
                        if(dbstudent.update_attendance(periods_reg_num[i],periods_class[i],periods_section[i],
                                periods[i],periods_present[i],periods_absent[i],periods2[i],periods2_present[i],periods2_absent[i],
                                periods3[i],periods3_present[i],periods3_absent[i],periods4[i],periods4_present[i],periods4_absent[i],
                                periods5[i],periods5_present[i],periods5_absent[i],periods6[i],periods6_present[i],periods6_absent[i],
                                periods7[i],periods7_present[i],periods7_absent[i],periods8[i],periods8_present[i],
                                periods8_absent[i],percentages2[i]))
                        {
                            onProgressUpdatess(""+i);
                        }



                    }
                    // Reached only after the whole array is processed, so a partial sync never
                    // sets value.
                    value = fetched_value;

                }

            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        /**
         * Takes the progress as decimal text and parses it back to an int; each caller builds the
         * text from an int with ""+, so the parse gets a valid number.
         */
        void onProgressUpdatess(String title) {
            progressDialog.setProgress(Integer.parseInt(title));
        }
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();


            // On value 1, copying today_date into today_date1 makes todaydate skip the sync for
            // the rest of the day, and the list is rebuilt from the updated database.
            if(value==1)
            {
                File.edit().putString("today_date1",File.getString("today_date","")).apply();
                showdates();
            }

        }



    }


}
