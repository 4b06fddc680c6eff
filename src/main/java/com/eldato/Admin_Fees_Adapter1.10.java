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
 * This fragment holds one String array per fee or student field. Each array is indexed by the
 * position of a record in the last server response, and every array is reallocated on each
 * successful fetch.
 */
public class Admin_Fees_Adapter1 extends Fragment {

    ProgressDialog progressDialog;
    String[] ids;
    String[] datess;
    String[] admission_nos;
    String[] random_admission;
    String[] student_reg_num;
    String[] student_name;
    String[] student_address;
    String[] student_classs;
    String[] student_section;
    String[] student_academic_year;
    String[] student_gender;
    String[] son_daughter;
    String[] student_date_of_birth;
    String[] student_num;
    String[] student_num2;
    String[] parent_name;
    String[] parent_num;
    String[] parent_email_1;
    String[] parent_name_2;
    String[] parent_num_2;
    String[] parent_email_2;
    String[] student_pass;
    String[] student_aadhar;
    String[] student_blood;
    String[] student_emis;
    String[] student_caste;
    String[] student_id;
    String[] student_photo;
    String[] student_fees_total;
    String[] fees_discount;
    String[] student_fees_paid;
    String[] student_fees_balance;
    String[] student_fees_terms;
    /**
     * The term arrays hold per-term totals, paid amounts, balances, statuses and last dates
     * exactly as strings from the server. No numeric parsing is done here.
     */
    String[] term1_total;
    String[] term1_paid;
    String[] term1_bal;
    String[] term1_status;
    String[] term1_lastdate;
    String[] term2_total;
    String[] term2_paid;
    String[] term2_bal;
    String[] term2_status;
    String[] term2_lastdate;
    String[] term3_total;
    String[] term3_paid;
    String[] term3_bal;
    String[] term3_status;
    String[] term3_lastdate;
    String[] term4_total;
    String[] term4_paid;
    String[] term4_bal;
    String[] term4_status;
    String[] term4_lastdate;
    String[] term5_total;
    String[] term5_paid;
    String[] term5_bal;
    String[] term5_status;
    String[] term5_lastdate;
    String[] term6_total;
    String[] term6_paid;
    String[] term6_bal;
    String[] term6_status;
    String[] term6_lastdate;
    String[] term7_total;
    String[] term7_paid;
    String[] term7_bal;
    String[] term7_status;
    String[] term7_lastdate;
    String[] term8_bal;
    /**
     * The "_bus" arrays mirror the general fee and term arrays for bus fees. They are filled from
     * the keys with the same names plus a "_bus" suffix.
     */
    String[] student_fees_total_bus;
    String[] student_fees_paid_bus;
    String[] student_fees_balance_bus;
    String[] student_fees_terms_bus;
    String[] term1_total_bus;
    String[] term1_paid_bus;
    String[] term1_bal_bus;
    String[] term1_status_bus;
    String[] term1_lastdate_bus;
    String[] term2_total_bus;
    String[] term2_paid_bus;
    String[] term2_bal_bus;
    String[] term2_status_bus;
    String[] term2_lastdate_bus;
    String[] term3_total_bus;
    String[] term3_paid_bus;
    String[] term3_bal_bus;
    String[] term3_status_bus;
    String[] term3_lastdate_bus;
    String[] term4_total_bus;
    String[] term4_paid_bus;
    String[] term4_bal_bus;
    String[] term4_status_bus;
    String[] term4_lastdate_bus;
    String[] term5_total_bus;
    String[] term5_paid_bus;
    String[] term5_bal_bus;
    String[] term5_status_bus;
    String[] term5_lastdate_bus;
    String[] term6_total_bus;
    String[] term6_paid_bus;
    String[] term6_bal_bus;
    String[] term6_status_bus;
    String[] term6_lastdate_bus;
    String[] term7_total_bus;
    String[] term7_paid_bus;
    String[] term7_bal_bus;
    String[] term7_status_bus;
    String[] term7_lastdate_bus;
    String[] term8_bal_bus;
    String[] bus_id;
    String[] bus_route;
    String[] bus_destination;
    String[] bus_fees;
    String[] otherfees_id;
    String[] otherfees_categoty;
    String[] otherfees_fees;
    String[] otherfees_subfees;
    /**
     * The paid_* and bus_paid_* arrays hold payment details as decoded strings, one entry per
     * record, for the general fees and the bus fees.
     */
    String[] paid_date;
    String[] paid_time;
    String[] paid_year;
    String[] paid_invoice_no;
    String[] paid_category;
    String[] paid_total_fees;
    String[] paid_fees_balance;
    String[] paid_student_total_balance;
    String[] paid_discount_fees;
    String[] paid_mode;
    String[] paid_no;
    String[] paid_reference;
    String[] paid_t1;
    String[] paid_t2;
    String[] paid_t3;
    String[] paid_t4;
    String[] paid_t5;
    String[] paid_t6;
    String[] paid_t7;
    String[] paid_t8;
    String[] bus_paid_date;
    String[] bus_paid_time;
    String[] bus_paid_year;
    String[] bus_paid_invoice_no;
    String[] bus_paid_category;
    String[] bus_paid_total_fees;
    String[] bus_paid_fees_balance;
    String[] bus_paid_student_total_balance;
    String[] bus_paid_discount_fees;
    String[] bus_paid_mode;
    String[] bus_paid_no;
    String[] bus_paid_reference;
    String[] bus_paid_t1;
    String[] bus_paid_t2;
    String[] bus_paid_t3;
    String[] bus_paid_t4;
    String[] bus_paid_t5;
    String[] bus_paid_t6;
    String[] bus_paid_t7;
    String[] bus_paid_t8;
    /**
     * These preferences supply the session, user type, login and database name sent with every
     * request. The "utype" entry holds the request target.
     */
    private SharedPreferences File;
    /**
     * Each decoded record is inserted into this handler's offline fee table, one row per server
     * record.
     */
    DBHandler_fees_list2 dbfees;
    // JSON parser class
    JSONParser jsonParser;

