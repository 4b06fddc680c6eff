package com.eldato;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import java.util.ArrayList;

/**
 * Fragment for a fee summary screen that drills down from class to section to single student
 * through three lists. Each selection is stored in the "shopuser" preferences before the next
 * screen is shown, and the three arcs show percentages.
 */
public class Admin_Student_Details_Activity5 extends Fragment {

    JSONParser jsonParser;
    DBHandler_fees_list2 dbfees;
    ArrayList<String> tokentable;
    ArrayList<String> tokentable2;
    ArrayList<String> tokentable3;

    DecoView decoView,decoView2,decoView3;
    /**
     * Percentages used as the end value of each arc's coloured series. They must stay within 0 to
     * 100 to match setRange below. The default of 50 draws a half arc if no value is assigned
     * before loaddecodeview runs.
     */
    long dcview1=50,dcview2=50,dcview3=50;

    TextView section_name,admission_no,student_names,student_class,total_fees,total_paid,total_pending,pending_text,reg_number,
            term1fees,term1paid,term1balance,term2fees,term2paid,term2balance,term3fees,term3paid,term3balance,term4fees,term4paid,
            term4balance,term5fees,term5paid,term5balance,term6fees,term6paid,term6balance,term7fees,term7paid,term7balance,
            term8fees,term8paid,term8balance,title_details_view,percentages,pending_amount,fees_terms,term_detail,
            textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,amount1,amount2,amount3,
            percentage1,percentage2,percentage3;

    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    View t1,t2,t3,t4,t5,t6,t7,t8;
    View layout1,layout2,bottom_sheet,listview_view,listview_view1,token_view_layout;

    RecyclerView listview,listview2,listview3;

