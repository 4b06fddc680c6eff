/*
 * Shows the Thursday subject timetable for one class and section inside a fragment. onCreateView
 * inflates a timetable layout and binds nine rows of subject, start-time and end-time views, plus
 * nine heading views. It gives all of them one font from the app's assets and then calls
 * loadsubjs. loadsubjs reads the class and section from the "shopuser" preferences, queries
 * DB_Subject_Timetable for THURSDAY and copies eight periods into the rows. loadsubjs relies on
 * File, dbsubtimetable and the sub/from/to fields, so it only fills anything after onCreateView
 * has assigned them.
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Admin_Subject_TimeTable_Adapter4 extends Fragment{
private EditText shoploginphone;
private EditText shoploginpass;
private EditText shoploginpass2;
private EditText admin;
private EditText keys;
private Button Usignin;
/**
 * Preferences named "shopuser", opened in onCreateView; loadsubjs reads the subject_class and
 * subject_section keys from it.
 */
private SharedPreferences File;
String login_name,login_class,login_section,student_reg_num,utype,session_name,session_num,session_type;
JSONParser jsonParser;
ProgressDialog progressDialog;
Typeface face,facess;
int value;
View two,three;
private Intent changeview = new Intent();
/**
 * Database helper built once per view creation and used only by loadsubjs to fetch the day's row.
 */
DB_Subject_Timetable dbsubtimetable;
/**
 * Nine rows are bound and styled, but loadsubjs writes only rows one to eight, so from9, to9 and
 * sub9 keep whatever text the layout gives them.
 */
TextView from1,from2,from3,from4,from5,from6,from7,from8,from9;
TextView to1,to2,to3,to4,to5,to6,to7,to8,to9;
TextView sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9;
@Override
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	super.onSaveInstanceState(savedInstanceState);	
	// The FRIDAY fragment inflates this same layout, so both fragments depend on the ids looked up
	// below.
	View root = inflater.inflate(R.layout.admin_subject_timetable_adapter1, container, false);
    File =  root.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
	jsonParser = new JSONParser();
	dbsubtimetable=new DB_Subject_Timetable(getActivity());
	// The text1 to text9 headings stay local because they are only styled here and are never
	// updated afterwards.
	TextView text1 =(TextView)root.findViewById(R.id.text1);
	TextView text2 =(TextView)root.findViewById(R.id.text2);
	TextView text3 =(TextView)root.findViewById(R.id.text3);
	TextView text4 =(TextView)root.findViewById(R.id.text4);
	TextView text5 =(TextView)root.findViewById(R.id.text5);
	TextView text6 =(TextView)root.findViewById(R.id.text6);
	TextView text7 =(TextView)root.findViewById(R.id.text7);
	TextView text8 =(TextView)root.findViewById(R.id.text8);
	TextView text9 =(TextView)root.findViewById(R.id.text9);

	sub1=(TextView)root.findViewById(R.id.sub1);
	sub2=(TextView)root.findViewById(R.id.sub2);
	sub3=(TextView)root.findViewById(R.id.sub3);
	sub4=(TextView)root.findViewById(R.id.sub4);
	sub5=(TextView)root.findViewById(R.id.sub5);
	sub6=(TextView)root.findViewById(R.id.sub6);
	sub7=(TextView)root.findViewById(R.id.sub7);
	sub8=(TextView)root.findViewById(R.id.sub8);
	sub9=(TextView)root.findViewById(R.id.sub9);
	
	from1=(TextView)root.findViewById(R.id.from1);
	from2=(TextView)root.findViewById(R.id.from2);
	from3=(TextView)root.findViewById(R.id.from3);
	from4=(TextView)root.findViewById(R.id.from4);
	from5=(TextView)root.findViewById(R.id.from5);
	from6=(TextView)root.findViewById(R.id.from6);
	from7=(TextView)root.findViewById(R.id.from7);
	from8=(TextView)root.findViewById(R.id.from8);
	from9=(TextView)root.findViewById(R.id.from9);
	to1=(TextView)root.findViewById(R.id.to1);
	to2=(TextView)root.findViewById(R.id.to2);
	to3=(TextView)root.findViewById(R.id.to3);
	to4=(TextView)root.findViewById(R.id.to4);
	to5=(TextView)root.findViewById(R.id.to5);
	to6=(TextView)root.findViewById(R.id.to6);
	to7=(TextView)root.findViewById(R.id.to7);
	to8=(TextView)root.findViewById(R.id.to8);
	to9=(TextView)root.findViewById(R.id.to9);

	// A single Typeface object is created and shared by all 36 views below instead of being loaded
	// once per view.
	facess = Typeface.createFromAsset(getActivity().getAssets(),"font/Cronos-Pro-Subhead.ttf");		
	text1.setTypeface(facess);
	text2.setTypeface(facess);
	text3.setTypeface(facess);
	text4.setTypeface(facess);
	text5.setTypeface(facess);
	text6.setTypeface(facess);
	text7.setTypeface(facess);
	text8.setTypeface(facess);
	text9.setTypeface(facess);

	sub1.setTypeface(facess);
	sub2.setTypeface(facess);
	sub3.setTypeface(facess);
	sub4.setTypeface(facess);
	sub5.setTypeface(facess);
	sub6.setTypeface(facess);
	sub7.setTypeface(facess);
	sub8.setTypeface(facess);
	sub9.setTypeface(facess);
	
	from1.setTypeface(facess);
	from2.setTypeface(facess);
	from3.setTypeface(facess);
	from4.setTypeface(facess);
	from5.setTypeface(facess);
	from6.setTypeface(facess);
	from7.setTypeface(facess);
	from8.setTypeface(facess);
	from9.setTypeface(facess);
	to1.setTypeface(facess);
	to2.setTypeface(facess);
	to3.setTypeface(facess);
	to4.setTypeface(facess);
	to5.setTypeface(facess);
	to6.setTypeface(facess);
	to7.setTypeface(facess);
	to8.setTypeface(facess);
	to9.setTypeface(facess);

	// Runs last because it needs every field assigned above. Called earlier, it would hit a null
	// inside its try block and leave all rows unfilled.
	loadsubjs();
	return root;


}
/**
 * Fills the rows from the stored class and section for THURSDAY. It returns nothing, and its only
 * effect is on the bound text views.
 */
