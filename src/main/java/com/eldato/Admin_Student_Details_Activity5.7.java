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

/**
 * Fragment that holds one student-fee download as many parallel String arrays: index i in every
 * array belongs to the same record of the server's "student_details" list.
 */
public class Admin_Student_Details_Activity5 extends Fragment {
    SharedPreferences File;
    /**
     * Each array here is sized and refilled together with the others in searchstudentsfees2. A
     * value at a given index is only meaningful next to the values at the same index in the other
     * arrays.
     */
    String[] admission_nos;
    String[] bus_destination;
    String[] bus_fees;
    String[] bus_id;
    String[] bus_paid_category;
    String[] bus_paid_date;
    String[] bus_paid_discount_fees;
    String[] bus_paid_fees_balance;
    String[] bus_paid_invoice_no;
    String[] bus_paid_mode;
    String[] bus_paid_no;
    String[] bus_paid_reference;
    String[] bus_paid_student_total_balance;
    String[] bus_paid_t1;
    String[] bus_paid_t2;
    String[] bus_paid_t3;
    String[] bus_paid_t4;
    String[] bus_paid_t5;
    String[] bus_paid_t6;
    String[] bus_paid_t7;
    String[] bus_paid_t8;
    String[] bus_paid_time;
    String[] bus_paid_total_fees;
    String[] bus_paid_year;
    String[] bus_route;
    String[] datess;
    DBHandler_fees_list2 dbfees;
    String[] fees_discount;
    String[] ids;
    JSONParser jsonParser;
    String[] otherfees_categoty;
    String[] otherfees_fees;
    String[] otherfees_id;
    String[] otherfees_subfees;
    String[] paid_category;
    String[] paid_date;
    String[] paid_discount_fees;
    String[] paid_fees_balance;
    String[] paid_invoice_no;
    String[] paid_mode;
    String[] paid_no;
    String[] paid_reference;
    String[] paid_student_total_balance;
    String[] paid_t1;
    String[] paid_t2;
    String[] paid_t3;
    String[] paid_t4;
    String[] paid_t5;
    String[] paid_t6;
    String[] paid_t7;
    String[] paid_t8;
    String[] paid_time;
    String[] paid_total_fees;
    String[] paid_year;
    String[] parent_email_1;
    String[] parent_email_2;
    String[] parent_name;
    String[] parent_name_2;
    String[] parent_num;
    String[] parent_num_2;
    ProgressDialog progressDialog;
    String[] random_admission;
    String[] son_daughter;
    String[] student_aadhar;
    String[] student_academic_year;
    String[] student_address;
    String[] student_blood;
    String[] student_caste;
    String[] student_classs;
    String[] student_date_of_birth;
    String[] student_emis;
    String[] student_fees_balance;
    String[] student_fees_balance_bus;
    String[] student_fees_paid;
    String[] student_fees_paid_bus;
    String[] student_fees_terms;
    String[] student_fees_terms_bus;
    String[] student_fees_total;
    String[] student_fees_total_bus;
    String[] student_gender;
    String[] student_id;
    String[] student_name;
    String[] student_num;
    String[] student_num2;
    String[] student_pass;
    String[] student_photo;
    String[] student_reg_num;
    String[] student_section;
    String[] term1_bal;
    String[] term1_bal_bus;
    String[] term1_lastdate;
    String[] term1_lastdate_bus;
    String[] term1_paid;
    String[] term1_paid_bus;
    String[] term1_status;
    String[] term1_status_bus;
    String[] term1_total;
    String[] term1_total_bus;
    String[] term2_bal;
    String[] term2_bal_bus;
    String[] term2_lastdate;
    String[] term2_lastdate_bus;
    String[] term2_paid;
    String[] term2_paid_bus;
    String[] term2_status;
    String[] term2_status_bus;
    String[] term2_total;
    String[] term2_total_bus;
    String[] term3_bal;
    String[] term3_bal_bus;
    String[] term3_lastdate;
    String[] term3_lastdate_bus;
    String[] term3_paid;
    String[] term3_paid_bus;
    String[] term3_status;
    String[] term3_status_bus;
    String[] term3_total;
    String[] term3_total_bus;
    String[] term4_bal;
    String[] term4_bal_bus;
    String[] term4_lastdate;
    String[] term4_lastdate_bus;
    String[] term4_paid;
    String[] term4_paid_bus;
    String[] term4_status;
    String[] term4_status_bus;
    String[] term4_total;
    String[] term4_total_bus;
    String[] term5_bal;
    String[] term5_bal_bus;
    String[] term5_lastdate;
    String[] term5_lastdate_bus;
    String[] term5_paid;
    String[] term5_paid_bus;
    String[] term5_status;
    String[] term5_status_bus;
    String[] term5_total;
    String[] term5_total_bus;
    String[] term6_bal;
    String[] term6_bal_bus;
    String[] term6_lastdate;
    String[] term6_lastdate_bus;
    String[] term6_paid;
    String[] term6_paid_bus;
    String[] term6_status;
    String[] term6_status_bus;
    String[] term6_total;
    String[] term6_total_bus;
    String[] term7_bal;
    String[] term7_bal_bus;
    String[] term7_lastdate;
    String[] term7_lastdate_bus;
    String[] term7_paid;
    String[] term7_paid_bus;
    String[] term7_status;
    String[] term7_status_bus;
    String[] term7_total;
    String[] term7_total_bus;
    String[] term8_bal;
    String[] term8_bal_bus;

