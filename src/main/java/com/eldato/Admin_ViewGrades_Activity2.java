/*
 * Shows a grade summary for the class, section and exam stored in the "shopuser" preferences.
 * onCreateView inflates the layout, opens the DB_Student_Grades helper, wires a vertical
 * RecyclerView, applies two asset fonts to the header counters and then calls showmarks. showmarks
 * copies every matching database row into parallel String arrays indexed by row position and
 * builds a per-student text block of subject marks. It also tallies male and female rows, writes
 * three counts to the header and hands the arrays to a List_Adapter_Grades_Adapter. The arrays are
 * fields shared between the two methods and are rebuilt on every showmarks call.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.ag.floatingactionmenu.OptionsFabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class Admin_ViewGrades_Activity2 extends Fragment {

	private Intent changeview = new Intent();
	private Intent Changeactivity=new Intent();
	SharedPreferences sharedPreferences;
	ArrayList<String> tokentable2;
	ArrayList<String> tokentable3;
	ArrayList<String> tokentable4;
	View layout1,layout2;

	OptionsFabLayout fabWithOptions;
	JSONParser jsonParser;

	View view_one;
	View doctor_details;
	RecyclerView listview;
	DatePicker picker;
	TimePicker timepicker;
	RecyclerView mRecyclerView;
	RecyclerView mRecyclerView2;
	RecyclerView mRecyclerView3;

	RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
	RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
	RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters;
	RecyclerView.LayoutManager mLayoutManager2;        //Declaring Layout Manager as a linear layout manager
	RecyclerView.LayoutManager mLayoutManager3;
	/**
	 * A new instance replaces this adapter on each showmarks call, built from that call's arrays.
	 */
	List_Adapter_Grades_Adapter mAdapter;
	RecyclerView.LayoutManager mLayoutManager;
	RecyclerView.LayoutManager LayoutManager2;

	Button search_students;
	TextView shopname;
	String hos_name;

	TextView girls;
	EditText shoploginpass;
	View settings;
	View profile;
	TabLayout tabLayout;
	TextView category;
	View dashboard;
	TextView doc_names;
	View credits;
	TextView period_name;
	Spinner period;
	TextView class_name_view;
	View credits_reports;
	Spinner classes;
	Spinner sections;
	Button manage_tokens;
	Button start;
	TextView next_token_num;
	TextView next_token_mobile;
	TextView date;
	ListView listview1;
	ListView listview2;
	ProgressDialog progressDialog;

	String[] doc_timings;
	String[] doc_timing;
	String[] doc_timing2;
	String[] descriptions;
	String[] description;
	String[] dates;
	String[] subjectnames_list;
	String[] examnames_list;
	String[] status_1;
	String[] times;
	String girlss;
	Integer[] imageIds;
	String[] code;
	String[] codes;
	ArrayList<String> serial;
	ArrayList<String> classaraylist;
	ArrayList<String> sectionsaraylist;
	ArrayList<String> marks_alist2;
	String[] student_reg_num;
	String[] student_name;
	String[] student_gender;
	String[] student_reg_num_1;
	String[] student_name_1;
	String[] student_gender_1;
	EditText total_internal;
	EditText total_marks;
	EditText min_marks;
	String total;
	String[] subject_total;
	String tokencompleted,boys,girls_abs;
	String token_date,sms_spent,voice_spent,credits_value;
	String[] internal;
	String[] total_markss;
	String[] min_markss;
	String[] exam_status;
	String[] grade2;

	String[] serial2;
	String[] names2;
	String[] reg_num2;
	String[] subjects2,doc_name;
	String[] marks2,doc_codes;
	String[] percentage2;
	ArrayList<String> tokentable;
	Spinner exam_names;
	View student_details_view;
	View student_details_view2;
	TextView next_token_time;
	TextView next_token_code;
	String[] tokennumber;

	String tokencount;
	CountDownTimer timers;
	Button back;
	int value;
	String[] ids;
	String[] ids1;
	String[] web;
	String[] sessions1;
	String[] sessions,sessions2;
	String[] mobiles;
	String[] imageId,status;
	Integer[] imageId1;
	/**
	 * Created in onCreateView and queried by showmarks, so showmarks must not run before
	 * onCreateView has set it.
	 */
	DB_Student_Grades db;
	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		View view = inflater.inflate(R.layout.admin_view_grades_activity, container, false);

		 // Supplies the student_class, student_section and exam_name filters that showmarks passes
		 // to getGrades. A missing key falls back to an empty string.
		 sharedPreferences = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
		 
		 jsonParser=new JSONParser();

		 // showmarks clears both lists on entry, so they must exist before it is first called.
		 tokentable4=new ArrayList<>();
		 marks_alist2=new ArrayList<>();
		 db=new DB_Student_Grades(getActivity());
		 // These three header views end up showing the male count, the total row count and the
		 // female count, in that order, as set at the end of showmarks.
		 next_token_time=(TextView) view.findViewById(R.id.next_token_time);
		 next_token_code=(TextView) view.findViewById(R.id.next_token_code);
		girls=(TextView) view.findViewById(R.id.girls);
		TextView text13=(TextView) view.findViewById(R.id.text13);
		TextView text14=(TextView) view.findViewById(R.id.text14);
		TextView text15=(TextView) view.findViewById(R.id.text15);		
		 mRecyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
	        // Vertical, non-reversed list. Its adapter is attached later in showmarks.
	        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
	        mRecyclerView2.setLayoutManager(mLayoutManager2);
	        // Typeface.createFromAsset throws a RuntimeException when the file is absent, so these
	        // paths must match font files under the assets folder.
	        Typeface custom_font3 = Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Semibold.ttf");
	        Typeface custom_font4 = Typeface.createFromAsset(getActivity().getAssets(),"font/Montserrat-Medium.ttf");

	        next_token_time.setTypeface(custom_font3);
    		next_token_code.setTypeface(custom_font3);
    		girls.setTypeface(custom_font3);
    		text13.setTypeface(custom_font4);
    		text14.setTypeface(custom_font4);
    		text15.setTypeface(custom_font4);
	       
    		 // Both branches call showmarks, so the list loads whether or not show_marks holds a
    		 // value.
    		 if(sharedPreferences.getString("show_marks","").equals("")){
  			   showmarks();  			 
  		 }else{
  			showmarks();     
  			
  			   
  		 }
		 
		return view;
	}
	///////////////////////////////////
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void showmarks() {
		// Detaching the old adapter and clearing the lists first lets showmarks run again without
		// the RecyclerView pointing at the previous adapter while new arrays are built.
		mRecyclerView2.setAdapter(null);
		marks_alist2.clear();
		tokentable4.clear();
		// Rows are filtered by class, section and exam name taken from preferences. The cursor's
		// row count sizes every array below, so index i stays within bounds for each row visited.
		Cursor datas=db.getGrades(sharedPreferences.getString("student_class",""),sharedPreferences.getString("student_section",""),sharedPreferences.getString("exam_name",""));
		int count=datas.getCount();
		//////////////////////////////
		serial2 = new String[count];
		names2 = new String[count];
		reg_num2 = new String[count];
		subjects2 = new String[count];
		marks2 = new String[count];
		percentage2 = new String[count];
		grade2 = new String[count];
		subject_total = new String[count];
		internal = new String[count];
		total_markss = new String[count];
		exam_status = new String[count];
		doc_codes = new String[count];
		min_markss=new String[count];
		int male=0,female=0;

		//////////////////////////////

		if(datas.moveToFirst()) {

			int j=1;
			int i=0;

			do{
				// The serial is 1-based and stored as text, so the first row gets "1" and the
				// second "2", while i starts at 0.
				serial2[i]= "" + j;

				names2[i]=datas.getString(datas.getColumnIndex("student_name"));
				reg_num2[i]=datas.getString(datas.getColumnIndex("reg_num"));
				subjects2[i]=datas.getString(datas.getColumnIndex("subjects"));
				// subject_total and total_markss both receive the same total_marks column value.
				subject_total[i]=datas.getString(datas.getColumnIndex("total_marks"));
				total_markss[i]=datas.getString(datas.getColumnIndex("total_marks"));

				percentage2[i]=datas.getString(datas.getColumnIndex("percentage"));
				// doc_codes holds the gender and feeds the tally below. min_markss holds the
				// student_grade column and is passed to the adapter in the grade position.
				doc_codes[i]=datas.getString(datas.getColumnIndex("student_gender"));
				min_markss[i]=datas.getString(datas.getColumnIndex("student_grade"));

				// Adds one line for each subject slot 1 to 16 whose name is non-empty. For
				// example, subject1 MATHS with 80, subject2 SCIENCE with 72 and all other names
				// empty gives "MATHS : 80\nSCIENCE : 72\n". Skipped empty names leave no blank
				// lines.
				String subname="";
				String sub1=datas.getString(datas.getColumnIndex("subject1_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject1_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject2_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject2_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject3_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject3_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject4_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject4_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject5_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject5_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject6_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject6_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject7_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject7_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject8_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject8_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject9_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject9_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject10_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject10_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject11_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject11_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject12_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject12_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject13_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject13_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject14_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject14_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject15_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject15_marks")) + "\n";
				}
				sub1=datas.getString(datas.getColumnIndex("subject16_name"));
				if(sub1.length()>0) {
					subname = subname + sub1 + " : " + datas.getString(datas.getColumnIndex("subject16_marks")) + "\n";
				}
				// The finished subject block is stored in exam_status, which the adapter receives
				// as its last argument.
				exam_status[i]=subname;

				// Objects.equals is null-safe and case-sensitive. Only an exact MALE or FEMALE is
				// counted, so a null, lowercase or other value adds to neither tally, and male
				// plus female can be less than count.
				if(Objects.equals(doc_codes[i], "MALE")){
					male=male+1;
				}else if(Objects.equals(doc_codes[i], "FEMALE")){
					female=female+1;
				}


				// i indexes the arrays and j is the displayed serial, always equal to i + 1.
				i++;j++;



			}while (datas.moveToNext());         		//End While.


		}//If condition ends
		// The cursor is closed once every value has been copied into the arrays. Nothing reads it
		// afterwards.
		datas.close();
		// Example: rows MALE, FEMALE, FEMALE and null show male 1, total 4 and female 2. With no
		// rows, all three counters show 0 and the arrays are empty.
		next_token_time.setText(""+male);
		next_token_code.setText(""+count);
		girls.setText(""+female);


		// The argument order is serial, registration number, name, total, subjects, percentage,
		// grade and subject block. The adapter receives references to these arrays, so this order
		// must match its constructor.
		mAdapter=new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2,names2,total_markss,subjects2,percentage2,min_markss,exam_status);
		mRecyclerView2.setAdapter(mAdapter);
	}


}