public void loadsubjs(){
Cursor cd=null;
// Any exception in this block is swallowed, whether from a null cursor, an unknown column or an
// unassigned field. Views set before the failing call keep their new text, and the rest keep their
// layout text.
try{
// The day string is the only thing that differs from the FRIDAY fragment's query.
cd=dbsubtimetable.getsubjects(File.getString("subject_class",""),File.getString("subject_section",""),"THURSDAY");
// An empty result makes moveToFirst false, so no view changes.
if(cd.moveToFirst()){
do{
// Every row of the cursor overwrites the same eight views, so the last row wins. With rows A then
// B, sub1 ends up showing B's period1.
sub1.setText(cd.getString(cd.getColumnIndex("period1")));
sub2.setText(cd.getString(cd.getColumnIndex("period2")));
sub3.setText(cd.getString(cd.getColumnIndex("period3")));
sub4.setText(cd.getString(cd.getColumnIndex("period4")));
sub5.setText(cd.getString(cd.getColumnIndex("period5")));
sub6.setText(cd.getString(cd.getColumnIndex("period6")));
sub7.setText(cd.getString(cd.getColumnIndex("period7")));
sub8.setText(cd.getString(cd.getColumnIndex("period8")));
from1.setText(cd.getString(cd.getColumnIndex("period1_from")));
from2.setText(cd.getString(cd.getColumnIndex("period2_from")));
from3.setText(cd.getString(cd.getColumnIndex("period3_from")));
from4.setText(cd.getString(cd.getColumnIndex("period4_from")));
from5.setText(cd.getString(cd.getColumnIndex("period5_from")));
from6.setText(cd.getString(cd.getColumnIndex("period6_from")));
from7.setText(cd.getString(cd.getColumnIndex("period7_from")));
from8.setText(cd.getString(cd.getColumnIndex("period8_from")));
to1.setText(cd.getString(cd.getColumnIndex("period1_to")));
to2.setText(cd.getString(cd.getColumnIndex("period2_to")));
to3.setText(cd.getString(cd.getColumnIndex("period3_to")));
to4.setText(cd.getString(cd.getColumnIndex("period4_to")));
to5.setText(cd.getString(cd.getColumnIndex("period5_to")));
to6.setText(cd.getString(cd.getColumnIndex("period6_to")));
to7.setText(cd.getString(cd.getColumnIndex("period7_to")));
to8.setText(cd.getString(cd.getColumnIndex("period8_to")));
}
while (cd.moveToNext());
}
}
catch(Exception e){}
finally{
// Closes the cursor on every path, including after a swallowed exception. The null check covers a
// failure before getsubjects returned.
if(cd!=null)cd.close();
}

}
}
