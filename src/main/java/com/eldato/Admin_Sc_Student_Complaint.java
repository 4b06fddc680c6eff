/*
 * Runs an admin screen for student complaints: it starts by fetching a per-class complaint summary
 * from the server, lets the user drill from class to section to the full complaint list, and
 * separately lists the students of a chosen class and section from a local database so a complaint
 * can be marked, viewed or deleted for one of them. Steps talk to each other through the
 * "shopuser" SharedPreferences: click handlers write keys such as "class", "sec", "complaint_reg",
 * "id" and "complaint_text", and each AsyncTask reads them back when it builds its POST
 * parameters. The tasks also share the int field value, which doInBackground fills from the reply
 * and onPostExecute branches on, and a set of parallel String arrays that adapters and click
 * handlers both index by row position.
 */
package com.eldato;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.muddzdev.styleabletoastlibrary.StyleableToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All view references, adapters and row arrays are package-private fields so that the anonymous
 * listeners and the inner AsyncTask classes can read and replace them directly; nothing is passed
 * between them as arguments.
 */
public class Admin_Sc_Student_Complaint extends AppCompatActivity {
	View doctor_details, student_details_view, student_details_view2, credits, credits_reports, profile, settings, layout1, layout2, view_one, dashboard;
	TimePicker timepicker;
	DBHandler_students_list db;
	DatePicker picker;
	Button start, manage_tokens, back, search_students;
	TextView date, period_name, shopname, next_token_time, next_token_code, category, next_token_num, class_name_view, next_token_mobile;
	/**
	 * encoded carries the Base64 camera photo from onActivityResult to Markcomplaint; it is
	 * assigned in onActivityResult and cleared when a complaint dialog opens, so it stays null
	 * until a picture has been taken for that dialog.
	 */
	String hos_name, tokencompleted, tokencount, sms_spent, voice_spent, girls_abs, token_date, encoded, credits_value;
	Dialog dialog;
	/**
	 * File is the SharedPreferences handle opened in onCreate; it is the channel through which
	 * listeners hand class, section, registration number and complaint text to the background
	 * tasks.
	 */
	SharedPreferences File;
	EditText shoploginpass, edt_tool_search;
	RecyclerView mRecyclerView, mRecyclerView2, mRecyclerView3, listview, classess, sectionss;
	RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3, mAdapter4; 
	RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3, LayoutManager2;

	private Intent Changeactivity = new Intent();
	private Intent changeview = new Intent();
	CircleImageView profile_image;
	JSONParser jsonParser;
	ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4, classaraylist, sectionsaraylist;
	/**
	 * Parallel arrays: for whichever list is on screen, index i in each array describes the same
	 * row, and every loader reallocates them to the new row count, so they must always be filled
	 * together in one loop.
	 */
	String[] student_reg_num, percentages, total_subjectss, student_name, student_classes, emp_type, student_gender, doc_codes, student_reg_num_1, student_name_1, student_gender_1, ids, snos, imageId, complaint_count, attendance, descriptions, description, subjectss, status, status_1, student_photo, doc_timing, doc_timing2, tokennumber, timess, times, dates, sno, doc_name, examnames_list, tname, tsession, codes, doc_timings, sessions1, sessions2, code, titles, sessions, datess, web, mobiles;
	Spinner classes, sections, period;
	ListView listview1, listview2;
	/**
	 * Request code sent with the camera permission request and matched again in
	 * onRequestPermissionsResult.
	 */
	public static final int RequestPermissionCode = 1;
	Integer[] imageIds, imageId1;
	/**
	 * Result code of the most recent network task, written in doInBackground and read in
	 * onPostExecute; 1 is treated as success everywhere, while 2, 3 and 4 select the no-data,
	 * wrong-password and error messages where a task handles them.
	 */
	int value;
	DB_class_sections dbHelper;
	ProgressDialog progressDialog;
	Intent intent;


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme has to be applied before setContentView, because the layout takes its styling
		// at inflation time and a later setTheme would not restyle views already created.
		setTheme(R.style.bluetheme2);
		setContentView(R.layout.sc_student_complaint);


		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here because setSupportActionBar was just given the
		// toolbar; the title is cleared so only the navigation button and the layout's own views
		// appear.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(null);


		// Keys such as "sphonenumber", "db_name", "utype", "usertype" and "login_name" are only
		// read in this screen, never written, so they must already be stored before the activity
		// starts or every request goes out with empty strings.
		File = getSharedPreferences("shopuser",MODE_PRIVATE);
		jsonParser = new JSONParser();
		tokentable = new ArrayList<String>();
		tokentable2 = new
				ArrayList<String>();
		tokentable3 = new ArrayList<String>();
		tokentable4 = new ArrayList<String>();
		classaraylist = new ArrayList<String>();
		sectionsaraylist = new ArrayList<String>();


		edt_tool_search = findViewById(R.id.edt_tool_search);

		dbHelper = new DB_class_sections(getApplicationContext());
		db = new DBHandler_students_list(getApplicationContext());
		classess = findViewById(R.id.classess);
		mLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		classess.setLayoutManager(mLayoutManager2);


		sectionss = findViewById(R.id.sectionss);
		mLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		sectionss.setLayoutManager(mLayoutManager3);


		listview = findViewById(R.id.listview);
		mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		listview.setLayoutManager(mLayoutManager);


		layout1 = findViewById(R.id.layout1);
		layout2 = findViewById(R.id.layout2);


