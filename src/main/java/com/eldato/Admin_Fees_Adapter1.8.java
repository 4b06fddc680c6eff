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
 * Fragment that downloads the full fees list from the server and writes each student row into the
 * local fees database through dbfees. A progress dialog tracks how many rows have been inserted.
 */
public class Admin_Fees_Adapter1 extends Fragment {
	ProgressDialog progressDialog;

	/**
	 * Preferences supply the session, user type, database name and request URL. Each is read with
	 * an empty-string default.
	 */
	private SharedPreferences File;
	
	DBHandler_fees_list2 dbfees;
	
	JSONParser jsonParser;

	/**
	 * Parallel per-row arrays: position i in each array holds one field of the i-th entry of
	 * "student_details". Each array is reallocated, with the response's length, every time the
	 * task runs.
	 */
	String [] ids,
	datess,
	admission_nos,
	random_admission,
	student_reg_num,
	student_name,
	student_address,
	student_classs,
	student_section,
	student_academic_year,
	student_gender,
	son_daughter,
	student_date_of_birth,
	student_num,
	student_num2,
	parent_name,
	parent_num,
	parent_email_1,
	parent_name_2,
	parent_num_2,
	parent_email_2,
	student_pass,
	student_aadhar,
	student_blood,
	student_emis,
	student_caste,
	student_id,
	student_photo,
	
	student_fees_total,
	fees_discount,
	student_fees_paid,
	student_fees_balance,
	student_fees_terms,
	

	term1_total,
	term1_paid,
	term1_bal,
	term1_status,
	term1_lastdate,
	term2_total,
	term2_paid,
	term2_bal,
	term2_status,
	term2_lastdate,
	term3_total,
	term3_paid,
	term3_bal,
	term3_status,
	term3_lastdate,
	term4_total,
	term4_paid,
	term4_bal,
	term4_status,
	term4_lastdate,
	term5_total,
	term5_paid,
	term5_bal,
	term5_status,
	term5_lastdate,
	term6_total,
	term6_paid,
	term6_bal,
	term6_status,
	term6_lastdate,
	term7_total,
	term7_paid,
	term7_bal,
	term7_status,
	term7_lastdate,
	term8_bal,
 
	student_fees_total_bus,
	student_fees_paid_bus,
	student_fees_balance_bus,
	student_fees_terms_bus,

	term1_total_bus,
	term1_paid_bus,
	term1_bal_bus,
	term1_status_bus,
	term1_lastdate_bus,
	term2_total_bus,
	term2_paid_bus,
	term2_bal_bus,
	term2_status_bus,
	term2_lastdate_bus,
	term3_total_bus,
	term3_paid_bus,
	term3_bal_bus,
	term3_status_bus,
	term3_lastdate_bus,
	term4_total_bus,
	term4_paid_bus,
	term4_bal_bus,
	term4_status_bus,
	term4_lastdate_bus,
	term5_total_bus,
	term5_paid_bus,
	term5_bal_bus,
	term5_status_bus,
	term5_lastdate_bus,
	term6_total_bus,
	term6_paid_bus,
	term6_bal_bus,
	term6_status_bus,
	term6_lastdate_bus,
	term7_total_bus,
	term7_paid_bus,
	term7_bal_bus,
	term7_status_bus,
	term7_lastdate_bus,
	term8_bal_bus,
	
	bus_id,
	bus_route,
	bus_destination,
	bus_fees,
	
	otherfees_id,
	otherfees_categoty,
	otherfees_fees,
	otherfees_subfees,
	
	paid_date,
	paid_time,
	paid_year,
	paid_invoice_no,
	paid_category,
	paid_total_fees,
	paid_fees_balance,
	paid_student_total_balance,
	paid_discount_fees,
	paid_mode,
	paid_no,
	paid_reference,
	paid_t1,
	paid_t2,
	paid_t3,
	paid_t4,
	paid_t5,
	paid_t6,
	paid_t7,
	paid_t8,
	
