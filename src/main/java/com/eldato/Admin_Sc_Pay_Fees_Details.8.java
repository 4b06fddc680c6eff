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

public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private SharedPreferences File;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    DBHandler_fees_list2 dbfees;

    String[] datess;
    String[] ids;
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
    String[] student_num,student_num2;
    String[] parent_name,parent_name_2;
    String[] parent_num,parent_num_2;
    String[] parent_email_1,parent_email_2;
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
    String[] term1_total;
    String[] term2_total;
    String[] term3_total;
    String[] term4_total;
    String[] term5_total;
    String[] term6_total;
    String[] term7_total;
    String[] term1_paid;
    String[] term2_paid;
    String[] term3_paid;
    String[] term4_paid;
    String[] term5_paid;
    String[] term6_paid;
    String[] term7_paid;
    String[] term1_bal;
    String[] term2_bal;
    String[] term3_bal;
    String[] term4_bal;
    String[] term5_bal;
    String[] term6_bal;
    String[] term7_bal;
    String[] term8_bal;
    String[] term1_status;
    String[] term2_status;
    String[] term3_status;
    String[] term4_status;
    String[] term5_status;
    String[] term6_status;
    String[] term7_status;
    String[] term1_lastdate;
    String[] term2_lastdate;
    String[] term3_lastdate;
    String[] term4_lastdate;
    String[] term5_lastdate;
    String[] term6_lastdate;
    String[] term7_lastdate;

    String[] student_fees_total_bus;
    String[] student_fees_paid_bus;
    String[] student_fees_balance_bus;
    String[] student_fees_terms_bus;
    String[] term1_total_bus;
    String[] term2_total_bus;
    String[] term3_total_bus;
    String[] term4_total_bus;
    String[] term5_total_bus;
    String[] term6_total_bus;
    String[] term7_total_bus;
    String[] term1_paid_bus;
    String[] term2_paid_bus;
    String[] term3_paid_bus;
    String[] term4_paid_bus;
    String[] term5_paid_bus;
    String[] term6_paid_bus;
    String[] term7_paid_bus;
    String[] term1_bal_bus;
    String[] term2_bal_bus;
    String[] term3_bal_bus;
    String[] term4_bal_bus;
    String[] term5_bal_bus;
    String[] term6_bal_bus;
    String[] term7_bal_bus;
    String[] term8_bal_bus;
    String[] term1_status_bus;
    String[] term2_status_bus;
    String[] term3_status_bus;
    String[] term4_status_bus;
    String[] term5_status_bus;
    String[] term6_status_bus;
    String[] term7_status_bus;
    String[] term1_lastdate_bus;
    String[] term2_lastdate_bus;
    String[] term3_lastdate_bus;
    String[] term4_lastdate_bus;
    String[] term5_lastdate_bus;
    String[] term6_lastdate_bus;
    String[] term7_lastdate_bus;
    String[] bus_id,bus_route,bus_destination,bus_fees;

    String[] otherfees_id;
    String[] otherfees_categoty;
    String[] otherfees_fees;
    String[] otherfees_subfees;

    String[] paid_date;
    String[] paid_time;
    String[] paid_year;
    String[] paid_invoice_no;
    String[] paid_category;
    String[] paid_total_fees;
    String[] paid_fees_balance;
    String[] paid_student_total_balance;
    String[] paid_discount_fees ;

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
    String[] bus_paid_discount_fees ;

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
     * Background task that fetches every student's fee record in one POST and writes each record
     * into the local fees table through dbfees. It always returns null, so any follow-up has to
     * read the filled arrays or the local table rather than a result value.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Every value is read from the preferences file with "" as the default, so a key that
            // was never saved is still sent, as an empty parameter.
            List<NameValuePair> paramss = new ArrayList<NameValuePair>();
            // The server picks its handler by action_perform. Changing this string changes which
            // list comes back.
            paramss.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            paramss.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            paramss.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            paramss.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            paramss.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            paramss.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            paramss.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // The request URL itself comes from the "utype" preference. If that key is missing,
            // the request goes to an empty URL.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", paramss);

            // The timer is stopped once the request has returned, before any parsing, so it cannot
            // fire while records are being stored. Progress is then reset to 0 for the per-record
            // count that follows.
            timers.cancel();
            onProgressUpdates("0");

            try {
                // Parsing only starts when the reply carries a non-null "value". A reply without
                // it skips straight to returning null, and nothing is stored.
                if (!json.isNull("value")) {
                    value = json.getInt("value");
                    JSONArray students;

                        // The "student_details" array is read no matter what number "value" holds.
                        // If the key is absent, getJSONArray throws and the catch below ends the
                        // task.
                        students = json.getJSONArray("student_details");

                        // The dialog's maximum is set to the record count, so that the index
                        // passed to onProgressUpdates maps onto the bar. For example, 40 students
                        // give a range of 0 to 40.
                        progressDialog.setMax(students.length());
                        // Each field array gets one slot per student, so index i means the same
                        // student across all of them. Any new field array needs the same length,
                        // or the loop will go out of bounds.
                        ids = new String[students.length()];
                        datess = new String[students.length()];
                        admission_nos = new String[students.length()];
                        random_admission = new String[students.length()];
                        student_reg_num = new String[students.length()];
                        student_name = new String[students.length()];
                        student_address = new String[students.length()];
                        student_classs = new String[students.length()];
                        student_section = new String[students.length()];
                        student_academic_year = new String[students.length()];
                        student_gender = new String[students.length()];
                        son_daughter = new String[students.length()];
                        student_date_of_birth = new String[students.length()];
                        student_num = new String[students.length()];
                        student_num2 = new String[students.length()];
                        parent_name = new String[students.length()];
                        parent_num = new String[students.length()];
                        parent_email_1 = new String[students.length()];
                        parent_name_2 = new String[students.length()];
                        parent_num_2 = new String[students.length()];
                        parent_email_2 = new String[students.length()];
                        student_pass = new String[students.length()];
                        student_aadhar = new String[students.length()];
                        student_blood = new String[students.length()];
                        student_emis = new String[students.length()];
                        student_caste = new String[students.length()];
                        student_id = new String[students.length()];
                        student_photo = new String[students.length()];
                        student_fees_total = new String[students.length()];
                        fees_discount = new String[students.length()];
                        student_fees_paid = new String[students.length()];
                        student_fees_balance = new String[students.length()];
                        student_fees_terms = new String[students.length()];
                        term1_total = new String[students.length()];
                        term1_paid = new String[students.length()];
                        term1_bal = new String[students.length()];
                        term1_status = new String[students.length()];
                        term1_lastdate = new String[students.length()];
                        term2_total = new String[students.length()];
                        term2_paid = new String[students.length()];
                        term2_bal = new String[students.length()];
                        term2_status = new String[students.length()];
                        term2_lastdate = new String[students.length()];
                        term3_total = new String[students.length()];
                        term3_paid = new String[students.length()];
                        term3_bal = new String[students.length()];
                        term3_status = new String[students.length()];
                        term3_lastdate = new String[students.length()];
                        term4_total = new String[students.length()];
                        term4_paid = new String[students.length()];
                        term4_bal = new String[students.length()];
                        term4_status = new String[students.length()];
                        term4_lastdate = new String[students.length()];
                        term5_total = new String[students.length()];
                        term5_paid = new String[students.length()];
                        term5_bal = new String[students.length()];
                        term5_status = new String[students.length()];
                        term5_lastdate = new String[students.length()];
                        term6_total = new String[students.length()];
                        term6_paid = new String[students.length()];
                        term6_bal = new String[students.length()];
                        term6_status = new String[students.length()];
                        term6_lastdate = new String[students.length()];
                        term7_total = new String[students.length()];
                        term7_paid = new String[students.length()];
                        term7_bal = new String[students.length()];
                        term7_status = new String[students.length()];
                        term7_lastdate = new String[students.length()];
                        term8_total = new String[students.length()];
                        term8_paid = new String[students.length()];
                        term8_bal = new String[students.length()];
                        term8_status = new String[students.length()];
                        term8_lastdate = new String[students.length()];
                        student_fees_total_bus = new String[students.length()];
                        student_fees_paid_bus = new String[students.length()];
                        student_fees_balance_bus = new String[students.length()];
                        student_fees_terms_bus = new String[students.length()];
                        term1_total_bus = new String[students.length()];
                        term1_paid_bus = new String[students.length()];
                        term1_bal_bus = new String[students.length()];
                        term1_status_bus = new String[students.length()];
                        term1_lastdate_bus = new String[students.length()];
                        term2_total_bus = new String[students.length()];
                        term2_paid_bus = new String[students.length()];
                        term2_bal_bus = new String[students.length()];
                        term2_status_bus = new String[students.length()];
                        term2_lastdate_bus = new String[students.length()];
                        term3_total_bus = new String[students.length()];
                        term3_paid_bus = new String[students.length()];
                        term3_bal_bus = new String[students.length()];
                        term3_status_bus = new String[students.length()];
                        term3_lastdate_bus = new String[students.length()];
                        term4_total_bus = new String[students.length()];
                        term4_paid_bus = new String[students.length()];
                        term4_bal_bus = new String[students.length()];
                        term4_status_bus = new String[students.length()];
                        term4_lastdate_bus = new String[students.length()];
                        term5_total_bus = new String[students.length()];
                        term5_paid_bus = new String[students.length()];
                        term5_bal_bus = new String[students.length()];
                        term5_status_bus = new String[students.length()];
                        term5_lastdate_bus = new String[students.length()];
                        term6_total_bus = new String[students.length()];
                        term6_paid_bus = new String[students.length()];
                        term6_bal_bus = new String[students.length()];
                        term6_status_bus = new String[students.length()];
                        term6_lastdate_bus = new String[students.length()];
                        term7_total_bus = new String[students.length()];
                        term7_paid_bus = new String[students.length()];
                        term7_bal_bus = new String[students.length()];
                        term7_status_bus = new String[students.length()];
                        term7_lastdate_bus = new String[students.length()];
                        term8_total_bus = new String[students.length()];
                        term8_paid_bus = new String[students.length()];
                        term8_bal_bus = new String[students.length()];
                        term8_status_bus = new String[students.length()];
                        term8_lastdate_bus = new String[students.length()];
                        bus_id = new String[students.length()];
                        bus_route = new String[students.length()];
                        bus_destination = new String[students.length()];
                        bus_fees = new String[students.length()];

                        otherfees_id= new String[students.length()];
                        otherfees_categoty= new String[students.length()];
                        otherfees_fees= new String[students.length()];
                        otherfees_subfees= new String[students.length()];
                        JSONObject c;

                        // Records are handled one by one in server order, and each is stored
                        // before the next is read. If record k fails, records 0 to k-1 are already
                        // in the table, and nothing after k is read.
                        for (int i = 0; i < students.length(); i++) {
                            // getJSONObject and getString throw when an entry or key is missing. A
                            // single absent field therefore aborts the whole loop, not just that
                            // student.
                            c = students.getJSONObject(i);
                            // The JSON keys must match the server's names exactly, including
                            // "otherfees_categoty". getString also turns non-string values such as
                            // numbers into their text form.
                            ids[i]=c.getString("id");
                            datess[i]=c.getString("date");
                            admission_nos[i]=c.getString("admission_no");
                            random_admission[i]=c.getString("random_admission");
                            student_reg_num[i]=c.getString("student_reg_num");
                            student_name[i]=c.getString("student_name");
                            student_address[i]=c.getString("student_address");
                            student_classs[i]=c.getString("student_class");
                            student_section[i]=c.getString("student_section");
                            student_academic_year[i]=c.getString("student_academic_year");
                            student_gender[i]=c.getString("student_gender");
                            son_daughter[i]=c.getString("son_daughter");
                            student_date_of_birth[i]=c.getString("student_date_of_birth");
                            student_num[i]=c.getString("student_num");
                            student_num2[i]=c.getString("student_num2");
                            parent_name[i]=c.getString("parent_name");
                            parent_num[i]=c.getString("parent_num");
                            parent_email_1[i]=c.getString("parent_email_1");
                            parent_name_2[i]=c.getString("parent_name_2");
                            parent_num_2[i]=c.getString("parent_num_2");
                            parent_email_2[i]=c.getString("parent_email_2");
                            student_pass[i]=c.getString("student_pass");
                            student_aadhar[i]=c.getString("student_aadhar");
                            student_blood[i]=c.getString("student_blood");
                            student_emis[i]=c.getString("student_emis");
                            student_caste[i]=c.getString("student_caste");
                            student_id[i]=c.getString("student_id");
                            student_photo[i]=c.getString("student_photo");
                            student_fees_total[i]=c.getString("student_fees_total");
                            fees_discount[i]=c.getString("fees_discount");
                            student_fees_paid[i]=c.getString("student_fees_paid");
                            student_fees_balance[i]=c.getString("student_fees_balance");
                            student_fees_terms[i]=c.getString("student_fees_terms");
                            term1_total[i]=c.getString("term1_total");
                            term1_paid[i]=c.getString("term1_paid");
                            term1_bal[i]=c.getString("term1_bal");
                            term1_status[i]=c.getString("term1_status");
                            term1_lastdate[i]=c.getString("term1_lastdate");
                            term2_total[i]=c.getString("term2_total");
                            term2_paid[i]=c.getString("term2_paid");
                            term2_bal[i]=c.getString("term2_bal");
                            term2_status[i]=c.getString("term2_status");
                            term2_lastdate[i]=c.getString("term2_lastdate");
                            term3_total[i]=c.getString("term3_total");
                            term3_paid[i]=c.getString("term3_paid");
                            term3_bal[i]=c.getString("term3_bal");
                            term3_status[i]=c.getString("term3_status");
                            term3_lastdate[i]=c.getString("term3_lastdate");
                            term4_total[i]=c.getString("term4_total");
                            term4_paid[i]=c.getString("term4_paid");
                            term4_bal[i]=c.getString("term4_bal");
                            term4_status[i]=c.getString("term4_status");
                            term4_lastdate[i]=c.getString("term4_lastdate");
                            term5_total[i]=c.getString("term5_total");
                            term5_paid[i]=c.getString("term5_paid");
                            term5_bal[i]=c.getString("term5_bal");
                            term5_status[i]=c.getString("term5_status");
                            term5_lastdate[i]=c.getString("term5_lastdate");
                            term6_total[i]=c.getString("term6_total");
                            term6_paid[i]=c.getString("term6_paid");
                            term6_bal[i]=c.getString("term6_bal");
                            term6_status[i]=c.getString("term6_status");
                            term6_lastdate[i]=c.getString("term6_lastdate");
                            term7_total[i]=c.getString("term7_total");
                            term7_paid[i]=c.getString("term7_paid");
                            term7_bal[i]=c.getString("term7_bal");
                            term7_status[i]=c.getString("term7_status");
                            term7_lastdate[i]=c.getString("term7_lastdate");
                            // Term fields come in fixed groups of total, paid, bal, status and
                            // lastdate for terms 1 to 8. This order is repeated for the bus fields
                            // below and in the insertPerson argument list.
                            term8_total[i]=c.getString("term8_total");
                            term8_paid[i]=c.getString("term8_paid");
                            term8_bal[i]=c.getString("term8_bal");
                            term8_status[i]=c.getString("term8_status");
                            term8_lastdate[i]=c.getString("term8_lastdate");

                            // The bus fee block mirrors the school fee block field for field,
                            // under the same names with a _bus suffix.
                            student_fees_total_bus[i]=c.getString("student_fees_total_bus");
                            student_fees_paid_bus[i]=c.getString("student_fees_paid_bus");
                            student_fees_balance_bus[i]=c.getString("student_fees_balance_bus");
                            student_fees_terms_bus[i]=c.getString("student_fees_terms_bus");
                            term1_total_bus[i]=c.getString("term1_total_bus");
                            term1_paid_bus[i]=c.getString("term1_paid_bus");
                            term1_bal_bus[i]=c.getString("term1_bal_bus");
                            term1_status_bus[i]=c.getString("term1_status_bus");
                            term1_lastdate_bus[i]=c.getString("term1_lastdate_bus");
                            term2_total_bus[i]=c.getString("term2_total_bus");
                            term2_paid_bus[i]=c.getString("term2_paid_bus");
                            term2_bal_bus[i]=c.getString("term2_bal_bus");
                            term2_status_bus[i]=c.getString("term2_status_bus");
                            term2_lastdate_bus[i]=c.getString("term2_lastdate_bus");
                            term3_total_bus[i]=c.getString("term3_total_bus");
                            term3_paid_bus[i]=c.getString("term3_paid_bus");
                            term3_bal_bus[i]=c.getString("term3_bal_bus");
                            term3_status_bus[i]=c.getString("term3_status_bus");
                            term3_lastdate_bus[i]=c.getString("term3_lastdate_bus");
                            term4_total_bus[i]=c.getString("term4_total_bus");
                            term4_paid_bus[i]=c.getString("term4_paid_bus");
                            term4_bal_bus[i]=c.getString("term4_bal_bus");
                            term4_status_bus[i]=c.getString("term4_status_bus");
                            term4_lastdate_bus[i]=c.getString("term4_lastdate_bus");
                            term5_total_bus[i]=c.getString("term5_total_bus");
                            term5_paid_bus[i]=c.getString("term5_paid_bus");
                            term5_bal_bus[i]=c.getString("term5_bal_bus");
                            term5_status_bus[i]=c.getString("term5_status_bus");
                            term5_lastdate_bus[i]=c.getString("term5_lastdate_bus");
                            term6_total_bus[i]=c.getString("term6_total_bus");
                            term6_paid_bus[i]=c.getString("term6_paid_bus");
                            term6_bal_bus[i]=c.getString("term6_bal_bus");
                            term6_status_bus[i]=c.getString("term6_status_bus");
                            term6_lastdate_bus[i]=c.getString("term6_lastdate_bus");
                            term7_total_bus[i]=c.getString("term7_total_bus");
                            term7_paid_bus[i]=c.getString("term7_paid_bus");
                            term7_bal_bus[i]=c.getString("term7_bal_bus");
                            term7_status_bus[i]=c.getString("term7_status_bus");
                            term7_lastdate_bus[i]=c.getString("term7_lastdate_bus");
                            term8_total_bus[i]=c.getString("term8_total_bus");
                            term8_paid_bus[i]=c.getString("term8_paid_bus");
                            term8_bal_bus[i]=c.getString("term8_bal_bus");
                            term8_status_bus[i]=c.getString("term8_status_bus");
                            term8_lastdate_bus[i]=c.getString("term8_lastdate_bus");

                            // These are single values per student for the assigned bus route and
                            // the other-fee category. They are kept as plain strings, with no
                            // decoding.
                            bus_id[i]=c.getString("bus_id");
                            bus_route[i]=c.getString("bus_route");
                            bus_destination[i]=c.getString("bus_destination");
                            bus_fees[i]=c.getString("bus_fees");

                            otherfees_id[i]=c.getString("otherfees_id");
                            otherfees_categoty[i]=c.getString("otherfees_categoty");
                            otherfees_fees[i]=c.getString("otherfees_fees");
                            otherfees_subfees[i]=c.getString("otherfees_subfees");

                            // Payment fields arrive URL-encoded and are decoded as UTF-8 before
                            // storage. Decoding turns "+" into a space and "%xx" into bytes, so
                            // "12%2F05" becomes "12/05". A stray "%" not followed by two hex
                            // digits throws, and that aborts the loop.
                            paid_date[i]= URLDecoder.decode(c.getString("paid_date"), "UTF-8");
                            paid_time[i]= URLDecoder.decode(c.getString("paid_time"), "UTF-8");
                            paid_year[i]= URLDecoder.decode(c.getString("paid_year"), "UTF-8");
                            paid_invoice_no[i]= URLDecoder.decode(c.getString("paid_invoice_no"), "UTF-8");
                            paid_category[i]= URLDecoder.decode(c.getString("paid_category"), "UTF-8");
                            paid_total_fees[i]= URLDecoder.decode(c.getString("paid_total_fees"), "UTF-8");
                            paid_fees_balance[i]= URLDecoder.decode(c.getString("paid_fees_balance"), "UTF-8");
                            paid_student_total_balance[i]= URLDecoder.decode(c.getString("paid_student_total_balance"), "UTF-8");
                            paid_discount_fees [i]= URLDecoder.decode(c.getString("paid_discount_fees"), "UTF-8");

                            paid_mode[i]= URLDecoder.decode(c.getString("paid_mode"), "UTF-8");
                            paid_no[i]= URLDecoder.decode(c.getString("paid_no"), "UTF-8");
                            paid_reference[i]= URLDecoder.decode(c.getString("paid_reference"), "UTF-8");

                            // paid_t1 to paid_t8 hold one decoded value per term, in step with
                            // term1 to term8 above.
                            paid_t1[i]= URLDecoder.decode(c.getString("paid_t1"), "UTF-8");
                            paid_t2[i]= URLDecoder.decode(c.getString("paid_t2"), "UTF-8");
                            paid_t3[i]= URLDecoder.decode(c.getString("paid_t3"), "UTF-8");
                            paid_t4[i]= URLDecoder.decode(c.getString("paid_t4"), "UTF-8");
                            paid_t5[i]= URLDecoder.decode(c.getString("paid_t5"), "UTF-8");
                            paid_t6[i]= URLDecoder.decode(c.getString("paid_t6"), "UTF-8");
                            paid_t7[i]= URLDecoder.decode(c.getString("paid_t7"), "UTF-8");
                            paid_t8[i]= URLDecoder.decode(c.getString("paid_t8"), "UTF-8");



                            // The bus payment fields are decoded in the same way and in the same
                            // order as the school payment fields.
                            bus_paid_date[i]= URLDecoder.decode(c.getString("bus_paid_date"), "UTF-8");
                            bus_paid_time[i]= URLDecoder.decode(c.getString("bus_paid_time"), "UTF-8");
                            bus_paid_year[i]= URLDecoder.decode(c.getString("bus_paid_year"), "UTF-8");
                            bus_paid_invoice_no[i]= URLDecoder.decode(c.getString("bus_paid_invoice_no"), "UTF-8");
                            bus_paid_category[i]= URLDecoder.decode(c.getString("bus_paid_category"), "UTF-8");
                            bus_paid_total_fees[i]= URLDecoder.decode(c.getString("bus_paid_total_fees"), "UTF-8");
                            bus_paid_fees_balance[i]= URLDecoder.decode(c.getString("bus_paid_fees_balance"), "UTF-8");
                            bus_paid_student_total_balance[i]= URLDecoder.decode(c.getString("bus_paid_student_total_balance"), "UTF-8");
                            bus_paid_discount_fees [i]= URLDecoder.decode(c.getString("bus_paid_discount_fees"), "UTF-8");

                            bus_paid_mode[i]= URLDecoder.decode(c.getString("bus_paid_mode"), "UTF-8");
                            bus_paid_no[i]= URLDecoder.decode(c.getString("bus_paid_no"), "UTF-8");
                            bus_paid_reference[i]= URLDecoder.decode(c.getString("bus_paid_reference"), "UTF-8");

                            bus_paid_t1[i]= URLDecoder.decode(c.getString("bus_paid_t1"), "UTF-8");
                            bus_paid_t2[i]= URLDecoder.decode(c.getString("bus_paid_t2"), "UTF-8");
                            bus_paid_t3[i]= URLDecoder.decode(c.getString("bus_paid_t3"), "UTF-8");
                            bus_paid_t4[i]= URLDecoder.decode(c.getString("bus_paid_t4"), "UTF-8");
                            bus_paid_t5[i]= URLDecoder.decode(c.getString("bus_paid_t5"), "UTF-8");
                            bus_paid_t6[i]= URLDecoder.decode(c.getString("bus_paid_t6"), "UTF-8");
                            bus_paid_t7[i]= URLDecoder.decode(c.getString("bus_paid_t7"), "UTF-8");
                            bus_paid_t8[i]= URLDecoder.decode(c.getString("bus_paid_t8"), "UTF-8");

                            // insertPerson takes its values by position, so this argument list has
                            // to follow that method's parameter order exactly. A field added or
                            // moved here needs the same change there. The order is: student
                            // details, school fee totals and terms, bus fee totals and terms, bus
                            // route, other fees, school payment, then bus payment.
                            boolean insert = dbfees.insertPerson(datess[i],admission_nos[i],random_admission[i],student_reg_num[i],student_name[i],student_address[i],student_classs[i],student_section[i],student_academic_year[i],student_gender[i],son_daughter[i],student_date_of_birth[i],student_num[i],student_num2[i],parent_name[i],parent_num[i],parent_email_1[i],parent_num_2[i],parent_email_2[i],student_pass[i],student_aadhar[i],student_blood[i],student_emis[i],student_caste[i],ids[i],student_photo[i],student_fees_total[i],fees_discount[i],student_fees_paid[i],student_fees_balance[i],student_fees_terms[i],term1_total[i],term1_paid[i],term1_bal[i],term1_status[i],term1_lastdate[i],term2_total[i],term2_paid[i],term2_bal[i],term2_status[i],term2_lastdate[i],term3_total[i],term3_paid[i],term3_bal[i],term3_status[i],term3_lastdate[i],term4_total[i],term4_paid[i],term4_bal[i],term4_status[i],term4_lastdate[i],term5_total[i],term5_paid[i],term5_bal[i],term5_status[i],term5_lastdate[i],term6_total[i],term6_paid[i],term6_bal[i],term6_status[i],term6_lastdate[i],term7_total[i],term7_paid[i],term7_bal[i],term7_status[i],term7_lastdate[i],term8_total[i],term8_paid[i],term8_bal[i],term8_status[i],term8_lastdate[i],student_fees_total_bus[i],student_fees_paid_bus[i],student_fees_balance_bus[i],student_fees_terms_bus[i],term1_total_bus[i],term1_paid_bus[i],term1_bal_bus[i],term1_status_bus[i],term1_lastdate_bus[i],term2_total_bus[i],term2_paid_bus[i],term2_bal_bus[i],term2_status_bus[i],term2_lastdate_bus[i],term3_total_bus[i],term3_paid_bus[i],term3_bal_bus[i],term3_status_bus[i],term3_lastdate_bus[i],term4_total_bus[i],term4_paid_bus[i],term4_bal_bus[i],term4_status_bus[i],term4_lastdate_bus[i],term5_total_bus[i],term5_paid_bus[i],term5_bal_bus[i],term5_status_bus[i],term5_lastdate_bus[i],term6_total_bus[i],term6_paid_bus[i],term6_bal_bus[i],term6_status_bus[i],term6_lastdate_bus[i],term7_total_bus[i],term7_paid_bus[i],term7_bal_bus[i],term7_status_bus[i],term7_lastdate_bus[i],term8_total_bus[i],term8_paid_bus[i],term8_bal_bus[i],term8_status_bus[i],term8_lastdate_bus[i],bus_id[i],bus_route[i],bus_destination[i],bus_fees[i],otherfees_id[i],otherfees_categoty[i],otherfees_fees[i],otherfees_subfees[i]
                                    ,paid_date[i],paid_time[i],paid_year[i],paid_invoice_no[i],paid_category[i],paid_total_fees[i],paid_fees_balance[i],paid_student_total_balance[i],paid_discount_fees [i],
                                    paid_mode[i],paid_no[i],paid_reference[i],
                                    paid_t1[i],paid_t2[i],paid_t3[i],paid_t4[i],paid_t5[i],paid_t6[i],paid_t7[i],paid_t8[i],
                                    bus_paid_date[i],bus_paid_time[i],bus_paid_year[i],bus_paid_invoice_no[i],bus_paid_category[i],bus_paid_total_fees[i],bus_paid_fees_balance[i],bus_paid_student_total_balance[i],bus_paid_discount_fees [i],
                                    bus_paid_mode[i],bus_paid_no[i],bus_paid_reference[i],
                                    bus_paid_t1[i],bus_paid_t2[i],bus_paid_t3[i],bus_paid_t4[i],bus_paid_t5[i],bus_paid_t6[i],bus_paid_t7[i],bus_paid_t8[i]);

                            // Progress advances only when a row was actually stored. A failed
                            // insert leaves the bar where it was, and the loop moves on to the
                            // next student.
                            if (insert){
                                // The index i is reported rather than i + 1, so after the last of
                                // n records the bar shows n - 1.
                                onProgressUpdates("" + i);
                            }
                        }
                    }

            } catch (Exception e) {
                // Any parse, decode or insert exception ends up here. Rows stored before the
                // failure remain, and the task still returns null.
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null. Completion carries no success flag, so callers have to
            // read the filled arrays or the local table instead.
            return null;
        }

    }

}
