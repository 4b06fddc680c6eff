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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing other-fee details for students. It also acts as the listener for its navigation
 * drawer items.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    /**
     * Shared preferences holding the session, user type, database name and request URL used by the
     * fetch.
     */
    private SharedPreferences File;
    ProgressDialog progressDialog;
    DBHandler_other_fees_list3 dbfees;
    JSONParser jsonParser;
    CountDownTimer timers;
    /**
     * Status flag read from the server response; holds its previous value when the response has no
     * "value".
     */
    int value;

    String ids[];
    String datess[];
    String admission_nos[];
    String random_admission[];
    String student_reg_num[];
    String student_name[];
    String student_address[];
    String student_classs[];
    String student_section[];
    String student_academic_year[];
    String student_gender[];
    String son_daughter[];
    String student_date_of_birth[];
    String student_num[];
    String student_num2[];
    String parent_name[];
    String parent_num[];
    String parent_email_1[];
    String parent_name_2[];
    String parent_num_2[];
    String parent_email_2[];
    String student_pass[];
    String student_aadhar[];
    String student_blood[];
    String student_emis[];
    String student_caste[];
    String student_id[];
    String student_photo[];
    String student_fees_total[];
    String fees_discount[];
    String student_fees_paid[];
    String student_fees_balance[];
    String student_fees_terms[];
    String term1_total[];
    String term1_paid[];
    String term1_bal[];
    String term1_status[];
    String term1_lastdate[];
    String term2_total[];
    String term2_paid[];
    String term2_bal[];
    String term2_status[];
    String term2_lastdate[];
    String term3_total[];
    String term3_paid[];
    String term3_bal[];
    String term3_status[];
    String term3_lastdate[];
    String term4_total[];
    String term4_paid[];
    String term4_bal[];
    String term4_status[];
    String term4_lastdate[];
    String term5_total[];
    String term5_paid[];
    String term5_bal[];
    String term5_status[];
    String term5_lastdate[];
    String term6_total[];
    String term6_paid[];
    String term6_bal[];
    String term6_status[];
    String term6_lastdate[];
    String term7_total[];
    String term7_paid[];
    String term7_bal[];
    String term7_status[];
    String term7_lastdate[];
    String term8_total[];
    String term8_paid[];
    String term8_bal[];
    String term8_status[];
    String term8_lastdate[];
    /**
     * Per-record category, parallel to the other arrays by index.
     */
    String otherfees_categoty[];

    // Loads other-fees student records from the server into the arrays and the local database.
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            // The action name tells the server which list to return. The remaining parameters
            // identify the logged-in session and the target database, all read from shared
            // preferences, each defaulting to an empty string when unset.
            param.add(new BasicNameValuePair("action_perform", "all_fees_list_other"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            param.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            // The request URL is read from the "utype" preference. An empty preference still
            // issues the call with an empty URL.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            // The timer is cancelled as soon as the request returns, before any parsing. This way
            // it cannot fire while the response is being handled, whether parsing succeeds or
            // throws.
            timers.cancel();
            // Resets the visible progress to zero before the record count is known. The maximum is
            // set further down, once the array length is read.
            onProgressUpdates("0");
            try {
                // Records are processed only when the response carries a non-null "value".
                // Otherwise the arrays keep whatever an earlier run left in them and nothing is
                // inserted. If json itself is null, the resulting exception is caught and logged
                // below.
                if(!json.isNull("value")){
                    // The server's "value" is kept in a field so code outside this task can read
                    // it after the background work ends.
                    value = json.getInt("value");
                    // getJSONArray throws if "student_details" is missing or is not an array. The
                    // catch below then ends the task without inserting anything.
                    JSONArray json_ServerStatus2 = json.getJSONArray("student_details");

                    // The progress maximum equals the number of records, so each record can
                    // advance the bar by one. An empty "student_details" array gives a maximum of
                    // zero, zero-length arrays, and no inserts.
                    progressDialog.setMax(json_ServerStatus2.length());
                    // Every array is reallocated on each run with the same length, so index i
                    // refers to the same record in all of them. Results from any earlier run are
                    // discarded.
                    ids = new String[json_ServerStatus2.length()];
                    datess = new String[json_ServerStatus2.length()];
                    admission_nos = new String[json_ServerStatus2.length()];
                    random_admission = new String[json_ServerStatus2.length()];
                    student_reg_num = new String[json_ServerStatus2.length()];
                    student_name = new String[json_ServerStatus2.length()];
                    student_address = new String[json_ServerStatus2.length()];
                    student_classs = new String[json_ServerStatus2.length()];
                    student_section = new String[json_ServerStatus2.length()];
                    student_academic_year = new String[json_ServerStatus2.length()];
                    student_gender = new String[json_ServerStatus2.length()];
                    son_daughter = new String[json_ServerStatus2.length()];
                    student_date_of_birth = new String[json_ServerStatus2.length()];
                    student_num = new String[json_ServerStatus2.length()];
                    student_num2 = new String[json_ServerStatus2.length()];
                    parent_name = new String[json_ServerStatus2.length()];
                    parent_num = new String[json_ServerStatus2.length()];
                    parent_email_1 = new String[json_ServerStatus2.length()];
                    parent_name_2 = new String[json_ServerStatus2.length()];
                    parent_num_2 = new String[json_ServerStatus2.length()];
                    parent_email_2 = new String[json_ServerStatus2.length()];
                    student_pass = new String[json_ServerStatus2.length()];
                    student_aadhar = new String[json_ServerStatus2.length()];
                    student_blood = new String[json_ServerStatus2.length()];
                    student_emis = new String[json_ServerStatus2.length()];
                    student_caste = new String[json_ServerStatus2.length()];
                    student_id = new String[json_ServerStatus2.length()];
                    student_photo = new String[json_ServerStatus2.length()];
                    student_fees_total = new String[json_ServerStatus2.length()];
                    fees_discount = new String[json_ServerStatus2.length()];
                    student_fees_paid = new String[json_ServerStatus2.length()];
                    student_fees_balance = new String[json_ServerStatus2.length()];
                    student_fees_terms = new String[json_ServerStatus2.length()];
                    term1_total = new String[json_ServerStatus2.length()];
                    term1_paid = new String[json_ServerStatus2.length()];
                    term1_bal = new String[json_ServerStatus2.length()];
                    term1_status = new String[json_ServerStatus2.length()];
                    term1_lastdate = new String[json_ServerStatus2.length()];
                    term2_total = new String[json_ServerStatus2.length()];
                    term2_paid = new String[json_ServerStatus2.length()];
                    term2_bal = new String[json_ServerStatus2.length()];
                    term2_status = new String[json_ServerStatus2.length()];
                    term2_lastdate = new String[json_ServerStatus2.length()];
                    term3_total = new String[json_ServerStatus2.length()];
                    term3_paid = new String[json_ServerStatus2.length()];
                    term3_bal = new String[json_ServerStatus2.length()];
                    term3_status = new String[json_ServerStatus2.length()];
                    term3_lastdate = new String[json_ServerStatus2.length()];
                    term4_total = new String[json_ServerStatus2.length()];
                    term4_paid = new String[json_ServerStatus2.length()];
                    term4_bal = new String[json_ServerStatus2.length()];
                    term4_status = new String[json_ServerStatus2.length()];
                    term4_lastdate = new String[json_ServerStatus2.length()];
                    term5_total = new String[json_ServerStatus2.length()];
                    term5_paid = new String[json_ServerStatus2.length()];
                    term5_bal = new String[json_ServerStatus2.length()];
                    term5_status = new String[json_ServerStatus2.length()];
                    term5_lastdate = new String[json_ServerStatus2.length()];
                    term6_total = new String[json_ServerStatus2.length()];
                    term6_paid = new String[json_ServerStatus2.length()];
                    term6_bal = new String[json_ServerStatus2.length()];
                    term6_status = new String[json_ServerStatus2.length()];
                    term6_lastdate = new String[json_ServerStatus2.length()];
                    term7_total = new String[json_ServerStatus2.length()];
                    term7_paid = new String[json_ServerStatus2.length()];
                    term7_bal = new String[json_ServerStatus2.length()];
                    term7_status = new String[json_ServerStatus2.length()];
                    term7_lastdate = new String[json_ServerStatus2.length()];
                    term8_total = new String[json_ServerStatus2.length()];
                    term8_paid = new String[json_ServerStatus2.length()];
                    term8_bal = new String[json_ServerStatus2.length()];
                    term8_status = new String[json_ServerStatus2.length()];
                    term8_lastdate = new String[json_ServerStatus2.length()];
                    otherfees_categoty = new String[json_ServerStatus2.length()];

                    // getString throws when a key is missing, and the catch below ends the whole
                    // loop. Rows inserted before the failing record stay in the local database.
                    // Later records are skipped, and their array slots stay null.
                    for (int i = 0; i < json_ServerStatus2.length(); i++) {
                        JSONObject c = json_ServerStatus2.getJSONObject(i);

                        // Each field is copied into the array slot for this record, keyed by the
                        // JSON name. The local array names differ from some JSON keys, for example
                        // student_classs from "student_class" and otherfees_categoty from
                        // "category".
                        ids[i] = c.getString("id");
                        datess[i] = c.getString("date");
                        admission_nos[i] = c.getString("admission_no");
                        random_admission[i] = c.getString("random_admission");
                        student_reg_num[i] = c.getString("student_reg_num");
                        student_name[i] = c.getString("student_name");
                        student_address[i] = c.getString("student_address");
                        student_classs[i] = c.getString("student_class");
                        student_section[i] = c.getString("student_section");
                        student_academic_year[i] = c.getString("student_academic_year");
                        student_gender[i] = c.getString("student_gender");
                        son_daughter[i] = c.getString("son_daughter");
                        student_date_of_birth[i] = c.getString("student_date_of_birth");
                        student_num[i] = c.getString("student_num");
                        student_num2[i] = c.getString("student_num2");
                        parent_name[i] = c.getString("parent_name");
                        parent_num[i] = c.getString("parent_num");
                        parent_email_1[i] = c.getString("parent_email_1");
                        parent_name_2[i] = c.getString("parent_name_2");
                        parent_num_2[i] = c.getString("parent_num_2");
                        parent_email_2[i] = c.getString("parent_email_2");
                        student_pass[i] = c.getString("student_pass");
                        student_aadhar[i] = c.getString("student_aadhar");
                        student_blood[i] = c.getString("student_blood");
                        student_emis[i] = c.getString("student_emis");
                        student_caste[i] = c.getString("student_caste");
                        student_id[i] = c.getString("student_id");
                        student_photo[i] = c.getString("student_photo");
                        student_fees_total[i] = c.getString("student_fees_total");
                        fees_discount[i] = c.getString("fees_discount");
                        student_fees_paid[i] = c.getString("student_fees_paid");
                        student_fees_balance[i] = c.getString("student_fees_balance");
                        student_fees_terms[i] = c.getString("student_fees_terms");
                        term1_total[i] = c.getString("term1_total");
                        term1_paid[i] = c.getString("term1_paid");
                        term1_bal[i] = c.getString("term1_bal");
                        term1_status[i] = c.getString("term1_status");
                        term1_lastdate[i] = c.getString("term1_lastdate");
                        term2_total[i] = c.getString("term2_total");
                        term2_paid[i] = c.getString("term2_paid");
                        term2_bal[i] = c.getString("term2_bal");
                        term2_status[i] = c.getString("term2_status");
                        term2_lastdate[i] = c.getString("term2_lastdate");
                        term3_total[i] = c.getString("term3_total");
                        term3_paid[i] = c.getString("term3_paid");
                        term3_bal[i] = c.getString("term3_bal");
                        term3_status[i] = c.getString("term3_status");
                        term3_lastdate[i] = c.getString("term3_lastdate");
                        term4_total[i] = c.getString("term4_total");
                        term4_paid[i] = c.getString("term4_paid");
                        term4_bal[i] = c.getString("term4_bal");
                        term4_status[i] = c.getString("term4_status");
                        term4_lastdate[i] = c.getString("term4_lastdate");
                        term5_total[i] = c.getString("term5_total");
                        term5_paid[i] = c.getString("term5_paid");
                        term5_bal[i] = c.getString("term5_bal");
                        term5_status[i] = c.getString("term5_status");
                        term5_lastdate[i] = c.getString("term5_lastdate");
                        term6_total[i] = c.getString("term6_total");
                        term6_paid[i] = c.getString("term6_paid");
                        term6_bal[i] = c.getString("term6_bal");
                        term6_status[i] = c.getString("term6_status");
                        term6_lastdate[i] = c.getString("term6_lastdate");
                        term7_total[i] = c.getString("term7_total");
                        term7_paid[i] = c.getString("term7_paid");
                        term7_bal[i] = c.getString("term7_bal");
                        term7_status[i] = c.getString("term7_status");
                        term7_lastdate[i] = c.getString("term7_lastdate");
                        term8_total[i] = c.getString("term8_total");
                        term8_paid[i] = c.getString("term8_paid");
                        term8_bal[i] = c.getString("term8_bal");
                        term8_status[i] = c.getString("term8_status");
                        term8_lastdate[i] = c.getString("term8_lastdate");
                        // The category is the last column, read from "category".
                        otherfees_categoty[i] =c.getString("category");

                        // Arguments are positional and must follow the parameter order of
                        // dbfees.insertPerson exactly. The record id is passed where the other
                        // personal fields would suggest student_id, and student_id is not passed.
                        // parent_name_2 is read but not stored. Reordering or adding a value here
                        // shifts every later column.
                        if (dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],otherfees_categoty[i])) {
                            // Progress moves only when insertPerson reports success, so failed
                            // inserts leave the bar where it was. The value is the zero-based
                            // index, so for 10 records the last update is "9", not the maximum of
                            // 10.
                            onProgressUpdates(Integer.toString(i));
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in parsing or inserting ends up here. It is only logged, so the task
                // finishes normally with partial or no data.
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null, so completion code cannot tell success from failure by
            // this value. It has to inspect the arrays, value or the database instead.
            return null;
        }

    }
}