	bus_paid_date,
	bus_paid_time,
	bus_paid_year,
	bus_paid_invoice_no,
	bus_paid_category,
	bus_paid_total_fees,
	bus_paid_fees_balance,
	bus_paid_student_total_balance,
	bus_paid_discount_fees,
	bus_paid_mode,
	bus_paid_no,
	bus_paid_reference,
	bus_paid_t1,
	bus_paid_t2,
	bus_paid_t3,
	bus_paid_t4,
	bus_paid_t5,
	bus_paid_t6,
	bus_paid_t7,
	bus_paid_t8
	;

	
/***********************************
 * Async task that loads the full fees list into the local database
 */

	@SuppressLint("StaticFieldLeak") 
	private class searchstudentsfees3 extends AsyncTask<String, String, String> {
		/**
		 * This runs on the AsyncTask worker thread. Every field it assigns is an outer-fragment
		 * field, so other code reading those arrays while the task runs may see them half filled.
		 */
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<>();            
	        params.add(new BasicNameValuePair("action_perform", "all_fees_list"));            
	        // Each preference that is not set is sent as an empty string rather than left out. The
	        // server therefore always gets these keys for every user type.
	        params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
			// The class, section and registration number are sent only when usertype is exactly
			// "student", compared case-sensitively. For every other user type those three keys are
			// left out of the request entirely, not sent as empty strings.
			if(File.getString("usertype","").equals("student")){
	 		params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
	 		params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
	 		params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num","")));
			}
			// db_name is added after the student-only block, so it is sent for every user type.
			params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

	        // getting JSON Object
			JSONObject jsonobj = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
			// The timer is cancelled and progress is reset to "0" as soon as the request returns,
			// before any parsing. This happens whether or not the response holds usable data, so
			// the dialog stops whatever the timer was driving even when nothing gets inserted.
			timers.cancel(); onProgressUpdates("0");