    /**
     * This background task downloads all fee records for the logged-in user and copies each one
     * into the offline fee database. It fills the fragment's per-field arrays as it goes.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        /**
         * Fetches all fee records from the server and stores them in the offline database
         * */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // "action_perform" selects the full fee list on the server. The keys below form the
            // request contract, so renaming any of them changes what the server receives.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            // Every parameter value is read from the shared preferences with "" as the default. A
            // missing preference is therefore sent as an empty value rather than left out.
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            // "emp_type" and "login_name" are sent for every user type, next to the session
            // numbers.
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            // Only the "student" user type adds class, section and registration number, so the
            // request is narrowed to that student. Other user types send just the common session
            // and login fields.
            if (File.getString("usertype","").equals("student")) {
                params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
                params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
                params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
            }
            // "db_name" is sent for every user type, after the student-only fields.
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""),
                    "POST", params);
            // The timer is cancelled once the request returns, whatever the response contains. The
            // progress is then reset to 0 before any record is processed.
            timers. cancel();
            // The progress is set to 0 before parsing, so the dialog starts empty for each fetch.
            onProgressUpdates("0");
            try {
                // Parsing happens only when "value" is present and not JSON null. If the key is
                // missing or null, no arrays are rebuilt and nothing is inserted, yet the task
                // still returns null as on success. If json itself is null, this call throws a
                // NullPointerException, which the catch block below handles.
                if (!json.isNull("value")) {
                    // The value of "value" is kept as an int. It must be a number, or getInt
                    // throws and no records are imported.
                    value = json.getInt("value");
                    // The server must send "student_details" as an array whenever "value" is
                    // present. Otherwise getJSONArray throws and no arrays are allocated.
                    JSONArray statuses = json.getJSONArray("student_details");
                    // The dialog maximum equals the number of records. For an empty array it is 0,
                    // the loop body never runs and no rows are inserted.
                    progressDialog.setMax(statuses.length());
                    // Reallocating the arrays here drops whatever a previous fetch left in them.
                    // The arrays never keep records across fetches.
                    ids       = new String[statuses.length()];
                    datess       = new String[statuses.length()];
                    admission_nos       = new String[statuses.length()];
                    random_admission    = new String[statuses.length()];
                    student_reg_num     = new String[statuses.length()];
                    student_name        = new String[statuses.length()];
                    student_address     = new String[statuses.length()];
                    student_classs      = new String[statuses.length()];
                    student_section     = new String[statuses.length()];
                    student_academic_year   = new String[statuses.length()];
                    student_gender      = new String[statuses.length()];
                    son_daughter        = new String[statuses.length()];
                    student_date_of_birth    = new String[statuses.length()];
                    student_num         = new String[statuses.length()];
                    student_num2        = new String[statuses.length()];
                    parent_name         = new String[statuses.length()];
                    parent_num          = new String[statuses.length()];
                    parent_email_1      = new String[statuses.length()];
                    parent_name_2       = new String[statuses.length()];
                    parent_num_2        = new String[statuses.length()];
                    parent_email_2      = new String[statuses.length()];
                    student_pass        = new String[statuses.length()];
                    student_aadhar      = new String[statuses.length()];
                    student_blood       = new String[statuses.length()];
                    student_emis        = new String[statuses.length()];
                    student_caste       = new String[statuses.length()];
                    student_id          = new String[statuses.length()];
                    student_photo       = new String[statuses.length()];
                    student_fees_total  = new String[statuses.length()];
                    fees_discount       = new String[statuses.length()];
                    student_fees_paid   = new String[statuses.length()];
                    student_fees_balance    = new String[statuses.length()];
                    student_fees_terms      = new String[statuses.length()];
                    term1_total     = new String[statuses.length()];
                    term1_paid      = new String[statuses.length()];
                    term1_bal       = new String[statuses.length()];
                    term1_status    = new String[statuses.length()];
                    term1_lastdate    = new String[statuses.length()];
                    term2_total     = new String[statuses.length()];
                    term2_paid      = new String[statuses.length()];
                    term2_bal       = new String[statuses.length()];
                    term2_status    = new String[statuses.length()];
                    term2_lastdate   = new String[statuses.length()];

                    term3_total     = new String[statuses.length()];
                    term3_paid      = new String[statuses.length()];
                    term3_bal       = new String[statuses.length()];
                    term3_status    = new String[statuses.length()];
                    term3_lastdate   = new String[statuses.length()];


                    term4_total     = new String[statuses.length()];
                    term4_paid      = new String[statuses.length()];
                    term4_bal       = new String[statuses.length()];
                    term4_status    = new String[statuses.length()];
                    term4_lastdate   = new String[statuses.length()];

                    term5_total     = new String[statuses.length()];
                    term5_paid      = new String[statuses.length()];
                    term5_bal       = new String[statuses.length()];
                    term5_status    = new String[statuses.length()];
                    term5_lastdate   = new String[statuses.length()];

                    term6_total     = new String[statuses.length()];
                    term6_paid      = new String[statuses.length()];
                    term6_bal       = new String[statuses.length()];
                    term6_status    = new String[statuses.length()];
                    term6_lastdate   = new String[statuses.length()];

                    term7_total     = new String[statuses.length()];
                    term7_paid      = new String[statuses.length()];
                    term7_bal       = new String[statuses.length()];
                    term7_status    = new String[statuses.length()];
                    term7_lastdate   = new String[statuses.length()];
                    term8_total     = new String[statuses.length()];
                    term8_paid      = new String[statuses.length()];
                    term8_bal       = new String[statuses.length()];
                    term8_status    = new String[statuses.length()];
                    term8_lastdate   = new String[statuses.length()];
                    student_fees_total_bus   = new String[statuses.length()];
                    student_fees_paid_bus    = new String[statuses.length()];
                    student_fees_balance_bus       = new String[statuses.length()];
                    student_fees_terms_bus  = new String[statuses.length()];
                    term1_total_bus     = new String[statuses.length()];
                    term1_paid_bus      = new String[statuses.length()];
                    term1_bal_bus       = new String[statuses.length()];
                    term1_status_bus    = new String[statuses.length()];
                    term1_lastdate_bus   = new String[statuses.length()];
                    term2_total_bus     = new String[statuses.length()];
                    term2_paid_bus      = new String[statuses.length()];
                    term2_bal_bus       = new String[statuses.length()];
                    term2_status_bus    = new String[statuses.length()];
                    term2_lastdate_bus   = new String[statuses.length()];
                    term3_total_bus     = new String[statuses.length()];
                    term3_paid_bus      = new String[statuses.length()];
                    term3_bal_bus       = new String[statuses.length()];
                    term3_status_bus    = new String[statuses.length()];
                    term3_lastdate_bus   = new String[statuses.length()];
                    term4_total_bus     = new String[statuses.length()];
                    term4_paid_bus      = new String[statuses.length()];
                    term4_bal_bus       = new String[statuses.length()];
                    term4_status_bus    = new String[statuses.length()];
                    term4_lastdate_bus   = new String[statuses.length()];
                    term5_total_bus     = new String[statuses.length()];
                    term5_paid_bus      = new String[statuses.length()];
                    term5_bal_bus       = new String[statuses.length()];
                    term5_status_bus    = new String[statuses.length()];
                    term5_lastdate_bus   = new String[statuses.length()];
                    term6_total_bus     = new String[statuses.length()];
                    term6_paid_bus      = new String[statuses.length()];
                    term6_bal_bus       = new String[statuses.length()];
                    term6_status_bus    = new String[statuses.length()];
                    term6_lastdate_bus   = new String[statuses.length()];
                    term7_total_bus     = new String[statuses.length()];
                    term7_paid_bus      = new String[statuses.length()];
                    term7_bal_bus       = new String[statuses.length()];
                    term7_status_bus    = new String[statuses.length()];
                    term7_lastdate_bus   = new String[statuses.length()];
                    term8_total_bus     = new String[statuses.length()];
                    term8_paid_bus      = new String[statuses.length()];
                    term8_bal_bus       = new String[statuses.length()];
                    term8_status_bus    = new String[statuses.length()];
                    term8_lastdate_bus   = new String[statuses.length()];
                    bus_id          = new String[statuses.length()];
                    bus_route          = new String[statuses.length()];
                    bus_destination          = new String[statuses.length()];
                    bus_fees          = new String[statuses.length()];
                    otherfees_id          = new String[statuses.length()];
                    otherfees_categoty          = new String[statuses.length()];
                    otherfees_fees          = new String[statuses.length()];
                    otherfees_subfees          = new String[statuses.length()];
                    paid_date          = new String[statuses.length()];
                    paid_time          = new String[statuses.length()];
                    paid_year          = new String[statuses.length()];
                    paid_invoice_no          = new String[statuses.length()];
                    paid_category          = new String[statuses.length()];
                    paid_total_fees          = new String[statuses.length()];
                    paid_fees_balance          = new String[statuses.length()];
                    paid_student_total_balance          = new String[statuses.length()];
                    paid_discount_fees          = new String[statuses.length()];
                    paid_mode          = new String[statuses.length()];
                    paid_no          = new String[statuses.length()];
                    paid_reference          = new String[statuses.length()];
                    paid_t1          = new String[statuses.length()];
                    paid_t2          = new String[statuses.length()];
                    paid_t3          = new String[statuses.length()];
                    paid_t4          = new String[statuses.length()];
                    paid_t5          = new String[statuses.length()];
                    paid_t6          = new String[statuses.length()];
                    paid_t7          = new String[statuses.length()];
                    paid_t8          = new String[statuses.length()];
                    bus_paid_date          = new String[statuses.length()];
                    bus_paid_time          = new String[statuses.length()];
                    bus_paid_year          = new String[statuses.length()];
                    bus_paid_invoice_no          = new String[statuses.length()];
                    bus_paid_category          = new String[statuses.length()];
                    bus_paid_total_fees          = new String[statuses.length()];
                    bus_paid_fees_balance          = new String[statuses.length()];
                    bus_paid_student_total_balance          = new String[statuses.length()];
                    bus_paid_discount_fees          = new String[statuses.length()];
                    bus_paid_mode          = new String[statuses.length()];
                    bus_paid_no          = new String[statuses.length()];
                    bus_paid_reference          = new String[statuses.length()];
                    bus_paid_t1          = new String[statuses.length()];
                    bus_paid_t2          = new String[statuses.length()];
                    bus_paid_t3          = new String[statuses.length()];
                    bus_paid_t4          = new String[statuses.length()];
                    bus_paid_t5          = new String[statuses.length()];
                    bus_paid_t6          = new String[statuses.length()];
                    bus_paid_t7          = new String[statuses.length()];
                    bus_paid_t8          = new String[statuses.length()];
                    // Looping through records
                    for (int i = 0; i < statuses.length(); i++) {
                        // Records are read strictly in server order. A JSONException from
                        // getJSONObject or getString, for example when a key is missing from one
                        // record, jumps to the catch block. The loop then stops, and records
                        // already inserted stay in the offline database.
                        JSONObject c = statuses.getJSONObject(i);
                        // Storing each json item in variable
                        ids[i] = URLDecoder.decode(c.getString("id"), "UTF-8");
                        datess[i] = URLDecoder.decode(c.getString("date"), "UTF-8");
                        admission_nos[i] = URLDecoder.decode(c.getString("admission_no"), "UTF-8");
                        // Every per-field array is sized to statuses.length(), so index i refers
                        // to the same server record in all of them. The insert call below depends
                        // on that alignment.
                        random_admission[i] = URLDecoder.decode(c.getString("random_admission"), "UTF-8");
                        student_reg_num[i] = URLDecoder.decode(c.getString("student_reg_num"), "UTF-8");
                        student_name[i] = URLDecoder.decode(c.getString("student_name"), "UTF-8");
                        student_address[i] = URLDecoder.decode(c.getString("student_address"), "UTF-8");
                        student_classs[i] = URLDecoder.decode(c.getString("student_class"), "UTF-8");
                        student_section[i] = URLDecoder.decode(c.getString("student_section"), "UTF-8");
                        student_academic_year[i] = URLDecoder.decode(c.getString("student_academic_year"), "UTF-8");
                        student_gender[i] = URLDecoder.decode(c.getString("student_gender"), "UTF-8");
                        son_daughter[i] = URLDecoder.decode(c.getString("son_daughter"), "UTF-8");
                        student_date_of_birth[i] = URLDecoder.decode(c.getString("student_date_of_birth"), "UTF-8");
                        student_num[i] = URLDecoder.decode(c.getString("student_num"), "UTF-8");
                        student_num2[i] = URLDecoder.decode(c.getString("student_num2"), "UTF-8");
                        parent_name[i] = URLDecoder.decode(c.getString("parent_name"), "UTF-8");
                        parent_num[i] = URLDecoder.decode(c.getString("parent_num"), "UTF-8");
                        parent_email_1[i] = URLDecoder.decode(c.getString("parent_email_1"), "UTF-8");
                        parent_name_2[i] = URLDecoder.decode(c.getString("parent_name_2"), "UTF-8");
                        parent_num_2[i] = URLDecoder.decode(c.getString("parent_num_2"), "UTF-8");
                        parent_email_2[i] = URLDecoder.decode(c.getString("parent_email_2"), "UTF-8");
                        student_pass[i] = URLDecoder.decode(c.getString("student_pass"), "UTF-8");
                        student_aadhar[i] = URLDecoder.decode(c.getString("student_aadhar"), "UTF-8");
                        student_blood[i] = URLDecoder.decode(c.getString("student_blood"), "UTF-8");
                        student_emis[i] = URLDecoder.decode(c.getString("student_emis"), "UTF-8");
                        student_caste[i] = URLDecoder.decode(c.getString("student_caste"), "UTF-8");
                        student_id[i]  = URLDecoder.decode(c.getString("student_id"), "UTF-8");
                        student_photo[i]  = URLDecoder.decode(c.getString("student_photo"), "UTF-8");
                        student_fees_total[i]  = URLDecoder.decode(c.getString("student_fees_total"), "UTF-8");
                        fees_discount[i]  = URLDecoder.decode(c.getString("fees_discount"), "UTF-8");
                        student_fees_paid[i]  = URLDecoder.decode(c.getString("student_fees_paid"), "UTF-8");
                        student_fees_balance[i]  = URLDecoder.decode(c.getString("student_fees_balance"), "UTF-8");
                        student_fees_terms[i]  = URLDecoder.decode(c.getString("student_fees_terms"), "UTF-8");
                        term1_total[i]  = URLDecoder.decode(c.getString("term1_total"), "UTF-8");
                        term1_paid[i]   = URLDecoder.decode(c.getString("term1_paid"), "UTF-8");
                        term1_bal[i]   = URLDecoder.decode(c.getString("term1_bal"), "UTF-8");
                        term1_status[i]  = URLDecoder.decode(c.getString("term1_status"), "UTF-8");
                        term1_lastdate[i] = URLDecoder.decode(c.getString("term1_lastdate"), "UTF-8");
                        term2_total[i]   = URLDecoder.decode(c.getString("term2_total"),"UTF-8");
                        term2_paid[i]   = URLDecoder.decode(c.getString("term2_paid"), "UTF-8");
                        term2_bal[i]   = URLDecoder.decode(c.getString("term2_bal"), "UTF-8");
                        term2_status[i]  = URLDecoder.decode(c.getString("term2_status"), "UTF-8");
                        term2_lastdate[i] = URLDecoder.decode(c.getString("term2_lastdate"), "UTF-8");
                        term3_total[i]  = URLDecoder.decode(c.getString("term3_total"), "UTF-8");
                        term3_paid[i]   = URLDecoder.decode(c.getString("term3_paid"), "UTF-8");
                        term3_bal[i]  = URLDecoder.decode(c.getString("term3_bal"), "UTF-8");
                        term3_status[i]  = URLDecoder.decode(c.getString("term3_status"), "UTF-8");
                        term3_lastdate[i]  = URLDecoder.decode(c.getString("term3_lastdate"), "UTF-8");
                        term4_total[i]  = URLDecoder.decode(c.getString("term4_total"), "UTF-8");
                        term4_paid[i]   = URLDecoder.decode(c.getString("term4_paid"), "UTF-8");
                        term4_bal[i]  = URLDecoder.decode(c.getString("term4_bal"), "UTF-8");
                        term4_status[i]  = URLDecoder.decode(c.getString("term4_status"), "UTF-8");
                        term4_lastdate[i]  = URLDecoder.decode(c.getString("term4_lastdate"), "UTF-8");
                        term5_total[i]  = URLDecoder.decode(c.getString("term5_total"), "UTF-8");
                        term5_paid[i]   = URLDecoder.decode(c.getString("term5_paid"), "UTF-8");
                        term5_bal[i]  = URLDecoder.decode(c.getString("term5_bal"), "UTF-8");
                        term5_status[i]  = URLDecoder.decode(c.getString("term5_status"), "UTF-8");
                        term5_lastdate[i]  = URLDecoder.decode(c.getString("term5_lastdate"), "UTF-8");
                        term6_total[i]  = URLDecoder.decode(c.getString("term6_total"), "UTF-8");
                        term6_paid[i]   = URLDecoder.decode(c.getString("term6_paid"), "UTF-8");
                        term6_bal[i]  = URLDecoder.decode(c.getString("term6_bal"), "UTF-8");
                        term6_status[i]  = URLDecoder.decode(c.getString("term6_status"), "UTF-8");
                        term6_lastdate[i]  = URLDecoder.decode(c.getString("term6_lastdate"), "UTF-8");
                        term7_total[i]  = URLDecoder.decode(c.getString("term7_total"), "UTF-8");
                        term7_paid[i]   = URLDecoder.decode(c.getString("term7_paid"), "UTF-8");
                        term7_bal[i]  = URLDecoder.decode(c.getString("term7_bal"), "UTF-8");
                        term7_status[i]  = URLDecoder.decode(c.getString("term7_status"), "UTF-8");
                        term7_lastdate[i]  = URLDecoder.decode(c.getString("term7_lastdate"), "UTF-8");
                        term8_total[i]  = URLDecoder.decode(c.getString("term8_total"), "UTF-8");
                        term8_paid[i]   = URLDecoder.decode(c.getString("term8_paid"), "UTF-8");
                        term8_bal[i]  = URLDecoder.decode(c.getString("term8_bal"), "UTF-8");
                        term8_status[i]  = URLDecoder.decode(c.getString("term8_status"), "UTF-8");
                        term8_lastdate[i]  = URLDecoder.decode(c.getString("term8_lastdate"), "UTF-8");
                        // Bus fee fields are read from the same record as the general fees, so
                        // each record must carry both sets of keys.
                        student_fees_total_bus[i]  = URLDecoder.decode(c.getString("student_fees_total_bus"), "UTF-8");
                        student_fees_paid_bus[i]   = URLDecoder.decode(c.getString("student_fees_paid_bus"),"UTF-8");
                        student_fees_balance_bus[i]  = URLDecoder.decode(c.getString("student_fees_balance_bus"), "UTF-8");
                        student_fees_terms_bus[i] = URLDecoder.decode(c.getString("student_fees_terms_bus"),"UTF-8");
                        term1_total_bus[i]  = URLDecoder.decode(c.getString("term1_total_bus"), "UTF-8");
                        term1_paid_bus[i]   = URLDecoder.decode(c.getString("term1_paid_bus"), "UTF-8");
                        term1_bal_bus[i]   = URLDecoder.decode(c.getString("term1_bal_bus"), "UTF-8");
                        term1_status_bus[i]  = URLDecoder.decode(c.getString("term1_status_bus"), "UTF-8");
                        term1_lastdate_bus[i] = URLDecoder.decode(c.getString("term1_lastdate_bus"), "UTF-8");
                        term2_total_bus[i]   = URLDecoder.decode(c.getString("term2_total_bus"), "UTF-8");
                        term2_paid_bus[i]   = URLDecoder.decode(c.getString("term2_paid_bus"), "UTF-8");
                        term2_bal_bus[i]   = URLDecoder.decode(c.getString("term2_bal_bus"), "UTF-8");
                        term2_status_bus[i]  = URLDecoder.decode(c.getString("term2_status_bus"), "UTF-8");
                        term2_lastdate_bus[i] = URLDecoder.decode(c.getString("term2_lastdate_bus"), "UTF-8");
                        term3_total_bus[i]  = URLDecoder.decode(c.getString("term3_total_bus"), "UTF-8");
                        term3_paid_bus[i]   = URLDecoder.decode(c.getString("term3_paid_bus"), "UTF-8");
                        term3_bal_bus[i]  = URLDecoder.decode(c.getString("term3_bal_bus"), "UTF-8");
                        term3_status_bus[i]  = URLDecoder.decode(c.getString("term3_status_bus"), "UTF-8");
                        term3_lastdate_bus[i]  = URLDecoder.decode(c.getString("term3_lastdate_bus"), "UTF-8");
                        term4_total_bus[i]  = URLDecoder.decode(c.getString("term4_total_bus"), "UTF-8");
                        term4_paid_bus[i]   = URLDecoder.decode(c.getString("term4_paid_bus"), "UTF-8");
                        term4_bal_bus[i]  = URLDecoder.decode(c.getString("term4_bal_bus"), "UTF-8");
                        term4_status_bus[i]  = URLDecoder.decode(c.getString("term4_status_bus"), "UTF-8");
                        term4_lastdate_bus[i]  = URLDecoder.decode(c.getString("term4_lastdate_bus"), "UTF-8");
                        term5_total_bus[i]  = URLDecoder.decode(c.getString("term5_total_bus"), "UTF-8");
                        term5_paid_bus[i]   = URLDecoder.decode(c.getString("term5_paid_bus"), "UTF-8");
                        term5_bal_bus[i]  = URLDecoder.decode(c.getString("term5_bal_bus"), "UTF-8");
                        term5_status_bus[i]  = URLDecoder.decode(c.getString("term5_status_bus"), "UTF-8");
                        term5_lastdate_bus[i]  = URLDecoder.decode(c.getString("term5_lastdate_bus"), "UTF-8");
                        term6_total_bus[i]  = URLDecoder.decode(c.getString("term6_total_bus"), "UTF-8");
                        term6_paid_bus[i]   = URLDecoder.decode(c.getString("term6_paid_bus"), "UTF-8");
                        term6_bal_bus[i]  = URLDecoder.decode(c.getString("term6_bal_bus"), "UTF-8");
                        term6_status_bus[i]  = URLDecoder.decode(c.getString("term6_status_bus"), "UTF-8");
                        term6_lastdate_bus[i]  = URLDecoder.decode(c.getString("term6_lastdate_bus"), "UTF-8");
                        term7_total_bus[i]  = URLDecoder.decode(c.getString("term7_total_bus"), "UTF-8");
                        term7_paid_bus[i]   = URLDecoder.decode(c.getString("term7_paid_bus"), "UTF-8");
                        term7_bal_bus[i]  = URLDecoder.decode(c.getString("term7_bal_bus"), "UTF-8");
                        term7_status_bus[i]  = URLDecoder.decode(c.getString("term7_status_bus"), "UTF-8");
                        term7_lastdate_bus[i]  = URLDecoder.decode(c.getString("term7_lastdate_bus"), "UTF-8");
                        term8_total_bus[i]  = URLDecoder.decode(c.getString("term8_total_bus"), "UTF-8");
                        term8_paid_bus[i]   = URLDecoder.decode(c.getString("term8_paid_bus"), "UTF-8");
                        term8_bal_bus[i]  = URLDecoder.decode(c.getString("term8_bal_bus"), "UTF-8");
                        term8_status_bus[i]  = URLDecoder.decode(c.getString("term8_status_bus"), "UTF-8");
                        term8_lastdate_bus[i]  = URLDecoder.decode(c.getString("term8_lastdate_bus"), "UTF-8");
                        // Bus route and other-fee fields are also required keys on every record.
                        bus_id[i]  = URLDecoder.decode(c.getString("bus_id"), "UTF-8");
                        bus_route[i]  = URLDecoder.decode(c.getString("bus_route"), "UTF-8");
                        bus_destination[i]  = URLDecoder.decode(c.getString("bus_destination"), "UTF-8");
                        bus_fees[i]  = URLDecoder.decode(c.getString("bus_fees"), "UTF-8");
                        otherfees_id[i]  = URLDecoder.decode(c.getString("otherfees_id"), "UTF-8");
                        otherfees_categoty[i]  = URLDecoder.decode(c.getString("otherfees_categoty"), "UTF-8");
                        otherfees_fees[i]  = URLDecoder.decode(c.getString("otherfees_fees"), "UTF-8");
                        otherfees_subfees[i]  = URLDecoder.decode(c.getString("otherfees_subfees"), "UTF-8");
                        // The payment fields are required keys on every record as well. A record
                        // without them stops the import at that point.
                        paid_date[i]  = URLDecoder.decode(c.getString("paid_date"), "UTF-8");
                        paid_time[i]  = URLDecoder.decode(c.getString("paid_time"), "UTF-8");
                        paid_year[i]  = URLDecoder.decode(c.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]  = URLDecoder.decode(c.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]  = URLDecoder.decode(c.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]  = URLDecoder.decode(c.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]  = URLDecoder.decode(c.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]  = URLDecoder.decode(c.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]  = URLDecoder.decode(c.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]  = URLDecoder.decode(c.getString("paid_mode"), "UTF-8");
                        paid_no[i]  = URLDecoder.decode(c.getString("paid_no"), "UTF-8");
                        paid_reference[i]  = URLDecoder.decode(c.getString("paid_reference"), "UTF-8");
                        paid_t1[i]  = URLDecoder.decode(c.getString("paid_t1"), "UTF-8");
                        paid_t2[i]  = URLDecoder.decode(c.getString("paid_t2"), "UTF-8");
                        paid_t3[i]  = URLDecoder.decode(c.getString("paid_t3"), "UTF-8");
                        paid_t4[i]  = URLDecoder.decode(c.getString("paid_t4"), "UTF-8");
                        paid_t5[i]  = URLDecoder.decode(c.getString("paid_t5"), "UTF-8");
                        paid_t6[i]  = URLDecoder.decode(c.getString("paid_t6"), "UTF-8");
                        paid_t7[i]  = URLDecoder.decode(c.getString("paid_t7"), "UTF-8");
                        paid_t8[i]  = URLDecoder.decode(c.getString("paid_t8"), "UTF-8");
                        bus_paid_date[i]  = URLDecoder.decode(c.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]  = URLDecoder.decode(c.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]  = URLDecoder.decode(c.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(c.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]  = URLDecoder.decode(c.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(c.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]  = URLDecoder.decode(c.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]  = URLDecoder.decode(c.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]  = URLDecoder.decode(c.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]  = URLDecoder.decode(c.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]  = URLDecoder.decode(c.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]  = URLDecoder.decode(c.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i]  = URLDecoder.decode(c.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]  = URLDecoder.decode(c.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]  = URLDecoder.decode(c.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]  = URLDecoder.decode(c.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]  = URLDecoder.decode(c.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]  = URLDecoder.decode(c.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]  = URLDecoder.decode(c.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]  = URLDecoder.decode(c.getString("bus_paid_t8"), "UTF-8");
						/*DATABASE INSERTION IN TO OFFLINE*/
                        // store the record in the offline fees database
                        boolean isInserted = dbfees.insertPerson(datess[i],admission_nos[i],random_admission[i],student_reg_num[i],
                                student_name[i],student_address[i],student_classs[i],student_section[i],student_academic_year[i],
                                student_gender[i],son_daughter[i],student_date_of_birth[i],student_num[i],student_num2[i],
                                parent_name[i],parent_num[i],parent_email_1[i],parent_num_2[i],parent_email_2[i],student_pass[i],
                                student_aadhar[i],student_blood[i],student_emis[i],student_caste[i],ids[i],student_photo[i],
                                student_fees_total[i],fees_discount[i],student_fees_paid[i], student_fees_balance[i],student_fees_terms[i],
                                term1_total[i],term1_paid[i],term1_bal[i], term1_status[i],term1_lastdate[i],
                                term2_total[i],term2_paid[i],term2_bal[i], term2_status[i],term2_lastdate[i],
                                term3_total[i],term3_paid[i],term3_bal[i], term3_status[i],term3_lastdate[i],
                                term4_total[i],term4_paid[i],term4_bal[i], term4_status[i],term4_lastdate[i],
                                term5_total[i],term5_paid[i],term5_bal[i], term5_status[i],term5_lastdate[i],
                                term6_total[i],term6_paid[i],term6_bal[i], term6_status[i],term6_lastdate[i],
                                term7_total[i],term7_paid[i],term7_bal[i], term7_status[i],term7_lastdate[i],
                                term8_total[i],term8_paid[i],term8_bal[i], term8_status[i],term8_lastdate[i],
                                student_fees_total_bus[i],student_fees_paid_bus[i],student_fees_balance_bus[i],student_fees_terms_bus[i],
                                term1_total_bus[i],term1_paid_bus[i],term1_bal_bus[i], term1_status_bus[i],term1_lastdate_bus[i],
                                term2_total_bus[i],term2_paid_bus[i],term2_bal_bus[i], term2_status_bus[i],term2_lastdate_bus[i],
                                term3_total_bus[i],term3_paid_bus[i],term3_bal_bus[i], term3_status_bus[i],term3_lastdate_bus[i],
                                term4_total_bus[i],term4_paid_bus[i],term4_bal_bus[i], term4_status_bus[i],term4_lastdate_bus[i],
                                term5_total_bus[i],term5_paid_bus[i],term5_bal_bus[i], term5_status_bus[i],term5_lastdate_bus[i],
                                term6_total_bus[i],term6_paid_bus[i],term6_bal_bus[i], term6_status_bus[i],term6_lastdate_bus[i],
                                term7_total_bus[i],term7_paid_bus[i],term7_bal_bus[i], term7_status_bus[i],term7_lastdate_bus[i],
                                term8_total_bus[i],term8_paid_bus[i],term8_bal_bus[i], term8_status_bus[i],term8_lastdate_bus[i],
                                bus_id[i],bus_route[i],bus_destination[i],bus_fees[i],otherfees_id[i],otherfees_categoty[i],
                                otherfees_fees[i],otherfees_subfees[i],paid_date[i],paid_time[i],paid_year[i],paid_invoice_no[i],
                                paid_category[i],paid_total_fees[i],paid_fees_balance[i],paid_student_total_balance[i],paid_discount_fees[i],
                                paid_mode[i],paid_no[i],paid_reference[i],paid_t1[i],paid_t2[i],paid_t3[i],paid_t4[i],paid_t5[i],paid_t6[i],
                                paid_t7[i],paid_t8[i],bus_paid_date[i],bus_paid_time[i],bus_paid_year[i],bus_paid_invoice_no[i],
                                bus_paid_category[i],bus_paid_total_fees[i],bus_paid_fees_balance[i],bus_paid_student_total_balance[i],bus_paid_discount_fees[i],
                                bus_paid_mode[i],bus_paid_no[i],bus_paid_reference[i],bus_paid_t1[i],bus_paid_t2[i],bus_paid_t3[i],bus_paid_t4[i],
                                bus_paid_t5[i],bus_paid_t6[i],bus_paid_t7[i],bus_paid_t8[i]
                        );
                        // check whether table insert query is inserted or not
                        if (isInserted) {
                            // give progress value
                            onProgressUpdates(""+i);
                        }
                    }
                }
            } catch (Exception e) {
            	// Any failure lands here, whether in the request result, JSON parsing or URL
            	// decoding, and is only logged. The task does not retry, and it returns null as it
            	// does on success.
            	Log.d("ERROR", e.getMessage());
            }


            // The result is always null. Callers cannot tell a full import from an empty, partial
            // or failed one by this value.
            return null;
        }
    }
}
