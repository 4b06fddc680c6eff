/*
 * Downloads the complete fee list for the current session from a server and writes every returned
 * record, one field at a time, into a local store through dbfees. A background task builds a POST
 * parameter list from values saved in the File preferences and sends it through jsonParser to the
 * address stored under "utype". When the reply has a non-null "value", it sizes every per-field
 * String array to the length of "student_details". It then copies record h into slot h of every
 * array, URL-decodes the payment fields and passes the whole row to insertPerson2, reporting
 * progress after each accepted insert. The arrays are activity fields that are reallocated on
 * every run, and any exception ends the loop and is only logged.
 */
package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
 * The activity owns every array, the parser, the store handle and the preferences that the inner
 * task reads and writes. Each String array is indexed by the record position h, so the same h in
 * every array describes one student record from the last download.
 */
public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * School-fee, bus-fee and other-fee values for each record, all kept as text exactly as the
     * server sent them. Every term from 1 to 8 is described by five parallel arrays (total, paid,
     * bal, status, lastdate), and the arrays ending in _bus repeat that layout for bus fees.
     */
    String[] student_id,student_photo,student_fees_total,fees_discount,student_fees_paid,student_fees_balance,student_fees_terms,term1_total,term1_paid,term1_bal,term1_status,term1_lastdate,term2_total,term2_paid,term2_bal,term2_status,term2_lastdate,term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,term4_total,term4_paid,term4_bal,term4_status,term4_lastdate,term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,term6_total,term6_paid,term6_bal,term6_status,term6_lastdate,term7_total,term7_paid,term7_bal,term7_status,term7_lastdate,term8_bal,student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,term2_lastdate_bus,term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus,term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus,term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus,term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus,term8_bal_bus,bus_id,bus_route,bus_destination,bus_fees,otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees;
    /**
     * Its maximum is set to the record count before parsing, so the bar's range matches the number
     * of rows the loop will try to insert.
     */
    ProgressDialog progressDialog;
    /**
     * Payment fields for each record: twelve named fields, then eight numbered slots t1 to t8.
     * Unlike the profile and fee fields, every value here is URL-decoded before it is stored.
     */
    String[] paid_date,paid_time,paid_year,paid_invoice_no,paid_category,paid_total_fees,paid_fees_balance,paid_student_total_balance,paid_discount_fees,paid_mode,paid_no,paid_reference,paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8;
    /**
     * The bus copy of the paid_ arrays, using the same twelve named fields plus t1 to t8. It is
     * filled by the same URL-decoding rule, but from keys that start with "bus_".
     */
    String[] bus_paid_date,bus_paid_time,bus_paid_year,bus_paid_invoice_no,bus_paid_category,bus_paid_total_fees,bus_paid_fees_balance,bus_paid_student_total_balance,bus_paid_discount_fees,bus_paid_mode,bus_paid_no,bus_paid_reference,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,bus_paid_t8;

    /**
     * Sends the request. makeHttpRequest is called with a target address, the method name and the
     * parameter list, and its JSONObject is the only input to the parsing step.
     */
    JSONParser jsonParser;
    /**
     * Receives one insertPerson2 call for each parsed record. Its boolean result decides whether
     * progress is reported for that record.
     */
    DBHandler_fees_list2 dbfees;
    /**
     * Holds every request value, including the target address. Each read passes "" as the default,
     * so a key that was never saved is sent as an empty parameter instead of causing a failure.
     */
    private SharedPreferences File;
    /**
     * Profile fields for each record, including contact, identity and login values. The ids array
     * is filled from the JSON key "id", and student_classs is filled from the key "student_class".
     */
    String[] ids,datess,admission_nos,random_admission,student_reg_num,student_name,student_address,student_classs,student_section,student_academic_year,student_gender,son_daughter,student_date_of_birth,student_num,student_num2,parent_name,parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2,student_pass,student_aadhar,student_blood,student_emis,student_caste;



    /**
     * The lint suppression covers an inner AsyncTask that keeps a reference to its activity. The
     * task has to be inner because it reads and assigns the activity's File, jsonParser, dbfees,
     * progressDialog and result arrays directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {

        /**
         * Runs on AsyncTask's worker thread, so the blocking network call and the JSON loop stay
         * off the UI thread. The arrays are assigned here while the task runs, so another thread
         * that reads them mid-run can see arrays that are only partly filled.
         */
        @Override
        protected String doInBackground(String... args) {
            // A new list is built on each run, and every value is read from File at that moment,
            // so the request always uses the preferences as they stand when the task executes.
            List<NameValuePair> arg = new ArrayList<NameValuePair>();
            // The action name selects what the server returns. The code below expects the reply to
            // contain a "value" key and a "student_details" array of flat records.
            arg.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            // The server parameter session_num is filled from the preference "sphonenumber", not
            // from a preference with the same name. The names do not match one to one here, so
            // renaming either side needs care.
            arg.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            arg.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            // Unlike session_num, tsession_num is sent under the same name as its preference key.
            arg.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            arg.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            arg.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));

            // The comparison is exact and case-sensitive, and a missing usertype reads as "". Only
            // a stored value of exactly "student" adds the three scoping parameters. For example,
            // "Student" or "" adds nothing.
            if (File.getString("usertype", "").equals("student")) {
                // Class, section and registration number are sent only for students. Every other
                // user type sends the same request without them.
                arg.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
                arg.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
                arg.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            }

            // db_name is added for every user type, after the optional student fields, so it is
            // always the last entry in the list.
            arg.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The target address comes from the "utype" preference rather than a constant, so
            // whichever code stores that preference decides where this request goes. The call
            // blocks this worker thread until a JSONObject, or null, comes back.
            JSONObject jsonObject = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", arg);

            // Cancelled as soon as the request returns and before any parsing. This happens
            // whether or not the reply turns out to be usable.
            timers.cancel();
            // Resets the reported progress to "0" before the first record is parsed, so the bar
            // does not show a count from an earlier run.
            onProgressUpdates("0");
            // A null reply from makeHttpRequest fails on the first call below with a
            // NullPointerException. That lands in the same catch block as JSON and decoding
            // errors.
            try {

                // isNull is true when "value" is absent or is JSON null. In either case nothing is
                // parsed or inserted, and the arrays keep whatever they held before this run.
                if (!jsonObject.isNull("value")) {
                    // getInt also accepts a numeric string. A reply of "value":"1" stores 1, but a
                    // non-numeric value throws and skips the whole list.
                    value = jsonObject.getInt("value");
                    // getJSONArray throws if "student_details" is missing or is not an array.
                    // Nothing is allocated or inserted when that happens.
                    JSONArray mainObject = jsonObject.getJSONArray("student_details");
                    // With 40 records the maximum becomes 40. The loop then reports progress using
                    // the zero-based index h after each accepted insert, so the last report for 40
                    // rows is "39".
                    progressDialog.setMax(mainObject.length());
                    // Every array is given the same length n, so any h from 0 to n-1 is valid in
                    // all of them at once. An empty "student_details" gives zero-length arrays,
                    // the loop never runs and nothing is inserted.
                    ids = new String[mainObject.length()];
                    datess = new String[mainObject.length()];
                    admission_nos = new String[mainObject.length()];
                    random_admission = new String[mainObject.length()];
                    student_reg_num = new String[mainObject.length()];
                    student_name = new String[mainObject.length()];
                    student_address = new String[mainObject.length()];
                    student_classs = new String[mainObject.length()];
                    student_section = new String[mainObject.length()];
                    student_academic_year = new String[mainObject.length()];
                    student_gender = new String[mainObject.length()];
                    son_daughter = new String[mainObject.length()];
                    student_date_of_birth = new String[mainObject.length()];
                    student_num = new String[mainObject.length()];
                    student_num2 = new String[mainObject.length()];
                    parent_name = new String[mainObject.length()];
                    parent_num = new String[mainObject.length()];
                    parent_email_1 = new String[mainObject.length()];
                    parent_name_2 = new String[mainObject.length()];
                    parent_num_2 = new String[mainObject.length()];
                    parent_email_2 = new String[mainObject.length()];
                    student_pass = new String[mainObject.length()];
                    student_aadhar = new String[mainObject.length()];
                    student_blood = new String[mainObject.length()];
                    student_emis = new String[mainObject.length()];
                    student_caste = new String[mainObject.length()];
                    // student_id gets its own array, separate from ids. The two arrays are filled
                    // from different JSON keys.
                    student_id = new String[mainObject.length()];
                    student_photo = new String[mainObject.length()];
                    // The school-fee summary is five values per record: total, discount, paid,
                    // balance and terms. Only the school fees have a discount field, and the bus
                    // block has none.
                    student_fees_total = new String[mainObject.length()];
                    fees_discount = new String[mainObject.length()];
                    student_fees_paid = new String[mainObject.length()];
                    student_fees_balance = new String[mainObject.length()];
                    student_fees_terms = new String[mainObject.length()];
                    // Terms 1 to 8 are each allocated as five arrays in the same fixed order. If a
                    // field is added to a term, it must be added to all eight terms, to the parse
                    // loop and to the insert call.
                    term1_total = new String[mainObject.length()];
                    term1_paid = new String[mainObject.length()];
                    term1_bal = new String[mainObject.length()];
                    term1_status = new String[mainObject.length()];
                    term1_lastdate = new String[mainObject.length()];
                    term2_total = new String[mainObject.length()];
                    term2_paid = new String[mainObject.length()];
                    term2_bal = new String[mainObject.length()];
                    term2_status = new String[mainObject.length()];
                    term2_lastdate = new String[mainObject.length()];
                    term3_total = new String[mainObject.length()];
                    term3_paid = new String[mainObject.length()];
                    term3_bal = new String[mainObject.length()];
                    term3_status = new String[mainObject.length()];
                    term3_lastdate = new String[mainObject.length()];
                    term4_total = new String[mainObject.length()];
                    term4_paid = new String[mainObject.length()];
                    term4_bal = new String[mainObject.length()];
                    term4_status = new String[mainObject.length()];
                    term4_lastdate = new String[mainObject.length()];
                    term5_total = new String[mainObject.length()];
                    term5_paid = new String[mainObject.length()];
                    term5_bal = new String[mainObject.length()];
                    term5_status = new String[mainObject.length()];
                    term5_lastdate = new String[mainObject.length()];
                    term6_total = new String[mainObject.length()];
                    term6_paid = new String[mainObject.length()];
                    term6_bal = new String[mainObject.length()];
                    term6_status = new String[mainObject.length()];
                    term6_lastdate = new String[mainObject.length()];
                    term7_total = new String[mainObject.length()];
                    term7_paid = new String[mainObject.length()];
                    term7_bal = new String[mainObject.length()];
                    term7_status = new String[mainObject.length()];
                    term7_lastdate = new String[mainObject.length()];
                    // Term 8 completes the set of eight terms and has the same five fields as
                    // terms 1 to 7.
                    term8_total = new String[mainObject.length()];
                    term8_paid = new String[mainObject.length()];
                    term8_bal = new String[mainObject.length()];
                    term8_status = new String[mainObject.length()];
                    term8_lastdate = new String[mainObject.length()];


                    // The bus block repeats the school-fee layout with a _bus suffix: four summary
                    // values, then five arrays for each of terms 1 to 8.
                    student_fees_total_bus = new String[mainObject.length()];
                    student_fees_paid_bus = new String[mainObject.length()];
                    student_fees_balance_bus = new String[mainObject.length()];
                    student_fees_terms_bus = new String[mainObject.length()];
                    term1_total_bus = new String[mainObject.length()];
                    term1_paid_bus = new String[mainObject.length()];
                    term1_bal_bus = new String[mainObject.length()];
                    term1_status_bus = new String[mainObject.length()];
                    term1_lastdate_bus = new String[mainObject.length()];
                    term2_total_bus = new String[mainObject.length()];
                    term2_paid_bus = new String[mainObject.length()];
                    term2_bal_bus = new String[mainObject.length()];
                    term2_status_bus = new String[mainObject.length()];
                    term2_lastdate_bus = new String[mainObject.length()];
                    term3_total_bus = new String[mainObject.length()];
                    term3_paid_bus = new String[mainObject.length()];
                    term3_bal_bus = new String[mainObject.length()];
                    term3_status_bus = new String[mainObject.length()];
                    term3_lastdate_bus = new String[mainObject.length()];
                    term4_total_bus = new String[mainObject.length()];
                    term4_paid_bus = new String[mainObject.length()];
                    term4_bal_bus = new String[mainObject.length()];
                    term4_status_bus = new String[mainObject.length()];
                    term4_lastdate_bus = new String[mainObject.length()];
                    term5_total_bus = new String[mainObject.length()];
                    term5_paid_bus = new String[mainObject.length()];
                    term5_bal_bus = new String[mainObject.length()];
                    term5_status_bus = new String[mainObject.length()];
                    term5_lastdate_bus = new String[mainObject.length()];
                    term6_total_bus = new String[mainObject.length()];
                    term6_paid_bus = new String[mainObject.length()];
                    term6_bal_bus = new String[mainObject.length()];
                    term6_status_bus = new String[mainObject.length()];
                    term6_lastdate_bus = new String[mainObject.length()];
                    term7_total_bus = new String[mainObject.length()];
                    term7_paid_bus = new String[mainObject.length()];
                    term7_bal_bus = new String[mainObject.length()];
                    term7_status_bus = new String[mainObject.length()];
                    term7_lastdate_bus = new String[mainObject.length()];
                    term8_total_bus = new String[mainObject.length()];
                    term8_paid_bus = new String[mainObject.length()];
                    term8_bal_bus = new String[mainObject.length()];
                    term8_status_bus = new String[mainObject.length()];
                    term8_lastdate_bus = new String[mainObject.length()];
                    // The bus route details are one value per record, read alongside the bus fee
                    // terms.
                    bus_id = new String[mainObject.length()];
                    bus_route = new String[mainObject.length()];
                    bus_destination = new String[mainObject.length()];
                    bus_fees = new String[mainObject.length()];
                    // The other-fees values are four per record. Their spelling "categoty" matches
                    // the JSON key read below, so both must stay the same.
                    otherfees_id = new String[mainObject.length()];
                    otherfees_categoty = new String[mainObject.length()];
                    otherfees_fees = new String[mainObject.length()];
                    otherfees_subfees = new String[mainObject.length()];


                    // The paid_ arrays are allocated to the same length n as everything else. The
                    // loop below fills them only after URL-decoding.
                    paid_date = new String[mainObject.length()];
                    paid_time = new String[mainObject.length()];
                    paid_year = new String[mainObject.length()];
                    paid_invoice_no = new String[mainObject.length()];
                    paid_category = new String[mainObject.length()];
                    paid_total_fees = new String[mainObject.length()];
                    paid_fees_balance = new String[mainObject.length()];
                    paid_student_total_balance = new String[mainObject.length()];
                    paid_discount_fees = new String[mainObject.length()];
                    paid_mode = new String[mainObject.length()];
                    paid_no = new String[mainObject.length()];
                    paid_reference = new String[mainObject.length()];
                    paid_t1 = new String[mainObject.length()];
                    paid_t2 = new String[mainObject.length()];
                    paid_t3 = new String[mainObject.length()];
                    paid_t4 = new String[mainObject.length()];
                    paid_t5 = new String[mainObject.length()];
                    paid_t6 = new String[mainObject.length()];
                    paid_t7 = new String[mainObject.length()];
                    paid_t8 = new String[mainObject.length()];


                    // The bus_paid_ arrays mirror the paid_ arrays field for field, so both groups
                    // are passed to insertPerson2 in the same order.
                    bus_paid_date = new String[mainObject.length()];
                    bus_paid_time = new String[mainObject.length()];
                    bus_paid_year = new String[mainObject.length()];
                    bus_paid_invoice_no = new String[mainObject.length()];
                    bus_paid_category = new String[mainObject.length()];
                    bus_paid_total_fees = new String[mainObject.length()];
                    bus_paid_fees_balance = new String[mainObject.length()];
                    bus_paid_student_total_balance = new String[mainObject.length()];
                    bus_paid_discount_fees = new String[mainObject.length()];
                    bus_paid_mode = new String[mainObject.length()];
                    bus_paid_no = new String[mainObject.length()];
                    bus_paid_reference = new String[mainObject.length()];
                    bus_paid_t1 = new String[mainObject.length()];
                    bus_paid_t2 = new String[mainObject.length()];
                    bus_paid_t3 = new String[mainObject.length()];
                    bus_paid_t4 = new String[mainObject.length()];
                    bus_paid_t5 = new String[mainObject.length()];
                    bus_paid_t6 = new String[mainObject.length()];
                    bus_paid_t7 = new String[mainObject.length()];
                    bus_paid_t8 = new String[mainObject.length()];




                    // One pass per record, and h is the shared index into every array. An
                    // exception inside the loop ends it immediately. Rows already handed to
                    // insertPerson2 stay inserted, and later rows are never read.
                    for (int h = 0; h < mainObject.length(); h++) {
                        // Each element of "student_details" must be a JSON object, otherwise
                        // getJSONObject throws and processing stops at that index.
                        JSONObject resultData = mainObject.getJSONObject(h);

                        // getString throws when the key is absent, so one missing key in any
                        // record stops the loop at that record. Numeric JSON values come back as
                        // their text form.
                        ids[h] = (resultData.getString("id"));
                        datess[h] = (resultData.getString("date"));
                        admission_nos[h] = (resultData.getString("admission_no"));
                        random_admission[h] = (resultData.getString("random_admission"));
                        student_reg_num[h] = (resultData.getString("student_reg_num"));
                        student_name[h] = (resultData.getString("student_name"));
                        student_address[h] = (resultData.getString("student_address"));
                        // The JSON key "student_class" is stored in student_classs. This value
                        // comes from the reply, not from the preference with the same name used in
                        // the request.
                        student_classs[h] = (resultData.getString("student_class"));
                        student_section[h] = (resultData.getString("student_section"));
                        student_academic_year[h] = (resultData.getString("student_academic_year"));
                        student_gender[h] = (resultData.getString("student_gender"));
                        son_daughter[h] = (resultData.getString("son_daughter"));
                        student_date_of_birth[h] = (resultData.getString("student_date_of_birth"));
                        student_num[h] = (resultData.getString("student_num"));
                        student_num2[h] = (resultData.getString("student_num2"));
                        parent_name[h] = (resultData.getString("parent_name"));
                        parent_num[h] = (resultData.getString("parent_num"));
                        parent_email_1[h] = (resultData.getString("parent_email_1"));
                        parent_name_2[h] = (resultData.getString("parent_name_2"));
                        parent_num_2[h] = (resultData.getString("parent_num_2"));
                        parent_email_2[h] = (resultData.getString("parent_email_2"));
                        student_pass[h] = (resultData.getString("student_pass"));
                        student_aadhar[h] = (resultData.getString("student_aadhar"));
                        student_blood[h] = (resultData.getString("student_blood"));
                        student_emis[h] = (resultData.getString("student_emis"));
                        student_caste[h] = (resultData.getString("student_caste"));
                        // Filled from "student_id", while ids[h] above is filled from "id". The
                        // two keys are read separately.
                        student_id[h] = (resultData.getString("student_id"));
                        student_photo[h] = (resultData.getString("student_photo"));
                        // Fee amounts stay as strings, and no arithmetic is done here. A total,
                        // paid and balance of, for example, "5000", "3000" and "2000" are stored
                        // exactly as sent.
                        student_fees_total[h] = (resultData.getString("student_fees_total"));
                        fees_discount[h] = (resultData.getString("fees_discount"));
                        student_fees_paid[h] = (resultData.getString("student_fees_paid"));
                        student_fees_balance[h] = (resultData.getString("student_fees_balance"));
                        student_fees_terms[h] = (resultData.getString("student_fees_terms"));
                        // Each term is read as five keys named termN_total, termN_paid, termN_bal,
                        // termN_status and termN_lastdate, and a missing key in any term ends the
                        // loop.
                        term1_total[h] = (resultData.getString("term1_total"));
                        term1_paid[h] = (resultData.getString("term1_paid"));
                        term1_bal[h] = (resultData.getString("term1_bal"));
                        term1_status[h] = (resultData.getString("term1_status"));
                        term1_lastdate[h] = (resultData.getString("term1_lastdate"));
                        term2_total[h] = (resultData.getString("term2_total"));
                        term2_paid[h] = (resultData.getString("term2_paid"));
                        term2_bal[h] = (resultData.getString("term2_bal"));
                        term2_status[h] = (resultData.getString("term2_status"));
                        term2_lastdate[h] = (resultData.getString("term2_lastdate"));
                        term3_total[h] = (resultData.getString("term3_total"));
                        term3_paid[h] = (resultData.getString("term3_paid"));
                        term3_bal[h] = (resultData.getString("term3_bal"));
                        term3_status[h] = (resultData.getString("term3_status"));
                        term3_lastdate[h] = (resultData.getString("term3_lastdate"));
                        term4_total[h] = (resultData.getString("term4_total"));
                        term4_paid[h] = (resultData.getString("term4_paid"));
                        term4_bal[h] = (resultData.getString("term4_bal"));
                        term4_status[h] = (resultData.getString("term4_status"));
                        term4_lastdate[h] = (resultData.getString("term4_lastdate"));
                        term5_total[h] = (resultData.getString("term5_total"));
                        term5_paid[h] = (resultData.getString("term5_paid"));
                        term5_bal[h] = (resultData.getString("term5_bal"));
                        term5_status[h] = (resultData.getString("term5_status"));
                        term5_lastdate[h] = (resultData.getString("term5_lastdate"));
                        term6_total[h] = (resultData.getString("term6_total"));
                        term6_paid[h] = (resultData.getString("term6_paid"));
                        term6_bal[h] = (resultData.getString("term6_bal"));
                        term6_status[h] = (resultData.getString("term6_status"));
                        term6_lastdate[h] = (resultData.getString("term6_lastdate"));
                        term7_total[h] = (resultData.getString("term7_total"));
                        term7_paid[h] = (resultData.getString("term7_paid"));
                        term7_bal[h] = (resultData.getString("term7_bal"));
                        term7_status[h] = (resultData.getString("term7_status"));
                        term7_lastdate[h] = (resultData.getString("term7_lastdate"));
                        // Term 8 is read last of the school terms. Its five keys must exist in
                        // every record, just like terms 1 to 7.
                        term8_total[h] = (resultData.getString("term8_total"));
                        term8_paid[h] = (resultData.getString("term8_paid"));
                        term8_bal[h] = (resultData.getString("term8_bal"));
                        term8_status[h] = (resultData.getString("term8_status"));
                        term8_lastdate[h] = (resultData.getString("term8_lastdate"));


                        // The bus keys are the school-fee key names with "_bus" appended. For
                        // example, "term3_paid" becomes "term3_paid_bus".
                        student_fees_total_bus[h] = (resultData.getString("student_fees_total_bus"));
                        student_fees_paid_bus[h] = (resultData.getString("student_fees_paid_bus"));
                        student_fees_balance_bus[h] = (resultData.getString("student_fees_balance_bus"));
                        student_fees_terms_bus[h] = (resultData.getString("student_fees_terms_bus"));
                        term1_total_bus[h] = (resultData.getString("term1_total_bus"));
                        term1_paid_bus[h] = (resultData.getString("term1_paid_bus"));
                        term1_bal_bus[h] = (resultData.getString("term1_bal_bus"));
                        term1_status_bus[h] = (resultData.getString("term1_status_bus"));
                        term1_lastdate_bus[h] = (resultData.getString("term1_lastdate_bus"));
                        term2_total_bus[h] = (resultData.getString("term2_total_bus"));
                        term2_paid_bus[h] = (resultData.getString("term2_paid_bus"));
                        term2_bal_bus[h] = (resultData.getString("term2_bal_bus"));
                        term2_status_bus[h] = (resultData.getString("term2_status_bus"));
                        term2_lastdate_bus[h] = (resultData.getString("term2_lastdate_bus"));
                        term3_total_bus[h] = (resultData.getString("term3_total_bus"));
                        term3_paid_bus[h] = (resultData.getString("term3_paid_bus"));
                        term3_bal_bus[h] = (resultData.getString("term3_bal_bus"));
                        term3_status_bus[h] = (resultData.getString("term3_status_bus"));
                        term3_lastdate_bus[h] = (resultData.getString("term3_lastdate_bus"));
                        term4_total_bus[h] = (resultData.getString("term4_total_bus"));
                        term4_paid_bus[h] = (resultData.getString("term4_paid_bus"));
                        term4_bal_bus[h] = (resultData.getString("term4_bal_bus"));
                        term4_status_bus[h] = (resultData.getString("term4_status_bus"));
                        term4_lastdate_bus[h] = (resultData.getString("term4_lastdate_bus"));
                        term5_total_bus[h] = (resultData.getString("term5_total_bus"));
                        term5_paid_bus[h] = (resultData.getString("term5_paid_bus"));
                        term5_bal_bus[h] = (resultData.getString("term5_bal_bus"));
                        term5_status_bus[h] = (resultData.getString("term5_status_bus"));
                        term5_lastdate_bus[h] = (resultData.getString("term5_lastdate_bus"));
                        term6_total_bus[h] = (resultData.getString("term6_total_bus"));
                        term6_paid_bus[h] = (resultData.getString("term6_paid_bus"));
                        term6_bal_bus[h] = (resultData.getString("term6_bal_bus"));
                        term6_status_bus[h] = (resultData.getString("term6_status_bus"));
                        term6_lastdate_bus[h] = (resultData.getString("term6_lastdate_bus"));
                        term7_total_bus[h] = (resultData.getString("term7_total_bus"));
                        term7_paid_bus[h] = (resultData.getString("term7_paid_bus"));
                        term7_bal_bus[h] = (resultData.getString("term7_bal_bus"));
                        term7_status_bus[h] = (resultData.getString("term7_status_bus"));
                        term7_lastdate_bus[h] = (resultData.getString("term7_lastdate_bus"));
                        term8_total_bus[h] = (resultData.getString("term8_total_bus"));
                        term8_paid_bus[h] = (resultData.getString("term8_paid_bus"));
                        term8_bal_bus[h] = (resultData.getString("term8_bal_bus"));
                        term8_status_bus[h] = (resultData.getString("term8_status_bus"));
                        term8_lastdate_bus[h] = (resultData.getString("term8_lastdate_bus"));
                        // The route details are copied as plain text with no decoding, just like
                        // the fee fields above.
                        bus_id[h] = (resultData.getString("bus_id"));
                        bus_route[h] = (resultData.getString("bus_route"));
                        bus_destination[h] = (resultData.getString("bus_destination"));
                        bus_fees[h] = (resultData.getString("bus_fees"));
                        // The other-fees key is spelled "otherfees_categoty", and the read fails
                        // if the server uses a different spelling.
                        otherfees_id[h] = (resultData.getString("otherfees_id"));
                        otherfees_categoty[h] = (resultData.getString("otherfees_categoty"));
                        otherfees_fees[h] = (resultData.getString("otherfees_fees"));
                        otherfees_subfees[h] = (resultData.getString("otherfees_subfees"));

                        // Only the paid_ and bus_paid_ values are URL-decoded. "+" becomes a space
                        // and %XX sequences are decoded as UTF-8, so "Cash+Payment" turns into
                        // "Cash Payment" and "12%2F05" into "12/05". A malformed escape such as
                        // "%G1" throws IllegalArgumentException and stops the loop.
                        paid_date[h] = java.net.URLDecoder.decode(resultData.getString("paid_date"), "UTF-8");
                        paid_time[h] = java.net.URLDecoder.decode(resultData.getString("paid_time"), "UTF-8");
                        paid_year[h] = java.net.URLDecoder.decode(resultData.getString("paid_year"), "UTF-8");
                        paid_invoice_no[h] = java.net.URLDecoder.decode(resultData.getString("paid_invoice_no"), "UTF-8");
                        paid_category[h] = java.net.URLDecoder.decode(resultData.getString("paid_category"), "UTF-8");
                        paid_total_fees[h] = java.net.URLDecoder.decode(resultData.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[h] = java.net.URLDecoder.decode(resultData.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[h] = java.net.URLDecoder.decode(resultData.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[h] = java.net.URLDecoder.decode(resultData.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[h] = java.net.URLDecoder.decode(resultData.getString("paid_mode"), "UTF-8");
                        paid_no[h] = java.net.URLDecoder.decode(resultData.getString("paid_no"), "UTF-8");
                        paid_reference[h] = java.net.URLDecoder.decode(resultData.getString("paid_reference"), "UTF-8");
                        // The numbered slots t1 to t8 are decoded in the same way as the named
                        // payment fields, and all eight are required in every record.
                        paid_t1[h] = java.net.URLDecoder.decode(resultData.getString("paid_t1"), "UTF-8");
                        paid_t2[h] = java.net.URLDecoder.decode(resultData.getString("paid_t2"), "UTF-8");
                        paid_t3[h] = java.net.URLDecoder.decode(resultData.getString("paid_t3"), "UTF-8");
                        paid_t4[h] = java.net.URLDecoder.decode(resultData.getString("paid_t4"), "UTF-8");
                        paid_t5[h] = java.net.URLDecoder.decode(resultData.getString("paid_t5"), "UTF-8");
                        paid_t6[h] = java.net.URLDecoder.decode(resultData.getString("paid_t6"), "UTF-8");
                        paid_t7[h] = java.net.URLDecoder.decode(resultData.getString("paid_t7"), "UTF-8");
                        paid_t8[h] = java.net.URLDecoder.decode(resultData.getString("paid_t8"), "UTF-8");


                        // The bus payment keys use the prefix "bus_" on the same twenty names.
                        // Every one of them is decoded and required in each record.
                        bus_paid_date[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_reference"), "UTF-8");
                        // The bus slots t1 to t8 complete the forty decoded payment values for
                        // each record.
                        bus_paid_t1[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[h] = java.net.URLDecoder.decode(resultData.getString("bus_paid_t8"), "UTF-8");

                        // The arguments are positional and all of type String, so two swapped
                        // values still compile. Any change to this list must be checked against
                        // insertPerson2's parameter order: profile fields with ids[h] and the
                        // photo, school summary and terms 1–8, bus summary and terms 1–8, route
                        // and other fees, then the paid_ and bus_paid_ groups.
                        if(dbfees.insertPerson2(datess[h],admission_nos[h],random_admission[h],student_reg_num[h],student_name[h],student_address[h], student_classs[h],student_section[h], student_academic_year[h], student_gender[h], son_daughter[h], student_date_of_birth[h], student_num[h], student_num2[h], parent_name[h], parent_num[h], parent_email_1[h], parent_num_2[h], parent_email_2[h], student_pass[h], student_aadhar[h], student_blood[h], student_emis[h], student_caste[h], ids[h], student_photo[h], student_fees_total[h], fees_discount[h], student_fees_paid[h], student_fees_balance[h], student_fees_terms[h], term1_total[h], term1_paid[h], term1_bal[h], term1_status[h],term1_lastdate[h],term2_total[h], term2_paid[h], term2_bal[h], term2_status[h], term2_lastdate[h],term3_total[h], term3_paid[h], term3_bal[h],term3_status[h], term3_lastdate[h], term4_total[h], term4_paid[h], term4_bal[h], term4_status[h], term4_lastdate[h],term5_total[h], term5_paid[h], term5_bal[h], term5_status[h], term5_lastdate[h],term6_total[h], term6_paid[h], term6_bal[h], term6_status[h], term6_lastdate[h],term7_total[h], term7_paid[h], term7_bal[h], term7_status[h], term7_lastdate[h], term8_total[h], term8_paid[h], term8_bal[h], term8_status[h], term8_lastdate[h],
                                student_fees_total_bus[h], student_fees_paid_bus[h], student_fees_balance_bus[h], student_fees_terms_bus[h], term1_total_bus[h], term1_paid_bus[h], term1_bal_bus[h], term1_status_bus[h], term1_lastdate_bus[h], term2_total_bus[h],
                                term2_paid_bus[h], term2_bal_bus[h], term2_status_bus[h], term2_lastdate_bus[h], term3_total_bus[h], term3_paid_bus[h], term3_bal_bus[h], term3_status_bus[h], term3_lastdate_bus[h], term4_total_bus[h], term4_paid_bus[h], term4_bal_bus[h], term4_status_bus[h], term4_lastdate_bus[h], term5_total_bus[h], term5_paid_bus[h], term5_bal_bus[h], term5_status_bus[h], term5_lastdate_bus[h], term6_total_bus[h], term6_paid_bus[h], term6_bal_bus[h], term6_status_bus[h], term6_lastdate_bus[h], term7_total_bus[h], term7_paid_bus[h], term7_bal_bus[h], term7_status_bus[h], term7_lastdate_bus[h], term8_total_bus[h], term8_paid_bus[h], term8_bal_bus[h], term8_status_bus[h], term8_lastdate_bus[h], bus_id[h], bus_route[h], bus_destination[h], bus_fees[h], otherfees_id[h], otherfees_categoty[h], otherfees_fees[h], otherfees_subfees[h],
                                paid_date[h], paid_time[h], paid_year[h], paid_invoice_no[h], paid_category[h], paid_total_fees[h], paid_fees_balance[h], paid_student_total_balance[h], paid_discount_fees[h], paid_mode[h], paid_no[h], paid_reference[h], paid_t1[h], paid_t2[h], paid_t3[h], paid_t4[h], paid_t5[h], paid_t6[h], paid_t7[h], paid_t8[h],
                                bus_paid_date[h], bus_paid_time[h], bus_paid_year[h], bus_paid_invoice_no[h], bus_paid_category[h], bus_paid_total_fees[h], bus_paid_fees_balance[h], bus_paid_student_total_balance[h], bus_paid_discount_fees[h], bus_paid_mode[h], bus_paid_no[h], bus_paid_reference[h], bus_paid_t1[h], bus_paid_t2[h], bus_paid_t3[h], bus_paid_t4[h], bus_paid_t5[h], bus_paid_t6[h], bus_paid_t7[h], bus_paid_t8[h]
                        )){
                            // Progress is reported only when insertPerson2 returns true. A row
                            // that is rejected reports nothing, but the loop still goes on to the
                            // next record. For example, if three rows all succeed the reports are
                            // "0", "1" and "2".
                            onProgressUpdates(h+"");
                        }

                    }
                }

            } catch (Exception e) {

                // Every failure type ends here: missing keys, a non-array or non-object element,
                // bad escapes, the encoding check or a null reply. Only the message is logged
                // under the tag "ERROR". The stack trace is not logged, and the partly filled
                // arrays are left as they are.
                Log.d("ERROR", e.getMessage());

            }
            // Every path returns null, so the result String carries no data. The outcome is held
            // only in the arrays and in whatever insertPerson2 stored.
            return null;
        }
    }
}
