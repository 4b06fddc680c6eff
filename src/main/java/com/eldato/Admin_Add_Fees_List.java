/*
 * Admin screen for class fee structures. It keeps a local SQLite copy of the server's fee list,
 * lets the user add a fee structure for a class and section or delete one from the list, and
 * submits a student admission using the fees looked up for the chosen class and section. The
 * "shopuser" SharedPreferences hold the shared state: spinner choices, the request URL under
 * "utype", login values, and the check_fees_list / check_fees_list1 markers that decide when the
 * local fee table is fetched again. Each network call is an AsyncTask inner class that posts form
 * pairs through JSONParser and leaves a numeric result in the shared value field, which its
 * onPostExecute then reads. A delete can chain into check_datas, then searchfeeslists, then
 * getfees, while a successful add restarts the activity so that onCreate can resync.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity holding every view, cursor-backed array and task result as instance fields, so the
 * inner AsyncTask classes and listeners read and write the same state without passing arguments.
 */
public class Admin_Add_Fees_List extends AppCompatActivity  {
	View profile,dashboard,credits,credits_reports,settings,doctor_details;
    /**
     * Preferences file opened in onCreate. It is read and written by almost every method and is
     * the only place where class and section choices, fee-type choices, the delete id and the sync
     * markers are stored between steps.
     */
    SharedPreferences File;
    /**
     * Reused Intent whose target class is set just before each startActivity call (this activity
     * after adding fees, the pay-details screen after admitting a student).
     */
    private Intent Changeactivity = new Intent(),changeview = new Intent();
	TextView shopname,doc_names,ttotal;
	EditText shoploginpass,blood,caste,address,discounts,paid_now;
	TextView category,date,period_name,girls,tboys;
	TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
	Spinner classes,sections;
	OptionsFabLayout fabWithOptions,fabWithOptions2;
    Dialog dialog;
    ProgressDialog progressDialog;
    /**
     * One parser instance shared by all tasks, so each makeHttpRequest call goes through the same
     * object.
     */
    JSONParser jsonParser;
    Button start,manage_tokens,back,addstudent;
	ListView listview1,listview2;
    RecyclerView listview;
    CountDownTimer timers;
	TimePicker timepicker;
	DatePicker picker;
	String hos_name;
	Spinner period,gender;
	View view_one;
    RecyclerView mRecyclerView,mRecyclerView3,mRecyclerView2;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3,LayoutManager2;
    /**
     * Local database helpers. dbHelper supplies class and section names for the spinners, and
     * dbfees holds the fee rows that searchfeeslists replaces and that getfees and the admission
     * lookup read.
     */
    DBHandler_students_list db;
    DB_class_sections dbHelper;
	DBHandler_fees_details dbfees;
	DBHandler_fees_list2 dbfees2;
	/**
	 * Backing lists for the class and section spinner adapters. They are cleared and refilled in
	 * place, so the adapters built over them show the new contents once reattached.
	 */
	ArrayList<String> classaraylist,sectionsaraylist;
	String student_reg_nums,check_fees_list,check_admission,admission_nos;
	String[] student_id,tokennumber;
	String[] extra,complaint_count;
	String[] extra2,attendance;
	String[] extra3,description;
	String[] extra4,descriptions;
	TextView total_fee;
	String[] web,random_admission,admission_noss;
	Typeface facess,facess2,facess3;
	String token_date,tokencompleted,tokencount,credits_value,girls_abs;
	String[] bus_name,stopping_name,route_name,bus_no;
	String[] bus_id,route_id,bus_fees;
	String[] bus_route,bus_destination,destination;
	Integer[] imageId1,imageIds;
	String[] imageId;
	/**
	 * Parallel arrays. searchfeeslists fills them from the server with one index per fee row, and
	 * getfees sizes ids again from the local cursor so that ids[position] matches the row the user
	 * taps in mRecyclerView2.
	 */
	String[] ids,dates,datess,times,years,fees_id,categorys,class_name,section,fees_terms,term8,term7,term6,term5,term4,term3,term2,term1,term_status,discount_fees,fees_request,total_fees,status,status2,status3;
	ArrayList<String> tokentable, tokentable2,tokentable3,tokentable4;
	TextView next_token_num,next_token_mobile;
	EditText student_name,reg_num,student_dob,student_mobile,student_email,student_aadhar;
	EditText admission,parent_name,parent_mobile,parent_email,mother_name,mother_mobile,mother_email;
	/**
	 * Fee amounts as text. The admission lookup fills them from the local table, or the add-fees
	 * dialog fills the term values from its inputs, and addfees or addstudent then post whichever
	 * values were written last.
	 */
	String total_feess,term1s,term2s,term3s,term4s,term5s,term6s,term7s,term8s;
	/**
	 * Result code from the most recent task. Each task except check_datas sets it to 0 before its
	 * request and overwrites it only when the response has a non-null "value", so a failed request
	 * leaves 0 and no success branch runs.
	 */
	int value;
	/**
	 * Total fee of the selected class and section. The search button resets it to 0, and only a
	 * value above 0 lets the fee list load.
	 */
	long totalfee =0;
	String[] student_photo,student_photos,student_emis,student_name_1,student_names;
	String[] student_reg_num,student_reg_num_1,student_reg_numss,student_pass;
	String[] student_gender,student_gender_1,student_genders;
	String[] mobiles,status_1;
	String[] parent_names,parent_name_2,parent_email_1,parent_email_2;
	String[] code,codes,doc_codes,doc_name,doc_timing,doc_timing2,doc_timings;
	String[] sessions,sessions1,sessions2;
	String voice_spent,sms_spent;
	View layout1,layout2;
	View student_details_view,student_details_view2;
	String[] student_classs,student_section;
	String[] student_num,student_num2,parent_num,parent_num_2,son_daughter;
	String[] student_aadhars,student_academic_year,student_address,student_blood,student_caste,student_date_of_birth;
	Button search_students,search_students2;
	/**
	 * term_statuss carries the category typed in the add-fees dialog. The search button sets it
	 * back to empty before the admission lookup.
	 */
	String term_statuss,fees_paids,fees_termss,fees_discounts;
	String[] student_fees_total,student_fees_paid,student_fees_terms,student_fees_balance,student_fees_termss,student_fees_totals;
	/**
	 * Rows for term amounts. The search handler hides rows 3 through 8 when their amount is "0".
	 * Rows 1 and 2 are never hidden there.
	 */
	View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8,termview9;
	/**
	 * Arrays that getfees rebuilds for each list load and passes straight into the recycler
	 * adapter, one index per local fee row.
	 */
	String[] sclass,ssection,statuss,categoryy;
	String[] terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8;
	String[] student_fees_total_bus,student_fees_paid_bus,student_fees_terms_bus,student_fees_balance_bus;
	String[] term1_lastdate,term1_status,term1_total,term1_paid,term1_bal;
	String[] term2_lastdate,term2_status,term2_total,term2_paid,term2_bal;
	String[] term3_lastdate,term3_status,term3_total,term3_paid,term3_bal;
	String[] term4_lastdate,term4_status,term4_total,term4_paid,term4_bal;
	String[] term5_lastdate,term5_status,term5_total,term5_paid,term5_bal;
	String[] term6_lastdate,term6_status,term6_total,term6_paid,term6_bal;
	String[] term7_lastdate,term7_status,term7_total,term7_paid,term7_bal;
	String[] term8_lastdate,term8_status,term8_total,term8_paid,term8_bal;
	String[] term1_lastdate_bus,term1_status_bus,term1_total_bus,term1_paid_bus,term1_bal_bus;
	String[] term2_lastdate_bus,term2_status_bus,term2_total_bus,term2_paid_bus,term2_bal_bus;
	String[] term3_lastdate_bus,term3_status_bus,term3_total_bus,term3_paid_bus,term3_bal_bus;
	String[] term4_lastdate_bus,term4_status_bus,term4_total_bus,term4_paid_bus,term4_bal_bus;
	String[] term5_lastdate_bus,term5_status_bus,term5_total_bus,term5_paid_bus,term5_bal_bus;
	String[] term6_lastdate_bus,term6_status_bus,term6_total_bus,term6_paid_bus,term6_bal_bus;
	String[] term7_lastdate_bus,term7_status_bus,term7_total_bus,term7_paid_bus,term7_bal_bus;
	String[] term8_lastdate_bus,term8_status_bus,term8_total_bus,term8_paid_bus,term8_bal_bus;
	String[] fees_discount;
	String[] otherfees_id,otherfees_categoty,otherfees_subfees,otherfees_fees;

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the inflated layout picks up its styles.
		setTheme(R.style.bluetheme);
		setContentView(R.layout.admin_add_fees_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);
        // All later preference reads and writes in this class go through this handle.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
		jsonParser = new JSONParser();
        tokentable = new ArrayList<String>();
		tokentable2 = new ArrayList<String>();
		tokentable3 = new ArrayList<String>();
		tokentable4 = new ArrayList<String>();

