/*
 * Walks a three-step drill-down over the local student list. onCreate wires three stacked
 * RecyclerViews and shows the classes. A tap on a class runs showsections, a tap on a section runs
 * showstudents, and a tap on a student saves that student's class, section and registration number
 * before opening Admin_Sc_Student_Details2. Each step hides the list before it, so only one list
 * shows at a time. The fields sclass, ssecs and the three String arrays hold the rows of the list
 * now shown, so a tap's position indexes them.
 */
package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser in front of Admin_Sc_Student_Details2: the classes of the local student list as cards,
 * then the chosen class's sections, then that section's students. A tap on a student stores
 * student_class, student_section and sreg_num in the "shopuser" preferences, which the profile
 * screen reads, and opens it.
 */
public class Admin_Sc_Student_Details extends AppCompatActivity {

    /**
     * One Intent is reused for every student tap. Only its target class is set, so it carries no
     * extras, and the next screen reads the choice from the preferences.
     */
    private Intent Changeactivity = new Intent();
    SharedPreferences File;
    DBHandler_students_list db;
    /**
     * The class, section and student lists, shown in that order in the same place.
     */
    RecyclerView classess,sectionss,listview;
    /**
     * Parallel lists for the visible cards: sno holds serial numbers from "1", sclass the class of
     * each card and ssecs its section. showclasses and showsections replace them.
     */
    List<String> sno,sclass,ssecs;
    /**
     * Class, section and registration number of each student row, indexed by list position.
     * showstudents sets them and the student tap reads them.
     */
    String[] doc_name,descriptions,sessions1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.sc_student_details);
        File=getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        db=new DBHandler_students_list(getApplicationContext());
        TextView title2=(TextView)findViewById(R.id.title2);
        title2.setTypeface(Typeface.createFromAsset(getAssets(),"font/Aharoni Bold.ttf"));
        classess=(RecyclerView)findViewById(R.id.classess);
        sectionss=(RecyclerView)findViewById(R.id.sectionss);
        listview=(RecyclerView)findViewById(R.id.listview);
        classess.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sectionss.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ImageView img_tool_back=(ImageView) findViewById(R.id.img_tool_back);
        img_tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        classess.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // While the class list shows, sclass holds the class names that showclasses
                // loaded, so position picks the tapped class.
                showsections(sclass.get(position));
            }
        }));
        sectionss.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // After showsections, sclass repeats the chosen class once per section, so the
                // same position gives both the class and the tapped section.
                showstudents(sclass.get(position),ssecs.get(position));
            }
        }));
        listview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the three keys when the next screen starts and reads them.
                File.edit().putString("student_class", doc_name[position]).putString("student_section", descriptions[position])
                        .putString("sreg_num", sessions1[position]).apply();
                Changeactivity.setClass(getApplicationContext(), Admin_Sc_Student_Details2.class);
                startActivity(Changeactivity);
            }
        }));
        // Starts at the first step; sections and students load only after taps.
        showclasses();
    }

    public void showclasses() {
        Cursor c=db.getclassstudents();
        sno=new ArrayList<>();
        sclass=new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                // Serial numbers come from the list size, giving "1", "2", "3" in cursor order.
                sno.add(""+(sno.size()+1));
                sclass.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        classess.setAdapter(new Hlv_Adapter_Student_Details_List(this, sno, sclass));
    }

    public void showsections(String student_class) {
        Cursor c=db.getsection(student_class);
        sno=new ArrayList<>();
        sclass=new ArrayList<>();
        ssecs=new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                sno.add(""+(sno.size()+1));
                sclass.add(student_class);
                ssecs.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        sectionss.setAdapter(new Hlv_Adapter_Student_Details_List2(this, sno, sclass, ssecs));
        // sclass now holds the repeated class name instead of the class list, so the class list is
        // hidden rather than left tappable.
        classess.setVisibility(View.GONE);
        sectionss.setVisibility(View.VISIBLE);
    }

    public void showstudents(String student_class, String student_section) {
        Cursor c=db.getstudentswihtphoto(student_class, student_section);
        int rowCount=c.getCount();
        // All arrays take the row count; with no rows they are empty and the adapter shows
        // nothing.
        String[] imageId=new String[rowCount],sessions2=new String[rowCount],doc_codes=new String[rowCount];
        String[] complaint_count=new String[rowCount],attendance=new String[rowCount],student_photo=new String[rowCount];
        doc_name=new String[rowCount];
        descriptions=new String[rowCount];
        sessions1=new String[rowCount];
        int i=0;
        if (c.moveToFirst()) {
            do {
                imageId[i]=(i+1)+"";
                // Columns are looked up by name, so the order of the query's columns does not
                // matter.
                doc_name[i]=c.getString(c.getColumnIndex("student_class"));
                descriptions[i]=c.getString(c.getColumnIndex("student_section"));
                sessions1[i]=c.getString(c.getColumnIndex("student_reg_num"));
                sessions2[i]=c.getString(c.getColumnIndex("student_name"));
                doc_codes[i]=c.getString(c.getColumnIndex("student_gender"));
                // Complaint and attendance slots get empty text; this screen loads neither.
                complaint_count[i]="";
                attendance[i]="";
                // Concatenating with "" turns a null photo into the text "null" instead of a null
                // entry.
                student_photo[i]=""+c.getString(c.getColumnIndex("student_photo"));
                i++;
            } while (c.moveToNext());
        }
        c.close();
        // The adapter receives serial, registration number, name, gender, the two empty columns
        // and the photo, in that order.
        listview.setAdapter(new List_Adapter_Students_With_Attendance(this, imageId, sessions1, sessions2, doc_codes, complaint_count, attendance, student_photo));
        sectionss.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
    }
}
