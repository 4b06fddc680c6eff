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
 * Student fee records: a background task fetches the fee list from the server,
 * stores each row into the parallel arrays, and saves the rows to the local
 * database.
 */
public class Admin_Fees_Adapter2 extends Fragment {

    /**
     * Used from the background task for the single POST request. It must be created before the
     * task starts.
     */
    JSONParser jsonParser;
    /**
     * Its maximum is set from the background task to the number of fetched rows.
     */
    ProgressDialog progressDialog;
    /**
     * The preferences file holds the login session, user type, server URL and database name that
     * each request sends.
     */
    private SharedPreferences File;
    /**
     * Each decoded row is written here through insertPerson2, one call per row.
     */
    DBHandler_fees_list2 dbfees;

    /**
     * The task is a non-static inner class, so it holds a reference to the fragment for as long as
     * it runs. The warning about that is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        /**
         * This runs off the main thread and reads the preferences file and writes to the database
         * and arrays directly. It relies on those fields being set before execute is called.
         */
        @Override
        protected String doInBackground(String... searchstu) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));

            // Missing preferences are sent as empty strings rather than left out, so the server
            // always receives every parameter name listed here.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // Only student logins send class, section and registration number. Other user types
            // send just the session and login fields.
            if(File.getString("usertype","").equals("student")){
                params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
                params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
                params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            }

            // The database name comes from preferences on each request, so the same code serves
            // whichever database the login stored.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The request goes to the URL stored under "utype" in preferences, not to a fixed
            // endpoint, so each login can point at its own server.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The timer is stopped and progress reset to 0 only after the response is back, so it
            // keeps running for the whole network wait. This happens before parsing, so it happens
            // even when the response turns out empty or invalid.
            timers.cancel();
            onProgressUpdates("0");

            try {
                // A response without "value", or with it set to JSON null, stores nothing and
                // leaves the arrays from any earlier run in place. A null response object throws
                // here inside the try and is only logged.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    // "student_details" must be an array. If it is missing or not an array, this
                    // throws before any array is replaced and nothing is written to the database.
                    JSONArray array = json.getJSONArray("student_details");


                    // The dialog maximum equals the row count, so the per-row progress values
                    // reported below fall in the range 0 to length-1.
                    progressDialog.setMax(array.length());

                    // Every array below gets the same length as the response array. Index i in
                    // each one holds a field of the same row i, and the insert call relies on
                    // that. Any new field needs its own allocation here and its own assignment in
                    // the loop, or it will stay null or out of step with the others.
                    ids = new String[array.length()];
                    datess = new String[array.length()];
                    admission_nos = new String[array.length()];
                    random_admission = new String[array.length()];
                    student_reg_num = new String[array.length()];
                    student_name = new String[array.length()];
                    student_address = new String[array.length()];
                    student_classs = new String[array.length()];
                    student_section = new String[array.length()];
                    student_academic_year = new String[array.length()];
                    student_gender = new String[array.length()];
                    son_daughter = new String[array.length()];
                    student_date_of_birth = new String[array.length()];
                    student_num = new String[array.length()];
                    student_num2 = new String[array.length()];
                    parent_name = new String[array.length()];
                    parent_num = new String[array.length()];
                    parent_email_1 = new String[array.length()];
                    parent_name_2 = new String[array.length()];
                    parent_num_2 = new String[array.length()];
                    parent_email_2 = new String[array.length()];
                    student_pass = new String[array.length()];
                    student_aadhar = new String[array.length()];
                    student_blood = new String[array.length()];
                    student_emis = new String[array.length()];
                    student_caste = new String[array.length()];
                    student_id = new String[array.length()];
                    student_photo = new String[array.length()];
                    student_fees_total = new String[array.length()];
                    fees_discount = new String[array.length()];
                    student_fees_paid = new String[array.length()];
                    student_fees_balance = new String[array.length()];
                    student_fees_terms = new String[array.length()];
                    term1_total = new String[array.length()];
                    term1_paid = new String[array.length()];
                    term1_bal = new String[array.length()];
                    term1_status = new String[array.length()];
                    term1_lastdate = new String[array.length()];
                    term2_total = new String[array.length()];
                    term2_paid = new String[array.length()];
                    term2_bal = new String[array.length()];
                    term2_status = new String[array.length()];
                    term2_lastdate = new String[array.length()];
                    term3_total = new String[array.length()];
                    term3_paid = new String[array.length()];
                    term3_bal = new String[array.length()];
                    term3_status = new String[array.length()];
                    term3_lastdate = new String[array.length()];
                    term4_total = new String[array.length()];
                    term4_paid = new String[array.length()];
                    term4_bal = new String[array.length()];
                    term4_status = new String[array.length()];
                    term4_lastdate = new String[array.length()];
                    term5_total = new String[array.length()];
                    term5_paid = new String[array.length()];
                    term5_bal = new String[array.length()];
                    term5_status = new String[array.length()];
                    term5_lastdate = new String[array.length()];
                    term6_total = new String[array.length()];
                    term6_paid = new String[array.length()];
                    term6_bal = new String[array.length()];
                    term6_status = new String[array.length()];
                    term6_lastdate = new String[array.length()];
                    term7_total = new String[array.length()];
                    term7_paid = new String[array.length()];
                    term7_bal = new String[array.length()];
                    term7_status = new String[array.length()];
                    term7_lastdate = new String[array.length()];
                    term8_total = new String[array.length()];
                    term8_paid = new String[array.length()];
                    term8_bal = new String[array.length()];
                    term8_status = new String[array.length()];
                    term8_lastdate = new String[array.length()];

                    //bus
                    student_fees_total_bus = new String[array.length()];
                    student_fees_paid_bus = new String[array.length()];
                    student_fees_balance_bus = new String[array.length()];
                    student_fees_terms_bus = new String[array.length()];
                    term1_total_bus = new String[array.length()];
                    term1_paid_bus = new String[array.length()];
                    term1_bal_bus = new String[array.length()];
                    term1_status_bus = new String[array.length()];
                    term1_lastdate_bus = new String[array.length()];
                    term2_total_bus = new String[array.length()];
                    term2_paid_bus = new String[array.length()];
                    term2_bal_bus = new String[array.length()];
                    term2_status_bus = new String[array.length()];
                    term2_lastdate_bus = new String[array.length()];
                    term3_total_bus = new String[array.length()];
                    term3_paid_bus = new String[array.length()];
                    term3_bal_bus = new String[array.length()];
                    term3_status_bus = new String[array.length()];
                    term3_lastdate_bus = new String[array.length()];
                    term4_total_bus = new String[array.length()];
                    term4_paid_bus = new String[array.length()];
                    term4_bal_bus = new String[array.length()];
                    term4_status_bus = new String[array.length()];
                    term4_lastdate_bus = new String[array.length()];
                    term5_total_bus = new String[array.length()];
                    term5_paid_bus = new String[array.length()];
                    term5_bal_bus = new String[array.length()];
                    term5_status_bus = new String[array.length()];
                    term5_lastdate_bus = new String[array.length()];
                    term6_total_bus = new String[array.length()];
                    term6_paid_bus = new String[array.length()];
                    term6_bal_bus = new String[array.length()];
                    term6_status_bus = new String[array.length()];
                    term6_lastdate_bus = new String[array.length()];
                    term7_total_bus = new String[array.length()];
                    term7_paid_bus = new String[array.length()];
                    term7_bal_bus = new String[array.length()];
                    term7_status_bus = new String[array.length()];
                    term7_lastdate_bus = new String[array.length()];
                    term8_total_bus = new String[array.length()];
                    term8_paid_bus = new String[array.length()];
                    term8_bal_bus = new String[array.length()];
                    term8_status_bus = new String[array.length()];
                    term8_lastdate_bus = new String[array.length()];
                    bus_id = new String[array.length()];
                    bus_route = new String[array.length()];
                    bus_destination = new String[array.length()];
                    bus_fees = new String[array.length()];

                    //other fees

                    otherfees_id = new String[array.length()];
                    otherfees_categoty = new String[array.length()];
                    otherfees_fees = new String[array.length()];
                    otherfees_subfees = new String[array.length()];

                    //paid fees

                    paid_date = new String[array.length()];
                    paid_time = new String[array.length()];
                    paid_year = new String[array.length()];
                    paid_invoice_no = new String[array.length()];
                    paid_category = new String[array.length()];
                    paid_total_fees = new String[array.length()];
                    paid_fees_balance = new String[array.length()];
                    paid_student_total_balance = new String[array.length()];
                    paid_discount_fees = new String[array.length()];
                    paid_mode = new String[array.length()];
                    paid_no = new String[array.length()];
                    paid_reference = new String[array.length()];
                    paid_t1 = new String[array.length()];
                    paid_t2 = new String[array.length()];
                    paid_t3 = new String[array.length()];
                    paid_t4 = new String[array.length()];
                    paid_t5 = new String[array.length()];
                    paid_t6 = new String[array.length()];
                    paid_t7 = new String[array.length()];
                    paid_t8 = new String[array.length()];

                    //paid fees bus fees

                    bus_paid_date = new String[array.length()];
                    bus_paid_time = new String[array.length()];
                    bus_paid_year = new String[array.length()];
                    bus_paid_invoice_no = new String[array.length()];
                    bus_paid_category = new String[array.length()];
                    bus_paid_total_fees = new String[array.length()];
                    bus_paid_fees_balance = new String[array.length()];
                    bus_paid_student_total_balance = new String[array.length()];
                    bus_paid_discount_fees = new String[array.length()];
                    bus_paid_mode = new String[array.length()];
                    bus_paid_no = new String[array.length()];
                    bus_paid_reference = new String[array.length()];
                    bus_paid_t1 = new String[array.length()];
                    bus_paid_t2 = new String[array.length()];
                    bus_paid_t3 = new String[array.length()];
                    bus_paid_t4 = new String[array.length()];
                    bus_paid_t5 = new String[array.length()];
                    bus_paid_t6 = new String[array.length()];
                    bus_paid_t7 = new String[array.length()];
                    bus_paid_t8 = new String[array.length()];


                    // Rows are decoded and inserted one at a time. If a row throws, the loop
                    // stops. Earlier rows are already in the database, and the remaining array
                    // slots stay null. For example, with 10 rows and a missing key in row 4, rows
                    // 0 to 3 are saved and slots 4 to 9 are null.
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws if an element is not an object, and that ends the
                        // whole loop.
                        JSONObject jsonObj2 = array.getJSONObject(i);
                        // getString throws if the key is absent, so every key read below is
                        // required in every row. A JSON null comes back as the text "null", not as
                        // a Java null.
                        ids[i]          = URLDecoder.decode(jsonObj2.getString("id"), "UTF-8");
                        datess[i]       = URLDecoder.decode(jsonObj2.getString("date"), "UTF-8");
                        // The admission number and the random admission value are kept as separate
                        // fields. Both are passed to the insert call.
                        admission_nos[i]    = URLDecoder.decode(jsonObj2.getString("admission_no"), "UTF-8");
                        random_admission[i] = URLDecoder.decode(jsonObj2.getString("random_admission"), "UTF-8");
                        student_reg_num[i]  = URLDecoder.decode(jsonObj2.getString("student_reg_num"), "UTF-8");
                        student_name[i]     = URLDecoder.decode(jsonObj2.getString("student_name"), "UTF-8");
                        student_address[i]      = URLDecoder.decode(jsonObj2.getString("student_address"), "UTF-8");
                        // The key is "student_class" but the array is student_classs. That
                        // spelling matches the insert argument list.
                        student_classs[i]       = URLDecoder.decode(jsonObj2.getString("student_class"), "UTF-8");
                        student_section[i]      = URLDecoder.decode(jsonObj2.getString("student_section"), "UTF-8");
                        student_academic_year[i]    = URLDecoder.decode(jsonObj2.getString("student_academic_year"), "UTF-8");
                        student_gender[i]       = URLDecoder.decode(jsonObj2.getString("student_gender"), "UTF-8");
                        son_daughter[i]         = URLDecoder.decode(jsonObj2.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i]    = URLDecoder.decode(jsonObj2.getString("student_date_of_birth"), "UTF-8");
                        student_num[i]  = URLDecoder.decode(jsonObj2.getString("student_num"), "UTF-8");
                        student_num2[i]  = URLDecoder.decode(jsonObj2.getString("student_num2"), "UTF-8");
                        parent_name[i]      = URLDecoder.decode(jsonObj2.getString("parent_name"), "UTF-8");
                        parent_num[i]       = URLDecoder.decode(jsonObj2.getString("parent_num"), "UTF-8");
                        parent_email_1[i]   = URLDecoder.decode(jsonObj2.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i]    = URLDecoder.decode(jsonObj2.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i]     = URLDecoder.decode(jsonObj2.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i]   = URLDecoder.decode(jsonObj2.getString("parent_email_2"), "UTF-8");
                        // This value is stored in the local database as a plain decoded string,
                        // like every other field.
                        student_pass[i]     = URLDecoder.decode(jsonObj2.getString("student_pass"), "UTF-8");
                        student_aadhar[i]   = URLDecoder.decode(jsonObj2.getString("student_aadhar"), "UTF-8");
                        student_blood[i]    = URLDecoder.decode(jsonObj2.getString("student_blood"), "UTF-8");
                        student_emis[i]     = URLDecoder.decode(jsonObj2.getString("student_emis"), "UTF-8");
                        student_caste[i]    = URLDecoder.decode(jsonObj2.getString("student_caste"), "UTF-8");
                        student_id[i]       = URLDecoder.decode(jsonObj2.getString("student_id"), "UTF-8");
                        student_photo[i]    = URLDecoder.decode(jsonObj2.getString("student_photo"), "UTF-8");
                        // All fee amounts stay as strings. Nothing is parsed to a number here, so
                        // "1,000" or an empty value is stored exactly as received.
                        student_fees_total[i]   = URLDecoder.decode(jsonObj2.getString("student_fees_total"), "UTF-8");
                        fees_discount[i]    = URLDecoder.decode(jsonObj2.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i] = URLDecoder.decode(jsonObj2.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i]   = URLDecoder.decode(jsonObj2.getString("student_fees_terms"), "UTF-8");
                        // The key pattern is "term<N>_<field>" for N from 1 to 8. Because the key
                        // and the array name match, changing one without the other fails only at
                        // run time.
                        term1_total[i]          = URLDecoder.decode(jsonObj2.getString("term1_total"), "UTF-8");
                        term1_paid[i]           = URLDecoder.decode(jsonObj2.getString("term1_paid"), "UTF-8");
                        term1_bal[i]            = URLDecoder.decode(jsonObj2.getString("term1_bal"), "UTF-8");
                        term1_status[i]         = URLDecoder.decode(jsonObj2.getString("term1_status"), "UTF-8");
                        term1_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term1_lastdate"), "UTF-8");
                        term2_total[i]          = URLDecoder.decode(jsonObj2.getString("term2_total"), "UTF-8");
                        term2_paid[i]           = URLDecoder.decode(jsonObj2.getString("term2_paid"), "UTF-8");
                        term2_bal[i]            = URLDecoder.decode(jsonObj2.getString("term2_bal"), "UTF-8");
                        term2_status[i]         = URLDecoder.decode(jsonObj2.getString("term2_status"), "UTF-8");
                        term2_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term2_lastdate"), "UTF-8");
                        term3_total[i]          = URLDecoder.decode(jsonObj2.getString("term3_total"), "UTF-8");
                        term3_paid[i]           = URLDecoder.decode(jsonObj2.getString("term3_paid"), "UTF-8");
                        term3_bal[i]            = URLDecoder.decode(jsonObj2.getString("term3_bal"), "UTF-8");
                        term3_status[i]         = URLDecoder.decode(jsonObj2.getString("term3_status"), "UTF-8");
                        term3_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term3_lastdate"), "UTF-8");
                        term4_total[i]          = URLDecoder.decode(jsonObj2.getString("term4_total"), "UTF-8");
                        term4_paid[i]           = URLDecoder.decode(jsonObj2.getString("term4_paid"), "UTF-8");
                        term4_bal[i]            = URLDecoder.decode(jsonObj2.getString("term4_bal"), "UTF-8");
                        term4_status[i]         = URLDecoder.decode(jsonObj2.getString("term4_status"), "UTF-8");
                        term4_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term4_lastdate"), "UTF-8");
                        term5_total[i]          = URLDecoder.decode(jsonObj2.getString("term5_total"), "UTF-8");
                        term5_paid[i]           = URLDecoder.decode(jsonObj2.getString("term5_paid"), "UTF-8");
                        term5_bal[i]            = URLDecoder.decode(jsonObj2.getString("term5_bal"), "UTF-8");
                        term5_status[i]         = URLDecoder.decode(jsonObj2.getString("term5_status"), "UTF-8");
                        term5_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term5_lastdate"), "UTF-8");
                        term6_total[i]          = URLDecoder.decode(jsonObj2.getString("term6_total"), "UTF-8");
                        term6_paid[i]           = URLDecoder.decode(jsonObj2.getString("term6_paid"), "UTF-8");
                        term6_bal[i]            = URLDecoder.decode(jsonObj2.getString("term6_bal"), "UTF-8");
                        term6_status[i]         = URLDecoder.decode(jsonObj2.getString("term6_status"), "UTF-8");
                        term6_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term6_lastdate"), "UTF-8");
                        term7_total[i]          = URLDecoder.decode(jsonObj2.getString("term7_total"), "UTF-8");
                        term7_paid[i]           = URLDecoder.decode(jsonObj2.getString("term7_paid"), "UTF-8");
                        term7_bal[i]            = URLDecoder.decode(jsonObj2.getString("term7_bal"), "UTF-8");
                        term7_status[i]         = URLDecoder.decode(jsonObj2.getString("term7_status"), "UTF-8");
                        term7_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term7_lastdate"), "UTF-8");
                        term8_total[i]          = URLDecoder.decode(jsonObj2.getString("term8_total"), "UTF-8");
                        term8_paid[i]           = URLDecoder.decode(jsonObj2.getString("term8_paid"), "UTF-8");
                        term8_bal[i]            = URLDecoder.decode(jsonObj2.getString("term8_bal"), "UTF-8");
                        term8_status[i]         = URLDecoder.decode(jsonObj2.getString("term8_status"), "UTF-8");
                        term8_lastdate[i]       = URLDecoder.decode(jsonObj2.getString("term8_lastdate"), "UTF-8");

                        //bus

                        student_fees_total_bus[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i]     = URLDecoder.decode(jsonObj2.getString("student_fees_paid_bus"), "UTF-8");
                        student_fees_balance_bus[i]  = URLDecoder.decode(jsonObj2.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i]    = URLDecoder.decode(jsonObj2.getString("student_fees_terms_bus"), "UTF-8");
                        term1_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i]          = URLDecoder.decode(jsonObj2.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i]           = URLDecoder.decode(jsonObj2.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i]            = URLDecoder.decode(jsonObj2.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i]         = URLDecoder.decode(jsonObj2.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i]       = URLDecoder.decode(jsonObj2.getString("term8_lastdate_bus"), "UTF-8");
                        // These route fields are read for every row, so rows without a bus still
                        // need the keys present, even if empty.
                        bus_id[i]                   = URLDecoder.decode(jsonObj2.getString("bus_id"), "UTF-8");
                        bus_route[i]                = URLDecoder.decode(jsonObj2.getString("bus_route"), "UTF-8");
                        bus_destination[i]          = URLDecoder.decode(jsonObj2.getString("bus_destination"), "UTF-8");
                        bus_fees[i]                 = URLDecoder.decode(jsonObj2.getString("bus_fees"), "UTF-8");

                        //other fees
                        otherfees_id[i]         = URLDecoder.decode(jsonObj2.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i]   = URLDecoder.decode(jsonObj2.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i]       = URLDecoder.decode(jsonObj2.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i]    = URLDecoder.decode(jsonObj2.getString("otherfees_subfees"), "UTF-8");

                        //paid fees

                        paid_date[i]                    = URLDecoder.decode(jsonObj2.getString("paid_date"), "UTF-8");
                        paid_time[i]                    = URLDecoder.decode(jsonObj2.getString("paid_time"), "UTF-8");
                        paid_year[i]                    = URLDecoder.decode(jsonObj2.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]              = URLDecoder.decode(jsonObj2.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]                = URLDecoder.decode(jsonObj2.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]              = URLDecoder.decode(jsonObj2.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]            = URLDecoder.decode(jsonObj2.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]   = URLDecoder.decode(jsonObj2.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]           = URLDecoder.decode(jsonObj2.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]                    = URLDecoder.decode(jsonObj2.getString("paid_mode"), "UTF-8");
                        paid_no[i]                      = URLDecoder.decode(jsonObj2.getString("paid_no"), "UTF-8");
                        paid_reference[i]               = URLDecoder.decode(jsonObj2.getString("paid_reference"), "UTF-8");
                        paid_t1[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t1"), "UTF-8");
                        paid_t2[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t2"), "UTF-8");
                        paid_t3[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t3"), "UTF-8");
                        paid_t4[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t4"), "UTF-8");
                        paid_t5[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t5"), "UTF-8");
                        paid_t6[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t6"), "UTF-8");
                        paid_t7[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t7"), "UTF-8");
                        paid_t8[i]                      = URLDecoder.decode(jsonObj2.getString("paid_t8"), "UTF-8");

                        //paid fees bus fees

                        bus_paid_date[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(jsonObj2.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(jsonObj2.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]    = URLDecoder.decode(jsonObj2.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]   = URLDecoder.decode(jsonObj2.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]   = URLDecoder.decode(jsonObj2.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]            = URLDecoder.decode(jsonObj2.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]       = URLDecoder.decode(jsonObj2.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]              = URLDecoder.decode(jsonObj2.getString("bus_paid_t8"), "UTF-8");



                        // The arguments are positional and must follow the order of
                        // insertPerson2's parameters exactly. Reordering them, or adding a field
                        // in the middle, shifts every value after it into the wrong column without
                        // any compile error, since all of them are strings.
                        if (dbfees.insertPerson2(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],student_fees_total_bus[i],student_fees_paid_bus[i],student_fees_balance_bus[i],student_fees_terms_bus[i],term1_total_bus[i],term1_paid_bus[i],term1_bal_bus[i],term1_status_bus[i],term1_lastdate_bus[i],term2_total_bus[i],term2_paid_bus[i],term2_bal_bus[i],term2_status_bus[i],term2_lastdate_bus[i],term3_total_bus[i],term3_paid_bus[i],term3_bal_bus[i],term3_status_bus[i],term3_lastdate_bus[i],term4_total_bus[i],term4_paid_bus[i],term4_bal_bus[i],term4_status_bus[i],term4_lastdate_bus[i],term5_total_bus[i],term5_paid_bus[i],term5_bal_bus[i],term5_status_bus[i],term5_lastdate_bus[i],term6_total_bus[i],term6_paid_bus[i],term6_bal_bus[i],term6_status_bus[i],term6_lastdate_bus[i],term7_total_bus[i],term7_paid_bus[i],term7_bal_bus[i],term7_status_bus[i],term7_lastdate_bus[i],term8_total_bus[i],term8_paid_bus[i],term8_bal_bus[i],term8_status_bus[i],term8_lastdate_bus[i],bus_id[i],bus_route[i],bus_destination[i],bus_fees[i],otherfees_id[i],otherfees_categoty[i],otherfees_fees[i],otherfees_subfees[i],paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i], paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i], paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i], bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i], bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i], bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i], bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i]) == true) {
                            // The value reported is the row index i, so the last successful row of
                            // 10 reports "9", not "10".
                            onProgressUpdates(""+i);
                        }
                    }
                }
            } catch (Exception e) {
                // All parse, decode and insert failures end up here. The loop stops at the first
                // one, and the task still returns normally.
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null, so completion code cannot tell a full import from a
            // partial or failed one. It has to inspect the arrays or the database.
            return null;
        }
    }