		classaraylist = new ArrayList<String>();
		sectionsaraylist = new ArrayList<String>();

		// Term row containers, switched between GONE and VISIBLE by the admission fee lookup.
		termview1 = findViewById(R.id.termview1);
		termview2 = findViewById(R.id.termview2);
		termview3 = findViewById(R.id.termview3);
		termview4 = findViewById(R.id.termview4);
		termview5 = findViewById(R.id.termview5);
		termview6 = findViewById(R.id.termview6);
		termview7 = findViewById(R.id.termview7);
		termview8 = findViewById(R.id.termview8);

		// Helpers are built on the application context, so they are not tied to this activity
		// instance.
		dbHelper = new DB_class_sections(getApplicationContext());
        db = new DBHandler_students_list(getApplicationContext());
		dbfees = new DBHandler_fees_details(getApplicationContext());
		dbfees2 = new DBHandler_fees_list2(getApplicationContext());
		facess3 = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
		facess2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
		facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

		classes = (Spinner)findViewById(R.id.classes);
		sections = (Spinner)findViewById(R.id.sections);
		gender = (Spinner)findViewById(R.id.gender);

        // These keys are cleared on every launch, so a class, section or registration number left
        // by an earlier visit does not carry over. getfees and addstudent read the class and
        // section keys only after the search button writes them again.
        File.edit().putString("sreg_num", "").apply();
		File.edit().putString("student_class", "").apply();
		File.edit().putString("student_section", "").apply();

		search_students = (Button)findViewById(R.id.search_students);
		mRecyclerView2 = (RecyclerView)findViewById(R.id.mRecyclerView2);
		mLayoutManager2 = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
		mRecyclerView2.setLayoutManager(mLayoutManager2);

