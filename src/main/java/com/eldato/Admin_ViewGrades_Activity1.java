/*
 * Shows the grade list for one class, section and exam, with the keys read from the "shopuser"
 * shared preferences and the rows from a local grades database. onCreateView inflates the layout,
 * opens the preferences and database, binds the three counter views and sets their fonts, then
 * calls showmarks. showmarks rebuilds everything on each call: it queries the rows and fills
 * parallel arrays, one index per row. It also builds a one-line subject/mark summary per student
 * and counts genders, then updates the counters and attaches a fresh adapter. showmarks relies on
 * the preferences, database, lists, counter views and recycler view that onCreateView sets up
 * first.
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

public class Admin_ViewGrades_Activity1 extends Fragment {

	RecyclerView.LayoutManager LayoutManager2;
	TextView doc_names;
	TextView date;
	TextView period_name;
	TextView class_name_view;
	ListView listview1;
	ListView listview2;
	Button back;
    TextView girls;
    TextView category;
    Button start;
    Button search_students;
    private Intent Changeactivity = new Intent();
    DatePicker picker ;
    TimePicker timepicker;
    View dashboard,settings,profile;
    View view_one;
    View credits,credits_reports,doctor_details;
    Button manage_tokens;
    TextView next_token_time,next_token_code,next_token_mobile,next_token_num;
    Spinner classes,sections;
    EditText min_marks,total_marks,total_internal,shoploginpass;
    TabLayout tabLayout;
    ProgressDialog progressDialog;

    ArrayList<String> serial;
    ArrayList<String> classaraylist;
    ArrayList<String> sectionsaraylist;
    ArrayList<String> marks_alist2;
    private Intent changeview = new Intent();
    View student_details_view;
    View student_details_view2;
    View layout1, layout2;
    Spinner exam_names;
    String[] web;
    String[] times;
    String[] dates;
	String[] doc_timings;
	String[] doc_name;
	String[] code;
	String[] examnames_list;
    OptionsFabLayout fabWithOptions;
	JSONParser jsonParser ;
	/**
	 * Preferences file opened in onCreateView; showmarks reads student_class, student_section and
	 * exam_name from it, each falling back to an empty string when unset.
	 */
	SharedPreferences File;
	int value;
	String voice_spent,sms_spent,credits_value;
	String girlss,boys,girls_abs;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View myview = inflater.inflate(R.layout.admin_view_grades_activity, container, false);
        // Opened before showmarks runs, because the grade query takes all three of its keys from
        // this file.
        File = myview.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
		jsonParser = new JSONParser();
		// Both lists must exist before showmarks, which clears them at the start of every call.
		tokentable4 = new ArrayList<String>();
		marks_alist2 = new ArrayList<String>();

		// The database helper must also be set before showmarks, which queries it straight away.
		db = new DB_Student_Grades(getActivity());
		next_token_time = (TextView) myview.findViewById(R.id.next_token_time);
		
		next_token_code = (TextView) myview.findViewById(R.id.next_token_code);

		girls = (TextView) myview.findViewById(R.id.girls);
		// Declared as a local variable, so the field with the same name is not assigned here; only
		// this local view gets a typeface.
		TextView class_name_view = (TextView) myview.findViewById(R.id.text13);
		TextView tokens_desc = (TextView) myview.findViewById(R.id.text14);
		TextView juniors = (TextView) myview.findViewById(R.id.text15);
		 mRecyclerView2 = (RecyclerView) myview.findViewById(R.id.recycler_view2);

		// Vertical, not reversed: rows appear top to bottom in the same order as the cursor
		// returns them.
		mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		 mRecyclerView2.setLayoutManager(mLayoutManager2);
		 // Fonts come from the app's assets folder; the semibold face goes on the three counters
		 // and the medium face on the three labels.
		 Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
			Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Montserrat-Medium.ttf");
		 next_token_time.setTypeface(tf);
		 next_token_code.setTypeface(tf);
		 girls.setTypeface(tf);
			class_name_view.setTypeface(tf1);
			tokens_desc.setTypeface(tf1);
			juniors.setTypeface(tf1);

		// Both branches call showmarks, so the list loads whatever value "show_marks" holds,
		// including when it is absent.
		if (File.getString("show_marks", "").equals("")) {
		

			showmarks();
		} else {
		

			showmarks();

		}

		return myview;
    }

	CountDownTimer timers;

	TextView shopname;
	RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
	RecyclerView listview;
	RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;
	/**
	 * Replaced by a new instance on every showmarks call rather than updated in place.
	 */
	List_Adapter_Grades_Adapter mAdapter;
	RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapters;
	ArrayList<String> tokentable;
	ArrayList<String> tokentable2;
	ArrayList<String> tokentable3;
	ArrayList<String> tokentable4;
	RecyclerView.Adapter<HLVAdapter_Attendance_List2.ViewHolder> mAdapter2;
	RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter3;
	String tokencount, tokencompleted, token_date,total;
	String[] tokennumber;
	String[] student_name,student_name_1;
	String[] student_reg_num,student_reg_num_1;
	String[] student_gender,student_gender_1;
	String[] mobiles,sessions,sessions1,sessions2,subjectnames_list;
	String[] status;
	String[] status_1;
	String hos_name;

	Spinner period;

	Integer[] imageIds;

	Integer[] imageId1;

	String[] imageId;

	/**
	 * Source of the rows; getGrades returns a cursor that showmarks closes once it has copied
	 * every row.
	 */
	DB_Student_Grades db;
	/**
	 * Parallel arrays: index i in each one describes cursor row i. They are reallocated to the row
	 * count on every showmarks call.
	 */
	String[] serial2, names2, reg_num2, subjects2, subject_total, min_markss, total_markss, internal, percentage2,
			doc_codes, doc_timing2, doc_timing, descriptions, ids, ids1, codes, description, marks2, grade2, exam_status;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void showmarks() {
        // The old adapter is detached first; a new one is attached only at the end, built from the
        // freshly filled arrays.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
		// Filters by class, section and exam name from preferences; any key that was never saved
		// is passed as an empty string.
		Cursor mFetchData = db.getGrades(File.getString("student_class", ""),File.getString("student_section",""),File.getString("exam_name",""));
		// The row count sizes every array. With zero rows the loop never runs, all three counters
		// show 0, and the adapter gets empty arrays.
		int count = mFetchData.getCount();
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
        min_markss = new String[count];

		// k counts male students, l counts female students
		int i=0;
		int k =0;
		int l =0;
		if (mFetchData.moveToFirst()) {
			do {
				// Serial numbers are 1-based, so the first row gets "1" and the fifth gets "5".
				serial2[i] =""+(i+1);
				names2[i] =  mFetchData.getString(mFetchData.getColumnIndex("student_name"));
				reg_num2[i] =  mFetchData.getString(mFetchData.getColumnIndex("reg_num"));
				subjects2[i] =  mFetchData.getString(mFetchData.getColumnIndex("subjects"));
                // Both this array and total_markss copy the total_marks column; only total_markss
                // is handed to the adapter.
                subject_total[i] =  mFetchData.getString(mFetchData.getColumnIndex("total_marks"));
                total_markss[i] =  mFetchData.getString(mFetchData.getColumnIndex("total_marks"));
                percentage2[i] =  mFetchData.getString(mFetchData.getColumnIndex("percentage"));

                // Despite the array's name, it holds the student_gender value, which the male and
                // female counts below test.
                doc_codes[i] =  mFetchData.getString(mFetchData.getColumnIndex("student_gender"));
                // Holds the student_grade column; it fills the seventh adapter argument.
                min_markss[i] =  mFetchData.getString(mFetchData.getColumnIndex("student_grade"));
                // Running summary for this row; each subject with a non-empty name appends its
                // "name : mark  ||  " piece, and subjects with empty names add nothing.
                String first_one = "";

                String first = mFetchData.getString(mFetchData.getColumnIndex("subject1_name"));
                // For example, subject1_name "Maths" with mark "90" makes first_one "Maths : 90
                // ||  ".
                if(first.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject1_marks"));
                    first = first +" : "+ mark + "  ||  ";
                    first_one = first;
                }

                String second = mFetchData.getString(mFetchData.getColumnIndex("subject2_name"));
                if(second.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject2_marks"));

                    second = second +" : "+ mark + "  ||  ";

                    // The new piece goes after the text built so far, so subjects keep their 1 to
                    // 16 order even when some in between are skipped.
                    second = first_one + second;
                    first_one = second;
                }
                String third = mFetchData.getString(mFetchData.getColumnIndex("subject3_name"));
                if(third.length()>0){
                    String mark1 = mFetchData.getString(mFetchData.getColumnIndex("subject3_marks"));

                    third = third +" : "+ mark1 + "  ||  ";
                    third = first_one + third;
                    first_one = third;
                }
                String fourth = mFetchData.getString(mFetchData.getColumnIndex("subject4_name"));
                if(fourth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject4_marks"));

                    fourth = fourth +" : "+ mark + "  ||  ";
                    fourth = first_one + fourth;
                    first_one = fourth;
                }
                String fifth = mFetchData.getString(mFetchData.getColumnIndex("subject5_name"));
                if(fifth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject5_marks"));

                    fifth = fifth +" : "+ mark + "  ||  ";
                    fifth = first_one + fifth;
                    first_one = fifth;
                }
                String sixth = mFetchData.getString(mFetchData.getColumnIndex("subject6_name"));
                if(sixth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject6_marks"));

                    sixth = sixth +" : "+ mark + "  ||  ";
                    sixth = first_one + sixth;
                    first_one = sixth;
                }
                String seventh = mFetchData.getString(mFetchData.getColumnIndex("subject7_name"));
                if(seventh.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject7_marks"));

                    seventh = seventh +" : "+ mark + "  ||  ";
                    seventh = first_one + seventh;
                    first_one = seventh;
                }
                String eighth = mFetchData.getString(mFetchData.getColumnIndex("subject8_name"));
                if(eighth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject8_marks"));

                    eighth = eighth +" : "+ mark + "  ||  ";
                    eighth = first_one + eighth;
                    first_one = eighth;
                }
                String ninth = mFetchData.getString(mFetchData.getColumnIndex("subject9_name"));
                if(ninth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject9_marks"));

                    ninth = ninth +" : "+ mark + "  ||  ";
                    ninth = first_one + ninth;
                    first_one = ninth;
                }
                String tenth = mFetchData.getString(mFetchData.getColumnIndex("subject10_name"));
                if(tenth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject10_marks"));
                    tenth = tenth +" : "+ mark + "  ||  ";
                    tenth = first_one + tenth;
                    first_one = tenth;
                }
                String eleventh = mFetchData.getString(mFetchData.getColumnIndex("subject11_name"));
                if(eleventh.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject11_marks"));

                    eleventh = eleventh +" : "+ mark + "  ||  ";
                    eleventh = first_one + eleventh;
                    first_one = eleventh;
                }
                String twelth = mFetchData.getString(mFetchData.getColumnIndex("subject12_name"));
                if(twelth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject12_marks"));

                    twelth = twelth +" : "+ mark + "  ||  ";
                    twelth = first_one + twelth;
                    first_one = twelth;
                }
                String thirteenth = mFetchData.getString(mFetchData.getColumnIndex("subject13_name"));
                if(thirteenth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject13_marks"));

                    thirteenth = thirteenth +" : "+ mark + "  ||  ";
                    thirteenth = first_one + thirteenth;
                    first_one = thirteenth;
                }
                String fourteenth = mFetchData.getString(mFetchData.getColumnIndex("subject14_name"));
                if(fourteenth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject14_marks"));

                    fourteenth = fourteenth +" : "+ mark + "  ||  ";
                    fourteenth = first_one + fourteenth;
                    first_one = fourteenth;
                }
                String fifthteen = mFetchData.getString(mFetchData.getColumnIndex("subject15_name"));
                if(fifthteen.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject15_marks"));

                    fifthteen = fifthteen +" : "+ mark + "  ||  ";
                    fifthteen = first_one + fifthteen;
                    first_one = fifthteen;
                }
                String sixteenth = mFetchData.getString(mFetchData.getColumnIndex("subject16_name"));
                if(sixteenth.length()>0){
                    String mark = mFetchData.getString(mFetchData.getColumnIndex("subject16_marks"));

                    sixteenth = sixteenth +" : "+ mark + "  ||  ";
                    sixteenth = first_one + sixteenth;
                    first_one = sixteenth;
                }

                // Example: Maths 90, an empty subject2 and Art 75 give "Maths : 90  ||  Art : 75
                // ||  ", keeping the trailing separator. A row with no named subjects stores "".
                exam_status[i] = first_one;


				// The match is exact and case-sensitive, so "Male", "male" or a null gender falls
				// into neither count; Objects.equals accepts null without throwing.
				if (Objects.equals(doc_codes[i], "MALE")){

					k = k+1;

				}


                else if (Objects.equals(doc_codes[i], "FEMALE")){

                    l = l+1;

                }



                // Advances once per cursor row, so it stays below count and every array slot is
                // filled.
                i++;
			} while (mFetchData.moveToNext());

		}
		// Closed only after the loop, because every value has been copied into the arrays by then.
		mFetchData.close();




        // Counters show males, total rows and females; students whose gender is neither exact
        // value appear only in the total, e.g. 10 rows with 4 MALE and 5 FEMALE leave 1 uncounted.
        next_token_time.setText(k+"");
        next_token_code.setText(count+"");
        girls.setText(l+"");

		// Argument order is serial, registration number, name, total marks, subjects, percentage,
		// grade, then the subject/mark summary.
		mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2, percentage2,min_markss,exam_status);

        mRecyclerView2.setAdapter(mAdapter);
	}




}
