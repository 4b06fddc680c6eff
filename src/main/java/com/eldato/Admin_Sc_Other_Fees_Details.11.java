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
 * This screen loads other-fees records for the current session and keeps them in a local database
 * through dbfees.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener{

    private SharedPreferences File;

    JSONParser jsonParser;

    int value;

    CountDownTimer timers;
    ProgressDialog progressDialog;
    /**
     * Each array holds one field for every student record, and all are kept the same length and
     * indexed together.
     */
    String[] ids,datess,admission_nos,random_admission,student_reg_num,student_name,student_address,student_classs,student_section,student_academic_year,student_gender,son_daughter,student_date_of_birth,
            student_num,student_num2,parent_name,parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2,student_pass,student_aadhar,student_blood,student_emis,student_caste,student_id,student_photo,
            student_fees_total,fees_discount,student_fees_paid,student_fees_balance,student_fees_terms,term1_total,term1_paid,term1_bal,term1_status,term1_lastdate,term2_total,term2_paid,term2_bal,term2_status,term2_lastdate,
            term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,term4_total,term4_paid,term4_bal,term4_status,term4_lastdate,term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,
            term6_total,term6_paid,term6_bal,term6_status,term6_lastdate,term7_total,term7_paid,term7_bal,term7_status,term7_lastdate,term8_total,term8_paid,term8_bal,term8_status,term8_lastdate,student_fees_total_bus,
            student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,
            term2_lastdate_bus,term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus,term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,
            term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus,term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus,term7_total_bus,
            term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus,term8_total_bus,term8_paid_bus,term8_bal_bus,term8_status_bus,term8_lastdate_bus,bus_id, bus_route,
            bus_destination, bus_fees,otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees;



    DBHandler_other_fees_list3 dbfees;


    // Loads the other-fees student list from the server and stores each record locally.
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String ... args) {

            // The request sends the logged-in session details from preferences, and any key that
            // is absent is sent as an empty string.
            List<NameValuePair> params = new ArrayList<>();
            // "action_perform" selects the other-fees list on the server.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list_other"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name","")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section","")));
            params.add(new BasicNameValuePair("sreg_num",File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name","")));


            // The endpoint is read from the "utype" preference and the call is made synchronously
            // on the background thread.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST", params);

            // The timer is cancelled as soon as the request returns, whether or not the response
            // holds any records, so it cannot run on once a reply has arrived.
            timers.cancel();
            // Progress is reset to zero before parsing so the count restarts from the beginning
            // for this load.
            onProgressUpdates("0");

            try {

                // Records are parsed only when the response carries a non-null "value" field; if
                // it does not, no arrays are rebuilt, nothing is inserted and the task ends
                // returning null.
                if (!json.isNull("value")) {


                    // The server's "value" is kept on the activity so other code can read it after
                    // the task runs.
                    value = json.getInt("value");

                    // Each element of "student_details" is one student record; its count sizes
                    // every per-field array below and the progress maximum.
                    JSONArray namecode = json.getJSONArray("student_details");
                    // The dialog maximum equals the record count, so three records give a range of
                    // 0 to 3 for the per-record progress calls.
                    progressDialog.setMax(namecode.length());

                    // Every field array is reallocated at the same length, so index i refers to
                    // the same student in all of them; an empty list gives zero-length arrays and
                    // the loop below does not run.
                    ids = new String[namecode.length()];
                    datess = new String[namecode.length()];
                    admission_nos = new String[namecode.length()];
                    random_admission = new String[namecode.length()];
                    student_reg_num = new String[namecode.length()];
                    student_name = new String[namecode.length()];
                    student_address = new String[namecode.length()];
                    student_classs = new String[namecode.length()];
                    student_section = new String[namecode.length()];
                    student_academic_year = new String[namecode.length()];
                    student_gender = new String[namecode.length()];
                    son_daughter = new String[namecode.length()];
                    student_date_of_birth = new String[namecode.length()];

                    student_num = new String[namecode.length()];
                    student_num2 = new String[namecode.length()];
                    parent_name = new String[namecode.length()];
                    parent_num = new String[namecode.length()];
                    parent_email_1 = new String[namecode.length()];
                    parent_name_2 = new String[namecode.length()];
                    parent_num_2 = new String[namecode.length()];
                    parent_email_2 = new String[namecode.length()];
                    student_pass = new String[namecode.length()];
                    student_aadhar = new String[namecode.length()];
                    student_blood = new String[namecode.length()];
                    student_emis = new String[namecode.length()];
                    student_caste = new String[namecode.length()];
                    student_id = new String[namecode.length()];
                    student_photo = new String[namecode.length()];
                    student_fees_total = new String[namecode.length()];
                    fees_discount = new String[namecode.length()];
                    student_fees_paid = new String[namecode.length()];
                    student_fees_balance = new String[namecode.length()];
                    student_fees_terms = new String[namecode.length()];
                    term1_total = new String[namecode.length()];
                    term1_paid = new String[namecode.length()];
                    term1_bal = new String[namecode.length()];
                    term1_status = new String[namecode.length()];
                    term1_lastdate = new String[namecode.length()];
                    term2_total = new String[namecode.length()];
                    term2_paid = new String[namecode.length()];
                    term2_bal = new String[namecode.length()];
                    term2_status = new String[namecode.length()];
                    term2_lastdate = new String[namecode.length()];
                    term3_total = new String[namecode.length()];
                    term3_paid = new String[namecode.length()];
                    term3_bal = new String[namecode.length()];
                    term3_status = new String[namecode.length()];
                    term3_lastdate = new String[namecode.length()];
                    term4_total = new String[namecode.length()];
                    term4_paid = new String[namecode.length()];
                    term4_bal = new String[namecode.length()];
                    term4_status = new String[namecode.length()];
                    term4_lastdate = new String[namecode.length()];
                    term5_total = new String[namecode.length()];
                    term5_paid = new String[namecode.length()];
                    term5_bal = new String[namecode.length()];
                    term5_status = new String[namecode.length()];
                    term5_lastdate = new String[namecode.length()];
                    term6_total = new String[namecode.length()];
                    term6_paid = new String[namecode.length()];
                    term6_bal = new String[namecode.length()];
                    term6_status = new String[namecode.length()];
                    term6_lastdate = new String[namecode.length()];
                    term7_total = new String[namecode.length()];
                    term7_paid = new String[namecode.length()];
                    term7_bal = new String[namecode.length()];
                    term7_status = new String[namecode.length()];
                    term7_lastdate = new String[namecode.length()];
                    term8_total = new String[namecode.length()];
                    term8_paid = new String[namecode.length()];
                    term8_bal = new String[namecode.length()];
                    term8_status = new String[namecode.length()];
                    term8_lastdate = new String[namecode.length()];
                    student_fees_total_bus = new String[namecode.length()];
                    student_fees_paid_bus = new String[namecode.length()];
                    student_fees_balance_bus = new String[namecode.length()];
                    student_fees_terms_bus = new String[namecode.length()];
                    term1_total_bus = new String[namecode.length()];
                    term1_paid_bus = new String[namecode.length()];
                    term1_bal_bus = new String[namecode.length()];
                    term1_status_bus = new String[namecode.length()];
                    term1_lastdate_bus = new String[namecode.length()];
                    term2_total_bus = new String[namecode.length()];
                    term2_paid_bus = new String[namecode.length()];
                    term2_bal_bus = new String[namecode.length()];
                    term2_status_bus = new String[namecode.length()];
                    term2_lastdate_bus = new String[namecode.length()];
                    term3_total_bus = new String[namecode.length()];
                    term3_paid_bus = new String[namecode.length()];
                    term3_bal_bus = new String[namecode.length()];
                    term3_status_bus = new String[namecode.length()];
                    term3_lastdate_bus = new String[namecode.length()];
                    term4_total_bus = new String[namecode.length()];
                    term4_paid_bus = new String[namecode.length()];
                    term4_bal_bus = new String[namecode.length()];
                    term4_status_bus = new String[namecode.length()];
                    term4_lastdate_bus = new String[namecode.length()];
                    term5_total_bus = new String[namecode.length()];
                    term5_paid_bus = new String[namecode.length()];
                    term5_bal_bus = new String[namecode.length()];
                    term5_status_bus = new String[namecode.length()];
                    term5_lastdate_bus = new String[namecode.length()];
                    term6_total_bus = new String[namecode.length()];
                    term6_paid_bus = new String[namecode.length()];
                    term6_bal_bus = new String[namecode.length()];
                    term6_status_bus = new String[namecode.length()];
                    term6_lastdate_bus = new String[namecode.length()];
                    term7_total_bus = new String[namecode.length()];
                    term7_paid_bus = new String[namecode.length()];
                    term7_bal_bus = new String[namecode.length()];
                    term7_status_bus = new String[namecode.length()];
                    term7_lastdate_bus = new String[namecode.length()];
                    term8_total_bus = new String[namecode.length()];
                    term8_paid_bus = new String[namecode.length()];
                    term8_bal_bus = new String[namecode.length()];
                    term8_status_bus = new String[namecode.length()];
                    term8_lastdate_bus = new String[namecode.length()];

                    bus_id = new String[namecode.length()];
                    bus_route = new String[namecode.length()];
                    bus_destination = new String[namecode.length()];
                    bus_fees = new String[namecode.length()];

                    otherfees_id = new String[namecode.length()];
                    otherfees_categoty = new String[namecode.length()];
                    otherfees_fees = new String[namecode.length()];
                    otherfees_subfees = new String[namecode.length()];

                    // Records are processed in server order, and index i is both the array slot
                    // and the progress value.
                    for (int i = 0; i < namecode.length(); i++) {

                        // Each getString call throws if its key is missing, which stops the loop
                        // at that record; records before it stay inserted and records after it are
                        // skipped.
                        JSONObject c = namecode.getJSONObject(i);

                        // The local "id" key fills ids, and ids is what gets passed to the insert
                        // in the student-id position.
                        ids[i] = c.getString("id");
                        datess[i] = c.getString("date");
                        admission_nos[i] = c.getString("admission_no");
                        random_admission[i] = c.getString("random_admission");
                        student_reg_num[i] = c.getString("student_reg_num");
                        student_name[i] = c.getString("student_name");
                        student_address[i] = c.getString("student_address");
                        // The JSON key is "student_class" while the array is student_classs,
                        // keeping it apart from the preference key of the same name sent with the
                        // request.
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
                        // Each term from 1 to 8 is read as the same five fields: total, paid,
                        // balance, status and last date, all kept as strings.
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

                        // The category comes from the "category" key, and it is the last argument
                        // to the insert.
                        otherfees_categoty[i] = c.getString("category");



                        // The argument order must match the parameter order of insertPerson2
                        // exactly, since every argument is a String and a swap would not be caught
                        // at compile time.
                        if(dbfees.insertPerson2(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i],
                                student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i],
                                parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i],
                                ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i],
                                term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i],
                                term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i],
                                term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i],
                                term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i], otherfees_categoty[i])) {
                            // Progress is reported only when the insert reports success, so a
                            // failed insert leaves the last reported value unchanged for that
                            // record.
                            onProgressUpdates("" + i);
                        }
                    }
                }

            }  catch (Exception e) {
                // Any failure during parsing or inserting is caught here and logged, so the task
                // always reaches the null return instead of crashing.
                Log.d("ERROR",e.getMessage());
            }
            // The task returns null in every case; results are handed on through the activity
            // fields and the local database, not through the return value.
            return null;
        }
    }
}
