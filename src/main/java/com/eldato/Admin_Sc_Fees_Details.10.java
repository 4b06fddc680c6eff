/*
 * Fetches every student's fee record from a remote endpoint and copies each one into a local fee
 * database, while reporting progress to a dialog. The background task reads session values from
 * the File preferences and POSTs them through jsonParser. If the response has a non-null "value",
 * the task resizes all the activity's parallel String arrays to the length of "student_details"
 * and fills index i from the i-th JSON object. It URL-decodes only the payment fields. After each
 * record is parsed, the task passes slot i of every array to dbfees.insertPerson. File,
 * jsonParser, dbfees and progressDialog are read without checks, so all four must be set before
 * the task runs.
 */
package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity also receives navigation-drawer selections through
 * NavigationView.OnNavigationItemSelectedListener. Its shared state is the long set of parallel
 * String arrays below, which searchstudentsfees rebuilds every time the fee list is fetched.
 */
public class Admin_Sc_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Preference store that supplies every request parameter and the request target. Each
     * getString call falls back to "" when its key is absent, so a missing key sends an empty
     * value instead of failing. doInBackground uses this first, so it must be assigned before the
     * task runs.
     */
    private SharedPreferences File;
    /**
     * Its maximum is set to the number of student records received, and progress is reported
     * against that as rows are stored. It must exist before a response is parsed.
     */
    ProgressDialog progressDialog;
    /**
     * Performs the POST. The JSONObject it returns drives the rest of doInBackground.
     */
    JSONParser jsonParser;
    /**
     * Receives one insertPerson call per parsed record. The boolean result decides whether
     * progress is reported for that row.
     */
    DBHandler_fees_list2 dbfees;
    /**
     * Parallel arrays: for a response of n records, every array is reallocated to length n, and
     * index i in each holds one field of the i-th element of student_details. The groups follow
     * the JSON keys: identity and contact fields, school-fee totals with per-term
     * total/paid/bal/status/lastdate, the same set with a _bus suffix, bus and other-fee details,
     * then payment fields prefixed paid_ and bus_paid_. Values stay as strings exactly as
     * received, apart from URL-decoding of the payment fields, and nothing here converts them to
     * numbers.
     */
    String[] datess, student_id, admission_nos, random_admission, student_reg_num, student_name, student_address, student_classs, student_section,
            student_academic_year, student_gender, son_daughter, student_date_of_birth, student_num, student_num2,
            parent_name, parent_num, parent_email_1, parent_name_2, parent_num_2, parent_email_2, student_pass,
            student_aadhar, student_blood, student_emis, student_caste, ids, student_photo,
            student_fees_total, fees_discount, student_fees_paid, student_fees_balance, student_fees_terms,
            term1_total, term1_paid, term1_bal, term1_status, term1_lastdate,
            term2_total, term2_paid, term2_bal, term2_status, term2_lastdate,
            term3_total, term3_paid, term3_bal, term3_status, term3_lastdate,
            term4_total, term4_paid, term4_bal, term4_status, term4_lastdate,
            term5_total, term5_paid, term5_bal, term5_status, term5_lastdate,
            term6_total, term6_paid, term6_bal, term6_status, term6_lastdate,
            term7_total, term7_paid, term7_bal, term7_status, term7_lastdate,
            term8_bal,
            student_fees_total_bus, student_fees_paid_bus, student_fees_balance_bus, student_fees_terms_bus,
            term1_total_bus, term1_paid_bus, term1_bal_bus, term1_status_bus, term1_lastdate_bus,
            term2_total_bus, term2_paid_bus, term2_bal_bus, term2_status_bus, term2_lastdate_bus,
            term3_total_bus, term3_paid_bus, term3_bal_bus, term3_status_bus, term3_lastdate_bus,
            term4_total_bus, term4_paid_bus, term4_bal_bus, term4_status_bus, term4_lastdate_bus,
            term5_total_bus, term5_paid_bus, term5_bal_bus, term5_status_bus, term5_lastdate_bus,
            term6_total_bus, term6_paid_bus, term6_bal_bus, term6_status_bus, term6_lastdate_bus,
            term7_total_bus, term7_paid_bus, term7_bal_bus, term7_status_bus, term7_lastdate_bus,
            term8_bal_bus,
            bus_id, bus_route, bus_destination, bus_fees, otherfees_id, otherfees_categoty, otherfees_fees, otherfees_subfees,
            paid_date, paid_time, paid_year, paid_invoice_no, paid_category, paid_total_fees, paid_fees_balance,
            paid_student_total_balance, paid_discount_fees, paid_mode, paid_no, paid_reference,
            paid_t1, paid_t2, paid_t3, paid_t4, paid_t5, paid_t6, paid_t7, paid_t8,
            bus_paid_date, bus_paid_time, bus_paid_year, bus_paid_invoice_no, bus_paid_category, bus_paid_total_fees, bus_paid_fees_balance,
            bus_paid_student_total_balance, bus_paid_discount_fees, bus_paid_mode, bus_paid_no, bus_paid_reference,
            bus_paid_t1, bus_paid_t2, bus_paid_t3, bus_paid_t4, bus_paid_t5, bus_paid_t6, bus_paid_t7, bus_paid_t8;

    /*
     * Requests the fee list of all students, copies each record into the arrays
     * and stores every row in the local fee database.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        /**
         * Runs on the AsyncTask worker thread and ignores its varargs, since every input comes
         * from File. It works in this order: build the form parameters, POST them, report progress
         * "0". Then, only when the response carries a non-null "value", it sizes every array to
         * the record count and copies and stores each record. It always returns null, so results
         * reach the rest of the program only through the arrays, dbfees and the progress reports.
         */
        @Override
        protected String doInBackground(final String... strings1) {
            //Building Parameters
            List<NameValuePair> params = new ArrayList<>();
            // Fixed action selector that tells the endpoint which operation to run. The remaining
            // pairs identify the logged-in session and the database to query.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            // The session_num parameter is filled from the preference key "sphonenumber", not from
            // a key of the same name. Keep this pairing if either side is renamed.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            // usertype, and the tsession_num, emp_type and login_name lines after it, copy
            // preference values under keys of the same name. When nothing is stored, each one is
            // sent as an empty string.
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            // db_name is forwarded exactly as stored. An absent key sends an empty string, and
            // what that means is decided by the server.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


            //getting Json object from a url
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            //cancel this countdowntimer
            timers.cancel();
            // This call comes right after timers.cancel() and before the response is inspected. It
            // therefore fires even when the response later turns out empty or fails to parse, so
            // progress always starts from "0".
            onProgressUpdates("0");
            // One catch covers everything from here through the insert loop. A missing key, a
            // non-array student_details, a non-object element or a malformed percent escape ends
            // the task at the first failure. Rows already inserted stay in dbfees, and array slots
            // after the failing record remain null.
            try {
                // JSONObject.isNull returns true both when "value" is missing and when it is JSON
                // null. In either case nothing is parsed or stored, and the arrays keep whatever a
                // previous run left in them.
                if (!json.isNull("value")) {
                    // getInt accepts a number or a numeric string and throws for anything else,
                    // which jumps to the catch before any array is touched. The stored value is
                    // not read again in this method.
                    value = json.getInt("value");
                    // getJSONArray throws if student_details is missing or is not an array, so
                    // control reaches the catch before the arrays are reallocated.
                    JSONArray cas = json.getJSONArray("student_details");
                    // The maximum equals the record count; for example, 25 records give a maximum
                    // of 25.
                    progressDialog.setMax(cas.length());

                    // Every array is reallocated before the loop starts, so indices 0..n-1 are
                    // valid in all of them when slot i is written. An empty student_details gives
                    // zero-length arrays, and the loop below then does nothing.
                    admission_nos = new String[cas.length()];
                    random_admission = new String[cas.length()];
                    student_reg_num = new String[cas.length()];
                    student_name = new String[cas.length()];
                    student_address = new String[cas.length()];
                    student_classs = new String[cas.length()];
                    student_section = new String[cas.length()];
                    student_academic_year = new String[cas.length()];
                    student_gender = new String[cas.length()];
                    son_daughter = new String[cas.length()];
                    student_date_of_birth = new String[cas.length()];
                    student_num = new String[cas.length()];
                    student_num2 = new String[cas.length()];
                    parent_name = new String[cas.length()];
                    parent_num = new String[cas.length()];
                    parent_email_1 = new String[cas.length()];
                    parent_name_2 = new String[cas.length()];
                    parent_num_2 = new String[cas.length()];
                    parent_email_2 = new String[cas.length()];
                    student_pass = new String[cas.length()];
                    student_aadhar = new String[cas.length()];
                    student_blood = new String[cas.length()];
                    student_emis = new String[cas.length()];
                    student_caste = new String[cas.length()];
                    ids = new String[cas.length()];
                    datess = new String[cas.length()];
                    student_id = new String[cas.length()];
                    student_photo = new String[cas.length()];
                    student_fees_total = new String[cas.length()];
                    fees_discount = new String[cas.length()];
                    student_fees_paid = new String[cas.length()];
                    student_fees_balance = new String[cas.length()];
                    student_fees_terms = new String[cas.length()];
                    term1_total = new String[cas.length()];
                    term1_paid = new String[cas.length()];
                    term1_bal = new String[cas.length()];
                    term1_status = new String[cas.length()];
                    term1_lastdate = new String[cas.length()];
                    term2_total = new String[cas.length()];
                    term2_paid = new String[cas.length()];
                    term2_bal = new String[cas.length()];
                    term2_status = new String[cas.length()];
                    term2_lastdate = new String[cas.length()];
                    term3_total = new String[cas.length()];
                    term3_paid = new String[cas.length()];
                    term3_bal = new String[cas.length()];
                    term3_status = new String[cas.length()];
                    term3_lastdate = new String[cas.length()];
                    term4_total = new String[cas.length()];
                    term4_paid = new String[cas.length()];
                    term4_bal = new String[cas.length()];
                    term4_status = new String[cas.length()];
                    term4_lastdate = new String[cas.length()];
                    term5_total = new String[cas.length()];
                    term5_paid = new String[cas.length()];
                    term5_bal = new String[cas.length()];
                    term5_status = new String[cas.length()];
                    term5_lastdate = new String[cas.length()];
                    term6_total = new String[cas.length()];
                    term6_paid = new String[cas.length()];
                    term6_bal = new String[cas.length()];
                    term6_status = new String[cas.length()];
                    term6_lastdate = new String[cas.length()];
                    term7_total = new String[cas.length()];
                    term7_paid = new String[cas.length()];
                    term7_bal = new String[cas.length()];
                    term7_status = new String[cas.length()];
                    term7_lastdate = new String[cas.length()];
                    term8_total = new String[cas.length()];
                    term8_paid = new String[cas.length()];
                    term8_bal = new String[cas.length()];
                    term8_status = new String[cas.length()];
                    term8_lastdate = new String[cas.length()];

                    // Bus-fee arrays mirror the school-fee layout: overall total, paid, balance
                    // and terms, then five values per term.
                    student_fees_total_bus = new String[cas.length()];
                    student_fees_paid_bus = new String[cas.length()];
                    student_fees_balance_bus = new String[cas.length()];
                    student_fees_terms_bus = new String[cas.length()];
                    term1_total_bus = new String[cas.length()];
                    term1_paid_bus = new String[cas.length()];
                    term1_bal_bus = new String[cas.length()];
                    term1_status_bus = new String[cas.length()];
                    term1_lastdate_bus = new String[cas.length()];
                    term2_total_bus = new String[cas.length()];
                    term2_paid_bus = new String[cas.length()];
                    term2_bal_bus = new String[cas.length()];
                    term2_status_bus = new String[cas.length()];
                    term2_lastdate_bus = new String[cas.length()];
                    term3_total_bus = new String[cas.length()];
                    term3_paid_bus = new String[cas.length()];
                    term3_bal_bus = new String[cas.length()];
                    term3_status_bus = new String[cas.length()];
                    term3_lastdate_bus = new String[cas.length()];
                    term4_total_bus = new String[cas.length()];
                    term4_paid_bus = new String[cas.length()];
                    term4_bal_bus = new String[cas.length()];
                    term4_status_bus = new String[cas.length()];
                    term4_lastdate_bus = new String[cas.length()];
                    term5_total_bus = new String[cas.length()];
                    term5_paid_bus = new String[cas.length()];
                    term5_bal_bus = new String[cas.length()];
                    term5_status_bus = new String[cas.length()];
                    term5_lastdate_bus = new String[cas.length()];
                    term6_total_bus = new String[cas.length()];
                    term6_paid_bus = new String[cas.length()];
                    term6_bal_bus = new String[cas.length()];
                    term6_status_bus = new String[cas.length()];
                    term6_lastdate_bus = new String[cas.length()];
                    term7_total_bus = new String[cas.length()];
                    term7_paid_bus = new String[cas.length()];
                    term7_bal_bus = new String[cas.length()];
                    term7_status_bus = new String[cas.length()];
                    term7_lastdate_bus = new String[cas.length()];
                    term8_total_bus = new String[cas.length()];
                    term8_paid_bus = new String[cas.length()];
                    term8_bal_bus = new String[cas.length()];
                    term8_status_bus = new String[cas.length()];
                    term8_lastdate_bus = new String[cas.length()];
                    // Bus assignment and other-fee details, one value per student, read without
                    // decoding.
                    bus_id = new String[cas.length()];
                    bus_route = new String[cas.length()];
                    bus_destination = new String[cas.length()];
                    bus_fees = new String[cas.length()];
                    otherfees_id = new String[cas.length()];
                    otherfees_categoty = new String[cas.length()];
                    otherfees_fees = new String[cas.length()];
                    otherfees_subfees = new String[cas.length()];
                    // Payment arrays. Unlike the columns above, each value is URL-decoded when it
                    // is filled in the loop.
                    paid_date = new String[cas.length()];
                    paid_time = new String[cas.length()];
                    paid_year = new String[cas.length()];
                    paid_invoice_no = new String[cas.length()];
                    paid_category = new String[cas.length()];
                    paid_total_fees = new String[cas.length()];
                    paid_fees_balance = new String[cas.length()];
                    paid_student_total_balance = new String[cas.length()];
                    paid_discount_fees = new String[cas.length()];
                    paid_mode = new String[cas.length()];
                    paid_no = new String[cas.length()];
                    paid_reference = new String[cas.length()];
                    paid_t1 = new String[cas.length()];
                    paid_t2 = new String[cas.length()];
                    paid_t3 = new String[cas.length()];
                    paid_t4 = new String[cas.length()];
                    paid_t5 = new String[cas.length()];
                    paid_t6 = new String[cas.length()];
                    paid_t7 = new String[cas.length()];
                    paid_t8 = new String[cas.length()];
                    // The same payment fields for bus fees, also URL-decoded in the loop.
                    bus_paid_date = new String[cas.length()];
                    bus_paid_time = new String[cas.length()];
                    bus_paid_year = new String[cas.length()];
                    bus_paid_invoice_no = new String[cas.length()];
                    bus_paid_category = new String[cas.length()];
                    bus_paid_total_fees = new String[cas.length()];
                    bus_paid_fees_balance = new String[cas.length()];
                    bus_paid_student_total_balance = new String[cas.length()];
                    bus_paid_discount_fees = new String[cas.length()];
                    bus_paid_mode = new String[cas.length()];
                    bus_paid_no = new String[cas.length()];
                    bus_paid_reference = new String[cas.length()];
                    bus_paid_t1 = new String[cas.length()];
                    bus_paid_t2 = new String[cas.length()];
                    bus_paid_t3 = new String[cas.length()];
                    bus_paid_t4 = new String[cas.length()];
                    bus_paid_t5 = new String[cas.length()];
                    bus_paid_t6 = new String[cas.length()];
                    bus_paid_t7 = new String[cas.length()];
                    bus_paid_t8 = new String[cas.length()];


                    // Walks records in response order, so array index, progress value and insert
                    // order all match position in student_details. Every slot for record i is
                    // filled before that record is inserted. If an exception occurs partway
                    // through a record, the loop stops and that record is never inserted.
                    for (int i = 0; i < cas.length(); i++) {
                        // getJSONObject throws if an element is not a JSON object, which ends the
                        // loop through the catch.
                        JSONObject myobj = cas.getJSONObject(i);

                        // Each getString throws when its key is absent, and otherwise returns the
                        // value as text. A numeric id 7 becomes "7", and a JSON null becomes the
                        // four-letter text "null", not a Java null.
                        ids[i] = myobj.getString("id");
                        datess[i] = myobj.getString("date");
                        admission_nos[i] = myobj.getString("admission_no");
                        random_admission[i] = myobj.getString("random_admission");
                        student_reg_num[i] = myobj.getString("student_reg_num");
                        student_name[i] = myobj.getString("student_name");
                        student_address[i] = myobj.getString("student_address");
                        // The JSON key is student_class while the array is student_classs. The key
                        // string, not the array name, must match what the server sends.
                        student_classs[i] = myobj.getString("student_class");
                        student_section[i] = myobj.getString("student_section");
                        student_academic_year[i] = myobj.getString("student_academic_year");
                        student_gender[i] = myobj.getString("student_gender");
                        son_daughter[i] = myobj.getString("son_daughter");
                        student_date_of_birth[i] = myobj.getString("student_date_of_birth");
                        student_num[i] = myobj.getString("student_num");
                        student_num2[i] = myobj.getString("student_num2");
                        parent_name[i] = myobj.getString("parent_name");
                        parent_num[i] = myobj.getString("parent_num");
                        parent_email_1[i] = myobj.getString("parent_email_1");
                        parent_name_2[i] = myobj.getString("parent_name_2");
                        parent_num_2[i] = myobj.getString("parent_num_2");
                        parent_email_2[i] = myobj.getString("parent_email_2");
                        student_pass[i] = myobj.getString("student_pass");
                        student_aadhar[i] = myobj.getString("student_aadhar");
                        student_blood[i] = myobj.getString("student_blood");
                        student_emis[i] = myobj.getString("student_emis");
                        student_caste[i] = myobj.getString("student_caste");
                        student_id[i] = myobj.getString("student_id");
                        student_photo[i] = myobj.getString("student_photo");
                        // Fee amounts are kept as the text received. No arithmetic is done on them
                        // here, so totals, paid amounts and balances are stored exactly as sent.
                        student_fees_total[i] = myobj.getString("student_fees_total");
                        fees_discount[i] = myobj.getString("fees_discount");
                        student_fees_paid[i] = myobj.getString("student_fees_paid");
                        student_fees_balance[i] = myobj.getString("student_fees_balance");
                        student_fees_terms[i] = myobj.getString("student_fees_terms");
                        // Each term contributes five values (total, paid, bal, status, lastdate),
                        // read under keys shaped like termN_total.
                        term1_total[i] = myobj.getString("term1_total");
                        term1_paid[i] = myobj.getString("term1_paid");
                        term1_bal[i] = myobj.getString("term1_bal");
                        term1_status[i] = myobj.getString("term1_status");
                        term1_lastdate[i] = myobj.getString("term1_lastdate");
                        term2_total[i] = myobj.getString("term2_total");
                        term2_paid[i] = myobj.getString("term2_paid");
                        term2_bal[i] = myobj.getString("term2_bal");
                        term2_status[i] = myobj.getString("term2_status");
                        term2_lastdate[i] = myobj.getString("term2_lastdate");
                        term3_total[i] = myobj.getString("term3_total");
                        term3_paid[i] = myobj.getString("term3_paid");
                        term3_bal[i] = myobj.getString("term3_bal");
                        term3_status[i] = myobj.getString("term3_status");
                        term3_lastdate[i] = myobj.getString("term3_lastdate");
                        term4_total[i] = myobj.getString("term4_total");
                        term4_paid[i] = myobj.getString("term4_paid");
                        term4_bal[i] = myobj.getString("term4_bal");
                        term4_status[i] = myobj.getString("term4_status");
                        term4_lastdate[i] = myobj.getString("term4_lastdate");
                        term5_total[i] = myobj.getString("term5_total");
                        term5_paid[i] = myobj.getString("term5_paid");
                        term5_bal[i] = myobj.getString("term5_bal");
                        term5_status[i] = myobj.getString("term5_status");
                        term5_lastdate[i] = myobj.getString("term5_lastdate");
                        term6_total[i] = myobj.getString("term6_total");
                        term6_paid[i] = myobj.getString("term6_paid");
                        term6_bal[i] = myobj.getString("term6_bal");
                        term6_status[i] = myobj.getString("term6_status");
                        term6_lastdate[i] = myobj.getString("term6_lastdate");
                        term7_total[i] = myobj.getString("term7_total");
                        term7_paid[i] = myobj.getString("term7_paid");
                        term7_bal[i] = myobj.getString("term7_bal");
                        term7_status[i] = myobj.getString("term7_status");
                        term7_lastdate[i] = myobj.getString("term7_lastdate");
                        term8_total[i] = myobj.getString("term8_total");
                        term8_paid[i] = myobj.getString("term8_paid");
                        term8_bal[i] = myobj.getString("term8_bal");
                        term8_status[i] = myobj.getString("term8_status");
                        term8_lastdate[i] = myobj.getString("term8_lastdate");
                        // Bus-fee keys repeat the school-fee keys with a _bus suffix and are read
                        // the same way, without decoding.
                        student_fees_total_bus[i] = myobj.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = myobj.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i] = myobj.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i] = myobj.getString("student_fees_terms_bus");
                        term1_total_bus[i] = myobj.getString("term1_total_bus");
                        term1_paid_bus[i] = myobj.getString("term1_paid_bus");
                        term1_bal_bus[i] = myobj.getString("term1_bal_bus");
                        term1_status_bus[i] = myobj.getString("term1_status_bus");
                        term1_lastdate_bus[i] = myobj.getString("term1_lastdate_bus");
                        term2_total_bus[i] = myobj.getString("term2_total_bus");
                        term2_paid_bus[i] = myobj.getString("term2_paid_bus");
                        term2_bal_bus[i] = myobj.getString("term2_bal_bus");
                        term2_status_bus[i] = myobj.getString("term2_status_bus");
                        term2_lastdate_bus[i] = myobj.getString("term2_lastdate_bus");
                        term3_total_bus[i] = myobj.getString("term3_total_bus");
                        term3_paid_bus[i] = myobj.getString("term3_paid_bus");
                        term3_bal_bus[i] = myobj.getString("term3_bal_bus");
                        term3_status_bus[i] = myobj.getString("term3_status_bus");
                        term3_lastdate_bus[i] = myobj.getString("term3_lastdate_bus");
                        term4_total_bus[i] = myobj.getString("term4_total_bus");
                        term4_paid_bus[i] = myobj.getString("term4_paid_bus");
                        term4_bal_bus[i] = myobj.getString("term4_bal_bus");
                        term4_status_bus[i] = myobj.getString("term4_status_bus");
                        term4_lastdate_bus[i] = myobj.getString("term4_lastdate_bus");
                        term5_total_bus[i] = myobj.getString("term5_total_bus");
                        term5_paid_bus[i] = myobj.getString("term5_paid_bus");
                        term5_bal_bus[i] = myobj.getString("term5_bal_bus");
                        term5_status_bus[i] = myobj.getString("term5_status_bus");
                        term5_lastdate_bus[i] = myobj.getString("term5_lastdate_bus");
                        term6_total_bus[i] = myobj.getString("term6_total_bus");
                        term6_paid_bus[i] = myobj.getString("term6_paid_bus");
                        term6_bal_bus[i] = myobj.getString("term6_bal_bus");
                        term6_status_bus[i] = myobj.getString("term6_status_bus");
                        term6_lastdate_bus[i] = myobj.getString("term6_lastdate_bus");
                        term7_total_bus[i] = myobj.getString("term7_total_bus");
                        term7_paid_bus[i] = myobj.getString("term7_paid_bus");
                        term7_bal_bus[i] = myobj.getString("term7_bal_bus");
                        term7_status_bus[i] = myobj.getString("term7_status_bus");
                        term7_lastdate_bus[i] = myobj.getString("term7_lastdate_bus");
                        term8_total_bus[i] = myobj.getString("term8_total_bus");
                        term8_paid_bus[i] = myobj.getString("term8_paid_bus");
                        term8_bal_bus[i] = myobj.getString("term8_bal_bus");
                        term8_status_bus[i] = myobj.getString("term8_status_bus");
                        term8_lastdate_bus[i] = myobj.getString("term8_lastdate_bus");
                        bus_id[i] = myobj.getString("bus_id");
                        bus_route[i] = myobj.getString("bus_route");
                        bus_destination[i] = myobj.getString("bus_destination");
                        bus_fees[i] = myobj.getString("bus_fees");
                        otherfees_id[i] = myobj.getString("otherfees_id");
                        // The key otherfees_categoty is looked up exactly as written. Changing its
                        // spelling here alone would make getString throw for every record.
                        otherfees_categoty[i] = myobj.getString("otherfees_categoty");
                        otherfees_fees[i] = myobj.getString("otherfees_fees");
                        otherfees_subfees[i] = myobj.getString("otherfees_subfees");
                        // URLDecoder.decode with UTF-8 turns '+' into a space and %XX sequences
                        // into the bytes they encode, so "a+b" becomes "a b" and "A%2FB" becomes
                        // "A/B". A malformed escape, such as a trailing lone "%", throws
                        // IllegalArgumentException, which the catch below handles.
                        paid_date[i] = URLDecoder.decode(myobj.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(myobj.getString("paid_time"),"UTF-8");
                        paid_year[i] = URLDecoder.decode(myobj.getString("paid_year"),"UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(myobj.getString("paid_invoice_no"),"UTF-8");
                        paid_category[i] = URLDecoder.decode(myobj.getString("paid_category"),"UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(myobj.getString("paid_total_fees"),"UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(myobj.getString("paid_fees_balance"),"UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(myobj.getString("paid_student_total_balance"),"UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(myobj.getString("paid_discount_fees"),"UTF-8");
                        paid_mode[i] = URLDecoder.decode(myobj.getString("paid_mode"),"UTF-8");
                        paid_no[i] = URLDecoder.decode(myobj.getString("paid_no"),"UTF-8");
                        paid_reference[i] = URLDecoder.decode(myobj.getString("paid_reference"),"UTF-8");
                        // paid_t1 through paid_t8 hold one value per term, decoded under the same
                        // rules.
                        paid_t1[i] = URLDecoder.decode(myobj.getString("paid_t1"),"UTF-8");
                        paid_t2[i] = URLDecoder.decode(myobj.getString("paid_t2"),"UTF-8");
                        paid_t3[i] = URLDecoder.decode(myobj.getString("paid_t3"),"UTF-8");
                        paid_t4[i] = URLDecoder.decode(myobj.getString("paid_t4"),"UTF-8");
                        paid_t5[i] = URLDecoder.decode(myobj.getString("paid_t5"),"UTF-8");
                        paid_t6[i] = URLDecoder.decode(myobj.getString("paid_t6"),"UTF-8");
                        paid_t7[i] = URLDecoder.decode(myobj.getString("paid_t7"),"UTF-8");
                        paid_t8[i] = URLDecoder.decode(myobj.getString("paid_t8"),"UTF-8");
                        // Bus payment fields use the bus_paid_ prefix and the same decoding rules
                        // as the paid_ fields.
                        bus_paid_date[i] = URLDecoder.decode(myobj.getString("bus_paid_date"),"UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(myobj.getString("bus_paid_time"),"UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(myobj.getString("bus_paid_year"),"UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(myobj.getString("bus_paid_invoice_no"),"UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(myobj.getString("bus_paid_category"),"UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(myobj.getString("bus_paid_total_fees"),"UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(myobj.getString("bus_paid_fees_balance"),"UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(myobj.getString("bus_paid_student_total_balance"),"UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(myobj.getString("bus_paid_discount_fees"),"UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(myobj.getString("bus_paid_mode"),"UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(myobj.getString("bus_paid_no"),"UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(myobj.getString("bus_paid_reference"),"UTF-8");
                        bus_paid_t1[i] = URLDecoder.decode(myobj.getString("bus_paid_t1"),"UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(myobj.getString("bus_paid_t2"),"UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(myobj.getString("bus_paid_t3"),"UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(myobj.getString("bus_paid_t4"),"UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(myobj.getString("bus_paid_t5"),"UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(myobj.getString("bus_paid_t6"),"UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(myobj.getString("bus_paid_t7"),"UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(myobj.getString("bus_paid_t8"),"UTF-8");
                        // insertPerson takes its arguments by position, so this list must follow
                        // the parameter order DBHandler_fees_list2 declares. Because every
                        // argument is a String, swapping two of them still compiles but writes
                        // values into the wrong columns. Only slot i of each array is passed, so
                        // each insert sees exactly the record just parsed.
                        if (dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i],
                                student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i],
                                student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i],
                                student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i],
                                fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i],
                                term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i],
                                term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i],
                                term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i],
                                term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],
                                student_fees_total_bus[i], student_fees_paid_bus[i], student_fees_balance_bus[i], student_fees_terms_bus[i],
                                term1_total_bus[i], term1_paid_bus[i], term1_bal_bus[i], term1_status_bus[i], term1_lastdate_bus[i],
                                term2_total_bus[i], term2_paid_bus[i], term2_bal_bus[i], term2_status_bus[i], term2_lastdate_bus[i],
                                term3_total_bus[i], term3_paid_bus[i], term3_bal_bus[i], term3_status_bus[i], term3_lastdate_bus[i],
                                term4_total_bus[i], term4_paid_bus[i], term4_bal_bus[i], term4_status_bus[i], term4_lastdate_bus[i],
                                term5_total_bus[i], term5_paid_bus[i], term5_bal_bus[i], term5_status_bus[i], term5_lastdate_bus[i],
                                term6_total_bus[i], term6_paid_bus[i], term6_bal_bus[i], term6_status_bus[i], term6_lastdate_bus[i],
                                term7_total_bus[i], term7_paid_bus[i], term7_bal_bus[i], term7_status_bus[i], term7_lastdate_bus[i],
                                term8_total_bus[i], term8_paid_bus[i], term8_bal_bus[i], term8_status_bus[i], term8_lastdate_bus[i],
                                bus_id[i], bus_route[i], bus_destination[i], bus_fees[i], otherfees_id[i], otherfees_categoty[i],
                                otherfees_fees[i], otherfees_subfees[i], paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i],
                                paid_category[i], paid_total_fees[i], paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i],
                                paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i], bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i],
                                bus_paid_category[i], bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i],
                                bus_paid_no[i], bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]))
                        {

                            // Progress is reported only when insertPerson returns true, and the
                            // value sent is the zero-based index as text. With three records all
                            // stored, the updates after the initial "0" are "0", "1" and "2". A
                            // row whose insert returns false gets no update, but the loop still
                            // moves on to the next record.
                            onProgressUpdates(i + "");
                        }
                    }
                }
            } catch (final Exception e) {
                // Any exception from the block above ends the work here after being logged under
                // the "ERROR" tag. It is not rethrown, so doInBackground still returns normally.
                Log.d("ERROR", e.getMessage());

            }

            // The result is null whether parsing succeeded or failed, so a caller cannot tell the
            // two apart from the return value. It has to look at dbfees or the arrays instead.
            return null;
        }

    }
}