	        try {
	        	// Rows are parsed and inserted only when the response has a non-null "value". If
	        	// the key is missing or null, the task inserts nothing and returns quietly. If
	        	// jsonobj itself is null, the isNull call throws, and the catch below handles it.
	        	if(!jsonobj.isNull("value")){
	        		 value=jsonobj.getInt("value");

		        			// The "student_details" key is required once "value" is present.
		        			// Without it getJSONArray throws and no rows are inserted. The int
		        			// read into value is not used again in this method.
		        			JSONArray users= jsonobj.getJSONArray("student_details");
		        			// The progress maximum is set to the number of rows, so each index
		        			// reported below maps to one row of the bar. With an empty array the
		        			// max is 0, the loop never runs, and no progress updates follow.
		        			progressDialog.setMax(users.length());
		        			
			        		// Every per-row array is reallocated on each run, sized to the current
			        		// row count. Values from an earlier run are dropped rather than mixed
			        		// in. All arrays share one length, so index i refers to the same
			        		// student row across all of them.
			        		ids = new String[users.length()];
			        		datess = new String[users.length()];
			        		admission_nos = new String[users.length()];
			        		random_admission = new String[users.length()];
			        		student_reg_num = new String[users.length()];
			        		student_name = new String[users.length()];
			        		student_address = new String[users.length()];
			        		student_classs = new String[users.length()];
			        		student_section = new String[users.length()];
			        		student_academic_year = new String[users.length()];
			        		student_gender = new String[users.length()];
			        		son_daughter = new String[users.length()];
			        		student_date_of_birth = new String[users.length()];
			        		student_num = new String[users.length()];
			        		student_num2 = new String[users.length()];
			        		parent_name = new String[users.length()];
			        		parent_num = new String[users.length()];
			        		parent_email_1 = new String[users.length()];
			        		parent_name_2 = new String[users.length()];
			        		parent_num_2 = new String[users.length()];
			        		parent_email_2 = new String[users.length()];
			        		student_pass = new String[users.length()];
			        		student_aadhar = new String[users.length()];
			        		student_blood = new String[users.length()];
			        		student_emis = new String[users.length()];
			        		student_caste = new String[users.length()];
			        		student_id = new String[users.length()];
			        		student_photo = new String[users.length()];
			        		student_fees_total = new String[users.length()];
			        		fees_discount = new String[users.length()];
			        		student_fees_paid = new String[users.length()];
			        		student_fees_balance = new String[users.length()];
			        		student_fees_terms = new String[users.length()];
			        		term1_total = new String[users.length()];
			        		term1_paid = new String[users.length()];
			        		term1_bal = new String[users.length()];
			        		term1_status = new String[users.length()];
			        		term1_lastdate = new String[users.length()];
			        		term2_total = new String[users.length()];
			        		term2_paid = new String[users.length()];
			        		term2_bal = new String[users.length()];
			        		term2_status = new String[users.length()];
			        		term2_lastdate = new String[users.length()];
			        		term3_total = new String[users.length()];
			        		term3_paid = new String[users.length()];
			        		term3_bal = new String[users.length()];
			        		term3_status = new String[users.length()];
			        		term3_lastdate = new String[users.length()];
			        		term4_total = new String[users.length()];
			        		term4_paid = new String[users.length()];
			        		term4_bal = new String[users.length()];
			        		term4_status = new String[users.length()];
			        		term4_lastdate = new String[users.length()];
			        		term5_total = new String[users.length()];
			        		term5_paid = new String[users.length()];
			        		term5_bal = new String[users.length()];
			        		term5_status = new String[users.length()];
			        		term5_lastdate = new String[users.length()];
			        		term6_total = new String[users.length()];
			        		term6_paid = new String[users.length()];
			        		term6_bal = new String[users.length()];
			        		term6_status = new String[users.length()];
			        		term6_lastdate = new String[users.length()];
			        		term7_total = new String[users.length()];
			        		term7_paid = new String[users.length()];
			        		term7_bal = new String[users.length()];
			        		term7_status = new String[users.length()];
			        		term7_lastdate = new String[users.length()];
			        		term8_total = new String[users.length()];
			        		term8_paid = new String[users.length()];
			        		term8_bal = new String[users.length()];
			        		term8_status = new String[users.length()];
			        		term8_lastdate = new String[users.length()];
			        		
			        		student_fees_total_bus = new String[users.length()];
			        		student_fees_paid_bus = new String[users.length()];
			        		student_fees_balance_bus = new String[users.length()];
			        		student_fees_terms_bus = new String[users.length()];
			        		

			        		term1_total_bus = new String[users.length()];
			        		term1_paid_bus = new String[users.length()];
			        		term1_bal_bus = new String[users.length()];
			        		term1_status_bus = new String[users.length()];
			        		term1_lastdate_bus = new String[users.length()];
			        		term2_total_bus = new String[users.length()];
			        		term2_paid_bus = new String[users.length()];
			        		term2_bal_bus = new String[users.length()];
			        		term2_status_bus = new String[users.length()];
			        		term2_lastdate_bus = new String[users.length()];
			        		term3_total_bus = new String[users.length()];
			        		term3_paid_bus = new String[users.length()];
			        		term3_bal_bus = new String[users.length()];
			        		term3_status_bus = new String[users.length()];
			        		term3_lastdate_bus = new String[users.length()];
			        		term4_total_bus = new String[users.length()];
			        		term4_paid_bus = new String[users.length()];
			        		term4_bal_bus = new String[users.length()];
			        		term4_status_bus = new String[users.length()];
			        		term4_lastdate_bus = new String[users.length()];
			        		term5_total_bus = new String[users.length()];
			        		term5_paid_bus = new String[users.length()];
			        		term5_bal_bus = new String[users.length()];
			        		term5_status_bus = new String[users.length()];
			        		term5_lastdate_bus = new String[users.length()];
			        		term6_total_bus = new String[users.length()];
			        		term6_paid_bus = new String[users.length()];
			        		term6_bal_bus = new String[users.length()];
			        		term6_status_bus = new String[users.length()];
			        		term6_lastdate_bus = new String[users.length()];
			        		term7_total_bus = new String[users.length()];
			        		term7_paid_bus = new String[users.length()];
			        		term7_bal_bus = new String[users.length()];
			        		term7_status_bus = new String[users.length()];
			        		term7_lastdate_bus = new String[users.length()];
			        		term8_total_bus = new String[users.length()];
			        		term8_paid_bus = new String[users.length()];
			        		term8_bal_bus = new String[users.length()];
			        		term8_status_bus = new String[users.length()];
			        		term8_lastdate_bus = new String[users.length()];
			        		
			        		bus_id = new String[users.length()];
			        		bus_route = new String[users.length()];
			        		bus_destination = new String[users.length()];
			        		bus_fees = new String[users.length()];
			        		
			        		otherfees_id = new String[users.length()];
			        		otherfees_categoty = new String[users.length()];
			        		otherfees_fees = new String[users.length()];
			        		otherfees_subfees = new String[users.length()];
			        		
			        		paid_date = new String[users.length()];
			        		paid_time = new String[users.length()];
			        		paid_year = new String[users.length()];
			        		paid_invoice_no = new String[users.length()];
			        		paid_category = new String[users.length()];
			        		paid_total_fees = new String[users.length()];
			        		paid_fees_balance = new String[users.length()];
			        		paid_student_total_balance = new String[users.length()];
			        		paid_discount_fees = new String[users.length()];
			        		paid_mode = new String[users.length()];
			        		paid_no = new String[users.length()];
			        		paid_reference = new String[users.length()];
			        		paid_t1 = new String[users.length()];
			        		paid_t2 = new String[users.length()];
			        		paid_t3 = new String[users.length()];
			        		paid_t4 = new String[users.length()];
			        		paid_t5 = new String[users.length()];
			        		paid_t6 = new String[users.length()];
			        		paid_t7 = new String[users.length()];
			        		paid_t8 = new String[users.length()];
			        		
			        		bus_paid_date = new String[users.length()];
			        		bus_paid_time = new String[users.length()];
			        		bus_paid_year = new String[users.length()];
			        		bus_paid_invoice_no = new String[users.length()];
			        		bus_paid_category = new String[users.length()];
			        		bus_paid_total_fees = new String[users.length()];
			        		bus_paid_fees_balance = new String[users.length()];
			        		bus_paid_student_total_balance = new String[users.length()];
			        		bus_paid_discount_fees = new String[users.length()];
			        		bus_paid_mode = new String[users.length()];
			        		bus_paid_no = new String[users.length()];
			        		bus_paid_reference = new String[users.length()];
			        		bus_paid_t1 = new String[users.length()];
			        		bus_paid_t2 = new String[users.length()];
			        		bus_paid_t3 = new String[users.length()];
			        		bus_paid_t4 = new String[users.length()];
			        		bus_paid_t5 = new String[users.length()];
			        		bus_paid_t6 = new String[users.length()];
			        		bus_paid_t7 = new String[users.length()];
			        		bus_paid_t8 = new String[users.length()];
			        		

			        		// Each row is decoded and inserted before the next one is read. If a
			        		// key is missing in row i, getString throws a JSONException and the
			        		// loop stops at that row. Rows 0 to i-1 stay in the local database,
			        		// and the arrays keep their partly filled contents.
			        		for (int i = 0; i < users.length(); i++) {
								JSONObject c = users.getJSONObject(i);
			        		 
								// URLDecoder turns %XX sequences back into UTF-8 characters and
								// '+' into a space. A field that should keep a literal '+' must
								// reach the app as %2B. A malformed % sequence throws
								// IllegalArgumentException, which also ends the loop through the
								// catch below.
								ids[i] = URLDecoder.decode(c.getString("id"), "UTF-8");
								datess[i] = URLDecoder.decode(c.getString("date"), "UTF-8");
								admission_nos[i] = URLDecoder.decode(c.getString("admission_no"), "UTF-8");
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
								student_id[i] = URLDecoder.decode(c.getString("student_id"), "UTF-8");
								student_photo[i] = URLDecoder.decode(c.getString("student_photo"), "UTF-8");
								
			        			student_fees_total[i] = URLDecoder.decode(c.getString("student_fees_total"), "UTF-8");
			        			fees_discount[i] = URLDecoder.decode(c.getString("fees_discount"), "UTF-8");
			        			student_fees_paid[i] = URLDecoder.decode(c.getString("student_fees_paid"), "UTF-8");
			        			student_fees_balance[i] = URLDecoder.decode(c.getString("student_fees_balance"), "UTF-8");
			        			student_fees_terms[i] = URLDecoder.decode(c.getString("student_fees_terms"), "UTF-8");
			        			
			        			
			        			term1_total[i] = URLDecoder.decode(c.getString("term1_total"), "UTF-8");
			        			term1_paid[i] = URLDecoder.decode(c.getString("term1_paid"), "UTF-8");
			        			term1_bal[i] = URLDecoder.decode(c.getString("term1_bal"), "UTF-8");
			        			term1_status[i] = URLDecoder.decode(c.getString("term1_status"), "UTF-8");
			        			term1_lastdate[i] = URLDecoder.decode(c.getString("term1_lastdate"), "UTF-8");

			        			term2_total[i] = URLDecoder.decode(c.getString("term2_total"), "UTF-8");
			        			term2_paid[i] = URLDecoder.decode(c.getString("term2_paid"), "UTF-8");
			        			term2_bal[i] = URLDecoder.decode(c.getString("term2_bal"), "UTF-8");
			        			term2_status[i] = URLDecoder.decode(c.getString("term2_status"), "UTF-8");
			        			term2_lastdate[i] = URLDecoder.decode(c.getString("term2_lastdate"), "UTF-8");

			        			term3_total[i] = URLDecoder.decode(c.getString("term3_total"), "UTF-8");
			        			term3_paid[i] = URLDecoder.decode(c.getString("term3_paid"), "UTF-8");
			        			term3_bal[i] = URLDecoder.decode(c.getString("term3_bal"), "UTF-8");
			        			term3_status[i] = URLDecoder.decode(c.getString("term3_status"), "UTF-8");
			        			term3_lastdate[i] = URLDecoder.decode(c.getString("term3_lastdate"), "UTF-8");

			        			term4_total[i] = URLDecoder.decode(c.getString("term4_total"), "UTF-8");
			        			term4_paid[i] = URLDecoder.decode(c.getString("term4_paid"), "UTF-8");
			        			term4_bal[i] = URLDecoder.decode(c.getString("term4_bal"), "UTF-8");
			        			term4_status[i] = URLDecoder.decode(c.getString("term4_status"), "UTF-8");
			        			term4_lastdate[i] = URLDecoder.decode(c.getString("term4_lastdate"), "UTF-8");

			        			term5_total[i] = URLDecoder.decode(c.getString("term5_total"), "UTF-8");
			        			term5_paid[i] = URLDecoder.decode(c.getString("term5_paid"), "UTF-8");
			        			term5_bal[i] = URLDecoder.decode(c.getString("term5_bal"), "UTF-8");
			        			term5_status[i] = URLDecoder.decode(c.getString("term5_status"), "UTF-8");
			        			term5_lastdate[i] = URLDecoder.decode(c.getString("term5_lastdate"), "UTF-8");

			        			term6_total[i] = URLDecoder.decode(c.getString("term6_total"), "UTF-8");
			        			term6_paid[i] = URLDecoder.decode(c.getString("term6_paid"), "UTF-8");
			        			term6_bal[i] = URLDecoder.decode(c.getString("term6_bal"), "UTF-8");
			        			term6_status[i] = URLDecoder.decode(c.getString("term6_status"), "UTF-8");
			        			term6_lastdate[i] = URLDecoder.decode(c.getString("term6_lastdate"), "UTF-8");

			        			term7_total[i] = URLDecoder.decode(c.getString("term7_total"), "UTF-8");
			        			term7_paid[i] = URLDecoder.decode(c.getString("term7_paid"), "UTF-8");
			        			term7_bal[i] = URLDecoder.decode(c.getString("term7_bal"), "UTF-8");
			        			term7_status[i] = URLDecoder.decode(c.getString("term7_status"), "UTF-8");
			        			term7_lastdate[i] = URLDecoder.decode(c.getString("term7_lastdate"), "UTF-8");

			        			term8_total[i] = URLDecoder.decode(c.getString("term8_total"), "UTF-8");
			        			term8_paid[i] = URLDecoder.decode(c.getString("term8_paid"), "UTF-8");
			        			term8_bal[i] = URLDecoder.decode(c.getString("term8_bal"), "UTF-8");
			        			term8_status[i] = URLDecoder.decode(c.getString("term8_status"), "UTF-8");
			        			term8_lastdate[i] = URLDecoder.decode(c.getString("term8_lastdate"), "UTF-8");


			        			student_fees_total_bus[i] = URLDecoder.decode(c.getString("student_fees_total_bus"), "UTF-8");
			        			student_fees_paid_bus[i] = URLDecoder.decode(c.getString("student_fees_paid_bus"), "UTF-8");
			        			student_fees_balance_bus[i] = URLDecoder.decode(c.getString("student_fees_balance_bus"), "UTF-8");
			        			student_fees_terms_bus[i] = URLDecoder.decode(c.getString("student_fees_terms_bus"), "UTF-8");

			        			term1_total_bus[i] = URLDecoder.decode(c.getString("term1_total_bus"), "UTF-8");
			        			term1_paid_bus[i] = URLDecoder.decode(c.getString("term1_paid_bus"), "UTF-8");
			        			term1_bal_bus[i] = URLDecoder.decode(c.getString("term1_bal_bus"), "UTF-8");
			        			term1_status_bus[i] = URLDecoder.decode(c.getString("term1_status_bus"), "UTF-8");
			        			term1_lastdate_bus[i] = URLDecoder.decode(c.getString("term1_lastdate_bus"), "UTF-8");

			        			term2_total_bus[i] = URLDecoder.decode(c.getString("term2_total_bus"), "UTF-8");
			        			term2_paid_bus[i] = URLDecoder.decode(c.getString("term2_paid_bus"), "UTF-8");
			        			term2_bal_bus[i] = URLDecoder.decode(c.getString("term2_bal_bus"), "UTF-8");
			        			term2_status_bus[i] = URLDecoder.decode(c.getString("term2_status_bus"), "UTF-8");
			        			term2_lastdate_bus[i] = URLDecoder.decode(c.getString("term2_lastdate_bus"), "UTF-8");

			        			term3_total_bus[i] = URLDecoder.decode(c.getString("term3_total_bus"), "UTF-8");
			        			term3_paid_bus[i] = URLDecoder.decode(c.getString("term3_paid_bus"), "UTF-8");
			        			term3_bal_bus[i] = URLDecoder.decode(c.getString("term3_bal_bus"), "UTF-8");
			        			term3_status_bus[i] = URLDecoder.decode(c.getString("term3_status_bus"), "UTF-8");
			        			term3_lastdate_bus[i] = URLDecoder.decode(c.getString("term3_lastdate_bus"), "UTF-8");

			        			term4_total_bus[i] = URLDecoder.decode(c.getString("term4_total_bus"), "UTF-8");
			        			term4_paid_bus[i] = URLDecoder.decode(c.getString("term4_paid_bus"), "UTF-8");
			        			term4_bal_bus[i] = URLDecoder.decode(c.getString("term4_bal_bus"), "UTF-8");
			        			term4_status_bus[i] = URLDecoder.decode(c.getString("term4_status_bus"), "UTF-8");
			        			term4_lastdate_bus[i] = URLDecoder.decode(c.getString("term4_lastdate_bus"), "UTF-8");

			        			term5_total_bus[i] = URLDecoder.decode(c.getString("term5_total_bus"), "UTF-8");
			        			term5_paid_bus[i] = URLDecoder.decode(c.getString("term5_paid_bus"), "UTF-8");
			        			term5_bal_bus[i] = URLDecoder.decode(c.getString("term5_bal_bus"), "UTF-8");
			        			term5_status_bus[i] = URLDecoder.decode(c.getString("term5_status_bus"), "UTF-8");
			        			term5_lastdate_bus[i] = URLDecoder.decode(c.getString("term5_lastdate_bus"), "UTF-8");

			        			term6_total_bus[i] = URLDecoder.decode(c.getString("term6_total_bus"), "UTF-8");
			        			term6_paid_bus[i] = URLDecoder.decode(c.getString("term6_paid_bus"), "UTF-8");
			        			term6_bal_bus[i] = URLDecoder.decode(c.getString("term6_bal_bus"), "UTF-8");
			        			term6_status_bus[i] = URLDecoder.decode(c.getString("term6_status_bus"), "UTF-8");
			        			term6_lastdate_bus[i] = URLDecoder.decode(c.getString("term6_lastdate_bus"), "UTF-8");

			        			term7_total_bus[i] = URLDecoder.decode(c.getString("term7_total_bus"), "UTF-8");
			        			term7_paid_bus[i] = URLDecoder.decode(c.getString("term7_paid_bus"), "UTF-8");
			        			term7_bal_bus[i] = URLDecoder.decode(c.getString("term7_bal_bus"), "UTF-8");
			        			term7_status_bus[i] = URLDecoder.decode(c.getString("term7_status_bus"), "UTF-8");
			        			term7_lastdate_bus[i] = URLDecoder.decode(c.getString("term7_lastdate_bus"), "UTF-8");

			        			term8_total_bus[i] = URLDecoder.decode(c.getString("term8_total_bus"), "UTF-8");
			        			term8_paid_bus[i] = URLDecoder.decode(c.getString("term8_paid_bus"), "UTF-8");
			        			term8_bal_bus[i] = URLDecoder.decode(c.getString("term8_bal_bus"), "UTF-8");
			        			term8_status_bus[i] = URLDecoder.decode(c.getString("term8_status_bus"), "UTF-8");
			        			term8_lastdate_bus[i] = URLDecoder.decode(c.getString("term8_lastdate_bus"), "UTF-8");

			        			bus_id[i] = URLDecoder.decode(c.getString("bus_id"), "UTF-8");
			        			bus_route[i] = URLDecoder.decode(c.getString("bus_route"), "UTF-8");
			        			bus_destination[i] = URLDecoder.decode(c.getString("bus_destination"), "UTF-8");
			        			bus_fees[i] = URLDecoder.decode(c.getString("bus_fees"), "UTF-8");
			        			

			        			otherfees_id[i] = URLDecoder.decode(c.getString("otherfees_id"), "UTF-8");
			        			otherfees_categoty[i] = URLDecoder.decode(c.getString("otherfees_categoty"), "UTF-8");
			        			otherfees_fees[i] = URLDecoder.decode(c.getString("otherfees_fees"), "UTF-8");
			        			otherfees_subfees[i] = URLDecoder.decode(c.getString("otherfees_subfees"), "UTF-8");


			        			paid_date[i] = URLDecoder.decode(c.getString("paid_date"), "UTF-8");
			        			paid_time[i] = URLDecoder.decode(c.getString("paid_time"), "UTF-8");
			        			paid_year[i] = URLDecoder.decode(c.getString("paid_year"), "UTF-8");
			        			paid_invoice_no[i] = URLDecoder.decode(c.getString("paid_invoice_no"), "UTF-8");
			        			paid_category[i] = URLDecoder.decode(c.getString("paid_category"), "UTF-8");
			        			paid_total_fees[i] = URLDecoder.decode(c.getString("paid_total_fees"), "UTF-8");
			        			paid_fees_balance[i] = URLDecoder.decode(c.getString("paid_fees_balance"), "UTF-8");
			        			paid_student_total_balance[i] = URLDecoder.decode(c.getString("paid_student_total_balance"), "UTF-8");
			        			paid_discount_fees[i] = URLDecoder.decode(c.getString("paid_discount_fees"), "UTF-8");
			        			paid_mode[i] = URLDecoder.decode(c.getString("paid_mode"), "UTF-8");
			        			paid_no[i] = URLDecoder.decode(c.getString("paid_no"), "UTF-8");
			        			paid_reference[i] = URLDecoder.decode(c.getString("paid_reference"), "UTF-8");
			        			paid_t1[i] = URLDecoder.decode(c.getString("paid_t1"), "UTF-8");
			        			paid_t2[i] = URLDecoder.decode(c.getString("paid_t2"), "UTF-8");
			        			paid_t3[i] = URLDecoder.decode(c.getString("paid_t3"), "UTF-8");
			        			paid_t4[i] = URLDecoder.decode(c.getString("paid_t4"), "UTF-8");
			        			paid_t5[i] = URLDecoder.decode(c.getString("paid_t5"), "UTF-8");
			        			paid_t6[i] = URLDecoder.decode(c.getString("paid_t6"), "UTF-8");
			        			paid_t7[i] = URLDecoder.decode(c.getString("paid_t7"), "UTF-8");
			        			paid_t8[i] = URLDecoder.decode(c.getString("paid_t8"), "UTF-8");


			        			bus_paid_date[i] = URLDecoder.decode(c.getString("bus_paid_date"), "UTF-8");
			        			bus_paid_time[i] = URLDecoder.decode(c.getString("bus_paid_time"), "UTF-8");
			        			bus_paid_year[i] = URLDecoder.decode(c.getString("bus_paid_year"), "UTF-8");
			        			bus_paid_invoice_no[i] = URLDecoder.decode(c.getString("bus_paid_invoice_no"), "UTF-8");
			        			bus_paid_category[i] = URLDecoder.decode(c.getString("bus_paid_category"), "UTF-8");
			        			bus_paid_total_fees[i] = URLDecoder.decode(c.getString("bus_paid_total_fees"), "UTF-8");
			        			bus_paid_fees_balance[i] = URLDecoder.decode(c.getString("bus_paid_fees_balance"), "UTF-8");
			        			bus_paid_student_total_balance[i] = URLDecoder.decode(c.getString("bus_paid_student_total_balance"), "UTF-8");
			        			bus_paid_discount_fees[i] = URLDecoder.decode(c.getString("bus_paid_discount_fees"), "UTF-8");
			        			bus_paid_mode[i] = URLDecoder.decode(c.getString("bus_paid_mode"), "UTF-8");
			        			bus_paid_no[i] = URLDecoder.decode(c.getString("bus_paid_no"), "UTF-8");
			        			bus_paid_reference[i] = URLDecoder.decode(c.getString("bus_paid_reference"), "UTF-8");
			        			bus_paid_t1[i] = URLDecoder.decode(c.getString("bus_paid_t1"), "UTF-8");
			        			bus_paid_t2[i] = URLDecoder.decode(c.getString("bus_paid_t2"), "UTF-8");
			        			bus_paid_t3[i] = URLDecoder.decode(c.getString("bus_paid_t3"), "UTF-8");
			        			bus_paid_t4[i] = URLDecoder.decode(c.getString("bus_paid_t4"), "UTF-8");
			        			bus_paid_t5[i] = URLDecoder.decode(c.getString("bus_paid_t5"), "UTF-8");
			        			bus_paid_t6[i] = URLDecoder.decode(c.getString("bus_paid_t6"), "UTF-8");
			        			bus_paid_t7[i] = URLDecoder.decode(c.getString("bus_paid_t7"), "UTF-8");
			        			bus_paid_t8[i] = URLDecoder.decode(c.getString("bus_paid_t8"), "UTF-8");

			        			
			        			// The argument order must match the parameter order of
			        			// insertPerson2 exactly, because every argument is a String and a
			        			// swap would not be caught at compile time. Note that ids[i] is
			        			// passed after student_caste[i] rather than first, and the bus and
			        			// payment columns follow the term8 fields. Adding or moving a
			        			// column means changing this call and the insertPerson2 signature
			        			// together.
			        			final boolean updatedrowcount = dbfees.insertPerson2(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i],   student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i], 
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

			        					//other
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
			        					);
			 
						// Progress moves only when the insert reports success. The value sent is
						// the zero-based index, so with 50 rows a full run ends at "49" against a
						// max of 50. A failed insert leaves the previous progress value on screen.
						if(updatedrowcount){
							onProgressUpdates(i+"");
							
						}
			        }
		        	 
		        }
				
	        	 
	        } catch (Exception e) {
	            // Every failure in parsing, decoding or inserting ends here, after the rows that
	            // were already inserted. Only the exception message is logged. No partial-result
	            // signal reaches the caller, because the method returns null on both paths.
	            Log.d("ERROR", e.getMessage());

	        }
 
        	// The result is always null, whether the load worked, partly worked or failed. Any
        	// post-execute step can't tell these cases apart from the return value.
        	return null;

		}

}

}