		// Tapping a fee row asks for confirmation and then deletes that fee on the server. The
		// tapped position indexes ids, which getfees filled in the same order as the adapter rows.
		mRecyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				new AlertDialog.Builder(Admin_Add_Fees_List.this).setTitle("Delete Fees").setMessage("Are you sure to Delete?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// The id goes through preferences rather than a field because
								// deletefees reads "delete_id" inside doInBackground.
								File.edit().putString("delete_id",ids[position]).apply();
								new deletefees().execute();
							}
						}).setNegativeButton("No",null).show();
       		}
        }));

		search_students2 = (Button)findViewById(R.id.search_students2);
		// loadclasses needs the classes, sections and gender spinners that were bound above, so it
		// must run after them.
		loadclasses();

        // The local fee table is refetched only when the stored marker differs from the latest
        // server marker. For example, after addfees clears check_fees_list to "", any non-empty
        // check_fees_list1 triggers a sync.
        if (!File.getString("check_fees_list", "").equals(File.getString("check_fees_list1", ""))) {
			new searchfeeslists().execute();
		}

		layout1 = findViewById(R.id.layout1);
		layout2 = findViewById(R.id.layout2);
		// The second panel starts hidden. The back button returns to this state.
		layout2.setVisibility(View.GONE);

		discounts = (EditText)findViewById(R.id.discounts);
		paid_now = (EditText)findViewById(R.id.paid_now);
		student_name = (EditText) findViewById(R.id.student_name);
		reg_num = (EditText) findViewById(R.id.reg_num);
		admission = (EditText) findViewById(R.id.admission);
		parent_name = (EditText) findViewById(R.id.parent_name);
		parent_mobile = (EditText) findViewById(R.id.parent_mobile);
		parent_email = (EditText) findViewById(R.id.parent_email);
		mother_name = (EditText) findViewById(R.id.mother_name);
		mother_mobile = (EditText) findViewById(R.id.mother_mobile);
		mother_email = (EditText) findViewById(R.id.mother_email);
		blood = (EditText) findViewById(R.id.blood);
		caste = (EditText) findViewById(R.id.caste);
		address = (EditText) findViewById(R.id.address);
		student_dob = (EditText) findViewById(R.id.student_dob);
		student_mobile = (EditText) findViewById(R.id.student_mobile);
		student_email = (EditText) findViewById(R.id.student_email);
		student_aadhar = (EditText) findViewById(R.id.student_aadhar);
		total_fee = (TextView)findViewById(R.id.total_fee);
		textterm1 = (TextView)findViewById(R.id.textterm1) ;
		textterm2 = (TextView)findViewById(R.id.textterm2) ;
		textterm3 = (TextView)findViewById(R.id.textterm3) ;
		textterm4 = (TextView)findViewById(R.id.textterm4) ;
		textterm5 = (TextView)findViewById(R.id.textterm5) ;
		textterm6 = (TextView)findViewById(R.id.textterm6) ;
		textterm7 = (TextView)findViewById(R.id.textterm7) ;
		textterm8 = (TextView)findViewById(R.id.textterm8) ;

		TextView text1 = (TextView)findViewById(R.id.text1);
		TextView text3 = (TextView)findViewById(R.id.text3);
		TextView text4 = (TextView)findViewById(R.id.text4);
		TextView text8 = (TextView)findViewById(R.id.text8);
		TextView text9 = (TextView)findViewById(R.id.text9);
		TextView text10 = (TextView)findViewById(R.id.text10);
		TextView text11 = (TextView)findViewById(R.id.text11);
		TextView text12 = (TextView)findViewById(R.id.text12);
		TextView text13 = (TextView)findViewById(R.id.text13);
		TextView text14 = (TextView)findViewById(R.id.text14);
		TextView text15 = (TextView)findViewById(R.id.text15);
		TextView text16 = (TextView)findViewById(R.id.text16);
		discounts.setTypeface(facess);
		text1.setTypeface(facess);
		text8.setTypeface(facess);
		text9.setTypeface(facess);
		text10.setTypeface(facess);
		text11.setTypeface(facess);
		text12.setTypeface(facess);
		text13.setTypeface(facess);
		text14.setTypeface(facess);
		text15.setTypeface(facess);
		text16.setTypeface(facess);
		text3.setTypeface(facess);
		text4.setTypeface(facess);

		// The class and section labels come from preferences, so their wording is whatever was
		// saved under these keys.
		text3.setText(File.getString("class_type",""));
		text4.setText(File.getString("section_type",""));

		total_fee.setTypeface(facess);
		textterm1.setTypeface(facess);
		textterm2.setTypeface(facess);
		textterm3.setTypeface(facess);
		textterm4.setTypeface(facess);
		textterm5.setTypeface(facess);
		textterm6.setTypeface(facess);
		textterm7.setTypeface(facess);
		textterm8.setTypeface(facess);
		paid_now.setTypeface(facess);

		parent_name.setTypeface(facess);
		parent_mobile.setTypeface(facess);
		parent_email.setTypeface(facess);
		mother_name.setTypeface(facess);
		mother_mobile.setTypeface(facess);
		mother_email.setTypeface(facess);
		blood.setTypeface(facess);
		caste.setTypeface(facess);
		address.setTypeface(facess);
		student_dob.setTypeface(facess);
		student_mobile.setTypeface(facess);
		student_email.setTypeface(facess);
		student_aadhar.setTypeface(facess);
		search_students.setTypeface(facess);
		student_name.setTypeface(facess);
		reg_num.setTypeface(facess);
		admission.setTypeface(facess);

		search_students2.setTypeface(facess);

		// Opens the add-fees dialog. The user picks a class, section and fee type from dialog
		// spinners, enters a category and up to eight term amounts, and submits them through
		// addfees.
		search_students2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(Admin_Add_Fees_List.this);
				dialog.setContentView(R.layout.dialog_add_fees);
				final Spinner classes2 = (Spinner)dialog.findViewById(R.id.classes2);
				final Spinner sections2 = (Spinner)dialog.findViewById(R.id.sections2);
				final Spinner feetype = (Spinner)dialog.findViewById(R.id.feetype);
				TextView text1 = (TextView)dialog.findViewById(R.id.text1);
				TextView text3 = (TextView)dialog.findViewById(R.id.text3);
				TextView text4 = (TextView)dialog.findViewById(R.id.text4);

				text3.setText(File.getString("class_type",""));
				text4.setText(File.getString("section_type",""));

				Button add_fees = (Button)dialog.findViewById(R.id.add_fees);
				final EditText catergory = (EditText)dialog.findViewById(R.id.catergory);
				final EditText term1 = (EditText)dialog.findViewById(R.id.term1);
				final EditText term2 = (EditText)dialog.findViewById(R.id.term2);
				final EditText term3 = (EditText)dialog.findViewById(R.id.term3);
				final EditText term4 = (EditText)dialog.findViewById(R.id.term4);
				final EditText term5 = (EditText)dialog.findViewById(R.id.term5);
				final EditText term6 = (EditText)dialog.findViewById(R.id.term6);
				final EditText term7 = (EditText)dialog.findViewById(R.id.term7);
				final EditText term8 = (EditText)dialog.findViewById(R.id.term8);

				add_fees.setTypeface(facess);
				catergory.setTypeface(facess);
				term1.setTypeface(facess);
				term2.setTypeface(facess);
				term3.setTypeface(facess);
				term4.setTypeface(facess);
				term5.setTypeface(facess);
				term6.setTypeface(facess);
				term7.setTypeface(facess);
				term8.setTypeface(facess);

				text3.setTypeface(facess);
				text4.setTypeface(facess);
				text1.setTypeface(facess);

				// Fixed fee types offered in the dialog. The selection is posted as the "type"
				// parameter.
				String[] feetypes = { "MAINFEES", "OTHERFEES" };
				feetype.setAdapter(null);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Admin_Add_Fees_List.this,
						R.layout.spinnertext, feetypes) {
					@Override
					public View getView(int position, View convertView,
										ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setTypeface(facess);
						return v;
					}

					public View getDropDownView(int position, View convertView,
												ViewGroup parent) {
						View v = super.getDropDownView(position, convertView,
								parent);
						((TextView) v).setTypeface(facess);
						return v;
					}
				};
				feetype.setAdapter(dataAdapter);


				// The chosen class, section and fee type go to preferences, and the typed texts go
				// to fields, because addfees reads both from its background thread after the
				// dialog is dismissed.
				add_fees.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						File.edit().putString("sclass", classes2.getSelectedItem().toString()).apply();
						File.edit().putString("ssec", sections2.getSelectedItem().toString()).apply();
						File.edit().putString("ftype", feetype.getSelectedItem().toString()).apply();

						term_statuss = catergory.getText().toString();
						term1s = term1.getText().toString();
						term2s = term2.getText().toString();
						term3s = term3.getText().toString();
						term4s = term4.getText().toString();
						term5s = term5.getText().toString();
						term6s = term6.getText().toString();
						term7s = term7.getText().toString();
						term8s = term8.getText().toString();
						// The dialog is dismissed before the request starts. Its views are already
						// copied, so the task no longer needs them.
						dialog.cancel();
						new addfees().execute();
					}
				});


				// Fills the dialog's class spinner from the local class table. The same list
				// object also backs the screen's own class spinner adapter.
				Cursor cursor = dbHelper.getclassnames();
				classaraylist.clear();
				sectionsaraylist.clear();

				if (cursor.moveToFirst()) {
					do {
						String name = cursor.getString(cursor.getColumnIndex("class_name"));
						classaraylist.add(name);
					} while (cursor.moveToNext());
				}
				cursor.close();

				classes2.setAdapter(null);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Add_Fees_List.this, R.layout.spinnertext, classaraylist) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setTypeface(facess);

						return v;
					}

					public View getDropDownView(int position, View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView, parent);
						((TextView) v).setTypeface(facess);
						return v;
					}
				};
				classes2.setAdapter(dataAdapter1);

				// Each class selection reloads the sections of that class into the dialog's
				// section spinner, so a section is always picked from the selected class.
				classes2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View arg1, int count, long arg3) {

						sectionsaraylist.clear();
						// Section names come from the local table for the selected class. A class
						// with no sections leaves the spinner empty, and then getSelectedItem
						// returns null when add_fees is pressed.
						Cursor cursor = dbHelper.getsection(classes2.getSelectedItem().toString());
						if (cursor.moveToFirst()) {
							do {
								String name = cursor.getString(cursor.getColumnIndex("section_name"));
								sectionsaraylist.add(name);
							} while (cursor.moveToNext());
						}
						cursor.close();

						sections2.setAdapter(null);
						ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Add_Fees_List.this, R.layout.spinnertext, sectionsaraylist) {
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								((TextView) v).setTypeface(facess);

								return v;
							}

							public View getDropDownView(int position, View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position, convertView, parent);
								((TextView) v).setTypeface(facess);
								return v;
							}
						};
						sections2.setAdapter(dataAdapter1);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

						sectionsaraylist.clear();
						Cursor cursor = dbHelper.getsection(classes2.getSelectedItem().toString());
						if (cursor.moveToFirst()) {
							do {
								String name = cursor.getString(cursor.getColumnIndex("section_name"));
								sectionsaraylist.add(name);
							} while (cursor.moveToNext());
						}

						sections2.setAdapter(null);
						ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Add_Fees_List.this, R.layout.spinnertext, sectionsaraylist) {
							@Override
							public View getView(int position, View convertView, ViewGroup parent) {
								View v = super.getView(position, convertView, parent);
								((TextView) v).setTypeface(facess);

								return v;
							}

							public View getDropDownView(int position, View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position, convertView, parent);
								((TextView) v).setTypeface(facess);
								return v;
							}
						};
						sections2.setAdapter(dataAdapter1);
					}
				});

				dialog.show();
			}
		});

		// Looks up the admission fees of the chosen class and section in the local table and shows
		// them. It then loads that class's fee list, or shows a warning when no positive total is
		// found.
		search_students.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onClick(View v) {

				try {
					// Every value is reset first so that nothing from an earlier class remains
					// when the new lookup returns no row.
					total_feess = "";
					term_statuss = "";
					term1s = "";
					term2s = "";
					term3s = "";
					term4s = "";
					term5s = "";
					term6s = "";
					term7s = "";
					term8s = "";
					fees_termss = "";
					totalfee = 0;

					// Stored in preferences because getfees and addstudent read the class and
					// section from there.
					File.edit().putString("student_class", classes.getSelectedItem().toString()).apply();
					File.edit().putString("student_section", sections.getSelectedItem().toString()).apply();

					Cursor studfees = dbfees.getadmissisonfees(File.getString("student_class", ""), File.getString("student_section", ""));
					// Only the last row counts. The cursor starts on the last row, and moveToNext
					// then returns false, so the loop body runs at most once. Column 0 is the
					// total, columns 1 to 8 are the terms and column 9 is the fee term count.
					if (studfees.moveToLast()) {
						do {
							totalfee = studfees.getLong(0);
							total_feess = "" + totalfee;
							term1s = "" + studfees.getLong(1);
							term2s = "" + studfees.getLong(2);
							term3s = "" + studfees.getLong(3);
							term4s = "" + studfees.getLong(4);
							term5s = "" + studfees.getLong(5);
							term6s = "" + studfees.getLong(6);
							term7s = "" + studfees.getLong(7);
							term8s = "" + studfees.getLong(8);
							fees_termss = "" + studfees.getLong(9);

							// For example, a total of 12000 shows as "₹ 12000".
							total_fee.setText("₹ " + total_feess);
							textterm1.setText("₹ " + term1s);
							textterm2.setText("₹ " + term2s);
							textterm3.setText("₹ " + term3s);
							textterm4.setText("₹ " + term4s);
							textterm5.setText("₹ " + term5s);
							textterm6.setText("₹ " + term6s);
							textterm7.setText("₹ " + term7s);
							textterm8.setText("₹ " + term8s);
						} while (studfees.moveToNext());
					}
					studfees.close();

					// A term stored as 0 has its row hidden. When no row was found the term
					// strings stay empty, not "0", so the rows stay visible.
					if (term3s.equals("0")) {
						termview3.setVisibility(View.GONE);
					} else {
						termview3.setVisibility(View.VISIBLE);
					}
					if (term4s.equals("0")) {
						termview4.setVisibility(View.GONE);
					} else {
						termview4.setVisibility(View.VISIBLE);
					}

					if (term5s.equals("0")) {
						termview5.setVisibility(View.GONE);
					} else {
						termview5.setVisibility(View.VISIBLE);
					}
					if (term6s.equals("0")) {
						termview6.setVisibility(View.GONE);
					} else {
						termview6.setVisibility(View.VISIBLE);
					}
					if (term7s.equals("0")) {
						termview7.setVisibility(View.GONE);
					} else {
						termview7.setVisibility(View.VISIBLE);
					}
					if (term8s.equals("0")) {
						termview8.setVisibility(View.GONE);
					} else {
						termview8.setVisibility(View.VISIBLE);
					}
				}
				catch (Exception e){

				}
				// Any exception above is swallowed and leaves totalfee at its last value. When no
				// row matched, totalfee is still 0 from the reset and the warning toast names the
				// class and section together.
				if (totalfee > 0) {
					getfees();
				} else {
					StyleableToast.makeText(getApplicationContext(), "Fees Details Not Updated For " + File.getString("student_class", "") + File.getString("student_section",""), Toast.LENGTH_SHORT, R.style.Dangertoast).show();
				}

			}
		});

		back = (Button)findViewById(R.id.back);
		addstudent = (Button)findViewById(R.id.addstudent);

		// Returns to the first panel by swapping the visibility of the two layouts.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
			}
		});
		// An admission is sent only when an amount paid now is entered. The other fields are
		// passed on as typed and checked by the server through its result codes.
		addstudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(paid_now.getText().toString().length()>0) {
					new addstudent().execute();
				}else {
					StyleableToast.makeText(getApplicationContext(), "Paid Now..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
				}
			}
		});

    }

	/**
	 * Rebuilds the fee list for the class and section stored in preferences. It sizes every array
	 * to the cursor count, copies one row per index, and gives the arrays to a new adapter. With
	 * zero rows the arrays are empty and so is the list.
	 */
	public void getfees() {

		// The old adapter is detached first so that the recycler never binds rows against arrays
		// that are being replaced.
		mRecyclerView2.setAdapter(null);
		Cursor myfees = dbfees.getallfees(File.getString("student_class",""),File.getString("student_section",""));
		int count = myfees.getCount();
		sclass = new String[count];
		ssection = new String[count];
		statuss = new String[count];
		categoryy = new String[count];
		terms1 = new String[count];
		terms2 = new String[count];
		terms3 = new String[count];
		terms4 = new String[count];
		terms5 = new String[count];
		terms6 = new String[count];
		terms7 = new String[count];
		terms8 = new String[count];
		student_fees_termss = new String[count];
		student_fees_totals = new String[count];
		ids = new String[count];

		// counts advances once per cursor row, so each array index lines up with the same row
		// across all arrays and with the adapter position used for deletes.
		if(myfees.moveToFirst()) {
			int counts = 0;
			do {
				ids[counts] = myfees.getString(myfees.getColumnIndex("ids"));
				sclass[counts] = myfees.getString(myfees.getColumnIndex("student_class"));
				ssection[counts] = myfees.getString(myfees.getColumnIndex("student_section"));
				statuss[counts] = myfees.getString(myfees.getColumnIndex("status"));
				categoryy[counts] = myfees.getString(myfees.getColumnIndex("category"));
				terms1[counts] = myfees.getString(myfees.getColumnIndex("term1"));
				terms2[counts] = myfees.getString(myfees.getColumnIndex("term2"));
				terms3[counts] = myfees.getString(myfees.getColumnIndex("term3"));
				terms4[counts] = myfees.getString(myfees.getColumnIndex("term4"));
				terms5[counts] = myfees.getString(myfees.getColumnIndex("term5"));
				terms6[counts] = myfees.getString(myfees.getColumnIndex("term6"));
				terms7[counts] = myfees.getString(myfees.getColumnIndex("term7"));
				terms8[counts] = myfees.getString(myfees.getColumnIndex("term8"));
				student_fees_termss[counts] = myfees.getString(myfees.getColumnIndex("fees_terms"));
				student_fees_totals[counts] = myfees.getString(myfees.getColumnIndex("total_fees"));
				counts++;
			} while (myfees.moveToNext());
		}
		myfees.close();
		// The ids array is not passed to the adapter. It stays in the activity for the delete
		// confirmation.
		mAdapter2 = new Hlv_Fees_Details4_lists(Admin_Add_Fees_List.this,sclass,ssection,statuss,
				categoryy,terms1,
				terms2,
				terms3,
				terms4,
				terms5,
				terms6,
				terms7,
				terms8,
				student_fees_termss,
				student_fees_totals
		);
		mRecyclerView2.setAdapter(mAdapter2);
	}

	/**
	 * Fills the screen's class spinner from the local table, reloads the sections spinner whenever
	 * a class is selected, and fills the gender spinner with fixed values.
	 */
	public void loadclasses() {

		Cursor cursor = dbHelper.getclassnames();
		classaraylist.clear();
		sectionsaraylist.clear();

		if (cursor.moveToFirst()) {
			do {
				String name = cursor.getString(cursor.getColumnIndex("class_name"));
				classaraylist.add(name);
			} while (cursor.moveToNext());
		}

		classes.setAdapter(null);
		// Each spinner adapter overrides both the closed and the dropdown views to apply the same
		// typeface to every row.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext,classaraylist) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(facess);

				return v;
			}

			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				((TextView) v).setTypeface(facess);
				return v;
			}
		};
		classes.setAdapter(dataAdapter);

		// Selecting a class replaces the section list with the sections of that class, so the
		// section and class chosen for the lookup always match.
		classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int count, long arg3) {

				sectionsaraylist.clear();
				Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
				if (cursor.moveToFirst()) {
					do {
						String name = cursor.getString(cursor.getColumnIndex("section_name"));
						sectionsaraylist.add(name);
					} while (cursor.moveToNext());
				}
				cursor.close();

				sections.setAdapter(null);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Add_Fees_List.this, R.layout.spinnertext, sectionsaraylist) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setTypeface(facess);

						return v;
					}

					public View getDropDownView(int position, View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView, parent);
						((TextView) v).setTypeface(facess);
						return v;
					}
				};
				sections.setAdapter(dataAdapter1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

				sectionsaraylist.clear();
				Cursor cursor = dbHelper.getsection(classes.getSelectedItem().toString());
				if (cursor.moveToFirst()) {
					do {
						String name = cursor.getString(cursor.getColumnIndex("section_name"));
						sectionsaraylist.add(name);
					} while (cursor.moveToNext());
				}

				sections.setAdapter(null);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Add_Fees_List.this, R.layout.spinnertext, sectionsaraylist) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setTypeface(facess);

						return v;
					}

					public View getDropDownView(int position, View convertView, ViewGroup parent) {
						View v = super.getDropDownView(position, convertView, parent);
						((TextView) v).setTypeface(facess);
						return v;
					}
				};
				sections.setAdapter(dataAdapter1);
			}
		});

		// The class cursor is closed here only if it is still open, after the adapters that copied
		// its names are built.
		if (!cursor.isClosed()) {
			cursor.close();
		}

		gender.setAdapter(null);
		// Posted as student_gender by addstudent.
		String[] period_types = {
				"MALE",
				"FEMALE",
		};
		ArrayAdapter<String> dataAdapters1 = new ArrayAdapter<String>(this, R.layout.spinnertext, period_types) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(facess);

				return v;
			}

			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				((TextView) v).setTypeface(facess);
				return v;
			}
		};
		gender.setAdapter(dataAdapters1);

	}

	/**
	 * Binds the panel and detail views again, hides layout2 and the second detail view, and
	 * applies the typeface. It relies on search_students and the term labels already being bound
	 * by onCreate.
	 */
	public void initialize() {
		layout1 = findViewById(R.id.layout1);
		layout2 = findViewById(R.id.layout2);
		student_details_view = findViewById(R.id.student_details_view);
		student_details_view2 = findViewById(R.id.student_details_view2);

		layout2.setVisibility(View.GONE);
		doc_names = (TextView) findViewById(R.id.doc_name);
		ttotal = (TextView) findViewById(R.id.next_token_code);
		back = (Button) findViewById(R.id.back);

		student_details_view2.setVisibility(View.GONE);

		search_students.setTypeface(facess);
		textterm1.setTypeface(facess);
		textterm2.setTypeface(facess);
		textterm3.setTypeface(facess);
		textterm4.setTypeface(facess);
		ttotal.setTypeface(facess);
		back.setTypeface(facess);
	}

	/**
	 * Sets the floating menu so that a tap closes its options and shows the add-fees layout in a
	 * plain dialog. No listeners are attached to that dialog.
	 */
	private void initFabActionMenu() {
		fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
		fabWithOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fabWithOptions.closeOptionsMenu();
				final Dialog dialog = new Dialog(Admin_Add_Fees_List.this);
				dialog.setContentView(R.layout.dialog_add_fees);
				dialog.show();
			}
		});
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow runs the back action and finishes the activity.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Posts a new fee structure: the class, section and type from preferences and the category and
	 * eight term amounts from fields. It then reports the server's result code.
	 */
	@SuppressLint("StaticFieldLeak")
	private class addfees extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is stored in the shared field, so it is the one this task dismisses in
			// onPostExecute, unless another task replaces it first.
			progressDialog = new ProgressDialog(Admin_Add_Fees_List.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... f_url) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Building Parameters
			params.add(new BasicNameValuePair("action_perform", "add_fees_list"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
			params.add(new BasicNameValuePair("student_class", File.getString("sclass","")));
			params.add(new BasicNameValuePair("student_section", File.getString("ssec","")));
			// The keys end in "[]" and carry a single value each. The term amounts go out as
			// total_fees through total_fees8.
			params.add(new BasicNameValuePair("category[]", term_statuss));
			params.add(new BasicNameValuePair("total_fees[]", term1s));
			params.add(new BasicNameValuePair("total_fees2[]", term2s));
			params.add(new BasicNameValuePair("total_fees3[]", term3s));
			params.add(new BasicNameValuePair("total_fees4[]", term4s));
			params.add(new BasicNameValuePair("total_fees5[]", term5s));
			params.add(new BasicNameValuePair("total_fees6[]", term6s));
			params.add(new BasicNameValuePair("total_fees7[]", term7s));
			params.add(new BasicNameValuePair("total_fees8[]", term8s));
			params.add(new BasicNameValuePair("type", File.getString("ftype","")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
			value = 0;

			// The request URL is read from preferences under "utype". A null response leaves value
			// at 0.
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST",params);
			if (json != null) {
				try {
					if (!json.isNull("value")) {
						value = json.getInt("value");
					}
				} catch (Exception error) {
					Log.d("ERROR", error.getMessage());
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			// On code 1 the fee marker is cleared and the activity restarts itself, so the new
			// onCreate sees a marker mismatch and refetches the fee list. Codes 2 to 6 only show a
			// message, and any other code shows nothing.
			if(value==1){
				StyleableToast.makeText(getApplicationContext(),"Fees Added...!", Toast.LENGTH_LONG,R.style.Dangertoast).show();
				File.edit().putString("check_fees_list","").apply();
				Changeactivity.setClass( Admin_Add_Fees_List.this,Admin_Add_Fees_List.class);
				startActivity(Changeactivity);
				finish();
			}else if(value==2){
				StyleableToast.makeText(getApplicationContext(),"Reg Num Already Exists...!", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==3){
				StyleableToast.makeText(getApplicationContext(),"Student Name..?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==4){
				StyleableToast.makeText(getApplicationContext(),"Gender...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==5){
				StyleableToast.makeText(getApplicationContext(),"Student Class...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==6){
				StyleableToast.makeText(getApplicationContext(),"Student Section...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}

		}

	}

	/**
	 * Posts a student admission with the form fields, the chosen gender, and the fee strings from
	 * the last class lookup. On success it opens the fee payment screen for that student.
	 */
	@SuppressLint("StaticFieldLeak")
	private class addstudent extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Admin_Add_Fees_List.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... f_url) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Building Parameters
			params.add(new BasicNameValuePair("action_perform", "add_admission"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
			params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
			params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
			params.add(new BasicNameValuePair("admission_no", admission.getText().toString()));
			params.add(new BasicNameValuePair("student_reg_no", reg_num.getText().toString()));
			// The registration number is saved before the request so that onPostExecute can copy
			// it into "sreg_num" for the next screen.
			File.edit().putString("student_reg_num", reg_num.getText().toString()).apply();
			params.add(new BasicNameValuePair("student_reg_num", reg_num.getText().toString()));
			params.add(new BasicNameValuePair("student_name", student_name.getText().toString()));
			params.add(new BasicNameValuePair("parent_name", parent_name.getText().toString()));
			params.add(new BasicNameValuePair("parent_mobile", parent_mobile.getText().toString()));
			params.add(new BasicNameValuePair("parent_email", parent_email.getText().toString()));
			params.add(new BasicNameValuePair("parent_name2", mother_name.getText().toString()));
			params.add(new BasicNameValuePair("parent_mobile2", mother_mobile.getText().toString()));
			params.add(new BasicNameValuePair("parent_email2", mother_email.getText().toString()));
			params.add(new BasicNameValuePair("student_blood", blood.getText().toString()));
			params.add(new BasicNameValuePair("student_caste", caste.getText().toString()));
			params.add(new BasicNameValuePair("student_address", address.getText().toString()));
			params.add(new BasicNameValuePair("student_dob", student_dob.getText().toString()));
			params.add(new BasicNameValuePair("student_mobile", student_mobile.getText().toString()));
			params.add(new BasicNameValuePair("student_email", student_email.getText().toString()));
			params.add(new BasicNameValuePair("student_aadhar", student_aadhar.getText().toString()));
			params.add(new BasicNameValuePair("student_gender", gender.getSelectedItem().toString()));
			params.add(new BasicNameValuePair("student_emis", ""));
			// These fee values are the ones the search button read from the local table. If no
			// search ran, they are still null or hold the add-fees dialog's values.
			params.add(new BasicNameValuePair("total_fees", total_feess));
			params.add(new BasicNameValuePair("term_status", term_statuss));
			params.add(new BasicNameValuePair("term1", term1s));
			params.add(new BasicNameValuePair("term2", term2s));
			params.add(new BasicNameValuePair("term3", term3s));
			params.add(new BasicNameValuePair("term4", term4s));
			params.add(new BasicNameValuePair("term5", term5s));
			params.add(new BasicNameValuePair("term6", term6s));
			params.add(new BasicNameValuePair("term7", term7s));
			params.add(new BasicNameValuePair("term8", term8s));
			params.add(new BasicNameValuePair("fees_paid", paid_now.getText().toString()));
			params.add(new BasicNameValuePair("fees_terms", fees_termss));
			params.add(new BasicNameValuePair("discount", discounts.getText().toString()));
			value = 0;
			params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST",params);
			if (json != null) {
				try {
					if (!json.isNull("value")) {
						value = json.getInt("value");
					}
				} catch (Exception error) {
					Log.d("ERROR", error.getMessage());
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			if(value==1){
				StyleableToast.makeText(getApplicationContext(),"Student Added...!", Toast.LENGTH_LONG,R.style.Dangertoast).show();
				// The next screen receives the student through the "sreg_num" preference, not
				// through an Intent extra. This activity stays open underneath.
				File.edit().putString("sreg_num",File.getString("student_reg_num","")).apply();
				Changeactivity.setClass( Admin_Add_Fees_List.this,Admin_Sc_Pay_Fees_Details.class);
				startActivity(Changeactivity);
			}else if(value==2){
				StyleableToast.makeText(getApplicationContext(),"Reg Num Already Exists...!", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==3){
				StyleableToast.makeText(getApplicationContext(),"Student Name..?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==4){
				StyleableToast.makeText(getApplicationContext(),"Gender...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==5){
				StyleableToast.makeText(getApplicationContext(),"Student Class...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}else if(value==6){
				StyleableToast.makeText(getApplicationContext(),"Student Section...?", Toast.LENGTH_LONG,R.style.Dangertoast).show();
			}

		}

	}

	/**
	 * Downloads all fee rows from the server and replaces the local fee table with them, then
	 * shows the list for the selected class and section.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchfeeslists extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Admin_Add_Fees_List.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			// A horizontal style is used so that the dialog shows a counter that first tracks
			// elapsed seconds and then the number of rows inserted.
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.show();

			// A 60 second countdown shows elapsed seconds while the request runs. For example,
			// with 45000 ms left, (60000 - 45000) / 1000 gives 15.
			timers = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					int progress = (int) (60000 - millisUntilFinished) / 1000;
					onProgressUpdates("" + progress);
				}

				@Override
				public void onFinish() {
					onProgressUpdates("0");
				}
			};
			timers.start();
			// The local table is emptied before the request, so if the download fails the table
			// stays empty until a later sync.
			dbfees.deleteAll();
			value = 0;

		}

		@Override
		protected String doInBackground(String... f_url) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Building Parameters
			params.add(new BasicNameValuePair("action_perform", "all_fees_details"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
			// Posting user data to script
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
			// The timer is stopped as soon as the request returns, and the counter goes back to 0
			// before the rows are counted.
			timers.cancel();
			onProgressUpdates("0");
			try {
				if (!json.isNull("value")) {
					value = json.getInt("value");
					JSONArray students = json.getJSONArray("student_details");
					// The maximum becomes the row count, so after the last insert the bar shows
					// length - 1 (for example 9 of 10 rows).
					progressDialog.setMax(students.length());
					ids = new String[students.length()];
					dates = new String[students.length()];
					times = new String[students.length()];
					years = new String[students.length()];
					class_name = new String[students.length()];
					section = new String[students.length()];
					categorys = new String[students.length()];
					total_fees = new String[students.length()];
					fees_terms = new String[students.length()];
					term8 = new String[students.length()];
					term7 = new String[students.length()];
					term6 = new String[students.length()];
					term5 = new String[students.length()];
					term4 = new String[students.length()];
					term3 = new String[students.length()];
					term2 = new String[students.length()];
					term1 = new String[students.length()];
					term_status = new String[students.length()];
					discount_fees = new String[students.length()];
					fees_id = new String[students.length()];
					fees_request = new String[students.length()];
					status = new String[students.length()];
					status2 = new String[students.length()];
					status3 = new String[students.length()];
					extra = new String[students.length()];
					extra2 = new String[students.length()];
					extra3 = new String[students.length()];
					extra4 = new String[students.length()];
					bus_name = new String[students.length()];
					bus_no = new String[students.length()];
					bus_id = new String[students.length()];
					destination = new String[students.length()];
					bus_route = new String[students.length()];
					route_id = new String[students.length()];
					route_name = new String[students.length()];
					stopping_name = new String[students.length()];

					// Every key below must be present in each object. A missing key throws, the
					// catch stops the loop, and only the rows already inserted remain.
					for (int i = 0; i < students.length(); i++) {
						JSONObject c = students.getJSONObject(i);
						ids[i] = c.getString("ids");
						dates[i] = c.getString("dates");
						times[i] = c.getString("times");
						years[i] = c.getString("years");
						class_name[i] = c.getString("class_name");
						section[i] = c.getString("section");
						categorys[i] = c.getString("category");
						total_fees[i] = c.getString("total_fees");
						fees_terms[i] = c.getString("fees_terms");
						term8[i] = c.getString("term8");
						term7[i] = c.getString("term7");
						term6[i] = c.getString("term6");
						term5[i] = c.getString("term5");
						term4[i] = c.getString("term4");
						term3[i] = c.getString("term3");
						term2[i] = c.getString("term2");
						term1[i] = c.getString("term1");
						term_status[i] = c.getString("term_status");
						discount_fees[i] = c.getString("discount_fees");
						fees_id[i] = c.getString("fees_id");
						fees_request[i] = c.getString("fees_request");
						status[i] = c.getString("status");
						status2[i] = c.getString("status2");
						status3[i] = c.getString("status3");
						extra[i] = c.getString("extra");
						extra2[i] = c.getString("extra2");
						extra3[i] = c.getString("extra3");
						extra4[i] = c.getString("extra4");
						bus_name[i] = c.getString("bus_name");
						bus_no[i] = c.getString("bus_no");
						bus_id[i] = c.getString("bus_id");
						destination[i] = c.getString("destination");
						bus_route[i] = c.getString("bus_route");
						route_id[i] = c.getString("route_id");
						route_name[i] = c.getString("route_name");
						stopping_name[i] = c.getString("stopping_name");

						// Each server row goes straight into the local table. The counter moves
						// forward only when insertPerson returns true.
						if (dbfees.insertPerson(ids[i], dates[i], times[i], years[i],
								class_name[i],section[i],categorys[i],total_fees[i],
								fees_terms[i],term8[i],term7[i],term6[i],term5[i],term4[i],
								term3[i],term2[i],term1[i],term_status[i],discount_fees[i],
								fees_id[i],fees_request[i],status[i],status2[i],status3[i],
								extra[i],extra2[i],extra3[i],extra4[i],bus_name[i],bus_no[i],
								bus_id[i],destination[i],bus_route[i],route_id[i],route_name[i],
								stopping_name[i]))
							onProgressUpdates("" + i);
					}
				}
			} catch (Exception error) {
				Log.d("ERROR", error.getMessage());
			}
			return null;
		}

		/**
		 * Applies the progress to the shared dialog. It is called from the timer, the background
		 * thread, and the loop above.
		 */
		void onProgressUpdates(String s) {
			progressDialog.setProgress(Integer.parseInt(s));
		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			// Only a successful sync copies check_fees_list1 into check_fees_list, so the two
			// markers match and onCreate skips the download next time. getfees then refreshes the
			// list.
			if (value == 1) {
				File.edit().putString("check_fees_list", File.getString("check_fees_list1", "")).apply();
				getfees();
			}
		}
	}

	/**
	 * Asks the server to delete the fee whose id the confirmation stored under "delete_id". On
	 * success it forces the sync markers apart and checks for new data.
	 */
	@SuppressLint("StaticFieldLeak")
	public class deletefees extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Admin_Add_Fees_List.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... f_url) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Building Parameters
			params.add(new BasicNameValuePair("action_perform", "all_fees_details"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("id", File.getString("delete_id", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
			// The action name matches the list download. The "DELETE" type together with the id is
			// what marks this request as a delete.
			params.add(new BasicNameValuePair("type", "DELETE"));
			value = 0;

			// Posting user data to script
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
			if (json != null) {
				try {
					if (!json.isNull("value")) {
						value = json.getInt("value");
					}
				} catch (Exception error) {
					Log.d("ERROR", error.getMessage());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			if (value == 1) {
				// Clearing the local marker makes check_datas see a difference from any non-empty
				// server marker, so the fee list is refetched after the delete.
				File.edit().putString("check_fees_list","").apply();
				StyleableToast.makeText(getApplicationContext(), "Fees Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
				new check_datas().execute();
			}
	    }
    }

	/**
	 * Sends the stored check markers to the server and reads back the current fee-list marker.
	 * When it differs from the local one, it starts a new fee download.
	 */
	@SuppressLint("StaticFieldLeak")
	public class check_datas extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(Admin_Add_Fees_List.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... f_url) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Building Parameters
			params.add(new BasicNameValuePair("action_perform", "check_datas"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
			params.add(new BasicNameValuePair("token", File.getString("token","")));
			params.add(new BasicNameValuePair("check_credits", File.getString("check_credits","")));
			params.add(new BasicNameValuePair("check_class", File.getString("check_class","")));
			params.add(new BasicNameValuePair("check_complaints", File.getString("check_complaints","")));
			params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable","")));
			params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable","")));
			params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger","")));
			params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list","")));
			params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names","")));
			params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects","")));
			params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks","")));
			params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades","")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
			params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));

			// value is not reset here, so when this task follows deletefees it starts at 1, and a
			// response without "value" leaves it at 1.
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST",params);
			if (json != null) {
				try {
					if (!json.isNull("value")) {
						value = json.getInt("value");
						// Only check_fees_list is used in onPostExecute. The shop name and
						// admission marker are kept in fields.
						hos_name = json.getString("shop_name");
						check_fees_list = json.getString("check_fees_list");
						check_admission = json.getString("check_admission");
					}
				} catch (Exception error) {
					Log.d("ERROR", error.getMessage());
				}
			}
			return null;

		}
		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			progressDialog.dismiss();
			if (value == 1) {
				// The server marker is stored as check_fees_list1 before searchfeeslists runs, so
				// that a successful download copies it into check_fees_list and both markers
				// match.
				if (!File.getString("check_fees_list", "").equals(check_fees_list)) {
					File.edit().putString("check_fees_list1", check_fees_list).apply();
					new searchfeeslists().execute();
				}
			}
		}
	}

}