    /**
     * Parallel arrays: the click listeners index them with the adapter position. Each array a
     * listener reads must have at least as many entries as its list has rows, or a tap throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] web,code,student_reg_num,doc_name,id,percentage,descriptions;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    Button back1,back2,back3;

    SharedPreferences File;


    /**
     * Only callers targeting API 19 or higher may call this without a lint error.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.student_sc_fees_pendings, container,false);
        // Mode 0 is MODE_PRIVATE. All drill-down selections are shared through this one file, so
        // keys written here overwrite values left by earlier taps.
        File=rootView.getContext().getSharedPreferences("shopuser",0);
        jsonParser = new JSONParser();
        dbfees=new DBHandler_fees_list2(getActivity());

        jsonParser = new JSONParser();
        dbfees=new DBHandler_fees_list2(getActivity());

        bottom_sheet=rootView.findViewById(R.id.bottom_sheet);
        // Hidden at start; only the first level of the drill-down is visible when the view is
        // created.
        bottom_sheet.setVisibility(View.GONE);

        tokentable = new ArrayList<String>();
        tokentable2 = new ArrayList<String>();
        tokentable3 = new ArrayList<String>();


        section_name=(TextView)rootView.findViewById(R.id.section_name);
        admission_no=(TextView)rootView.findViewById(R.id.admission_no);
        student_names=(TextView)rootView.findViewById(R.id.student_names);
        student_class=(TextView)rootView.findViewById(R.id.student_class);
        reg_number=(TextView)rootView.findViewById(R.id.reg_number);
        term1fees=(TextView)rootView.findViewById(R.id.term1fees);
        term2fees=(TextView)rootView.findViewById(R.id.term2fees);
        term3fees=(TextView)rootView.findViewById(R.id.term3fees);
        term4fees=(TextView)rootView.findViewById(R.id.term4fees);
        term5fees=(TextView)rootView.findViewById(R.id.term5fees);
        term6fees=(TextView)rootView.findViewById(R.id.term6fees);
        term7fees=(TextView)rootView.findViewById(R.id.term7fees);
        term8fees=(TextView)rootView.findViewById(R.id.term8fees);
        fees_terms=(TextView)rootView.findViewById(R.id.fees_terms);
        term1paid=(TextView)rootView.findViewById(R.id.term1paid);
        term2paid=(TextView)rootView.findViewById(R.id.term2paid);
        term3paid=(TextView)rootView.findViewById(R.id.term3paid);
        term4paid=(TextView)rootView.findViewById(R.id.term4paid);
        term5paid=(TextView)rootView.findViewById(R.id.term5paid);
        term6paid=(TextView)rootView.findViewById(R.id.term6paid);
        term7paid=(TextView)rootView.findViewById(R.id.term7paid);
        term8paid=(TextView)rootView.findViewById(R.id.term8paid);
        percentages=(TextView)rootView.findViewById(R.id.percentage);
        pending_text=(TextView)rootView.findViewById(R.id.pending_text);
        term1balance=(TextView)rootView.findViewById(R.id.term1balance);
        term2balance=(TextView)rootView.findViewById(R.id.term2balance);
        term3balance=(TextView)rootView.findViewById(R.id.term3balance);
        term4balance=(TextView)rootView.findViewById(R.id.term4balance);
        term5balance=(TextView)rootView.findViewById(R.id.term5balance);
        term6balance=(TextView)rootView.findViewById(R.id.term6balance);
        term7balance=(TextView)rootView.findViewById(R.id.term7balance);
        term8balance=(TextView)rootView.findViewById(R.id.term8balance);
        title_details_view=(TextView)rootView.findViewById(R.id.title_details_view);
        pending_amount=(TextView)rootView.findViewById(R.id.pending_amount);
        term_detail=(TextView)rootView.findViewById(R.id.term_detail);
        t1=(View) rootView.findViewById(R.id.t1);
        t2=(View) rootView.findViewById(R.id.t2);
        t3=(View) rootView.findViewById(R.id.t3);
        t4=(View) rootView.findViewById(R.id.t4);
        t5=(View) rootView.findViewById(R.id.t5);
        t6=(View) rootView.findViewById(R.id.t6);
        t7=(View) rootView.findViewById(R.id.t7);
        t8=(View) rootView.findViewById(R.id.t8);

        total_fees=(TextView)rootView.findViewById(R.id.total_fees);
        total_paid=(TextView)rootView.findViewById(R.id.total_paid);
        total_pending=(TextView)rootView.findViewById(R.id.total_pending);

        termview1=rootView.findViewById(R.id.termview1);
        termview2=rootView.findViewById(R.id.termview2);
        termview3=rootView.findViewById(R.id.termview3);
        termview4=rootView.findViewById(R.id.termview4);
        termview5=rootView.findViewById(R.id.termview5);
        termview6=rootView.findViewById(R.id.termview6);
        termview7=rootView.findViewById(R.id.termview7);
        termview8=rootView.findViewById(R.id.termview8);

        layout2=rootView.findViewById(R.id.layout2);
        layout1=rootView.findViewById(R.id.layout1);


        listview_view=rootView.findViewById(R.id.listview_view);
        listview_view1=rootView.findViewById(R.id.listview_view1);
        token_view_layout=rootView.findViewById(R.id.token_view_layout);

        back1=(Button)rootView.findViewById(R.id.back1);
        back2=(Button)rootView.findViewById(R.id.back2);
        back3=(Button)rootView.findViewById(R.id.back3);
        // The second layout, the second list container and the token view start hidden, so only
        // layout1 and listview_view are shown until a navigation step changes visibility.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        textterm1=(TextView)rootView.findViewById(R.id.textterm1);
        textterm2=(TextView)rootView.findViewById(R.id.textterm2);
        textterm3=(TextView)rootView.findViewById(R.id.textterm3);
        textterm4=(TextView)rootView.findViewById(R.id.textterm4);
        textterm5=(TextView)rootView.findViewById(R.id.textterm5);
        textterm6=(TextView)rootView.findViewById(R.id.textterm6);
        textterm7=(TextView)rootView.findViewById(R.id.textterm7);
        textterm8=(TextView)rootView.findViewById(R.id.textterm8);
        percentage1=(TextView)rootView.findViewById(R.id.percentage1);
        percentage2=(TextView)rootView.findViewById(R.id.percentage2);
        percentage3=(TextView)rootView.findViewById(R.id.percentage3);

        amount1=(TextView)rootView.findViewById(R.id.amount1);
        amount2=(TextView)rootView.findViewById(R.id.amount2);
        amount3=(TextView)rootView.findViewById(R.id.amount3);
        TextView text2=(TextView)rootView.findViewById(R.id.text2);
        TextView text8=(TextView)rootView.findViewById(R.id.text8);
        TextView text10=(TextView)rootView.findViewById(R.id.text10);
        TextView text11=(TextView)rootView.findViewById(R.id.text11);
        TextView text12=(TextView)rootView.findViewById(R.id.text12);
        TextView text13=(TextView)rootView.findViewById(R.id.text13);
        TextView text14=(TextView)rootView.findViewById(R.id.text14);
        TextView text15=(TextView)rootView.findViewById(R.id.text15);
        TextView text16=(TextView)rootView.findViewById(R.id.text16);
        TextView text17=(TextView)rootView.findViewById(R.id.text17);
        TextView text18=(TextView)rootView.findViewById(R.id.text18);
        TextView text19=(TextView)rootView.findViewById(R.id.text19);
        TextView text20=(TextView)rootView.findViewById(R.id.text20);
        TextView text22=(TextView)rootView.findViewById(R.id.text22);
        TextView text23=(TextView)rootView.findViewById(R.id.text23);
        TextView text24=(TextView)rootView.findViewById(R.id.text24);
        TextView text25=(TextView)rootView.findViewById(R.id.text25);
        TextView text26=(TextView)rootView.findViewById(R.id.text26);
        TextView text27=(TextView)rootView.findViewById(R.id.text27);
        TextView text30=(TextView)rootView.findViewById(R.id.text30);
        TextView text31=(TextView)rootView.findViewById(R.id.text31);
        TextView text32=(TextView)rootView.findViewById(R.id.text32);
        TextView text33=(TextView)rootView.findViewById(R.id.text33);
        TextView text34=(TextView)rootView.findViewById(R.id.text34);
        TextView text35=(TextView)rootView.findViewById(R.id.text35);
        TextView text36=(TextView)rootView.findViewById(R.id.text36);
        TextView text37=(TextView)rootView.findViewById(R.id.text37);
        TextView text38=(TextView)rootView.findViewById(R.id.text38);
        TextView text39=(TextView)rootView.findViewById(R.id.text39);
        TextView text40=(TextView)rootView.findViewById(R.id.text40);
        TextView text41=(TextView)rootView.findViewById(R.id.text41);
        TextView text42=(TextView)rootView.findViewById(R.id.text42);
        TextView text43=(TextView)rootView.findViewById(R.id.text43);
        TextView text44=(TextView)rootView.findViewById(R.id.text44);
        TextView text45=(TextView)rootView.findViewById(R.id.text45);
        TextView text46=(TextView)rootView.findViewById(R.id.text46);
        TextView text47=(TextView)rootView.findViewById(R.id.text47);
        TextView text48=(TextView)rootView.findViewById(R.id.text48);
        TextView text49=(TextView)rootView.findViewById(R.id.text49);
        TextView text50=(TextView)rootView.findViewById(R.id.text50);
        TextView text51=(TextView)rootView.findViewById(R.id.text51);
        TextView token_time_mobile_view=(TextView)rootView.findViewById(R.id.token_time_mobile_view);

        // createFromAsset throws a RuntimeException if the font file is not in the assets folder,
        // which would stop the view from being created.
        Typeface custom_font_change = Typeface.createFromAsset(getActivity().getAssets(),  "font/Cronos-Pro-Semibold.ttf");
        percentage1.setTypeface(custom_font_change);
        percentage2.setTypeface(custom_font_change);
        percentage3.setTypeface(custom_font_change);
        reg_number.setTypeface(custom_font_change);
        text51.setTypeface(custom_font_change);
        text38.setTypeface(custom_font_change);
        text39.setTypeface(custom_font_change);
        text40.setTypeface(custom_font_change);
        text41.setTypeface(custom_font_change);
        text42.setTypeface(custom_font_change);
        text43.setTypeface(custom_font_change);
        text44.setTypeface(custom_font_change);
        text45.setTypeface(custom_font_change);
        text46.setTypeface(custom_font_change);
        text47.setTypeface(custom_font_change);
        text48.setTypeface(custom_font_change);
        text49.setTypeface(custom_font_change);
        text50.setTypeface(custom_font_change);
        term5fees.setTypeface(custom_font_change);
        term6fees.setTypeface(custom_font_change);
        term7fees.setTypeface(custom_font_change);
        term8fees.setTypeface(custom_font_change);
        term5paid.setTypeface(custom_font_change);
        term6paid.setTypeface(custom_font_change);
        term7paid.setTypeface(custom_font_change);
        term8paid.setTypeface(custom_font_change);
        term5paid.setTypeface(custom_font_change);
        term6paid.setTypeface(custom_font_change);
        term7paid.setTypeface(custom_font_change);
        term8paid.setTypeface(custom_font_change);
        term5balance.setTypeface(custom_font_change);
        term6balance.setTypeface(custom_font_change);
        term7balance.setTypeface(custom_font_change);
        term8balance.setTypeface(custom_font_change);
        textterm1.setTypeface(custom_font_change);
        textterm2.setTypeface(custom_font_change);
        textterm3.setTypeface(custom_font_change);
        textterm4.setTypeface(custom_font_change);
        textterm5.setTypeface(custom_font_change);
        textterm6.setTypeface(custom_font_change);
        textterm7.setTypeface(custom_font_change);
        textterm8.setTypeface(custom_font_change);
        amount1.setTypeface(custom_font_change);
        amount2.setTypeface(custom_font_change);
        amount3.setTypeface(custom_font_change);
        TextView total1=(TextView)rootView.findViewById(R.id.total1);
        TextView total2=(TextView)rootView.findViewById(R.id.total2);
        TextView total3=(TextView)rootView.findViewById(R.id.total3);
        total1.setTypeface(custom_font_change);
        total2.setTypeface(custom_font_change);
        total3.setTypeface(custom_font_change);
        text30.setTypeface(custom_font_change);
        text31.setTypeface(custom_font_change);
        text32.setTypeface(custom_font_change);
        text33.setTypeface(custom_font_change);
        text34.setTypeface(custom_font_change);
        text35.setTypeface(custom_font_change);
        text36.setTypeface(custom_font_change);
        text37.setTypeface(custom_font_change);
        text2.setTypeface(custom_font_change);
        text10.setTypeface(custom_font_change);
        text11.setTypeface(custom_font_change);
        text12.setTypeface(custom_font_change);
        text13.setTypeface(custom_font_change);
        text14.setTypeface(custom_font_change);
        text15.setTypeface(custom_font_change);
        text16.setTypeface(custom_font_change);
        text17.setTypeface(custom_font_change);
        text18.setTypeface(custom_font_change);
        text19.setTypeface(custom_font_change);
        text20.setTypeface(custom_font_change);
        text22.setTypeface(custom_font_change);
        text23.setTypeface(custom_font_change);
        text24.setTypeface(custom_font_change);
        text25.setTypeface(custom_font_change);
        text26.setTypeface(custom_font_change);
        text27.setTypeface(custom_font_change);



        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(custom_font);
        back2.setTypeface(custom_font);
        back3.setTypeface(custom_font);
        section_name.setTypeface(custom_font);
        text8.setTypeface(custom_font);
        pending_text.setTypeface(custom_font);
        admission_no.setTypeface(custom_font);
        student_names.setTypeface(custom_font);
        student_class.setTypeface(custom_font);
        term1fees.setTypeface(custom_font);
        term2fees.setTypeface(custom_font);
        term3fees.setTypeface(custom_font);
        term4fees.setTypeface(custom_font);
        term1paid.setTypeface(custom_font);
        term2paid.setTypeface(custom_font);
        term3paid.setTypeface(custom_font);
        term4paid.setTypeface(custom_font);
        term1balance.setTypeface(custom_font);
        term2balance.setTypeface(custom_font);
        term3balance.setTypeface(custom_font);
        term4balance.setTypeface(custom_font);
        title_details_view.setTypeface(custom_font);
        total_fees.setTypeface(custom_font);
        total_paid.setTypeface(custom_font);
        total_pending.setTypeface(custom_font);
        listview= (RecyclerView)rootView. findViewById(R.id.listview);
        // Tells the RecyclerView that its own size does not change when the adapter contents
        // change, so it skips a layout pass on updates.
        listview.setHasFixedSize(true);
        // Vertical and not reversed, so row 0 is at the top and positions match array indexes from
        // the start.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(custom_font_change);

        listview2= (RecyclerView)rootView. findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3= (RecyclerView)rootView. findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);


        // First level: a tap on a class row stores that class and moves to the section view. Only
        // doc_name is read here, so it must be filled before this list can be tapped.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // apply() updates the in-memory preferences at once and writes to disk later. The
                // value is therefore visible to any read through the same preferences inside
                // showsectionfees, even though the disk write has not finished.
                File.edit().putString("student_class",doc_name[position]).apply();
                showsectionfees();
            }
        }));

        // Second level: a tap on a section row stores both the class and the section before
        // showing the students of that section.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // Two separate edits each call apply(). Both values are in memory before
                // showstudentsfees runs, because that call comes after both lines.
                File.edit().putString("student_class",doc_name[position]).apply();
                File.edit().putString("student_section",descriptions[position]).apply();
               showstudentsfees();
            }
        }));

        // Third level: a tap on a student row stores three identifiers taken from the same
        // position. code, web and student_reg_num must be aligned row by row, or the stored values
        // would describe different students.
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // Written before showsinglestudent is called, so that call sees this student's
                // values and not those of the previous tap.
                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no",web[position]).apply();
                File.edit().putString("student_reg_num",student_reg_num[position]).apply();
                showsinglestudent();

            }
        }));


        // The three arcs are only looked up here; nothing is drawn on them until loaddecodeview
        // adds series and events.
        decoView = (DecoView)rootView.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)rootView.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)rootView.findViewById(R.id.dynamicArcView3);



        // The screen opens on the single student view and uses whatever identifiers are already in
        // the preferences file.
        showsinglestudent();


        // back1 returns to the overall totals view.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showtotalfees();

            }
        });

        // back2 returns to the section list for the class stored under "student_class".
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showsectionfees();

            }
        });


        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The returned view holds every field found above. All the fields stay bound to this view
        // until onCreateView runs again.
        return rootView;

    }

    //for showing the animation for the circle
    public void loaddecodeview(){


        // Grey background track over the full 0 to 100 range, starting at 0 and hidden. The event
        // on the next line moves it to 100 and reveals it, giving a complete grey ring behind the
        // coloured fill.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // addSeries returns the index that each DecoEvent must target. A wrong index would animate
        // the wrong series.
        int series1Index = decoView.addSeries(seriesItem1);
        // The track is queued before the fill, so the full ring is in place before the coloured
        // arc animates over it.
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(series1Index).build());
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series2Index = decoView.addSeries(seriesItem2);
        // Fills from 0 up to dcview1. For example, a value of 75 draws three quarters of the ring,
        // because the range is 0 to 100.
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series2Index).build());



        // The second arc uses the same pattern as the first: a hidden grey track revealed to 100,
        // then a coloured fill.
        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // This index is only valid on decoView2. Indexes from different DecoViews are not
        // interchangeable.
        int series3Index = decoView2.addSeries(seriesItem3);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(series3Index).build());

        SeriesItem seriesItem4 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series4Index = decoView2.addSeries(seriesItem4);
        // Fills from 0 up to dcview2 on the same 0 to 100 scale.
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series4Index).build());



        // The third arc uses the same pattern: a hidden grey track revealed to 100, then a
        // coloured fill.
        SeriesItem seriesItem5 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // This index is only valid on decoView3.
        int series5Index = decoView3.addSeries(seriesItem5);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(series5Index).build());

        SeriesItem seriesItem6 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series6Index = decoView3.addSeries(seriesItem6);
        // Fills from 0 up to dcview3 on the same 0 to 100 scale. Every call to this method adds
        // two more series to each arc, so later calls draw on top of the series from earlier
        // calls.
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series6Index).build());



    }



}
