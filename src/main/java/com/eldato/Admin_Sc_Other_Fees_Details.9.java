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
 * Admin screen that downloads other-fees records for the logged-in user's session and stores them
 * locally. The many String arrays are parallel, one entry per downloaded row.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity

        implements NavigationView.OnNavigationItemSelectedListener {


    JSONParser jsonParser;
    private SharedPreferences File;
    ProgressDialog progressDialog;
    DBHandler_other_fees_list3 dbfees;
    int value;
    CountDownTimer timers;
    /**
     * Parallel arrays indexed by row. They are replaced on each successful download, and only some
     * of them are filled by the loop below.
     */
    String[] ids,  datess,admission_nos,random_admission,student_reg_num,student_name,student_address,student_classs,student_section,
            student_academic_year,student_gender,son_daughter,student_date_of_birth,student_num,student_num2,parent_name,
            parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2,student_pass,student_aadhar,student_blood,student_emis,student_caste,
            student_id,student_photo,student_fees_total,fees_discount,student_fees_paid,student_fees_balance,student_fees_terms,term1_total,term1_paid,
            term1_bal,term1_status,term1_lastdate,term2_total,term2_paid,term2_bal,term2_status,
            term2_lastdate,term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,term4_total,term4_paid,term4_bal,term4_status,term4_lastdate,
            term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,term6_total,term6_paid,term6_bal,term6_status,term6_lastdate,
            term7_total,term7_paid,term7_bal,term7_status,term7_lastdate,term8_total,term8_paid,term8_bal,term8_status,term8_lastdate,
            student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,
            term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,term2_lastdate_bus,term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus,
            term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus,
            term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus,term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus,
            term8_total_bus,term8_paid_bus,term8_bal_bus,term8_status_bus,term8_lastdate_bus,bus_id,bus_route,bus_destination,bus_fees,otherfees_id,otherfees_categoty,
            otherfees_fees,otherfees_subfees ;





    /**
     * Background task that fetches the "all_fees_list_other" list, copies each row into parallel
     * arrays and inserts it into the local other-fees table while advancing the progress dialog.
     * It reads and writes the outer activity's fields directly from the worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<>();

            params.add(new BasicNameValuePair("action_perform", "all_fees_list_other"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num",File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            // All request fields come from the stored preferences, and a missing key is sent as an
            // empty string. The response is read as one JSON object that must carry "value" and
            // "student_details".
            JSONObject jobjst = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The timer is cancelled only after the blocking request returns, so it keeps running
            // for the whole network wait. The progress is then reset to 0 before any rows are
            // parsed.
            timers.cancel();
            onProgressUpdates("0");

            try {

                // The response is parsed only when "value" is present and non-null. Otherwise
                // nothing is stored, no arrays are replaced, and the task ends quietly.
                if (!jobjst.isNull("value")) {

                    // getInt throws if "value" cannot be read as a number. That drops into the
                    // catch below before any arrays are allocated.
                    value = jobjst.getInt("value");

                    JSONArray jArraymessage = jobjst.getJSONArray("student_details");

                    // The dialog's maximum equals the row count, so the per-row progress below
                    // runs from 0 up to count minus 1. An empty array sets the maximum to 0 and
                    // skips the loop.
                    progressDialog.setMax(jArraymessage.length());
                    // Every array is sized to the same row count so that index j refers to the
                    // same student in all of them. Any array added here must use this length to
                    // stay aligned.
                    ids = new String[jArraymessage.length()];
                    datess = new String[jArraymessage.length()];
                    admission_nos = new String[jArraymessage.length()];
                    random_admission = new String[jArraymessage.length()];
                    student_reg_num = new String[jArraymessage.length()];
                    student_name = new String[jArraymessage.length()];
                    student_address = new String[jArraymessage.length()];
                    student_classs = new String[jArraymessage.length()];
                    student_section = new String[jArraymessage.length()];
                    student_academic_year = new String[jArraymessage.length()];
                    student_gender = new String[jArraymessage.length()];
                    son_daughter = new String[jArraymessage.length()];
                    student_date_of_birth = new String[jArraymessage.length()];
                    student_num = new String[jArraymessage.length()];
                    student_num2 = new String[jArraymessage.length()];
                    parent_name = new String[jArraymessage.length()];
                    parent_num = new String[jArraymessage.length()];
                    parent_email_1 = new String[jArraymessage.length()];
                    parent_name_2 = new String[jArraymessage.length()];
                    parent_num_2 = new String[jArraymessage.length()];
                    parent_email_2 = new String[jArraymessage.length()];
                    student_pass = new String[jArraymessage.length()];
                    student_aadhar = new String[jArraymessage.length()];
                    student_blood = new String[jArraymessage.length()];
                    student_emis = new String[jArraymessage.length()];
                    student_caste = new String[jArraymessage.length()];
                    student_id = new String[jArraymessage.length()];
                    student_photo = new String[jArraymessage.length()];
                    student_fees_total = new String[jArraymessage.length()];
                    fees_discount = new String[jArraymessage.length()];
                    student_fees_paid = new String[jArraymessage.length()];
                    student_fees_balance = new String[jArraymessage.length()];
                    student_fees_terms = new String[jArraymessage.length()];
                    term1_total = new String[jArraymessage.length()];
                    term1_paid = new String[jArraymessage.length()];
                    term1_bal = new String[jArraymessage.length()];
                    term1_status = new String[jArraymessage.length()];
                    term1_lastdate = new String[jArraymessage.length()];
                    term2_total = new String[jArraymessage.length()];
                    term2_paid = new String[jArraymessage.length()];
                    term2_bal = new String[jArraymessage.length()];
                    term2_status = new String[jArraymessage.length()];
                    term2_lastdate = new String[jArraymessage.length()];
                    term3_total = new String[jArraymessage.length()];
                    term3_paid = new String[jArraymessage.length()];
                    term3_bal = new String[jArraymessage.length()];
                    term3_status = new String[jArraymessage.length()];
                    term3_lastdate = new String[jArraymessage.length()];
                    term4_total = new String[jArraymessage.length()];
                    term4_paid = new String[jArraymessage.length()];
                    term4_bal = new String[jArraymessage.length()];
                    term4_status = new String[jArraymessage.length()];
                    term4_lastdate = new String[jArraymessage.length()];
                    term5_total = new String[jArraymessage.length()];
                    term5_paid = new String[jArraymessage.length()];
                    term5_bal = new String[jArraymessage.length()];
                    term5_status = new String[jArraymessage.length()];
                    term5_lastdate = new String[jArraymessage.length()];
                    term6_total = new String[jArraymessage.length()];
                    term6_paid = new String[jArraymessage.length()];
                    term6_bal = new String[jArraymessage.length()];
                    term6_status = new String[jArraymessage.length()];
                    term6_lastdate = new String[jArraymessage.length()];
                    term7_total = new String[jArraymessage.length()];
                    term7_paid = new String[jArraymessage.length()];
                    term7_bal = new String[jArraymessage.length()];
                    term7_status = new String[jArraymessage.length()];
                    term7_lastdate = new String[jArraymessage.length()];
                    term8_total = new String[jArraymessage.length()];
                    term8_paid = new String[jArraymessage.length()];
                    term8_bal = new String[jArraymessage.length()];
                    term8_status = new String[jArraymessage.length()];
                    term8_lastdate = new String[jArraymessage.length()];
                    student_fees_total_bus = new String[jArraymessage.length()];
                    student_fees_paid_bus = new String[jArraymessage.length()];
                    student_fees_balance_bus = new String[jArraymessage.length()];
                    student_fees_terms_bus = new String[jArraymessage.length()];
                    term1_total_bus = new String[jArraymessage.length()];
                    term1_paid_bus = new String[jArraymessage.length()];
                    term1_bal_bus = new String[jArraymessage.length()];
                    term1_status_bus = new String[jArraymessage.length()];
                    term1_lastdate_bus = new String[jArraymessage.length()];
                    term2_total_bus = new String[jArraymessage.length()];
                    term2_paid_bus = new String[jArraymessage.length()];
                    term2_bal_bus = new String[jArraymessage.length()];
                    term2_status_bus = new String[jArraymessage.length()];
                    term2_lastdate_bus = new String[jArraymessage.length()];
                    term3_total_bus = new String[jArraymessage.length()];
                    term3_paid_bus = new String[jArraymessage.length()];
                    term3_bal_bus = new String[jArraymessage.length()];
                    term3_status_bus = new String[jArraymessage.length()];
                    term3_lastdate_bus = new String[jArraymessage.length()];
                    term4_total_bus = new String[jArraymessage.length()];
                    term4_paid_bus = new String[jArraymessage.length()];
                    term4_bal_bus = new String[jArraymessage.length()];
                    term4_status_bus = new String[jArraymessage.length()];
                    term4_lastdate_bus = new String[jArraymessage.length()];
                    term5_total_bus = new String[jArraymessage.length()];
                    term5_paid_bus = new String[jArraymessage.length()];
                    term5_bal_bus = new String[jArraymessage.length()];
                    term5_status_bus = new String[jArraymessage.length()];
                    term5_lastdate_bus = new String[jArraymessage.length()];
                    term6_total_bus = new String[jArraymessage.length()];
                    term6_paid_bus = new String[jArraymessage.length()];
                    term6_bal_bus = new String[jArraymessage.length()];
                    term6_status_bus = new String[jArraymessage.length()];
                    term6_lastdate_bus = new String[jArraymessage.length()];
                    term7_total_bus = new String[jArraymessage.length()];
                    term7_paid_bus = new String[jArraymessage.length()];
                    term7_bal_bus = new String[jArraymessage.length()];
                    term7_status_bus = new String[jArraymessage.length()];
                    term7_lastdate_bus = new String[jArraymessage.length()];
                    term8_total_bus = new String[jArraymessage.length()];
                    term8_paid_bus = new String[jArraymessage.length()];
                    term8_bal_bus = new String[jArraymessage.length()];
                    term8_status_bus = new String[jArraymessage.length()];
                    term8_lastdate_bus = new String[jArraymessage.length()];
                    bus_id = new String[jArraymessage.length()];
                    bus_route = new String[jArraymessage.length()];
                    bus_destination = new String[jArraymessage.length()];
                    bus_fees = new String[jArraymessage.length()];
                    otherfees_id = new String[jArraymessage.length()];
                    otherfees_categoty = new String[jArraymessage.length()];
                    otherfees_fees = new String[jArraymessage.length()];
                    otherfees_subfees = new String[jArraymessage.length()];
                    // Rows are parsed and inserted one at a time. If one row fails partway
                    // through, the rows before it have already been written to the local table,
                    // and that write is not undone.
                    for (int j = 0; j < jArraymessage.length(); j++) {

                        JSONObject jObjectmessage2 = jArraymessage.getJSONObject(j);

                        // getString throws when a key is absent, so every listed key must be
                        // present in every row. A single missing field aborts the rest of the loop
                        // through the catch below.
                        ids[j] = jObjectmessage2.getString("id");
                        datess[j] = jObjectmessage2.getString("date");
                        admission_nos[j] = jObjectmessage2.getString("admission_no");
                        random_admission[j] = jObjectmessage2.getString("random_admission");
                        student_reg_num[j] = jObjectmessage2.getString("student_reg_num");
                        student_name[j] = jObjectmessage2.getString("student_name");
                        student_address[j] = jObjectmessage2.getString("student_address");
                        student_classs[j] = jObjectmessage2.getString("student_class");
                        student_section[j] = jObjectmessage2.getString("student_section");
                        student_academic_year[j] = jObjectmessage2.getString("student_academic_year");
                        student_gender[j] = jObjectmessage2.getString("student_gender");
                        son_daughter[j] = jObjectmessage2.getString("son_daughter");
                        student_date_of_birth[j] = jObjectmessage2.getString("student_date_of_birth");
                        student_num[j] = jObjectmessage2.getString("student_num");
                        student_num2[j] = jObjectmessage2.getString("student_num2");
                        parent_name[j] = jObjectmessage2.getString("parent_name");
                        parent_num[j] = jObjectmessage2.getString("parent_num");
                        parent_email_1[j] = jObjectmessage2.getString("parent_email_1");
                        parent_name_2[j] = jObjectmessage2.getString("parent_name_2");
                        parent_num_2[j] = jObjectmessage2.getString("parent_num_2");
                        parent_email_2[j] = jObjectmessage2.getString("parent_email_2");
                        student_pass[j] = jObjectmessage2.getString("student_pass");
                        student_aadhar[j] = jObjectmessage2.getString("student_aadhar");
                        student_blood[j] = jObjectmessage2.getString("student_blood");
                        student_emis[j] = jObjectmessage2.getString("student_emis");
                        student_caste[j] = jObjectmessage2.getString("student_caste");
                        student_id[j] = jObjectmessage2.getString("student_id");
                        student_photo[j] = jObjectmessage2.getString("student_photo");
                        student_fees_total[j] = jObjectmessage2.getString("student_fees_total");
                        fees_discount[j] = jObjectmessage2.getString("fees_discount");
                        student_fees_paid[j] = jObjectmessage2.getString("student_fees_paid");
                        student_fees_balance[j] = jObjectmessage2.getString("student_fees_balance");
                        student_fees_terms[j] = jObjectmessage2.getString("student_fees_terms");
                        term1_total[j] = jObjectmessage2.getString("term1_total");
                        term1_paid[j] = jObjectmessage2.getString("term1_paid");
                        term1_bal[j] = jObjectmessage2.getString("term1_bal");
                        term1_status[j] = jObjectmessage2.getString("term1_status");
                        term1_lastdate[j] = jObjectmessage2.getString("term1_lastdate");
                        term2_total[j] = jObjectmessage2.getString("term2_total");
                        term2_paid[j] = jObjectmessage2.getString("term2_paid");
                        term2_bal[j] = jObjectmessage2.getString("term2_bal");
                        term2_status[j] = jObjectmessage2.getString("term2_status");
                        term2_lastdate[j] = jObjectmessage2.getString("term2_lastdate");
                        term3_total[j] = jObjectmessage2.getString("term3_total");
                        term3_paid[j] = jObjectmessage2.getString("term3_paid");
                        term3_bal[j] = jObjectmessage2.getString("term3_bal");
                        term3_status[j] = jObjectmessage2.getString("term3_status");
                        term3_lastdate[j] = jObjectmessage2.getString("term3_lastdate");
                        term4_total[j] = jObjectmessage2.getString("term4_total");
                        term4_paid[j] = jObjectmessage2.getString("term4_paid");
                        term4_bal[j] = jObjectmessage2.getString("term4_bal");
                        term4_status[j] = jObjectmessage2.getString("term4_status");
                        term4_lastdate[j] = jObjectmessage2.getString("term4_lastdate");
                        term5_total[j] = jObjectmessage2.getString("term5_total");
                        term5_paid[j] = jObjectmessage2.getString("term5_paid");
                        term5_bal[j] = jObjectmessage2.getString("term5_bal");
                        term5_status[j] = jObjectmessage2.getString("term5_status");
                        term5_lastdate[j] = jObjectmessage2.getString("term5_lastdate");
                        term6_total[j] = jObjectmessage2.getString("term6_total");
                        term6_paid[j] = jObjectmessage2.getString("term6_paid");
                        term6_bal[j] = jObjectmessage2.getString("term6_bal");
                        term6_status[j] = jObjectmessage2.getString("term6_status");
                        term6_lastdate[j] = jObjectmessage2.getString("term6_lastdate");
                        term7_total[j] = jObjectmessage2.getString("term7_total");
                        term7_paid[j] = jObjectmessage2.getString("term7_paid");
                        term7_bal[j] = jObjectmessage2.getString("term7_bal");
                        term7_status[j] = jObjectmessage2.getString("term7_status");
                        term7_lastdate[j] = jObjectmessage2.getString("term7_lastdate");
                        term8_total[j] = jObjectmessage2.getString("term8_total");
                        term8_paid[j] = jObjectmessage2.getString("term8_paid");
                        term8_bal[j] = jObjectmessage2.getString("term8_bal");
                        term8_status[j] = jObjectmessage2.getString("term8_status");
                        term8_lastdate[j] = jObjectmessage2.getString("term8_lastdate");
                        // The server's "category" field is stored under the other-fees category
                        // array. It is the last value passed to the insert.
                        otherfees_categoty[j] = jObjectmessage2.getString("category");

                        // The argument order must match insertPerson2's parameter list position by
                        // position. Every value is a String taken as-is from the JSON, with no
                        // numeric parsing of totals, paid amounts or balances.
                        boolean b = dbfees.insertPerson2(datess[j],admission_nos[j],random_admission[j],student_reg_num[j],student_name[j],student_address[j],
                                student_classs[j],student_section[j],student_academic_year[j],student_gender[j],son_daughter[j],student_date_of_birth[j],
                                student_num[j],student_num2[j],parent_name[j],parent_num[j],parent_email_1[j], parent_num_2[j],parent_email_2[j],
                                student_pass[j], student_aadhar[j],student_blood[j],student_emis[j],student_caste[j],ids[j],student_photo[j],student_fees_total[j],
                                fees_discount[j],student_fees_paid[j],student_fees_balance[j],student_fees_terms[j],term1_total[j],term1_paid[j],term1_bal[j],term1_status[j],term1_lastdate[j],
                                term2_total[j],term2_paid[j],term2_bal[j],term2_status[j],term2_lastdate[j],term3_total[j],term3_paid[j],term3_bal[j],term3_status[j],term3_lastdate[j],
                                term4_total[j],term4_paid[j],term4_bal[j],term4_status[j],term4_lastdate[j],term5_total[j],term5_paid[j],term5_bal[j],term5_status[j],term5_lastdate[j],
                                term6_total[j],term6_paid[j],term6_bal[j],term6_status[j],term6_lastdate[j],term7_total[j],term7_paid[j],term7_bal[j],term7_status[j],term7_lastdate[j],
                                term8_total[j],term8_paid[j],term8_bal[j],term8_status[j],term8_lastdate[j],otherfees_categoty[j]);

                        // Progress advances only for rows whose insert reports success. A failed
                        // insert leaves the progress at its previous value and the loop moves on.
                        if (b) {

                            // The row index is sent as text. For example, the third row (j = 2)
                            // reports "2".
                            onProgressUpdates(j+"");

                        }
                    }
                }

            } catch (Exception e) {

                // Any parse or insert error lands here and is only logged. No error result is
                // passed back to the caller.
                Log.d("ERROR", e.getMessage());
            }
            // The task always returns null, whether it succeeded or failed. Results are kept only
            // in the fields and the local table.
            return null;
        }

    }
}