		student_details_view = findViewById(R.id.student_details_view);
		student_details_view2 = findViewById(R.id.student_details_view2);
		// The screen starts on layout1, the class and section summaries; showstudents,
		// searchstudentss and showcomplaints switch to layout2 when they have rows to show.
		layout2.setVisibility(View.GONE);


		doc_names = (TextView)findViewById(R.id.doc_name);

		category = (TextView)findViewById(R.id.category);

		class_name_view = (TextView)findViewById(R.id.class_name_view);


		classes = (Spinner)findViewById(R.id.classes);

		sections = (Spinner)findViewById(R.id.sections);


		next_token_time = findViewById(R.id.next_token_time);
		next_token_code = findViewById(R.id.next_token_code);

		shoploginpass = findViewById(R.id.shoploginpass);


		mRecyclerView = findViewById(R.id.recycler_view);
		// mLayoutManager is reassigned here, so afterwards the field refers to mRecyclerView's
		// manager; listview keeps the instance it was given earlier, since a RecyclerView holds
		// its own reference.
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);

		girls = (TextView)findViewById(R.id.girls);

		back = findViewById(R.id.back);

		// student_details_view2 holds one student's complaint list and stays hidden until
		// showcomplaints succeeds; student_details_view holds the student list.
		student_details_view2.setVisibility(View.GONE);



		search_students = (Button) findViewById(R.id.search_students);


		// initialize must run after all the findViewById calls above, because its listeners are
		// attached to listview, sectionss, classess, mRecyclerView, back and search_students and
		// would fail on unbound fields.
		initialize();

		// The three asset fonts must exist under assets/font; createFromAsset fails at startup if
		// one is missing.
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
		Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
		Typeface typeFace3 = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");



		edt_tool_search.setTypeface(typeFace3);

		TextView text1 = (TextView)findViewById(R.id.text1);
		TextView text3 = (TextView)findViewById(R.id.text3);
		TextView text4 = (TextView)findViewById(R.id.text4);
		TextView text6 = (TextView)findViewById(R.id.text6);
		TextView text8 = (TextView)findViewById(R.id.text8);
		TextView text9 = (TextView)findViewById(R.id.text9);
		TextView text13 = (TextView)findViewById(R.id.text13);
		TextView text14 = (TextView)findViewById(R.id.text14);
		TextView text15 = (TextView)findViewById(R.id.text15);


		text1.setTypeface(typeFace);
		text3.setTypeface(typeFace2);
		text4.setTypeface(typeFace2);
		text8.setTypeface(typeFace2);
		text9.setTypeface(typeFace2);


		text13.setTypeface(typeFace2);
		text14.setTypeface(typeFace2);
		text15.setTypeface(typeFace2);

		// text3 and text4 show the stored class_type and section_type labels, or stay blank when
		// those keys are unset.
		text3.setText(File.getString("class_type",""));
		text4.setText(File.getString("section_type",""));


		text6.setTypeface(typeFace);

		search_students.setTypeface(typeFace3);
		shoploginpass.setTypeface(typeFace3);
		class_name_view.setTypeface(typeFace3);
		category.setTypeface(typeFace3);
		next_token_time.setTypeface(typeFace3);
		next_token_code.setTypeface(typeFace3);
		girls.setTypeface(typeFace3);
		back.setTypeface(typeFace3);


		// Fills the class spinner from the local DB_class_sections data, one entry per row's
		// class_name; when the cursor is empty moveToFirst returns false, so the loop is skipped
		// and the spinner stays empty.
		Cursor c = dbHelper.getclassnames();
		classaraylist.clear();
		if (c.moveToFirst()) {
			do {
				String docterIDid = c.getString(c.getColumnIndex("class_name"));
				classaraylist.add(docterIDid);
			} while (c.moveToNext());
		}
		classes.setAdapter(null);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Admin_Sc_Student_Complaint.this, android.R.layout.simple_dropdown_item_1line,
				classaraylist);
		classes.setAdapter(dataAdapter);

		// Reload the section list whenever the class selection changes
		classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Spinner also reports the initial selection once its adapter is set, so the section
			// spinner is filled for the first class without any user action. Each call rebuilds
			// sectionsaraylist from scratch and gives sections a new adapter.
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				sectionsaraylist.clear();
				Cursor c = dbHelper.getsection(classes.getSelectedItem().toString());
				if (c.moveToFirst()) {
					do {
						String docterIDid = c.getString(c.getColumnIndex("section_name"));
						sectionsaraylist.add(docterIDid);
					} while (c.moveToNext());
				}
				c.close();
				sections.setAdapter(null);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Sc_Student_Complaint.this, android.R.layout.simple_dropdown_item_1line,
						sectionsaraylist);
				sections.setAdapter(dataAdapter1);
			}

			// Repeats the same section load for whatever item classes still reports as selected.
			public void onNothingSelected(AdapterView<?> parent) {
				sectionsaraylist.clear();
				Cursor c = dbHelper.getsection(classes.getSelectedItem().toString());
				if (c.moveToFirst()) {
					do {
						String docterIDid = c.getString(c.getColumnIndex("section_name"));
						sectionsaraylist.add(docterIDid);
					} while (c.moveToNext());
				}
				sections.setAdapter(null);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Sc_Student_Complaint.this, android.R.layout.simple_dropdown_item_1line,
						sectionsaraylist);
				sections.setAdapter(dataAdapter1);
			}
		});


		// Only the class-name cursor from onCreate is closed here, after its rows were copied into
		// classaraylist; the listener's own cursors are separate objects.
		if (c != null && !c.isClosed()) {
			c.close();
		}

		loadToolBarSearch();


		// First server load: the per-class complaint summary shown in classess, which the class
		// and section taps then drill into.
		new searchcomplaintsclass().execute();


		// Requested after the UI is built; the camera is needed for the optional complaint photo
		// taken from the mark-complaint dialog.
		EnableRuntimePermission();
	}


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void loadToolBarSearch() {

		// The search icon stores the box's current text under "value" and runs searchstudentss
		// on it, whatever its length.
		findViewById(R.id.search_student).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File.edit().putString("value", edt_tool_search.getText().toString()).apply();
				searchstudentss();
			}
		});

		edt_tool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME Done action is consumed by returning true; any other action returns
				// false so the keyboard's default handling continues.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					File.edit().putString("value", edt_tool_search.getText().toString()).apply();
					searchstudentss();
					return true;
				}
				return false;
			}
		});


		edt_tool_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Search locally once more than five characters have been typed
		edt_tool_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The query must reach six characters: typing "KV1234" searches on that keystroke
				// and every later one, while "KV123" does not. The text is stored under "value"
				// first because searchstudentss reads the query from preferences, not from the
				// view.
				if (s.length() > 5) {
					File.edit().putString("value", s.toString()).apply();
					searchstudentss();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}


	@Override public void onBackPressed() {
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exit").setMessage("Are you sure you want to exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						// finish closes only this activity; the No button passes a null listener,
						// which simply dismisses the dialog.
						finish();
					}
				}).setNegativeButton("No", null).show();
	}


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void initialize() {

		// Tapping a student row opens the complaint dialog for that student; position indexes
		// sessions1 and sessions2, which hold the rows last loaded into listview by showstudents
		// or searchstudentss.
		listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {

				// The registration number is saved so Markcomplaint sends it as student_regnum and
				// showcomplaints sends it as sreg_num, both targeting this student.
				File.edit().putString("complaint_reg", sessions1[position]).apply();


				// A new dialog is built on every tap and stored in the dialog field, so the cancel
				// calls in Markcomplaint and showcomplaints close the most recently opened one.
				encoded = null;
				dialog = new Dialog(Admin_Sc_Student_Complaint.this);
				dialog.setContentView(R.layout.dialog_mark_complaint);
				TextView textviews1 = (TextView)dialog.findViewById(R.id.textviews1);
				Button submit_complaint = (Button)dialog.findViewById(R.id.submit_complaint);
				Button submit_complaint2 = (Button)dialog.findViewById(R.id.submit_complaint2);

				Typeface typeFace6 = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");


				final EditText complaint_text = (EditText)dialog.findViewById(R.id.complaint_text);
				// The profile_image field is rebound to this dialog's image view so
				// onActivityResult shows the captured photo inside the open dialog.
				profile_image = dialog.findViewById(R.id.profile_image);


				profile_image.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {

						// ACTION_IMAGE_CAPTURE is sent without an output URI, so the camera app
						// returns only a small bitmap in the "data" extra, which onActivityResult
						// reads; request code 7 is matched there.
						intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						startActivityForResult(intent, 7);

					}
				});


				complaint_text.setTypeface(typeFace6);
				textviews1.setTypeface(typeFace6);
				textviews1.setText(sessions2[position]);
				submit_complaint2.setTypeface(typeFace6);
				submit_complaint.setTypeface(typeFace6);

				submit_complaint.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// The text is copied into preferences on the UI thread because
						// Markcomplaint reads it in doInBackground rather than touching the
						// EditText from a worker thread.
						File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();


						// Markcomplaint posts the text, this student's registration number and
						// whatever photo is currently held in encoded.
						new Markcomplaint().execute();
					}
				});


				submit_complaint2.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {

						File.edit().putString("complaint_text", complaint_text.getText().toString()).apply();

						// showcomplaints loads this student's complaints into mRecyclerView and
						// cancels the dialog when the server returns 1.
						new showcomplaints().execute();
					}
				});


				dialog.show();


			}
		}));


		// A section row tap reads subjectss, filled by searchcomplaintssection, and stores it as
		// "sec"; with "class" already set by the class tap, searchcomplaints then lists complaints
		// for that class and section.
		sectionss.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {


				if (sectionss.getAdapter() != mAdapter3) {
					return;
				}
				File.edit().putString("sec", subjectss[position]).apply();


				new searchcomplaints().execute();
			}
		}));


		classess.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {


				// examnames_list holds the class names from searchcomplaintsclass; the stored
				// "class" becomes the student_class parameter of searchcomplaintssection.
				File.edit().putString("class", examnames_list[position]).apply();


				new searchcomplaintssection().execute();
			}
		}));

		// A complaint row tap stores the student's registration number and the complaint id from
		// snos, filled by showcomplaints, which deletecomplaints sends as sreg_num and id once the
		// user confirms.
		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override public void onItemClick(View view, int position) {

				File.edit().putString("complaint_reg", sessions1[position]).apply();
				File.edit().putString("id", snos[position]).apply();

				AskOption().show();

			}
		}));


		// The back button closes the screen directly, without the exit confirmation used by
		// onBackPressed.
		back.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});


		search_students.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {


				// The spinner choices are copied into preferences because showstudents, the header
				// texts and the later tasks all read class and section from there.
				if (classes.getSelectedItem() == null) {
					return;
				}
				File.edit().putString("class", classes.getSelectedItem().toString()).apply();
				File.edit().putString("sec", sections.getSelectedItem().toString()).apply();


				showstudents();

			}
		});


	}


	/**
	 * Builds the delete confirmation but does not show it; the caller calls show. Confirming
	 * starts deletecomplaints, which relies on "complaint_reg" and "id" stored by the tap that
	 * opened it.
	 */
	private android.app.AlertDialog AskOption() {
		android.app.AlertDialog myQuittingDialogBox = new android.app.AlertDialog.Builder(this).setTitle("Delete").setMessage("Do you want to Delete Complaint").setIcon(R.drawable.delete)
				.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

					@Override public void onClick(DialogInterface dialog, int which) {

						new deletecomplaints().execute();

						// The confirmation is dismissed at once; the task's own progress dialog
						// covers the wait for the server.
						dialog.dismiss();
					}

				}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {

					@Override public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				}).create();
		return myQuittingDialogBox;

	}


	/**
	 * Starts Showattendancecount, whose success path rewrites the three counter views with boys
	 * absent, total students and girls absent.
	 */
	private void refresh() {
		new Showattendancecount().execute();
	}


	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void showstudents() {
		listview.setAdapter(null);
		// Reads the stored class and section from the local student table and rebuilds every row
		// array sized to the cursor's count, so a class with no students gives zero-length arrays
		// and an empty list.
		Cursor cursor = db.getstudentswihtphoto(File.getString("class", ""), File.getString("sec", ""));
		int rowCount = cursor.getCount();
		imageId = new String[rowCount];
		doc_name = new String[rowCount];
		doc_codes = new String[rowCount];
		descriptions = new String[rowCount];
		sessions1 = new String[rowCount];
		sessions2 = new String[rowCount];
		complaint_count = new String[rowCount];
		attendance = new String[rowCount];
		student_photo = new String[rowCount];
		int male_count = 0, female_count = 0, i = 0, j = 1;
		if (cursor.moveToFirst()) {
			do {

				doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
				descriptions[i] = cursor.getString(cursor.getColumnIndex("student_section"));
				sessions1[i] = cursor.getString(cursor.getColumnIndex("student_reg_num"));
				sessions2[i] = cursor.getString(cursor.getColumnIndex("student_name"));
				doc_codes[i] = cursor.getString(cursor.getColumnIndex("student_gender"));
				// The local query supplies no complaint or attendance data, so the adapter is
				// given empty strings in those two columns.
				complaint_count[i] = "";
				attendance[i] = "";
				student_photo[i] = cursor.getString(cursor.getColumnIndex("student_photo"));

				// Gender must match "MALE" or "FEMALE" exactly; Objects.equals also accepts a null
				// column. Rows MALE, FEMALE, MALE and null give boys 2, girls 1 and a total of 4,
				// because the total is the row count.
				if (Objects.equals(doc_codes[i], "MALE")) {
					male_count = male_count + 1;
				} else if (Objects.equals(doc_codes[i], "FEMALE")) {
					female_count = female_count + 1;
				}
				// imageId holds 1-based serial numbers as text, "1", "2", "3" and so on, used as
				// the row number column rather than as an image.
				imageId[i] = j + "";
				j++;
				i++;

			} while (cursor.moveToNext());
		}


		cursor.close();

		// The three counter views show boys, total rows and girls; Showattendancecount and
		// searchstudents write other counts into the same views.
		next_token_time.setText(male_count + "");
		next_token_code.setText(rowCount + "");
		girls.setText(female_count + "");


		// Switches from the class summary to the student panel and within it shows the student
		// list rather than the complaint list.
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.VISIBLE);


		student_details_view2.setVisibility(View.GONE);
		student_details_view.setVisibility(View.VISIBLE);


		category.setText(File.getString("sec", ""));
		class_name_view.setText(File.getString("class", ""));


		mAdapter = new List_Adapter_Students_With_Attendance(this, imageId, sessions1, sessions2, doc_codes, complaint_count, attendance, student_photo);
		listview.setAdapter(mAdapter);
	}


	TextView girls;
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void searchstudentss() {
		// Posting to the main looper makes the body run on the UI thread whatever thread calls it;
		// from a listener it runs after the current callback returns, so onTextChanged finishes
		// before the list is rebuilt.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listview.setAdapter(null);
				// Same row building as showstudents, but filtered by the stored search text
				// instead of class and section; the header still shows the last stored class and
				// section.
				Cursor cursor = db.searchstudents(File.getString("value", ""));
				int rowCount = cursor.getCount();
				imageId = new String[rowCount];
				doc_name = new String[rowCount];
				doc_codes = new String[rowCount];
				descriptions = new String[rowCount];
				sessions1 = new String[rowCount];
				sessions2 = new String[rowCount];
				complaint_count = new String[rowCount];
				attendance = new String[rowCount];
				student_photo = new String[rowCount];
				int male_count = 0, female_count = 0, i = 0, j = 1;
				if (cursor.moveToFirst()) {
					do {

						doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
						descriptions[i] = cursor.getString(cursor.getColumnIndex("student_section"));
						sessions1[i] = cursor.getString(cursor.getColumnIndex("student_reg_num"));
						sessions2[i] = cursor.getString(cursor.getColumnIndex("student_name"));
						doc_codes[i] = cursor.getString(cursor.getColumnIndex("student_gender"));
						complaint_count[i] = "";
						attendance[i] = "";
						student_photo[i] = cursor.getString(cursor.getColumnIndex("student_photo"));

						if (Objects.equals(doc_codes[i], "MALE")) {
							male_count = male_count + 1;
						} else if (Objects.equals(doc_codes[i], "FEMALE")) {
							female_count = female_count + 1;
						}
						imageId[i] = j + "";
						j++;
						i++;

					} while (cursor.moveToNext());
				}
				cursor.close();


				next_token_time.setText(male_count + "");
				next_token_code.setText(rowCount + "");
				girls.setText(female_count + "");


				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);


				student_details_view2.setVisibility(View.GONE);
				student_details_view.setVisibility(View.VISIBLE);


				category.setText(File.getString("sec", ""));
				class_name_view.setText(File.getString("class", ""));


				mAdapter = new List_Adapter_Students_With_Attendance(Admin_Sc_Student_Complaint.this, imageId, sessions1, sessions2, doc_codes, complaint_count, attendance, student_photo);
				listview.setAdapter(mAdapter);
			}
		});
	}


	// Camera result (request code 7): keep the photo as Base64 for the complaint upload
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 7 with RESULT_OK is handled; a cancelled capture leaves encoded and
		// the dialog image unchanged.
		if (requestCode == 7 && resultCode == RESULT_OK) {

			Bitmap photo = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 50 has no effect on the output size.
			photo.compress(Bitmap.CompressFormat.PNG, 50, stream);

			byte[] byte_arr = stream.toByteArray();

			// Flag 0 is Base64.DEFAULT, which inserts line breaks into the output; the string is
			// sent unchanged as complaint_image.
			encoded = Base64.encodeToString(byte_arr, 0);

			profile_image.setImageBitmap(photo);
		}
	}

	public void EnableRuntimePermission() {

		// shouldShowRequestPermissionRationale is false on the first request, after the user chose
		// not to be asked again, and when permission is already held, so the request goes out in
		// those cases; after a plain earlier denial it is true and nothing is requested.
		if (!ActivityCompat.shouldShowRequestPermissionRationale(Admin_Sc_Student_Complaint.this, Manifest.permission.CAMERA)) {

			ActivityCompat.requestPermissions(Admin_Sc_Student_Complaint.this, new String[]{
					Manifest.permission.CAMERA
			}, RequestPermissionCode);

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		switch (requestCode) {

			case RequestPermissionCode:

				// An empty grantResults array means the permission request was interrupted, so it
				// is ignored.
				if (grantResults.length > 0) {

					boolean camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;


				}

				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}


	TextView doc_names;


	/**
	 * Lists every complaint for the stored class and section in sectionss, replacing the section
	 * summary there, and shows a progress dialog while the request runs.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchcomplaints extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
			tokentable4.clear();
			tokentable3.clear();
			sectionss.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			// type COMPLAINT selects complaint rows; sreg_num carries the registration number from
			// the last student tap, or an empty string if none was made in this session.
			params.add(new BasicNameValuePair("action_perform", "show_all_complaints"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			params.add(new BasicNameValuePair("type", "COMPLAINT"));
			params.add(new BasicNameValuePair("sreg_num", File.getString("complaint_reg", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			// "utype" is passed as the target of every request in this screen; the call blocks,
			// which is why it runs only in doInBackground.
			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			value = 0;
			try {
				value = json.getInt("value");

				if (!json.isNull("value")) {
					JSONArray POSTS = json.getJSONArray("student_details");


					// All row arrays are sized to the reply's student_details length and filled in
					// the single loop below, keeping index i aligned across them.
					imageId = new String[POSTS.length()];

					doc_name = new String[POSTS.length()];
					doc_codes = new String[POSTS.length()];
					descriptions = new String[POSTS.length()];
					sessions1 = new String[POSTS.length()];
					sessions2 = new String[POSTS.length()];
					complaint_count = new String[POSTS.length()];
					snos = new String[POSTS.length()];

					datess = new String[POSTS.length()];
					student_photo = new String[POSTS.length()];
					timess = new String[POSTS.length()];
					status = new String[POSTS.length()];

					tsession = new String[POSTS.length()];
					tname = new String[POSTS.length()];
					emp_type = new String[POSTS.length()];

					int i = 0;
					int j = 1;


					while (i < POSTS.length()) {

						JSONObject c = POSTS.getJSONObject(i);


						snos[i] = c.getString("id");

						doc_name[i] = c.getString("class");
						descriptions[i] = c.getString("section");
						sessions1[i] = c.getString("reg_num");
						sessions2[i] = c.getString("name");
						doc_codes[i] = c.getString("gender");
						complaint_count[i] = c.getString("complaint_count");
						student_photo[i] = c.getString("student_photo");

						datess[i] = c.getString("date");
						timess[i] = c.getString("time");

						tsession[i] = c.getString("tsession");
						tname[i] = c.getString("tname");
						emp_type[i] = c.getString("emp_type");

						imageId[i] = j + "";

						// status is blank for every row; the adapter still expects a value at each
						// index.
						status[i] = "";

						tokentable4.add(sessions2[i]);

						i++;
						j++;
					}
				}
			} catch (Exception e) {
				Log.d("ERROR", e.getMessage());
			}

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();


			// 1 shows the list, 2 reports no complaints and 4 an error; any other code leaves
			// sectionss empty, because onPreExecute already cleared its adapter.
			if (value == 1) {

				mAdapter4 = new List_Adapter_All_Complaints(Admin_Sc_Student_Complaint.this, imageId, sessions1, sessions2, doc_codes, complaint_count, imageId, datess, timess, doc_name, descriptions, status, tname, emp_type, student_photo);
				sectionss.setAdapter(mAdapter4);


			} else if (value == 2) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "No Complaints Found...", Toast.LENGTH_LONG).show();

			} else if (value == 4) {
				StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}

		}

	}


	/**
	 * Sends the class-summary request with student_class added, so the reply rows are per section
	 * of that class; on success sectionss is shown and classess hidden.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchcomplaintssection extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			// tokentable collects the reply's class names and is cleared so a second run does not
			// append to the first.
			tokentable.clear();
			sectionss.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_all_complaints"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			value = 0;
			if (json != null) {

				try {
					// value is reset above, so a null reply or one without a value counts as
					// failure.
					if (!json.isNull("value")) {


						value = json.getInt("value");

						JSONArray POSTS = json.getJSONArray("student_details");


						examnames_list = new String[POSTS.length()];
						sno = new String[POSTS.length()];
						titles = new String[POSTS.length()];
						student_classes = new String[POSTS.length()];
						subjectss = new String[POSTS.length()];
						percentages = new String[POSTS.length()];
						total_subjectss = new String[POSTS.length()];

						int i = 0;
						int j = 1;


						while (i < POSTS.length()) {

							JSONObject c = POSTS.getJSONObject(i);


							// sno is a 1-based serial for the row number column; examnames_list,
							// subjectss, student_classes and total_subjectss come from the reply's
							// class, section, students and complaints fields.
							sno[i] = j + "";
							examnames_list[i] = c.getString("class");
							subjectss[i] = c.getString("section");
							student_classes[i] = c.getString("students");
							total_subjectss[i] = c.getString("complaints");


							tokentable.add(examnames_list[i]);

							i++;
							j++;
						}
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
			}


			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);


			if (value == 1) {

				classess.setVisibility(View.GONE);
				sectionss.setVisibility(View.VISIBLE);

				// The adapter gets the section rows built above; the section tap handler later
				// reads subjectss at the same positions.
				mAdapter3 = new List_Adapter_Complaints_Adapter2(getApplicationContext(), sno, examnames_list, subjectss, student_classes, total_subjectss);
				sectionss.setAdapter(mAdapter3);


			} else if (value == 2) {
				Toast.makeText(getApplicationContext(), "No Datas Found...", Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();

			}

		}

	}


	/**
	 * The starting load, run from onCreate: without student_class the server replies with one row
	 * per class, which fills classess and hides sectionss.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchcomplaintsclass extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			tokentable.clear();
			classess.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_all_complaints"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			if (json != null) {

				try {
					if (!json.isNull("value")) {


						value = json.getInt("value");

						JSONArray POSTS = json.getJSONArray("student_details");


						examnames_list = new String[POSTS.length()];
						sno = new String[POSTS.length()];
						titles = new String[POSTS.length()];
						student_classes = new String[POSTS.length()];
						subjectss = new String[POSTS.length()];
						percentages = new String[POSTS.length()];
						total_subjectss = new String[POSTS.length()];

						int i = 0;
						int j = 1;


						while (i < POSTS.length()) {

							JSONObject c = POSTS.getJSONObject(i);


							sno[i] = j + "";
							examnames_list[i] = c.getString("class");
							subjectss[i] = c.getString("section");
							student_classes[i] = c.getString("students");
							total_subjectss[i] = c.getString("complaints");


							tokentable.add(examnames_list[i]);

							i++;
							j++;
						}
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
			}


			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);


			// 1 shows the class summary; 2 and every other code show a no-data toast.
			if (value == 1) {

				classess.setVisibility(View.VISIBLE);
				sectionss.setVisibility(View.GONE);

				mAdapter2 = new List_Adapter_Complaints_Adapter(getApplicationContext(), sno, examnames_list, subjectss, student_classes, total_subjectss);
				classess.setAdapter(mAdapter2);


			} else if (value == 2) {
				Toast.makeText(getApplicationContext(), "No Datas Found...", Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(getApplicationContext(), "No Datas Found", Toast.LENGTH_LONG).show();

			}

		}

	}


	/**
	 * Deletes one complaint: it posts type DELETE with the stored student registration number and
	 * complaint id, plus the text of shoploginpass as password.
	 */
	@SuppressLint("StaticFieldLeak")
	private class deletecomplaints extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_student_complaints"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
			params.add(new BasicNameValuePair("type", "DELETE"));
			params.add(new BasicNameValuePair("sreg_num", File.getString("complaint_reg", "")));
			params.add(new BasicNameValuePair("id", File.getString("id", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			value = 0;
			try {
				// Only the result code is read from the reply.
				value = json.getInt("value");

			} catch (Exception e) {
				Log.d("ERROR", e.getMessage());
			}

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();


			// On success the same student's complaints are reloaded through showcomplaints, so the
			// deleted row disappears from mRecyclerView.
			if (value == 1) {

				new showcomplaints().execute();

				StyleableToast.makeText(getApplicationContext(), "Complaint Deleted..!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();


			} else if (value == 2) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "Complaint Not Deleted...", Toast.LENGTH_LONG).show();
			} else if (value == 4) {
				StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}

		}

	}


	/**
	 * Loads the complaints of the student stored under "complaint_reg" into mRecyclerView and
	 * switches layout2 to the complaint panel.
	 */
	@SuppressLint("StaticFieldLeak")
	private class showcomplaints extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
			tokentable4.clear();
			tokentable3.clear();
			// The old adapter is dropped before the request, so a failed or empty reply leaves the
			// complaint list blank rather than showing the previous student's rows.
			mRecyclerView.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_student_complaints"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
			params.add(new BasicNameValuePair("type", "COMPLAINT"));
			params.add(new BasicNameValuePair("sreg_num", File.getString("complaint_reg", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			value = 0;
			try {
				value = json.getInt("value");

				if (!json.isNull("value")) {
					JSONArray POSTS = json.getJSONArray("student_details");


					imageId = new String[POSTS.length()];

					doc_name = new String[POSTS.length()];
					doc_codes = new String[POSTS.length()];
					descriptions = new String[POSTS.length()];
					sessions1 = new String[POSTS.length()];
					sessions2 = new String[POSTS.length()];
					complaint_count = new String[POSTS.length()];
					snos = new String[POSTS.length()];

					int i = 0;
					int j = 1;


					while (i < POSTS.length()) {

						JSONObject c = POSTS.getJSONObject(i);


						// snos holds the server's complaint ids, which the complaint tap stores
						// under "id" for deletecomplaints.
						snos[i] = c.getString("id");

						doc_name[i] = c.getString("class");
						descriptions[i] = c.getString("section");
						sessions1[i] = c.getString("reg_num");
						sessions2[i] = c.getString("name");
						doc_codes[i] = c.getString("gender");
						complaint_count[i] = c.getString("complaint_count");

						imageId[i] = j + "";

						tokentable4.add(sessions2[i]);

						i++;
						j++;
					}
				}
			} catch (Exception e) {
				Log.d("ERROR", e.getMessage());
			}

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();


			// On success layout2 is shown with student_details_view2 in front, hiding the student
			// list.
			if (value == 1) {

				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);

				student_details_view2.setVisibility(View.VISIBLE);
				student_details_view.setVisibility(View.GONE);


				mAdapter2 = new List_Adapter_Complaints2(Admin_Sc_Student_Complaint.this, imageId, sessions1, sessions2, doc_codes, complaint_count);
				mRecyclerView.setAdapter(mAdapter2);

				// Closes the mark-complaint dialog opened by the student tap, since the complaint
				// list now replaces it.
				dialog.cancel();


			} else if (value == 2) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "No Complaints Found...", Toast.LENGTH_LONG).show();

			} else if (value == 4) {
				StyleableToast.makeText(getApplicationContext(), "Error...!", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
			}

		}

	}


	/**
	 * Server-side student search for the stored class and section, gated by the password typed in
	 * shoploginpass; the counters come from the reply's tboys, total and tgirls fields.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchstudents extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
			tokentable4.clear();
			tokentable3.clear();
			listview.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			// action_performs "Attendance" is sent alongside action_perform; both are posted as
			// given.
			params.add(new BasicNameValuePair("action_perform", "search_students"));
			params.add(new BasicNameValuePair("action_performs", "Attendance"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			params.add(new BasicNameValuePair("password", shoploginpass.getText().toString()));
			params.add(new BasicNameValuePair("type", "COMPLAINT"));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			try {
				if (!json.isNull("value")) {
					value = json.getInt("value");

					next_token_time.setText(json.getString("tboys"));
					next_token_code.setText(json.getString("total"));
					girls.setText(json.getString("tgirls"));

					JSONArray POSTS = json.getJSONArray("student_details");


					imageId = new String[POSTS.length()];

					doc_name = new String[POSTS.length()];
					doc_codes = new String[POSTS.length()];
					descriptions = new String[POSTS.length()];
					sessions1 = new String[POSTS.length()];
					sessions2 = new String[POSTS.length()];
					complaint_count = new String[POSTS.length()];
					int i = 0;
					int j = 1;
					while (i < POSTS.length()) {

						JSONObject c = POSTS.getJSONObject(i);


						doc_name[i] = c.getString("class");
						descriptions[i] = c.getString("section");
						sessions1[i] = c.getString("reg_num");
						sessions2[i] = c.getString("name");
						doc_codes[i] = c.getString("gender");
						complaint_count[i] = c.getString("complaint_count");
						imageId[i] = j + "";

						tokentable4.add(sessions2[i]);

						i++;
						j++;
					}
				}
			} catch (Exception e) {
				Log.d("ERROR", e.getMessage());
			}
			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();
			// 1 fills listview with the reply rows and 3 reports a wrong password; other codes
			// leave the list cleared.
			if (value == 1) {

				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);


				student_details_view2.setVisibility(View.GONE);
				student_details_view.setVisibility(View.VISIBLE);


				category.setText(File.getString("sec", ""));
				class_name_view.setText(File.getString("class", ""));


				mAdapter = new List_Adapter_Students(Admin_Sc_Student_Complaint.this, imageId, sessions1, sessions2, doc_codes, complaint_count);
				listview.setAdapter(mAdapter);


			} else if (value == 3) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "Wrong Password...", Toast.LENGTH_LONG).show();
			}

		}

	}


	/**
	 * Rebuilds both spinners from the server: class_names fill classaraylist and section_names
	 * fill sectionsaraylist, then layout1 is shown on success.
	 */
	@SuppressLint("StaticFieldLeak")
	private class searchclasses extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
			// Both lists and adapters are cleared first so the spinners are empty while the
			// request runs.
			classaraylist.clear();
			sectionsaraylist.clear();
			classes.setAdapter(null);
			sections.setAdapter(null);
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_class_sections"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			if (json != null) {

				try {
					if (!json.isNull("value")) {


						value = json.getInt("value");

						// Class and section names come from two separate reply arrays, so the
						// section spinner here is not tied to the selected class until the class
						// listener reloads it from the local database.
						JSONArray POSTS = json.getJSONArray("class_names");

						doc_name = new String[POSTS.length()];
						int i = 0;


						while (i < POSTS.length()) {

							JSONObject c = POSTS.getJSONObject(i);


							doc_name[i] = c.getString("class");

							classaraylist.add(doc_name[i]);

							i++;
						}

						JSONArray POSTS1 = json.getJSONArray("section_names");

						descriptions = new String[POSTS1.length()];
						int j = 0;


						while (j < POSTS1.length()) {

							JSONObject c = POSTS1.getJSONObject(j);


							descriptions[j] = c.getString("sec");

							sectionsaraylist.add(descriptions[j]);

							j++;
						}

						// Returning here keeps the server's code; only the failure paths fall
						// through to the reset below.
						return null;
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
			}

			// No response, no value or a parse failure all count as failure
			value = 0;

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();

			// Only code 1 fills the spinners; on any other code they stay empty because
			// onPreExecute cleared them.
			if (value == 1) {

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Admin_Sc_Student_Complaint.this, android.R.layout.simple_dropdown_item_1line,
						classaraylist);
				classes.setAdapter(dataAdapter);


				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Admin_Sc_Student_Complaint.this, android.R.layout.simple_dropdown_item_1line,
						sectionsaraylist);
				sections.setAdapter(dataAdapter1);


				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);


			}

		}

	}


	/**
	 * Fetches attendance counts for the stored class, section, "date_search" and "periodname", and
	 * on success shows boys absent, total students and girls absent in the three counter views.
	 */
	@SuppressLint("StaticFieldLeak")
	private class Showattendancecount extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "show_attendance_counts"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			params.add(new BasicNameValuePair("date_search", File.getString("date_search", "")));
			params.add(new BasicNameValuePair("period", File.getString("periodname", "")));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			if (json != null) {

				try {
					if (!json.isNull("value")) {

						value = json.getInt("value");
						// Of the five values read, only boys_absent, students_count and
						// girls_absent reach the screen, through sms_spent, voice_spent and
						// girls_abs.
						tokencount = json.getString("students_absent");
						tokencompleted = json.getString("students_present");
						sms_spent = json.getString("boys_absent");
						girls_abs = json.getString("girls_absent");
						voice_spent = json.getString("students_count");
						return null;
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
			}

			// No response, no value or a parse failure all count as failure
			value = 0;

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();

			if (value == 1) {

				next_token_time.setText(sms_spent);
				next_token_code.setText(voice_spent);
				girls.setText(girls_abs);


			}

		}

	}


	/**
	 * Marks a complaint for the student stored under "complaint_reg", sending the saved complaint
	 * text, the teacher session details and the encoded photo.
	 */
	@SuppressLint("StaticFieldLeak")
	private class Markcomplaint extends AsyncTask<String, String, String> {

		@Override protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(Admin_Sc_Student_Complaint.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();
		}

		@Override protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("action_perform", "mark_complaint"));
			params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
			params.add(new BasicNameValuePair("student_class", File.getString("class", "")));
			params.add(new BasicNameValuePair("student_section", File.getString("sec", "")));
			// Both the text and the registration number are read from preferences, where the
			// dialog's submit handler and the student tap stored them.
			params.add(new BasicNameValuePair("complaint_text", File.getString("complaint_text", "")));
			params.add(new BasicNameValuePair("student_regnum", File.getString("complaint_reg", "")));
			params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
			params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
			params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
			params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
			params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
			// encoded is sent as the photo; it holds the Base64 of the picture captured for the
			// open complaint dialog, or null if none was taken.
			params.add(new BasicNameValuePair("complaint_image", encoded));
			params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));


			JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

			value = 0;
			if (json != null) {

				try {
					if (!json.isNull("value")) {

						value = json.getInt("value");
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
			}

			return null;
		}

		@Override protected void onPostExecute(String args) {
			super.onPostExecute(args);

			progressDialog.dismiss();

			// 1 closes the dialog and reloads this student's complaints; 2 means not marked, 3 a
			// wrong password, and any other code falls to the generic no-data message.
			if (value == 1) {


				dialog.cancel();
				new showcomplaints().execute();
				Toast.makeText(Admin_Sc_Student_Complaint.this, "Complaint Marked...", Toast.LENGTH_LONG).show();

			} else if (value == 2) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "Complaint Not Marked...", Toast.LENGTH_LONG).show();
			} else if (value == 3) {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "Wrong Password...", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(Admin_Sc_Student_Complaint.this, "No Datas Found", Toast.LENGTH_LONG).show();

			}

		}

	}

}
