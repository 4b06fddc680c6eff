package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Fragment holding the student, fee and bus data arrays. The async task loads the
 * student fee list from the server, stores each record into those arrays and saves
 * it to the local database.
 */
public class Admin_Student_Details_Activity5 extends Fragment {

    /**
     * Sends the fee-list request and returns the parsed JSON reply.
     */
    JSONParser jsonParser;

    /**
     * Local store for fee records. The task writes one row into it per record it receives.
     */
    DBHandler_fees_list2 dbfees;
    /**
     * Its maximum is set to the number of records received, and progress advances as rows are
     * stored.
     */
    ProgressDialog progressDialog;

    /**
     * Parallel arrays, one per field of a fee record. They are sized and filled together for each
     * fetch, and the same index in each array refers to the same record.
     */
    String[] datess,admission_nos, random_admission,student_reg_num, student_name,student_address,student_classs, student_section,student_academic_year,student_gender, son_daughter,student_date_of_birth,student_num,student_num2,parent_name,parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2,student_pass,student_aadhar,student_blood,student_emis,student_caste,student_id,ids,student_photo,student_fees_total,fees_discount,student_fees_paid,student_fees_balance,student_fees_terms,term1_total, term1_paid, term1_bal, term1_status, term1_lastdate,term2_total, term2_paid, term2_bal, term2_status, term2_lastdate,term3_total, term3_paid, term3_bal, term3_status, term3_lastdate,term4_total, term4_paid, term4_bal, term4_status, term4_lastdate,term5_total, term5_paid, term5_bal, term5_status, term5_lastdate,term6_total, term6_paid, term6_bal, term6_status, term6_lastdate,term7_total, term7_paid, term7_bal, term7_status, term7_lastdate,term8_bal,student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus, term1_paid_bus, term1_bal_bus, term1_status_bus, term1_lastdate_bus,term2_total_bus, term2_paid_bus, term2_bal_bus, term2_status_bus, term2_lastdate_bus,term3_total_bus, term3_paid_bus, term3_bal_bus, term3_status_bus, term3_lastdate_bus,term4_total_bus, term4_paid_bus, term4_bal_bus, term4_status_bus, term4_lastdate_bus,term5_total_bus, term5_paid_bus, term5_bal_bus, term5_status_bus, term5_lastdate_bus,term6_total_bus, term6_paid_bus, term6_bal_bus, term6_status_bus, term6_lastdate_bus,term7_total_bus, term7_paid_bus, term7_bal_bus, term7_status_bus, term7_lastdate_bus,term8_bal_bus,bus_id,bus_route,bus_destination,bus_fees,otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees,
            paid_date,paid_time,paid_year,paid_invoice_no,paid_category,paid_total_fees,paid_fees_balance,paid_student_total_balance,paid_discount_fees,paid_mode,paid_no,paid_reference ,paid_t1, paid_t2, paid_t3, paid_t4,paid_t5, paid_t6, paid_t7, paid_t8,
            bus_paid_date,bus_paid_time,bus_paid_year,bus_paid_invoice_no,bus_paid_category,bus_paid_total_fees,bus_paid_fees_balance,bus_paid_student_total_balance,bus_paid_discount_fees,bus_paid_mode,bus_paid_no,bus_paid_reference,
            bus_paid_t1, bus_paid_t2, bus_paid_t3, bus_paid_t4,bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;

    /**
     * Preferences holding the login and session values. The request URL is read from the "utype"
     * entry.
     */
    SharedPreferences File;

    /**
     * The lint warning is suppressed because this task is an inner class. It keeps a reference to
     * the fragment for as long as it runs, and it reads the fragment's fields from doInBackground.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {


        /**
         * Runs off the main thread. It sends a POST built from the saved login values, then fills
         * the field arrays from the reply and inserts each record locally in turn.
         */
        @Override
        protected String doInBackground(String... arg0) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // This action name selects the full fee list on the server. Every other parameter
            // below only identifies the caller.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));