//for fees

    String[]  ids,datess,admission_nos,random_admission,student_reg_num,student_name,student_address,student_classs,student_section
            ,student_academic_year,student_gender,son_daughter,student_date_of_birth,student_num,student_num2,parent_name
            ,parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2,student_pass,student_aadhar,student_blood
            ,student_emis,student_caste,student_id,student_photo,student_fees_total,fees_discount,student_fees_paid
            ,student_fees_balance,student_fees_terms,term1_total,term1_paid,term1_bal,term1_status,term1_lastdate,term2_total
            ,term2_paid,term2_bal,term2_status,term2_lastdate,term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,term4_total
            ,term4_paid,term4_bal,term4_status,term4_lastdate,term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,term6_total
            ,term6_paid,term6_bal,term6_status,term6_lastdate,term7_total,term7_paid,term7_bal,term7_status,term7_lastdate
            ,term8_bal

            ,student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,term1_total_bus
            ,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,term2_total_bus,term2_paid_bus,term2_bal_bus
            ,term2_status_bus,term2_lastdate_bus,term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus
            ,term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,term5_total_bus,term5_paid_bus
            ,term5_bal_bus,term5_status_bus,term5_lastdate_bus,term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus
            ,term6_lastdate_bus,term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus
            ,term8_bal_bus,bus_id,bus_route,bus_destination,bus_fees,
            otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees,paid_date,paid_time,paid_year,paid_invoice_no,
            paid_category,paid_total_fees,paid_fees_balance,paid_student_total_balance,paid_discount_fees,paid_mode,paid_no,
            paid_reference,paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8,

            bus_paid_date,bus_paid_time,bus_paid_year,bus_paid_invoice_no,bus_paid_category,bus_paid_total_fees,
            bus_paid_fees_balance,bus_paid_student_total_balance,bus_paid_discount_fees,bus_paid_mode,bus_paid_no,
            bus_paid_reference,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,
            bus_paid_t8;
}