    // Downloads the fee list of all students, fills the arrays above and saves each record
    // to the local fee database.
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {

        /**
         * Runs on the AsyncTask worker thread. It returns null on success and on failure alike, so
         * callers get no result from the return value. Any work done in onPostExecute cannot tell
         * the two cases apart.
         */
        @Override
        protected String doInBackground(String... args) {

            // Form fields for the POST request. Each value comes from the SharedPreferences file,
            // and a missing key is sent as an empty string rather than left out.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // "action_perform" selects the server operation. This task always asks for
            // "all_fees_list".
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            // The field name sent to the server differs from the preference key it reads.
            // "session_num" is filled from "sphonenumber".
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // The field name and preference key differ here as well: "sreg_num" is read from
            // "student_reg_num". Renaming either side changes what the server receives.
            params.add(new BasicNameValuePair("sreg_num", File.getString("student_reg_num", "")));
            // "db_name" is passed through from preferences unchanged. The request itself does not
            // choose it.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // The request URL is not fixed in this class; it is read from the "utype" preference.
            // If that key is missing, an empty URL is passed to makeHttpRequest.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // The timer is cancelled once the request call returns, before the response is
            // checked. It is stopped even when the response turns out to be unusable.
            timers.cancel();
            // Progress is reset to 0 before any record is parsed, so the dialog does not show a
            // count left over from an earlier run.
            onProgressUpdates("0");

            try {

                // Records are parsed only when the response has a non-null "value" key. If "value"
                // is absent or JSON null, the whole block is skipped and the arrays keep whatever
                // they held before. If json itself is null, the call throws and control goes
                // straight to the catch below.
                if (!json.isNull("value")) {
                    // The server's "value" is stored before the list is read. It is set even if
                    // reading "student_details" fails afterwards.
                    value = json.getInt("value");

                    // getJSONArray throws if "student_details" is missing or is not an array. In
                    // that case no array below is reallocated and nothing is inserted.
                    JSONArray posts = json.getJSONArray("student_details");
                    // The dialog maximum is the record count. Updates pass the loop index, so
                    // after the last successful insert the bar shows length - 1, not length. For
                    // example, 5 records give a max of 5 and a last update of 4.
                    progressDialog.setMax(posts.length());
                    // Every array is reallocated here with the same length as the response. This
                    // keeps index i aligned across all of them. An empty "student_details" gives
                    // zero-length arrays, the loop below does not run, and nothing is inserted.
                    ids = new String[posts.length()];
                    datess = new String[posts.length()];
                    admission_nos = new String[posts.length()];
                    random_admission = new String[posts.length()];
                    student_reg_num = new String[posts.length()];
                    student_name = new String[posts.length()];
                    student_address = new String[posts.length()];
                    student_classs = new String[posts.length()];
                    student_section = new String[posts.length()];
                    student_academic_year = new String[posts.length()];
                    student_gender = new String[posts.length()];
                    son_daughter = new String[posts.length()];
                    student_date_of_birth = new String[posts.length()];
                    student_num = new String[posts.length()];
                    student_num2 = new String[posts.length()];
                    parent_name = new String[posts.length()];
                    parent_num = new String[posts.length()];
                    parent_email_1 = new String[posts.length()];
                    parent_name_2 = new String[posts.length()];
                    parent_num_2 = new String[posts.length()];
                    parent_email_2 = new String[posts.length()];
                    student_pass = new String[posts.length()];
                    student_aadhar = new String[posts.length()];
                    student_blood = new String[posts.length()];
                    student_emis = new String[posts.length()];
                    student_caste = new String[posts.length()];
                    student_id = new String[posts.length()];
                    student_photo = new String[posts.length()];
                    student_fees_total = new String[posts.length()];
                    fees_discount = new String[posts.length()];
                    student_fees_paid = new String[posts.length()];
                    student_fees_balance = new String[posts.length()];
                    student_fees_terms = new String[posts.length()];
                    term1_total = new String[posts.length()];
                    term1_paid = new String[posts.length()];
                    term1_bal = new String[posts.length()];
                    term1_status = new String[posts.length()];
                    term1_lastdate = new String[posts.length()];
                    term2_total = new String[posts.length()];
                    term2_paid = new String[posts.length()];
                    term2_bal = new String[posts.length()];
                    term2_status = new String[posts.length()];
                    term2_lastdate = new String[posts.length()];
                    term3_total = new String[posts.length()];
                    term3_paid = new String[posts.length()];
                    term3_bal = new String[posts.length()];
                    term3_status = new String[posts.length()];
                    term3_lastdate = new String[posts.length()];
                    term4_total = new String[posts.length()];
                    term4_paid = new String[posts.length()];
                    term4_bal = new String[posts.length()];
                    term4_status = new String[posts.length()];
                    term4_lastdate = new String[posts.length()];
                    term5_total = new String[posts.length()];
                    term5_paid = new String[posts.length()];
                    term5_bal = new String[posts.length()];
                    term5_status = new String[posts.length()];
                    term5_lastdate = new String[posts.length()];
                    term6_total = new String[posts.length()];
                    term6_paid = new String[posts.length()];
                    term6_bal = new String[posts.length()];
                    term6_status = new String[posts.length()];
                    term6_lastdate = new String[posts.length()];
                    term7_total = new String[posts.length()];
                    term7_paid = new String[posts.length()];
                    term7_bal = new String[posts.length()];
                    term7_status = new String[posts.length()];
                    term7_lastdate = new String[posts.length()];
                    term8_total = new String[posts.length()];
                    term8_paid = new String[posts.length()];
                    term8_bal = new String[posts.length()];
                    term8_status = new String[posts.length()];
                    term8_lastdate = new String[posts.length()];
                    // Bus-fee arrays mirror the general term arrays one for one: a total, paid,
                    // balance and term count, plus eight terms of total, paid, balance, status and
                    // last date.
                    student_fees_total_bus = new String[posts.length()];
                    student_fees_paid_bus = new String[posts.length()];
                    student_fees_balance_bus = new String[posts.length()];
                    student_fees_terms_bus = new String[posts.length()];
                    term1_total_bus = new String[posts.length()];
                    term1_paid_bus = new String[posts.length()];
                    term1_bal_bus = new String[posts.length()];
                    term1_status_bus = new String[posts.length()];
                    term1_lastdate_bus = new String[posts.length()];
                    term2_total_bus = new String[posts.length()];
                    term2_paid_bus = new String[posts.length()];
                    term2_bal_bus = new String[posts.length()];
                    term2_status_bus = new String[posts.length()];
                    term2_lastdate_bus = new String[posts.length()];
                    term3_total_bus = new String[posts.length()];
                    term3_paid_bus = new String[posts.length()];
                    term3_bal_bus = new String[posts.length()];
                    term3_status_bus = new String[posts.length()];
                    term3_lastdate_bus = new String[posts.length()];
                    term4_total_bus = new String[posts.length()];
                    term4_paid_bus = new String[posts.length()];
                    term4_bal_bus = new String[posts.length()];
                    term4_status_bus = new String[posts.length()];
                    term4_lastdate_bus = new String[posts.length()];
                    term5_total_bus = new String[posts.length()];
                    term5_paid_bus = new String[posts.length()];
                    term5_bal_bus = new String[posts.length()];
                    term5_status_bus = new String[posts.length()];
                    term5_lastdate_bus = new String[posts.length()];
                    term6_total_bus = new String[posts.length()];
                    term6_paid_bus = new String[posts.length()];
                    term6_bal_bus = new String[posts.length()];
                    term6_status_bus = new String[posts.length()];
                    term6_lastdate_bus = new String[posts.length()];
                    term7_total_bus = new String[posts.length()];
                    term7_paid_bus = new String[posts.length()];
                    term7_bal_bus = new String[posts.length()];
                    term7_status_bus = new String[posts.length()];
                    term7_lastdate_bus = new String[posts.length()];
                    term8_total_bus = new String[posts.length()];
                    term8_paid_bus = new String[posts.length()];
                    term8_bal_bus = new String[posts.length()];
                    term8_status_bus = new String[posts.length()];
                    term8_lastdate_bus = new String[posts.length()];
                    // Bus assignment and other-fees arrays. They are sized the same as the rest so
                    // that they share the record index.
                    bus_id = new String[posts.length()];
                    bus_route = new String[posts.length()];
                    bus_destination = new String[posts.length()];
                    bus_fees = new String[posts.length()];
                    otherfees_id = new String[posts.length()];
                    otherfees_categoty = new String[posts.length()];
                    otherfees_fees = new String[posts.length()];
                    otherfees_subfees = new String[posts.length()];

                    // Records are handled strictly in response order. Each one is parsed and
                    // inserted before the next is read. If a key is missing in record k, getString
                    // throws and the loop stops there. Records 0 to k-1 stay inserted in the local
                    // database, and records from k onward are neither parsed nor inserted.
                    for (int i = 0; i < posts.length(); i++) {


                        // getJSONObject throws if the element at i is not an object. That ends the
                        // loop the same way a missing key does.
                        JSONObject jsonObject = posts.getJSONObject(i);
                        // getString requires every key to be present. A key that is present with a
                        // non-string value is returned as its string form, so numbers arrive here
                        // as text.
                        ids[i] = jsonObject.getString("id");
                        datess[i] = jsonObject.getString("date");
                        admission_nos[i] = jsonObject.getString("admission_no");
                        random_admission[i] = jsonObject.getString("random_admission");
                        student_reg_num[i] = jsonObject.getString("student_reg_num");
                        student_name[i] = jsonObject.getString("student_name");
                        student_address[i] = jsonObject.getString("student_address");
                        student_classs[i] = jsonObject.getString("student_class");
                        student_section[i] = jsonObject.getString("student_section");
                        student_academic_year[i] = jsonObject.getString("student_academic_year");
                        student_gender[i] = jsonObject.getString("student_gender");
                        son_daughter[i] = jsonObject.getString("son_daughter");
                        student_date_of_birth[i] = jsonObject.getString("student_date_of_birth");
                        student_num[i] = jsonObject.getString("student_num");
                        student_num2[i] = jsonObject.getString("student_num2");
                        parent_name[i] = jsonObject.getString("parent_name");
                        parent_num[i] = jsonObject.getString("parent_num");
                        parent_email_1[i] = jsonObject.getString("parent_email_1");
                        parent_name_2[i] = jsonObject.getString("parent_name_2");
                        parent_num_2[i] = jsonObject.getString("parent_num_2");
                        parent_email_2[i] = jsonObject.getString("parent_email_2");
                        student_pass[i] = jsonObject.getString("student_pass");
                        student_aadhar[i] = jsonObject.getString("student_aadhar");
                        student_blood[i] = jsonObject.getString("student_blood");
                        student_emis[i] = jsonObject.getString("student_emis");
                        student_caste[i] = jsonObject.getString("student_caste");
                        student_id[i] = jsonObject.getString("student_id");
                        student_photo[i] = jsonObject.getString("student_photo");
                        // Fee amounts are kept as the server's strings. No number parsing or
                        // checking happens in this class, so sums and balances are whatever the
                        // server sent.
                        student_fees_total[i] = jsonObject.getString("student_fees_total");
                        fees_discount[i] = jsonObject.getString("fees_discount");
                        student_fees_paid[i] = jsonObject.getString("student_fees_paid");
                        student_fees_balance[i] = jsonObject.getString("student_fees_balance");
                        student_fees_terms[i] = jsonObject.getString("student_fees_terms");
                        // Eight fixed term slots are read for every record, whatever count
                        // "student_fees_terms" gives. Each key must be present even for terms the
                        // student does not have.
                        term1_total[i] = jsonObject.getString("term1_total");
                        term1_paid[i] = jsonObject.getString("term1_paid");
                        term1_bal[i] = jsonObject.getString("term1_bal");
                        term1_status[i] = jsonObject.getString("term1_status");
                        term1_lastdate[i] = jsonObject.getString("term1_lastdate");
                        term2_total[i] = jsonObject.getString("term2_total");
                        term2_paid[i] = jsonObject.getString("term2_paid");
                        term2_bal[i] = jsonObject.getString("term2_bal");
                        term2_status[i] = jsonObject.getString("term2_status");
                        term2_lastdate[i] = jsonObject.getString("term2_lastdate");
                        term3_total[i] = jsonObject.getString("term3_total");
                        term3_paid[i] = jsonObject.getString("term3_paid");
                        term3_bal[i] = jsonObject.getString("term3_bal");
                        term3_status[i] = jsonObject.getString("term3_status");
                        term3_lastdate[i] = jsonObject.getString("term3_lastdate");
                        term4_total[i] = jsonObject.getString("term4_total");
                        term4_paid[i] = jsonObject.getString("term4_paid");
                        term4_bal[i] = jsonObject.getString("term4_bal");
                        term4_status[i] = jsonObject.getString("term4_status");
                        term4_lastdate[i] = jsonObject.getString("term4_lastdate");
                        term5_total[i] = jsonObject.getString("term5_total");
                        term5_paid[i] = jsonObject.getString("term5_paid");
                        term5_bal[i] = jsonObject.getString("term5_bal");
                        term5_status[i] = jsonObject.getString("term5_status");
                        term5_lastdate[i] = jsonObject.getString("term5_lastdate");
                        term6_total[i] = jsonObject.getString("term6_total");
                        term6_paid[i] = jsonObject.getString("term6_paid");
                        term6_bal[i] = jsonObject.getString("term6_bal");
                        term6_status[i] = jsonObject.getString("term6_status");
                        term6_lastdate[i] = jsonObject.getString("term6_lastdate");
                        term7_total[i] = jsonObject.getString("term7_total");
                        term7_paid[i] = jsonObject.getString("term7_paid");
                        term7_bal[i] = jsonObject.getString("term7_bal");
                        term7_status[i] = jsonObject.getString("term7_status");
                        term7_lastdate[i] = jsonObject.getString("term7_lastdate");
                        term8_total[i] = jsonObject.getString("term8_total");
                        term8_paid[i] = jsonObject.getString("term8_paid");
                        term8_bal[i] = jsonObject.getString("term8_bal");
                        term8_status[i] = jsonObject.getString("term8_status");
                        term8_lastdate[i] = jsonObject.getString("term8_lastdate");
                        // Bus fees use the same term layout as the general fees, with a "_bus"
                        // suffix on every key.
                        student_fees_total_bus[i] = jsonObject.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = jsonObject.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i] = jsonObject.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i] = jsonObject.getString("student_fees_terms_bus");
                        term1_total_bus[i] = jsonObject.getString("term1_total_bus");
                        term1_paid_bus[i] = jsonObject.getString("term1_paid_bus");
                        term1_bal_bus[i] = jsonObject.getString("term1_bal_bus");
                        term1_status_bus[i] = jsonObject.getString("term1_status_bus");
                        term1_lastdate_bus[i] = jsonObject.getString("term1_lastdate_bus");
                        term2_total_bus[i] = jsonObject.getString("term2_total_bus");
                        term2_paid_bus[i] = jsonObject.getString("term2_paid_bus");
                        term2_bal_bus[i] = jsonObject.getString("term2_bal_bus");
                        term2_status_bus[i] = jsonObject.getString("term2_status_bus");
                        term2_lastdate_bus[i] = jsonObject.getString("term2_lastdate_bus");
                        term3_total_bus[i] = jsonObject.getString("term3_total_bus");
                        term3_paid_bus[i] = jsonObject.getString("term3_paid_bus");
                        term3_bal_bus[i] = jsonObject.getString("term3_bal_bus");
                        term3_status_bus[i] = jsonObject.getString("term3_status_bus");
                        term3_lastdate_bus[i] = jsonObject.getString("term3_lastdate_bus");
                        term4_total_bus[i] = jsonObject.getString("term4_total_bus");
                        term4_paid_bus[i] = jsonObject.getString("term4_paid_bus");
                        term4_bal_bus[i] = jsonObject.getString("term4_bal_bus");
                        term4_status_bus[i] = jsonObject.getString("term4_status_bus");
                        term4_lastdate_bus[i] = jsonObject.getString("term4_lastdate_bus");
                        term5_total_bus[i] = jsonObject.getString("term5_total_bus");
                        term5_paid_bus[i] = jsonObject.getString("term5_paid_bus");
                        term5_bal_bus[i] = jsonObject.getString("term5_bal_bus");
                        term5_status_bus[i] = jsonObject.getString("term5_status_bus");
                        term5_lastdate_bus[i] = jsonObject.getString("term5_lastdate_bus");
                        term6_total_bus[i] = jsonObject.getString("term6_total_bus");
                        term6_paid_bus[i] = jsonObject.getString("term6_paid_bus");
                        term6_bal_bus[i] = jsonObject.getString("term6_bal_bus");
                        term6_status_bus[i] = jsonObject.getString("term6_status_bus");
                        term6_lastdate_bus[i] = jsonObject.getString("term6_lastdate_bus");
                        term7_total_bus[i] = jsonObject.getString("term7_total_bus");
                        term7_paid_bus[i] = jsonObject.getString("term7_paid_bus");
                        term7_bal_bus[i] = jsonObject.getString("term7_bal_bus");
                        term7_status_bus[i] = jsonObject.getString("term7_status_bus");
                        term7_lastdate_bus[i] = jsonObject.getString("term7_lastdate_bus");
                        term8_total_bus[i] = jsonObject.getString("term8_total_bus");
                        term8_paid_bus[i] = jsonObject.getString("term8_paid_bus");
                        term8_bal_bus[i] = jsonObject.getString("term8_bal_bus");
                        term8_status_bus[i] = jsonObject.getString("term8_status_bus");
                        term8_lastdate_bus[i] = jsonObject.getString("term8_lastdate_bus");
                        bus_id[i] = jsonObject.getString("bus_id");
                        bus_route[i] = jsonObject.getString("bus_route");
                        bus_destination[i] = jsonObject.getString("bus_destination");
                        bus_fees[i] = jsonObject.getString("bus_fees");
                        otherfees_id[i] = jsonObject.getString("otherfees_id");
                        otherfees_categoty[i] = jsonObject.getString("otherfees_categoty");
                        otherfees_fees[i] = jsonObject.getString("otherfees_fees");
                        otherfees_subfees[i] = jsonObject.getString("otherfees_subfees");
                        // The payment fields, unlike the fields above, are URL-decoded as UTF-8
                        // after reading. A '+' becomes a space and %XX sequences become
                        // characters. A malformed % sequence throws IllegalArgumentException,
                        // which the catch below also handles and which stops the loop at this
                        // record.
                        paid_date[i] = URLDecoder.decode(jsonObject.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(jsonObject.getString("paid_time"), "UTF-8");
                        paid_year[i] = URLDecoder.decode(jsonObject.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(jsonObject.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i] = URLDecoder.decode(jsonObject.getString("paid_category"), "UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(jsonObject.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(jsonObject.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(jsonObject.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(jsonObject.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i] = URLDecoder.decode(jsonObject.getString("paid_mode"), "UTF-8");
                        paid_no[i] = URLDecoder.decode(jsonObject.getString("paid_no"), "UTF-8");
                        paid_reference[i] = URLDecoder.decode(jsonObject.getString("paid_reference"), "UTF-8");
                        // paid_t1 to paid_t8 follow the eight-term layout and are decoded the same
                        // way as the other payment fields.
                        paid_t1[i] = URLDecoder.decode(jsonObject.getString("paid_t1"), "UTF-8");
                        paid_t2[i] = URLDecoder.decode(jsonObject.getString("paid_t2"), "UTF-8");
                        paid_t3[i] = URLDecoder.decode(jsonObject.getString("paid_t3"), "UTF-8");
                        paid_t4[i] = URLDecoder.decode(jsonObject.getString("paid_t4"), "UTF-8");
                        paid_t5[i] = URLDecoder.decode(jsonObject.getString("paid_t5"), "UTF-8");
                        paid_t6[i] = URLDecoder.decode(jsonObject.getString("paid_t6"), "UTF-8");
                        paid_t7[i] = URLDecoder.decode(jsonObject.getString("paid_t7"), "UTF-8");
                        paid_t8[i] = URLDecoder.decode(jsonObject.getString("paid_t8"), "UTF-8");
                        // The bus payment fields repeat the payment layout with a "bus_" prefix
                        // and the same UTF-8 decoding.
                        bus_paid_date[i] = URLDecoder.decode(jsonObject.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(jsonObject.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(jsonObject.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(jsonObject.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(jsonObject.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(jsonObject.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(jsonObject.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(jsonObject.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(jsonObject.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(jsonObject.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(jsonObject.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(jsonObject.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t8"), "UTF-8");

                        // Arguments are positional and are all Strings. Their order must match the
                        // parameter order of insertPerson exactly, because swapping two of them
                        // still compiles and silently stores values in the wrong columns. ids[i]
                        // is passed in the slot after student_caste.
                        if (dbfees.insertPerson(
                                datess[i],
                                admission_nos[i],
                                random_admission[i],
                                student_reg_num[i],
                                student_name[i],
                                student_address[i],
                                student_classs[i],
                                student_section[i],
                                student_academic_year[i],
                                student_gender[i],
                                son_daughter[i],
                                student_date_of_birth[i],
                                student_num[i],
                                student_num2[i],
                                parent_name[i],
                                parent_num[i],
                                parent_email_1[i],
                                parent_num_2[i],
                                parent_email_2[i],
                                student_pass[i],
                                student_aadhar[i],
                                student_blood[i],
                                student_emis[i],
                                student_caste[i],
                                ids[i],
                                student_photo[i],
                                student_fees_total[i],
                                fees_discount[i],
                                student_fees_paid[i],
                                student_fees_balance[i],
                                student_fees_terms[i],
                                term1_total[i],
                                term1_paid[i],
                                term1_bal[i],
                                term1_status[i],
                                term1_lastdate[i],
                                term2_total[i],
                                term2_paid[i],
                                term2_bal[i],
                                term2_status[i],
                                term2_lastdate[i],
                                term3_total[i],
                                term3_paid[i],
                                term3_bal[i],
                                term3_status[i],
                                term3_lastdate[i],
                                term4_total[i],
                                term4_paid[i],
                                term4_bal[i],
                                term4_status[i],
                                term4_lastdate[i],
                                term5_total[i],
                                term5_paid[i],
                                term5_bal[i],
                                term5_status[i],
                                term5_lastdate[i],
                                term6_total[i],
                                term6_paid[i],
                                term6_bal[i],
                                term6_status[i],
                                term6_lastdate[i],
                                term7_total[i],
                                term7_paid[i],
                                term7_bal[i],
                                term7_status[i],
                                term7_lastdate[i],
                                term8_total[i],
                                term8_paid[i],
                                term8_bal[i],
                                term8_status[i],
                                term8_lastdate[i],
                                student_fees_total_bus[i],
                                student_fees_paid_bus[i],
                                student_fees_balance_bus[i],
                                student_fees_terms_bus[i],
                                term1_total_bus[i],
                                term1_paid_bus[i],
                                term1_bal_bus[i],
                                term1_status_bus[i],
                                term1_lastdate_bus[i],
                                term2_total_bus[i],
                                term2_paid_bus[i],
                                term2_bal_bus[i],
                                term2_status_bus[i],
                                term2_lastdate_bus[i],
                                term3_total_bus[i],
                                term3_paid_bus[i],
                                term3_bal_bus[i],
                                term3_status_bus[i],
                                term3_lastdate_bus[i],
                                term4_total_bus[i],
                                term4_paid_bus[i],
                                term4_bal_bus[i],
                                term4_status_bus[i],
                                term4_lastdate_bus[i],
                                term5_total_bus[i],
                                term5_paid_bus[i],
                                term5_bal_bus[i],
                                term5_status_bus[i],
                                term5_lastdate_bus[i],
                                term6_total_bus[i],
                                term6_paid_bus[i],
                                term6_bal_bus[i],
                                term6_status_bus[i],
                                term6_lastdate_bus[i],
                                term7_total_bus[i],
                                term7_paid_bus[i],
                                term7_bal_bus[i],
                                term7_status_bus[i],
                                term7_lastdate_bus[i],
                                term8_total_bus[i],
                                term8_paid_bus[i],
                                term8_bal_bus[i],
                                term8_status_bus[i],
                                term8_lastdate_bus[i],
                                bus_id[i],
                                bus_route[i],
                                bus_destination[i],
                                bus_fees[i],
                                otherfees_id[i],
                                otherfees_categoty[i],
                                otherfees_fees[i],
                                otherfees_subfees[i],
                                paid_date[i],
                                paid_time[i],
                                paid_year[i],
                                paid_invoice_no[i],
                                paid_category[i],
                                paid_total_fees[i],
                                paid_fees_balance[i],
                                paid_student_total_balance[i],
                                paid_discount_fees[i],
                                paid_mode[i],
                                paid_no[i],
                                paid_reference[i],
                                paid_t1[i],
                                paid_t2[i],
                                paid_t3[i],
                                paid_t4[i],
                                paid_t5[i],
                                paid_t6[i],
                                paid_t7[i],
                                paid_t8[i],
                                bus_paid_date[i],
                                bus_paid_time[i],
                                bus_paid_year[i],
                                bus_paid_invoice_no[i],
                                bus_paid_category[i],
                                bus_paid_total_fees[i],
                                bus_paid_fees_balance[i],
                                bus_paid_student_total_balance[i],
                                bus_paid_discount_fees[i],
                                bus_paid_mode[i],
                                bus_paid_no[i],
                                bus_paid_reference[i],
                                bus_paid_t1[i],
                                bus_paid_t2[i],
                                bus_paid_t3[i],
                                bus_paid_t4[i],
                                bus_paid_t5[i],
                                bus_paid_t6[i],
                                bus_paid_t7[i],
                                bus_paid_t8[i]
                        )) {

                            // Progress advances only when insertPerson returns true. A record
                            // whose insert reports failure is skipped for progress but does not
                            // stop the loop, so the bar can lag behind the records actually
                            // processed.
                            onProgressUpdates("" + i);
                        }
                    }
                }
            } catch (Exception e) {

                // Every failure in parsing, decoding or inserting ends up here. The only trace is
                // a debug log entry under the "ERROR" tag. Records inserted before the failure are
                // not rolled back.
                Log.d("ERROR", e.getMessage());
            }


            // Always null. Whether the download succeeded is shown only by the database contents
            // and the arrays, not by this result.
            return null;
        }

    }
}