            // Each session value is read from SharedPreferences with "" as the default. A user who
            // has not logged in still sends the request, just with empty fields.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // The database name is passed by the client on every call, so it must already be
            // stored in preferences before this task runs.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The timer is cancelled as soon as the request returns, before the response is
            // parsed. Its cancellation does not depend on whether the data turns out usable.
            timers.cancel();
            // Progress is reset to "0" before any record is handled, so a new run never starts
            // from the count left by an earlier one.
            onProgressUpdates("0");

            // One catch covers the whole parse and insert sequence. No single bad field is skipped
            // on its own; the first failure stops all remaining records.
            try {


                // The whole fetch is skipped when the response has no "value" key or holds null
                // there. The arrays then keep whatever an earlier run left in them, and nothing is
                // written to the database.
                if (!json.isNull("value")) {
                    // getInt throws if "value" cannot be read as an int. The catch below absorbs
                    // that, so no record is stored on that run.
                    value = json.getInt("value");


                    // Every record comes from the "student_details" array. If that key is missing,
                    // getJSONArray throws before any array is resized, and the catch ends the run.
                    JSONArray user = json.getJSONArray("student_details");

                    // The progress maximum equals the record count. For 25 records the bar runs
                    // 0..25, and the last update this loop can send is "24", since it reports the
                    // index i, not i + 1.
                    progressDialog.setMax(user.length());

                    // Every array below is reallocated at the same length n = user.length(). Index
                    // i then means the same server record in every one of them, so the i-th
                    // entries together form one row. Any array added here must use that same
                    // length, or the loop below will overrun or leave it short. Reallocating
                    // replaces what an earlier run stored, so these fields only ever hold the
                    // latest fetch. An empty "student_details" gives zero-length arrays and no
                    // inserts.
                    ids = new String[user.length()];
                    datess = new String[user.length()];
                    admission_nos = new String[user.length()];
                    random_admission = new String[user.length()];
                    student_reg_num = new String[user.length()];
                    student_name = new String[user.length()];
                    student_address = new String[user.length()];
                    student_classs = new String[user.length()];
                    student_section = new String[user.length()];
                    student_academic_year = new String[user.length()];
                    student_gender = new String[user.length()];
                    son_daughter = new String[user.length()];
                    student_date_of_birth = new String[user.length()];
                    student_num = new String[user.length()];
                    student_num2 = new String[user.length()];
                    parent_name = new String[user.length()];
                    parent_num = new String[user.length()];
                    parent_email_1 = new String[user.length()];
                    parent_name_2 = new String[user.length()];
                    parent_num_2 = new String[user.length()];
                    parent_email_2 = new String[user.length()];
                    student_pass = new String[user.length()];
                    student_aadhar = new String[user.length()];
                    student_blood = new String[user.length()];
                    student_emis = new String[user.length()];
                    student_caste = new String[user.length()];
                    student_id = new String[user.length()];
                    student_photo = new String[user.length()];
                    student_fees_total = new String[user.length()];
                    fees_discount = new String[user.length()];
                    student_fees_paid = new String[user.length()];
                    student_fees_balance = new String[user.length()];
                    student_fees_terms = new String[user.length()];

                    // Term arrays for terms one to eight. They are reallocated at the same length
                    // n as the rest.
                    term1_total = new String[user.length()];
                    term1_paid = new String[user.length()];
                    term1_bal = new String[user.length()];
                    term1_status = new String[user.length()];
                    term1_lastdate = new String[user.length()];

                    term2_total = new String[user.length()];
                    term2_paid = new String[user.length()];
                    term2_bal = new String[user.length()];
                    term2_status = new String[user.length()];
                    term2_lastdate = new String[user.length()];

                    term3_total = new String[user.length()];
                    term3_paid = new String[user.length()];
                    term3_bal = new String[user.length()];
                    term3_status = new String[user.length()];
                    term3_lastdate = new String[user.length()];

                    term4_total = new String[user.length()];
                    term4_paid = new String[user.length()];
                    term4_bal = new String[user.length()];
                    term4_status = new String[user.length()];
                    term4_lastdate = new String[user.length()];

                    term5_total = new String[user.length()];
                    term5_paid = new String[user.length()];
                    term5_bal = new String[user.length()];
                    term5_status = new String[user.length()];
                    term5_lastdate = new String[user.length()];

                    term6_total = new String[user.length()];
                    term6_paid = new String[user.length()];
                    term6_bal = new String[user.length()];
                    term6_status = new String[user.length()];
                    term6_lastdate = new String[user.length()];

                    term7_total = new String[user.length()];
                    term7_paid = new String[user.length()];
                    term7_bal = new String[user.length()];
                    term7_status = new String[user.length()];
                    term7_lastdate = new String[user.length()];

                    term8_total = new String[user.length()];
                    term8_paid = new String[user.length()];
                    term8_bal = new String[user.length()];
                    term8_status = new String[user.length()];
                    term8_lastdate = new String[user.length()];


                    // Bus fee arrays, sized at n like the others.
                    student_fees_total_bus = new String[user.length()];
                    student_fees_paid_bus = new String[user.length()];
                    student_fees_balance_bus = new String[user.length()];
                    student_fees_terms_bus = new String[user.length()];

                    term1_total_bus = new String[user.length()];
                    term1_paid_bus = new String[user.length()];
                    term1_bal_bus = new String[user.length()];
                    term1_status_bus = new String[user.length()];
                    term1_lastdate_bus = new String[user.length()];

                    term2_total_bus = new String[user.length()];
                    term2_paid_bus = new String[user.length()];
                    term2_bal_bus = new String[user.length()];
                    term2_status_bus = new String[user.length()];
                    term2_lastdate_bus = new String[user.length()];

                    term3_total_bus = new String[user.length()];
                    term3_paid_bus = new String[user.length()];
                    term3_bal_bus = new String[user.length()];
                    term3_status_bus = new String[user.length()];
                    term3_lastdate_bus = new String[user.length()];

                    term4_total_bus = new String[user.length()];
                    term4_paid_bus = new String[user.length()];
                    term4_bal_bus = new String[user.length()];
                    term4_status_bus = new String[user.length()];
                    term4_lastdate_bus = new String[user.length()];

                    term5_total_bus = new String[user.length()];
                    term5_paid_bus = new String[user.length()];
                    term5_bal_bus = new String[user.length()];
                    term5_status_bus = new String[user.length()];
                    term5_lastdate_bus = new String[user.length()];

                    term6_total_bus = new String[user.length()];
                    term6_paid_bus = new String[user.length()];
                    term6_bal_bus = new String[user.length()];
                    term6_status_bus = new String[user.length()];
                    term6_lastdate_bus = new String[user.length()];

                    term7_total_bus = new String[user.length()];
                    term7_paid_bus = new String[user.length()];
                    term7_bal_bus = new String[user.length()];
                    term7_status_bus = new String[user.length()];
                    term7_lastdate_bus = new String[user.length()];

                    term8_total_bus = new String[user.length()];
                    term8_paid_bus = new String[user.length()];
                    term8_bal_bus = new String[user.length()];
                    term8_status_bus = new String[user.length()];
                    term8_lastdate_bus = new String[user.length()];

                    bus_id = new String[user.length()];
                    bus_route = new String[user.length()];
                    bus_destination = new String[user.length()];
                    bus_fees = new String[user.length()];

                    otherfees_id = new String[user.length()];
                    otherfees_categoty = new String[user.length()];
                    otherfees_fees = new String[user.length()];
                    otherfees_subfees = new String[user.length()];

                    // Payment arrays, sized at n. They are filled with URL-decoded values.
                    paid_date = new String[user.length()];
                    paid_time = new String[user.length()];
                    paid_year = new String[user.length()];
                    paid_invoice_no = new String[user.length()];
                    paid_category = new String[user.length()];
                    paid_total_fees = new String[user.length()];
                    paid_fees_balance = new String[user.length()];
                    paid_student_total_balance = new String[user.length()];
                    paid_discount_fees = new String[user.length()];
                    paid_mode = new String[user.length()];
                    paid_no = new String[user.length()];
                    paid_reference  = new String[user.length()];

                    paid_t1 = new String[user.length()];
                    paid_t2 = new String[user.length()];
                    paid_t3 = new String[user.length()];
                    paid_t4 = new String[user.length()];
                    paid_t5 = new String[user.length()];
                    paid_t6 = new String[user.length()];
                    paid_t7 = new String[user.length()];
                    paid_t8 = new String[user.length()];



                    // Bus payment arrays, sized at n. They are also filled with URL-decoded
                    // values.
                    bus_paid_date = new String[user.length()];
                    bus_paid_time = new String[user.length()];
                    bus_paid_year = new String[user.length()];
                    bus_paid_invoice_no = new String[user.length()];
                    bus_paid_category = new String[user.length()];
                    bus_paid_total_fees = new String[user.length()];
                    bus_paid_fees_balance = new String[user.length()];
                    bus_paid_student_total_balance = new String[user.length()];
                    bus_paid_discount_fees = new String[user.length()];
                    bus_paid_mode = new String[user.length()];
                    bus_paid_no = new String[user.length()];
                    bus_paid_reference  = new String[user.length()];

                    bus_paid_t1 = new String[user.length()];
                    bus_paid_t2 = new String[user.length()];
                    bus_paid_t3 = new String[user.length()];
                    bus_paid_t4 = new String[user.length()];
                    bus_paid_t5 = new String[user.length()];
                    bus_paid_t6 = new String[user.length()];
                    bus_paid_t7 = new String[user.length()];
                    bus_paid_t8 = new String[user.length()];




                    // One pass per server record. The arrays are filled for index i, and then that
                    // row is written straight to the local database before the next record is
                    // read. A failure part-way therefore leaves rows 0..i-1 stored and row i
                    // onward missing, because the exception leaves the loop for the catch below.
                    for (int i = 0; i < user.length(); i++) {


                        JSONObject ss = user.getJSONObject(i);

                        // getString throws JSONException for a missing key, so every key read here
                        // must exist in every record or the run stops at that record. A JSON null
                        // arrives as the text "null", and numbers arrive as their decimal text, so
                        // these arrays only ever hold strings.
                        ids[i] = ss.getString("id");

                        datess[i]  = ss.getString("date");
                        admission_nos[i]  = ss.getString("admission_no");
                        random_admission[i]  = ss.getString("random_admission");
                        student_reg_num[i]  = ss.getString("student_reg_num");
                        student_name[i]  = ss.getString("student_name");
                        student_address[i]  = ss.getString("student_address");
                        student_classs[i]  = ss.getString("student_class");
                        student_section[i]  = ss.getString("student_section");
                        student_academic_year[i]  = ss.getString("student_academic_year");
                        student_gender[i]  = ss.getString("student_gender");
                        son_daughter[i]  = ss.getString("son_daughter");
                        student_date_of_birth[i]  = ss.getString("student_date_of_birth");
                        student_num[i]  = ss.getString("student_num");
                        student_num2[i]  = ss.getString("student_num2");
                        parent_name[i]  = ss.getString("parent_name");
                        parent_num[i]  = ss.getString("parent_num");
                        parent_email_1[i]  = ss.getString("parent_email_1");
                        parent_name_2[i]  = ss.getString("parent_name_2");
                        parent_num_2[i]  = ss.getString("parent_num_2");
                        parent_email_2[i]  = ss.getString("parent_email_2");
                        student_pass[i]  = ss.getString("student_pass");
                        student_aadhar[i]  = ss.getString("student_aadhar");
                        student_blood[i]  = ss.getString("student_blood");
                        student_emis[i]  = ss.getString("student_emis");
                        student_caste[i]  = ss.getString("student_caste");
                        student_id[i]  = ss.getString("student_id");
                        student_photo[i]  = ss.getString("student_photo");

                        // General fee totals for the record. These are stored as the server sends
                        // them, and no sum is checked here.
                        student_fees_total[i]  = ss.getString("student_fees_total");
                        fees_discount[i]  = ss.getString("fees_discount");
                        student_fees_paid[i] = ss.getString("student_fees_paid");
                        student_fees_balance[i]  = ss.getString("student_fees_balance");
                        student_fees_terms[i]  = ss.getString("student_fees_terms");

                        // Per-term values for terms one to eight. Each term has the same five
                        // fields, read in the same order.
                        term1_total[i]  = ss.getString("term1_total");
                        term1_paid[i] = ss.getString("term1_paid");
                        term1_bal[i]  = ss.getString("term1_bal");
                        term1_status[i]  = ss.getString("term1_status");
                        term1_lastdate[i]  = ss.getString("term1_lastdate");

                        term2_total[i]  = ss.getString("term2_total");
                        term2_paid[i] = ss.getString("term2_paid");
                        term2_bal[i]  = ss.getString("term2_bal");
                        term2_status[i]  = ss.getString("term2_status");
                        term2_lastdate[i]  = ss.getString("term2_lastdate");

                        term3_total[i]  = ss.getString("term3_total");
                        term3_paid[i] = ss.getString("term3_paid");
                        term3_bal[i]  = ss.getString("term3_bal");
                        term3_status[i]  = ss.getString("term3_status");
                        term3_lastdate[i]  = ss.getString("term3_lastdate");

                        term4_total[i]  = ss.getString("term4_total");
                        term4_paid[i] = ss.getString("term4_paid");
                        term4_bal[i]  = ss.getString("term4_bal");
                        term4_status[i]  = ss.getString("term4_status");
                        term4_lastdate[i]  = ss.getString("term4_lastdate");

                        term5_total[i]  = ss.getString("term5_total");
                        term5_paid[i] = ss.getString("term5_paid");
                        term5_bal[i]  = ss.getString("term5_bal");
                        term5_status[i]  = ss.getString("term5_status");
                        term5_lastdate[i]  = ss.getString("term5_lastdate");

                        term6_total[i]  = ss.getString("term6_total");
                        term6_paid[i] = ss.getString("term6_paid");
                        term6_bal[i]  = ss.getString("term6_bal");
                        term6_status[i]  = ss.getString("term6_status");
                        term6_lastdate[i]  = ss.getString("term6_lastdate");

                        term7_total[i]  = ss.getString("term7_total");
                        term7_paid[i] = ss.getString("term7_paid");
                        term7_bal[i]  = ss.getString("term7_bal");
                        term7_status[i]  = ss.getString("term7_status");
                        term7_lastdate[i]  = ss.getString("term7_lastdate");

                        term8_total[i]  = ss.getString("term8_total");
                        term8_paid[i] = ss.getString("term8_paid");
                        term8_bal[i]  = ss.getString("term8_bal");
                        term8_status[i]  = ss.getString("term8_status");
                        term8_lastdate[i]  = ss.getString("term8_lastdate");




                        // Bus fee fields mirror the general fee and term fields above, with a
                        // "_bus" suffix on every key.
                        student_fees_total_bus[i]  = ss.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = ss.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i]  = ss.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i]  = ss.getString("student_fees_terms_bus");

                        term1_total_bus[i]  = ss.getString("term1_total_bus");
                        term1_paid_bus[i] = ss.getString("term1_paid_bus");
                        term1_bal_bus[i]  = ss.getString("term1_bal_bus");
                        term1_status_bus[i]  = ss.getString("term1_status_bus");
                        term1_lastdate_bus[i]  = ss.getString("term1_lastdate_bus");

                        term2_total_bus[i]  = ss.getString("term2_total_bus");
                        term2_paid_bus[i] = ss.getString("term2_paid_bus");
                        term2_bal_bus[i]  = ss.getString("term2_bal_bus");
                        term2_status_bus[i]  = ss.getString("term2_status_bus");
                        term2_lastdate_bus[i]  = ss.getString("term2_lastdate_bus");

                        term3_total_bus[i]  = ss.getString("term3_total_bus");
                        term3_paid_bus[i] = ss.getString("term3_paid_bus");
                        term3_bal_bus[i]  = ss.getString("term3_bal_bus");
                        term3_status_bus[i]  = ss.getString("term3_status_bus");
                        term3_lastdate_bus[i]  = ss.getString("term3_lastdate_bus");

                        term4_total_bus[i]  = ss.getString("term4_total_bus");
                        term4_paid_bus[i] = ss.getString("term4_paid_bus");
                        term4_bal_bus[i]  = ss.getString("term4_bal_bus");
                        term4_status_bus[i]  = ss.getString("term4_status_bus");
                        term4_lastdate_bus[i]  = ss.getString("term4_lastdate_bus");

                        term5_total_bus[i]  = ss.getString("term5_total_bus");
                        term5_paid_bus[i] = ss.getString("term5_paid_bus");
                        term5_bal_bus[i]  = ss.getString("term5_bal_bus");
                        term5_status_bus[i]  = ss.getString("term5_status_bus");
                        term5_lastdate_bus[i]  = ss.getString("term5_lastdate_bus");

                        term6_total_bus[i]  = ss.getString("term6_total_bus");
                        term6_paid_bus[i] = ss.getString("term6_paid_bus");
                        term6_bal_bus[i]  = ss.getString("term6_bal_bus");
                        term6_status_bus[i]  = ss.getString("term6_status_bus");
                        term6_lastdate_bus[i]  = ss.getString("term6_lastdate_bus");

                        term7_total_bus[i]  = ss.getString("term7_total_bus");
                        term7_paid_bus[i] = ss.getString("term7_paid_bus");
                        term7_bal_bus[i]  = ss.getString("term7_bal_bus");
                        term7_status_bus[i]  = ss.getString("term7_status_bus");
                        term7_lastdate_bus[i]  = ss.getString("term7_lastdate_bus");

                        term8_total_bus[i]  = ss.getString("term8_total_bus");
                        term8_paid_bus[i] = ss.getString("term8_paid_bus");
                        term8_bal_bus[i]  = ss.getString("term8_bal_bus");
                        term8_status_bus[i]  = ss.getString("term8_status_bus");
                        term8_lastdate_bus[i]  = ss.getString("term8_lastdate_bus");



                        // The bus assignment for the record. These are read without URL decoding.
                        bus_id[i]  = ss.getString("bus_id");
                        bus_route[i]  = ss.getString("bus_route");
                        bus_destination[i]  = ss.getString("bus_destination");
                        bus_fees[i]  = ss.getString("bus_fees");

                        // The "otherfees_categoty" key is read exactly as it is spelled here.
                        // Renaming it would stop it matching the server key.
                        otherfees_id[i]  = ss.getString("otherfees_id");
                        otherfees_categoty[i]  = ss.getString("otherfees_categoty");
                        otherfees_fees[i]  = ss.getString("otherfees_fees");
                        otherfees_subfees[i]  = ss.getString("otherfees_subfees");

                        // Payment fields come from the server URL-encoded and are decoded here.
                        // "+" becomes a space, and each %xx escape becomes a UTF-8 byte, so
                        // "12%2F05" turns into "12/05". A malformed escape such as a lone "%"
                        // throws IllegalArgumentException, which ends the loop through the catch
                        // like any other read failure.
                        paid_date[i]  = URLDecoder.decode(ss.getString("paid_date"), "UTF-8");
                        paid_time[i]  = URLDecoder.decode(ss.getString("paid_time"), "UTF-8");
                        paid_year[i]  = URLDecoder.decode(ss.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]  = URLDecoder.decode(ss.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]  = URLDecoder.decode(ss.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]  = URLDecoder.decode(ss.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]  = URLDecoder.decode(ss.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]  = URLDecoder.decode(ss.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]  = URLDecoder.decode(ss.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]  = URLDecoder.decode(ss.getString("paid_mode"), "UTF-8");
                        paid_no[i]  = URLDecoder.decode(ss.getString("paid_no"), "UTF-8");
                        paid_reference[i]  = URLDecoder.decode(ss.getString("paid_reference"), "UTF-8");

                        // Per-term payment amounts for terms one to eight. Each is decoded like
                        // the other payment fields.
                        paid_t1[i]  = URLDecoder.decode(ss.getString("paid_t1"), "UTF-8");
                        paid_t2[i]  = URLDecoder.decode(ss.getString("paid_t2"), "UTF-8");
                        paid_t3[i]  = URLDecoder.decode(ss.getString("paid_t3"), "UTF-8");
                        paid_t4[i]  = URLDecoder.decode(ss.getString("paid_t4"), "UTF-8");
                        paid_t5[i]  = URLDecoder.decode(ss.getString("paid_t5"), "UTF-8");
                        paid_t6[i]  = URLDecoder.decode(ss.getString("paid_t6"), "UTF-8");
                        paid_t7[i]  = URLDecoder.decode(ss.getString("paid_t7"), "UTF-8");
                        paid_t8[i]  = URLDecoder.decode(ss.getString("paid_t8"), "UTF-8");




                        // Bus payment fields are URL-encoded like the general payment fields above
                        // and decoded the same way. The same malformed-escape rule applies.
                        bus_paid_date[i]  = URLDecoder.decode(ss.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]  = URLDecoder.decode(ss.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]  = URLDecoder.decode(ss.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(ss.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]  = URLDecoder.decode(ss.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(ss.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]  = URLDecoder.decode(ss.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]  = URLDecoder.decode(ss.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]  = URLDecoder.decode(ss.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]  = URLDecoder.decode(ss.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]  = URLDecoder.decode(ss.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]  = URLDecoder.decode(ss.getString("bus_paid_reference"), "UTF-8");

                        // Per-term bus payment amounts for terms one to eight. Each is decoded
                        // like the other payment fields.
                        bus_paid_t1[i]  = URLDecoder.decode(ss.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]  = URLDecoder.decode(ss.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]  = URLDecoder.decode(ss.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]  = URLDecoder.decode(ss.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]  = URLDecoder.decode(ss.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]  = URLDecoder.decode(ss.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]  = URLDecoder.decode(ss.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]  = URLDecoder.decode(ss.getString("bus_paid_t8"), "UTF-8");



                        // insertPerson takes its values by position, so the order of this argument
                        // list must match the column order it expects. ids[i] is passed in the
                        // slot after student_caste, not student_id[i]. Adding, removing or
                        // reordering a field means changing both sides together.
                        Boolean result = dbfees.insertPerson(datess[i],
                                admission_nos[i],
                                random_admission[i],
                                student_reg_num[i],
                                student_name[i],
                                student_address[i],
                                student_classs[i],
                                student_section[i],
                                student_academic_year[i],
                                student_gender[i] ,
                                son_daughter[i] ,
                                student_date_of_birth[i] ,
                                student_num[i],
                                student_num2[i],
                                parent_name[i] ,
                                parent_num[i],
                                parent_email_1[i] ,
                                parent_num_2[i],
                                parent_email_2[i] ,
                                student_pass[i] ,
                                student_aadhar[i],
                                student_blood[i] ,
                                student_emis[i] ,
                                student_caste[i] ,
                                ids[i] ,
                                student_photo[i] ,
                                student_fees_total[i] ,
                                fees_discount[i] ,
                                student_fees_paid[i] ,
                                student_fees_balance[i] ,
                                student_fees_terms[i] ,
                                term1_total[i] ,
                                term1_paid[i] ,
                                term1_bal[i] ,
                                term1_status[i] ,
                                term1_lastdate[i] ,


                                term2_total[i] ,
                                term2_paid[i] ,
                                term2_bal[i] ,
                                term2_status[i] ,
                                term2_lastdate[i] ,

                                term3_total[i] ,
                                term3_paid[i] ,
                                term3_bal[i] ,
                                term3_status[i] ,
                                term3_lastdate[i] ,


                                term4_total[i] ,
                                term4_paid[i] ,
                                term4_bal[i] ,
                                term4_status[i] ,
                                term4_lastdate[i] ,


                                term5_total[i] ,
                                term5_paid[i] ,
                                term5_bal[i] ,
                                term5_status[i] ,
                                term5_lastdate[i] ,

                                term6_total[i] ,
                                term6_paid[i] ,
                                term6_bal[i] ,
                                term6_status[i] ,
                                term6_lastdate[i] ,


                                term7_total[i] ,
                                term7_paid[i] ,
                                term7_bal[i] ,
                                term7_status[i] ,
                                term7_lastdate[i] ,

                                term8_total[i] ,
                                term8_paid[i] ,
                                term8_bal[i] ,
                                term8_status[i] ,
                                term8_lastdate[i] ,

                                student_fees_total_bus[i] ,
                                student_fees_paid_bus[i] ,
                                student_fees_balance_bus[i] ,
                                student_fees_terms_bus[i] ,
                                term1_total_bus[i] ,
                                term1_paid_bus[i] ,
                                term1_bal_bus[i] ,
                                term1_status_bus[i] ,
                                term1_lastdate_bus[i] ,


                                term2_total_bus[i] ,
                                term2_paid_bus[i] ,
                                term2_bal_bus[i] ,
                                term2_status_bus[i] ,
                                term2_lastdate_bus[i],

                                term3_total_bus[i]  ,
                                term3_paid_bus[i] ,
                                term3_bal_bus[i]  ,
                                term3_status_bus[i]  ,
                                term3_lastdate_bus[i]  ,


                                term4_total_bus[i]  ,
                                term4_paid_bus[i] ,
                                term4_bal_bus[i]  ,
                                term4_status_bus[i]  ,
                                term4_lastdate_bus[i]  ,


                                term5_total_bus[i]  ,
                                term5_paid_bus[i] ,
                                term5_bal_bus[i]  ,
                                term5_status_bus[i]  ,
                                term5_lastdate_bus[i]  ,

                                term6_total_bus[i]  ,
                                term6_paid_bus[i] ,
                                term6_bal_bus[i]  ,
                                term6_status_bus[i]  ,
                                term6_lastdate_bus[i]  ,


                                term7_total_bus[i]  ,
                                term7_paid_bus[i] ,
                                term7_bal_bus[i]  ,
                                term7_status_bus[i]  ,
                                term7_lastdate_bus[i]  ,

                                term8_total_bus[i]  ,
                                term8_paid_bus[i] ,
                                term8_bal_bus[i]  ,
                                term8_status_bus[i]  ,
                                term8_lastdate_bus[i]  ,
                                bus_id[i] ,
                                bus_route[i] ,
                                bus_destination[i] ,
                                bus_fees[i] ,

                                otherfees_id[i] ,
                                otherfees_categoty[i] ,
                                otherfees_fees[i] ,
                                otherfees_subfees[i] ,

                                paid_date[i] ,
                                paid_time[i] ,
                                paid_year[i] ,
                                paid_invoice_no[i] ,
                                paid_category[i] ,
                                paid_total_fees[i] ,
                                paid_fees_balance[i] ,
                                paid_student_total_balance[i],
                                paid_discount_fees[i] ,
                                paid_mode[i] ,
                                paid_no[i] ,
                                paid_reference[i] ,

                                paid_t1[i] ,
                                paid_t2[i] ,
                                paid_t3[i] ,
                                paid_t4[i] ,
                                paid_t5[i] ,
                                paid_t6[i] ,
                                paid_t7[i] ,
                                paid_t8[i] ,




                                bus_paid_date[i] ,
                                bus_paid_time[i] ,
                                bus_paid_year[i] ,
                                bus_paid_invoice_no[i] ,
                                bus_paid_category[i] ,
                                bus_paid_total_fees[i] ,
                                bus_paid_fees_balance[i] ,
                                bus_paid_student_total_balance[i],
                                bus_paid_discount_fees[i] ,
                                bus_paid_mode[i] ,
                                bus_paid_no[i] ,
                                bus_paid_reference[i] ,

                                bus_paid_t1[i] ,
                                bus_paid_t2[i] ,
                                bus_paid_t3[i] ,
                                bus_paid_t4[i] ,
                                bus_paid_t5[i] ,
                                bus_paid_t6[i] ,
                                bus_paid_t7[i] ,
                                bus_paid_t8[i] );


                        // Progress is reported only for rows the database accepted. A rejected row
                        // is skipped silently, and the loop goes on to the next record.
                        if (result) {
                            onProgressUpdates(i + "");

                        }

                    }
                }
            } catch (Exception e) {
                // Any failure in parsing, decoding or inserting lands here. It is logged under the
                // tag "ERROR", and the run ends without retry. Rows inserted before the failure
                // stay in the database.
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null. Completion cannot be told from the return value, only
            // from the progress updates sent during the loop.
            return null;
        }


    }

}
