/*
 * Supplies the view for a grades-viewing fragment. Its single method, onCreateView, inflates the
 * admin_viewmarksactivity3_grades layout without attaching it to the container and keeps a handle
 * on the private "shopuser" preferences store. It then builds local tables of subject names,
 * student names and mark strings, and hands the inflated view back to the fragment host.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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

/**
 * Fragment subclass. The host calls onCreateView when it needs this fragment's UI, and the view
 * returned there becomes the fragment's root.
 */
public class Admin_ViewGrades_Activity13 extends Fragment {

	private final String PATH ="/sdcard/download";
	
	RecyclerView.Adapter mAdapters;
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
	RecyclerView.LayoutManager mLayoutManager2;
	RecyclerView.LayoutManager mLayoutManager3;
	RecyclerView.Adapter mAdapter;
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
	DB_Student_Grades db;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// attachToRoot is false because the fragment host adds the returned view to the container
		// itself. Passing the container still lets the layout's root take its layout params from
		// it.
		View view = inflater.inflate(R.layout.admin_viewmarksactivity3_grades, container, false);

		// This is the same private "shopuser" store that the sibling grades fragment reads its
		// class, section and exam filters from.
		sharedPreferences = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
		
		
		
		// Ten subject slots. Entries 5 to 9 start as suffixed subject names and are overwritten
		// just below with suffixed student names. After those assignments the array reads ENGLISH
		// through SOCIAL, then ASHAS through ELANS.
		String[] Subjects=new String[]{"ENGLISH","TAMIL","MATHS","SCIENCE","SOCIAL","ENGLISHS","TAMILS","MATHSS","SCIENCES","SOCIALS"};
		 // Ten slots, but only indices 0 to 4 receive names, so indices 5 to 9 stay null.
		 String[] Students=new String[10];
		 Students[0]="ASHA";
		 Students[1]="BALU";
		 Students[2]="CHITRA";
		 Students[3]="DEEPA";
		 Students[4]="ELAN";
		 Subjects[5]="ASHAS";
		 Subjects[6]="BALUS";
		 Subjects[7]="CHITRAS";
		 Subjects[8]="DEEPAS";
		 Subjects[9]="ELANS";
		 // Thirty slots for marks held as strings. Indices 0 to 20 are filled below, so indices 21
		 // to 29 stay null.
		 String[] Marks=new String[30];
		 Marks[0]="75";
		 Marks[1]="70";
		 Marks[2]="60";
		 Marks[3]="50";
		 Marks[4]="40";
		 Marks[5]="30";
		 Marks[6]="20";
		 Marks[7]="10";
		 Marks[8]="20";
		 Marks[9]="30";
		 Marks[10]="30";
		 Marks[11]="30";
		 Marks[12]="30";
		 Marks[13]="30";
		 Marks[14]="30";
		 Marks[15]="30";
		 Marks[16]="30";
		 Marks[17]="30";
		 Marks[18]="30";
		 Marks[19]="30";
		 Marks[20]="30";
		 
		 
		 
		 
		 
		 
		 
		 
		
		// The view is returned as inflated. No widgets are looked up or populated here before the
		// host displays it.
		return view;
	}

}
