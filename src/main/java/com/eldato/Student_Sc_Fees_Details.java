/*
 * Shows a school's fee collection at three drill-down levels: all classes, the sections of one
 * class and the students of one section. A detail sheet shows one student, and every level is read
 * from a local fee table. On start, and from the refresh menu item, an AsyncTask posts saved
 * session values to a server, empties the table, inserts one row per returned student and then
 * opens the class view. Tapping a row saves its keys in the "shopuser" preferences, and the next
 * view reads them back as its query filter. Each view then rebuilds shared arrays, term chips,
 * percentage rings and count-up amounts on the main thread.
 */
package com.eldato;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are shared by every view method. Tap listeners index into whatever parallel arrays
 * the last loaded list filled. textanim and loaddecodeview read values left by whichever show
 * method ran last. Several arrays, such as doc_name and sessions1, are reused by more than one
 * level, so their contents always belong to the list loaded most recently.
 */
public class Student_Sc_Fees_Details extends AppCompatActivity {

    private Intent Changeactivity=new Intent();
    private Intent changeview=new Intent();

    /**
     * Row taps write student_class, student_section, random_admission, admission_no and
     * student_reg_num here. The show methods read the class, section and register number back as
     * query keys, and the download task reads its session and server values from the same file.
     * The writes use apply(), which updates the in-memory values at once, so the show method
     * called right after a tap already sees the new keys.
     */
    SharedPreferences File;

    /**
     * The download task empties and refills this table, and the four show methods only query it.
     * Every view therefore reflects whatever rows the last download managed to insert.
     */
    DBHandler_fees_list2 dbfees;
    JSONParser jsonParser;
    ProgressDialog progressDialog;
    /**
     * listview lists classes and is filled by showtotalfees. listview3 lists the sections of one
     * class and is filled by showsectionfees. listview2 lists the students of one section and is
     * filled by showstudentsfees.
     */
    RecyclerView listview,listview2,listview3;

    RecyclerView mRecyclerView;
    RecyclerView mRecyclerView2,mRecyclerView3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;

    DatePicker picker;
    TimePicker timepicker;

    String token_date;

    String sms_spent,voice_spent;

    String[] id,name,serial,datesss,timess,grade,marks,mobiles,comclass,subject_codes;
    /**
     * web holds the admission number of each row in the student list, in cursor order. The
     * listview2 tap handler reads it by position, so it only matches the list after
     * showstudentsfees has run.
     */
    String[] web,gender,idss,textings,percentage;
    /**
     * Copy of the response's "value" field. onPostExecute also opens the single-student sheet when
     * it equals 1. It keeps its previous value, initially 0, when a response has no usable
     * "value".
     */
    long value;
    /**
     * The three summary amounts as text, which textanim parses back into the amount1, amount2 and
     * amount3 counters. The single-student view stores total, paid and balance here. The group
     * views store cursor columns 0, 1 and 2. They stay null until a show method has run.
     */
    String amount1s,amount2s,amount3s;
    /**
     * doc_name holds class names in the class list and the saved class repeated once per row in
     * the section list. In the student list it holds student names. The listview and listview3 tap
     * handlers read doc_name[position], so they depend on it matching the list currently shown.
     * nextpay holds each student's balance for the first term still owing.
     */
    String[] doc_name,doc_timing,doc_timing2,complalong_count,nextpay,doc_timings;

    Button back,back1,back2,back3,manage_tokens,dashboardbtn;

    /**
     * sno carries each class or section row's amount into its adapter. ids, datess, admission_nos
     * and random_admission are per-student columns that the download task fills and passes to
     * insertPerson.
     */
    String[] sno,paid_no,codes,subjects,ids,datess,admission_nos,random_admission;
    String[] exam_name,exam_code,exam_name2,exam_names;
    String[] names,min_markss;
    ArrayList< String > tokentable,tokentable2,tokentable3;
    /**
     * descriptions holds the section names of the listview3 rows, which its tap handler reads by
     * position. code holds the random admission key of each listview2 row. sessions1 and sessions2
     * carry per-row counts or amounts into whichever adapter was built last.
     */
    String[] description,descriptions,dates,times,code,sessions,sessions1,sessions2;
    /**
     * doc_codes carries the third per-row count into the class and section adapters. Which count
     * it holds depends on the level that filled it.
     */
    String[] section,doc_codes,reg_num,reg_nums,tokennumber;
    String[] student_num,student_num2,son_daughter,subjectss,student_sectiones,student_sections,student_classs,student_classses,student_fees_termss;
    /**
     * student_reg_num is filled twice: by the download task with every returned student, then by
     * showstudentsfees with the students of one section. The listview2 tap reads it by position,
     * so it lines up with that list only after showstudentsfees has replaced it.
     */
    String[] student_reg_num,student_name,student_address,student_section,student_academic_year,student_gender,student_date_of_birth,
            student_pass,student_aadhar,student_blood,student_emis,student_caste,student_id,student_photo;
    String[] parent_name,parent_num,parent_email_1,parent_name_2,parent_num_2,parent_email_2;
    /**
     * Each download array is sized to the number of returned students and indexed alike. Entry i
     * of every array therefore describes the same student when all of them are passed to
     * insertPerson.
     */
    String[] student_fees_total,fees_discount,student_fees_paid,student_fees_balance,student_fees_terms;
    String[] student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus;
    String[] terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8;
    /**
     * Term 1 to 8 columns from the download. Inside showstudentsfees and showsinglestudent, local
     * longs named term1_bal to term8_bal hide these arrays, so those methods never touch them.
     */
    String[] term1_bal,term2_bal,term3_bal,term4_bal,term5_bal,term6_bal,term7_bal,term8_bal,
            term1_total,term2_total,term3_total,term4_total,term5_total,term6_total,term7_total,term8_total,
            term1_paid,term2_paid,term3_paid,term4_paid,term5_paid,term6_paid,term7_paid,term8_paid,
            term1_status,term2_status,term3_status,term4_status,term5_status,term6_status,term7_status,term8_status,
            term1_lastdate,term2_lastdate,term3_lastdate,term4_lastdate,term5_lastdate,term6_lastdate,term7_lastdate,term8_lastdate;
    String[] term1_bal_bus,term2_bal_bus,term3_bal_bus,term4_bal_bus,term5_bal_bus,term6_bal_bus,term7_bal_bus,term8_bal_bus,
            term1_total_bus,term2_total_bus,term3_total_bus,term4_total_bus,term5_total_bus,term6_total_bus,term7_total_bus,term8_total_bus,
            term1_paid_bus,term2_paid_bus,term3_paid_bus,term4_paid_bus,term5_paid_bus,term6_paid_bus,term7_paid_bus,term8_paid_bus,
            term1_status_bus,term2_status_bus,term3_status_bus,term4_status_bus,term5_status_bus,term6_status_bus,term7_status_bus,term8_status_bus,
            term1_lastdate_bus,term2_lastdate_bus,term3_lastdate_bus,term4_lastdate_bus,term5_lastdate_bus,term6_lastdate_bus,term7_lastdate_bus,term8_lastdate_bus;
    String[] bus_id,bus_route,bus_destination,bus_fees;
    String[] otherfees_id,otherfees_categoty,otherfees_fees,otherfees_subfees;
    String[] paid_date,paid_time,paid_year,paid_invoice_no,paid_category,paid_total_fees,paid_fees_balance,paid_student_total_balance,
            paid_discount_fees,paid_mode,paid_reference,paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8;
    String[] bus_paid_date,bus_paid_time,bus_paid_year,bus_paid_invoice_no,bus_paid_category,bus_paid_total_fees,bus_paid_fees_balance,
            bus_paid_student_total_balance,bus_paid_discount_fees,bus_paid_mode,bus_paid_no,bus_paid_reference,
            bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6,bus_paid_t7,bus_paid_t8;

    TextView shopname,total_pending,title_details_view,section_name,total_fees,total_paid,admission_no,student_names,student_class,reg_number,
            term1fees,term2fees,term3fees,term4fees,term5fees,term6fees,term7fees,term8fees,fees_terms,term1paid,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid,percentages,pending_text,pending_amount,
            term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance,term_detail,class_name,date,girls,text_view4;

    /**
     * textterm1 to textterm8 are the per-term amount chips. percentage1 to percentage3 label the
     * three rings. amount1 to amount3 show the animated summary amounts; as fields, these are the
     * TextViews, unlike the local longs of the same names in the show methods.
     */
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,percentage1,percentage2,percentage3,amount1,amount2,amount3;

    /**
     * decoView, decoView2 and decoView3 are the three rings that loaddecodeview draws.
     */
    DecoView decoView,decoView1,decoView2,decoView3;
    /**
     * Ring arc targets on loaddecodeview's 0 to 100 scale. They start at 50, so any view that
     * leaves them unchanged draws half-way arcs.
     */
    long dcview1=50,dcview2=50,dcview3=50;

    /**
     * timers is the 60-second CountDownTimer that moves the download dialog's bar while the
     * request is pending.
     */
    CountDownTimer timers,timerss,timersss;
    View listview_view,listview_view1;
    /**
     * Visibility of these views picks the level on screen. layout1 goes with the class and section
     * lists, layout2 with the student list and token_view_layout with the single-student detail.
     */
    View layout1,layout2,token_view_layout;

    /**
     * showsinglestudent makes t3 to t8 visible, then hides them from the top down according to the
     * student's term count. t1 and t2 are never hidden.
     */
    View t1,t2,t3,t4,t5,t6,t7,t8;
    /**
     * Each termview row is hidden whenever the matching term amount shown in its chip is below 1.
     */
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    Integer[] imageId;

    TextView next_token_num,next_token_code,next_token_time,next_token_mobile;
    BottomSheetBehavior sheetBehavior;
    /**
     * Hidden in onCreate and shown only at the end of a showsinglestudent load that did not throw.
     */
    View bottom_sheet;
    /**
     * student_fees_termss2 holds the single student's term count as text, as stored in the table.
     */
    String hos_name,check_admission,student_fees_termss2,credits_value,girls_abs,tokencompleted,tokencount;

    /**
     * The figure textanim counts up in the percentages label. It is the first term with a positive
     * amount, or a fallback amount when no term has one.
     */
    long total_fees_value;

    /**
     * Wires up the screen and starts the first download. The three lists get vertical layout
     * managers and tap handlers that save the tapped row's keys and open the next level down.
     * back1 and back2 step up a level and back3 closes the screen. Nothing from the table is shown
     * until the download's onPostExecute calls showtotalfees.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it rather than
        // with the manifest theme.
        setTheme(R.style.bluetheme);
        setContentView(R.layout.student_sc_fees_details);

        File = getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar just passed to setSupportActionBar. The up arrow
        // enabled here is handled in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(null);

        jsonParser = new JSONParser();
        // The table handler gets the application context, so it does not hold a reference to this
        // activity.
        dbfees = new DBHandler_fees_list2(getApplicationContext());

        bottom_sheet = findViewById(R.id.bottom_sheet);
        // The bottom sheet stays hidden until showsinglestudent has filled it.
        bottom_sheet.setVisibility(View.GONE);

        tokentable=new ArrayList<>();
        tokentable2=new ArrayList<>();
        tokentable3=new ArrayList<>();

        section_name=(TextView) findViewById(R.id.section_name);
        admission_no=(TextView) findViewById(R.id.admission_no);
        student_names=(TextView) findViewById(R.id.student_names);
        student_class=(TextView) findViewById(R.id.student_class);
        reg_number=(TextView) findViewById(R.id.reg_number);
        term1fees=(TextView) findViewById(R.id.term1fees);
        term2fees=(TextView) findViewById(R.id.term2fees);
        term3fees=(TextView) findViewById(R.id.term3fees);
        term4fees=(TextView) findViewById(R.id.term4fees);
        term5fees=(TextView) findViewById(R.id.term5fees);
        term6fees=(TextView) findViewById(R.id.term6fees);
        term7fees=(TextView) findViewById(R.id.term7fees);
        term8fees=(TextView) findViewById(R.id.term8fees);
        fees_terms=(TextView) findViewById(R.id.fees_terms);
        term1paid=(TextView) findViewById(R.id.term1paid);
        term2paid=(TextView) findViewById(R.id.term2paid);
        term3paid=(TextView) findViewById(R.id.term3paid);
        term4paid=(TextView) findViewById(R.id.term4paid);
        term5paid=(TextView) findViewById(R.id.term5paid);
        term6paid=(TextView) findViewById(R.id.term6paid);
        term7paid=(TextView) findViewById(R.id.term7paid);
        term8paid=(TextView) findViewById(R.id.term8paid);
        percentages=(TextView) findViewById(R.id.percentage);
        pending_text=(TextView) findViewById(R.id.pending_text);
        term1balance=(TextView) findViewById(R.id.term1balance);
        term2balance=(TextView) findViewById(R.id.term2balance);
        term3balance=(TextView) findViewById(R.id.term3balance);
        term4balance=(TextView) findViewById(R.id.term4balance);
        term5balance=(TextView) findViewById(R.id.term5balance);
        term6balance=(TextView) findViewById(R.id.term6balance);
        term7balance=(TextView) findViewById(R.id.term7balance);
        term8balance=(TextView) findViewById(R.id.term8balance);
        title_details_view=(TextView) findViewById(R.id.title_details_view);
        pending_amount=(TextView) findViewById(R.id.pending_amount);
        term_detail=(TextView) findViewById(R.id.term_detail);

        t1=findViewById(R.id.t1);
        t2=findViewById(R.id.t2);
        t3=findViewById(R.id.t3);
        t4=findViewById(R.id.t4);
        t5=findViewById(R.id.t5);
        t6=findViewById(R.id.t6);
        t7=findViewById(R.id.t7);
        t8=findViewById(R.id.t8);

        total_fees=(TextView) findViewById(R.id.total_fees);
        total_paid=(TextView) findViewById(R.id.total_paid);
        total_pending=(TextView) findViewById(R.id.total_pending);

        termview1=findViewById(R.id.termview1);
        termview2=findViewById(R.id.termview2);
        termview3=findViewById(R.id.termview3);
        termview4=findViewById(R.id.termview4);
        termview5=findViewById(R.id.termview5);
        termview6=findViewById(R.id.termview6);
        termview7=findViewById(R.id.termview7);
        termview8=findViewById(R.id.termview8);

        layout2=findViewById(R.id.layout2);
        layout1=findViewById(R.id.layout1);
        listview_view=findViewById(R.id.listview_view);
        listview_view1=findViewById(R.id.listview_view1);
        token_view_layout=findViewById(R.id.token_view_layout);

        back1=(Button) findViewById(R.id.back1);
        back2=(Button) findViewById(R.id.back2);
        back3=(Button) findViewById(R.id.back3);

        // The screen starts on the class level. layout1 and listview_view keep their layout
        // visibility, while the student list, the section list and the detail are hidden.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);

        TextView text2=(TextView) findViewById(R.id.text2);
        TextView text8=(TextView) findViewById(R.id.text8);

        TextView text10=(TextView) findViewById(R.id.text10);
        TextView text11=(TextView) findViewById(R.id.text11);
        TextView text12=(TextView) findViewById(R.id.text12);
        TextView text13=(TextView) findViewById(R.id.text13);
        TextView text14=(TextView) findViewById(R.id.text14);
        TextView text15=(TextView) findViewById(R.id.text15);
        TextView text16=(TextView) findViewById(R.id.text16);
        TextView text17=(TextView) findViewById(R.id.text17);
        TextView text18=(TextView) findViewById(R.id.text18);
        TextView text19=(TextView) findViewById(R.id.text19);
        TextView text20=(TextView) findViewById(R.id.text20);

        TextView text22=(TextView) findViewById(R.id.text22);
        TextView text23=(TextView) findViewById(R.id.text23);
        TextView text24=(TextView) findViewById(R.id.text24);
        TextView text25=(TextView) findViewById(R.id.text25);
        TextView text26=(TextView) findViewById(R.id.text26);
        TextView text27=(TextView) findViewById(R.id.text27);

        TextView text30=(TextView) findViewById(R.id.text30);
        TextView text31=(TextView) findViewById(R.id.text31);
        TextView text32=(TextView) findViewById(R.id.text32);
        TextView text33=(TextView) findViewById(R.id.text33);
        TextView text34=(TextView) findViewById(R.id.text34);
        TextView text35=(TextView) findViewById(R.id.text35);
        TextView text36=(TextView) findViewById(R.id.text36);
        TextView text37=(TextView) findViewById(R.id.text37);

        TextView text38=(TextView) findViewById(R.id.text38);
        TextView text39=(TextView) findViewById(R.id.text39);
        TextView text40=(TextView) findViewById(R.id.text40);
        TextView text41=(TextView) findViewById(R.id.text41);
        TextView text42=(TextView) findViewById(R.id.text42);
        TextView text43=(TextView) findViewById(R.id.text43);
        TextView text44=(TextView) findViewById(R.id.text44);
        TextView text45=(TextView) findViewById(R.id.text45);
        TextView text46=(TextView) findViewById(R.id.text46);
        TextView text47=(TextView) findViewById(R.id.text47);
        TextView text48=(TextView) findViewById(R.id.text48);
        TextView text49=(TextView) findViewById(R.id.text49);
        TextView text50=(TextView) findViewById(R.id.text50);
        TextView text51=(TextView) findViewById(R.id.text51);

        textterm1=(TextView)findViewById(R.id.textterm1);
        textterm2=(TextView)findViewById(R.id.textterm2);
        textterm3=(TextView)findViewById(R.id.textterm3);
        textterm4=(TextView)findViewById(R.id.textterm4);
        textterm5=(TextView) findViewById(R.id.textterm5);
        textterm6=(TextView)findViewById(R.id.textterm6);
        textterm7=(TextView)findViewById(R.id.textterm7);
        textterm8=(TextView)findViewById(R.id.textterm8);

        percentage1=(TextView) findViewById(R.id.percentage1);
        percentage2=(TextView) findViewById(R.id.percentage2);
        percentage3=(TextView) findViewById(R.id.percentage3);

        amount1=(TextView) findViewById(R.id.amount1);
        amount2=(TextView) findViewById(R.id.amount2);
        amount3=(TextView) findViewById(R.id.amount3);

        TextView token_time_mobile_view=(TextView)findViewById(R.id.token_time_mobile_view);

        // Two Typeface objects are loaded from the same asset file. font styles the numeric cells,
        // the term 5 to 8 columns and the chips. font1 styles the buttons, headings, totals and
        // the term 1 to 4 columns.
        Typeface font= Typeface.createFromAsset(getApplicationContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");

        percentage1.setTypeface(font);
        percentage2.setTypeface(font);
        percentage3.setTypeface(font);

        reg_number.setTypeface(font);

        text51.setTypeface(font);
        text38.setTypeface(font);
        text39.setTypeface(font);
        text40.setTypeface(font);
        text41.setTypeface(font);
        text42.setTypeface(font);
        text43.setTypeface(font);
        text44.setTypeface(font);
        text45.setTypeface(font);
        text46.setTypeface(font);
        text47.setTypeface(font);
        text48.setTypeface(font);
        text49.setTypeface(font);
        text50.setTypeface(font);

        term5fees.setTypeface(font);
        term6fees.setTypeface(font);
        term7fees.setTypeface(font);
        term8fees.setTypeface(font);

        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);

        term5paid.setTypeface(font);
        term6paid.setTypeface(font);
        term7paid.setTypeface(font);
        term8paid.setTypeface(font);

        term5balance.setTypeface(font);
        term6balance.setTypeface(font);
        term7balance.setTypeface(font);
        term8balance.setTypeface(font);

        textterm1.setTypeface(font);
        textterm2.setTypeface(font);
        textterm3.setTypeface(font);
        textterm4.setTypeface(font);

        textterm5.setTypeface(font);
        textterm6.setTypeface(font);
        textterm7.setTypeface(font);
        textterm8.setTypeface(font);

        amount1.setTypeface(font);
        amount2.setTypeface(font);
        amount3.setTypeface(font);

        TextView total1=(TextView)findViewById(R.id.total1);
        TextView total2=(TextView)findViewById(R.id.total2);
        TextView total3=(TextView)findViewById(R.id.total3);

        total1.setTypeface(font);
        total2.setTypeface(font);
        total3.setTypeface(font);

        text30.setTypeface(font);
        text31.setTypeface(font);
        text32.setTypeface(font);
        text33.setTypeface(font);
        text34.setTypeface(font);
        text35.setTypeface(font);
        text36.setTypeface(font);
        text37.setTypeface(font);

        text2.setTypeface(font);
        text10.setTypeface(font);
        text11.setTypeface(font);
        text12.setTypeface(font);
        text13.setTypeface(font);
        text14.setTypeface(font);
        text15.setTypeface(font);
        text16.setTypeface(font);
        text17.setTypeface(font);
        text18.setTypeface(font);
        text19.setTypeface(font);
        text20.setTypeface(font);

        text22.setTypeface(font);
        text23.setTypeface(font);
        text24.setTypeface(font);
        text25.setTypeface(font);
        text26.setTypeface(font);
        text27.setTypeface(font);

        Typeface font1= Typeface.createFromAsset(getApplicationContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");

        back1.setTypeface(font1);
        back2.setTypeface(font1);
        back3.setTypeface(font1);

        section_name.setTypeface(font1);
        text8.setTypeface(font1);

        pending_text.setTypeface(font1);
        admission_no.setTypeface(font1);
        student_names.setTypeface(font1);
        student_class.setTypeface(font1);
        term1fees.setTypeface(font1);
        term2fees.setTypeface(font1);
        term3fees.setTypeface(font1);
        term4fees.setTypeface(font1);
        term1paid.setTypeface(font1);
        term2paid.setTypeface(font1);
        term3paid.setTypeface(font1);
        term4paid.setTypeface(font1);
        term1balance.setTypeface(font1);
        term2balance.setTypeface(font1);
        term3balance.setTypeface(font1);
        term4balance.setTypeface(font1);
        title_details_view.setTypeface(font1);

        total_fees.setTypeface(font1);
        total_paid.setTypeface(font1);
        total_pending.setTypeface(font1);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips resizing itself. Each list gets its own LinearLayoutManager because a layout
        // manager can belong to only one RecyclerView.
        listview = (RecyclerView) findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(Student_Sc_Fees_Details.this,LinearLayoutManager.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);

        token_time_mobile_view.setTypeface(font);

        listview2 = (RecyclerView) findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(Student_Sc_Fees_Details.this,LinearLayoutManager.VERTICAL,false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView) findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(Student_Sc_Fees_Details.this,LinearLayoutManager.VERTICAL,false);
        listview3.setLayoutManager(mLayoutManager3);

        // Class row tap. doc_name holds class names only while the class list is the one last
        // loaded. The saved class becomes the filter for showsectionfees.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class",doc_name[position]).apply();
                showsectionfees();

            }
        }));

        // Section row tap. doc_name and descriptions are parallel arrays from showsectionfees, so
        // the same position picks the same section in both. Both keys are saved before
        // showstudentsfees reads them.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("student_class",doc_name[position]).apply();
                File.edit().putString("student_section",descriptions[position]).apply();
                showstudentsfees();

            }
        }));

        // Student row tap. code, web and student_reg_num come from showstudentsfees in list order.
        // showsinglestudent looks the student up by the saved student_reg_num together with the
        // class and section saved on the earlier taps.
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no",web[position]).apply();
                File.edit().putString("student_reg_num",student_reg_num[position]).apply();
                showsinglestudent();

            }
        }));


        // These three rings are later cleared and redrawn by each show method through
        // loaddecodeview.
        decoView = (DecoView)findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)findViewById(R.id.dynamicArcView3);

        // back1 returns to the whole-school class list. back2 reloads the sections of the class
        // last saved. back3 closes the activity.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showtotalfees();

            }
        });

        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showsectionfees();

            }
        });

        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        // First download. Its onPostExecute builds the class view from the fresh rows, so the
        // lists stay empty until the response has been handled.
        new searchstudentsfees2().execute();

    }



    /**
     * Draws each ring as two series on a 0 to 100 scale. A track series starts hidden and is
     * animated to 100, then a coloured arc is animated to dcview1, dcview2 or dcview3. Callers set
     * the dcview values and call deleteAll on every ring first, because addSeries appends and a
     * second call would layer new series over the old ones. Example: dcview1 = 75 gives the first
     * ring a full track with an arc ending at 75 of 100.
     */
    public void loaddecodeview() {

        // The first colour is the track shared by all three rings. The other three are the arcs of
        // decoView, decoView2 and decoView3, in that order.
        int backgroundColor =Color.parseColor("#f2f2f2");
        int backgroundColor2 =Color.parseColor("#ff890894");
        int backgroundColor3 =Color.parseColor("#ff6fbc73");
        int backgroundColor4 =Color.parseColor("#ffff4081");

        SeriesItem seriesItem = new SeriesItem.Builder(backgroundColor)
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        // addSeries returns the index that the following DecoEvent must target to move this
        // series.
        int series1Index = decoView.addSeries(seriesItem);

        // The event animates the track series to the top of its range, so it shows as a full
        // background ring.
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(series1Index).build());

        SeriesItem seriesItem2 = new SeriesItem.Builder(backgroundColor2)
                .setRange(0, 100, 0)
                .build();

        int  series2Index = decoView.addSeries(seriesItem2);

        // The arc's end value is whatever the caller put into dcview1 before this call.
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series2Index).build());


        SeriesItem seriesItem3 = new SeriesItem.Builder(backgroundColor)
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        int series3Index = decoView2.addSeries(seriesItem3);

        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(series3Index).build());

        SeriesItem seriesItem4 = new SeriesItem.Builder(backgroundColor3)
                .setRange(0, 100, 0)
                .build();

        int  series4Index = decoView2.addSeries(seriesItem4);

        // decoView2 repeats the pattern with dcview2, which every caller sets equal to dcview1.
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series4Index).build());

        SeriesItem seriesItem5 = new SeriesItem.Builder(backgroundColor)
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        int series5Index = decoView3.addSeries(seriesItem5);

        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(series5Index).build());

        SeriesItem seriesItem6 = new SeriesItem.Builder(backgroundColor4)
                .setRange(0, 100, 0)
                .build();

        int  series6Index = decoView3.addSeries(seriesItem6);

        // decoView3's arc ends at dcview3, which callers set to the second share computed from
        // cursor column 2 or the student balance.
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series6Index).build());


    }

    /**
     * Inflates fees_menu; onOptionsItemSelected handles its refresh_all item. Returning true makes
     * the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }


    /**
     * Whole-school class view. gettotalfees gives one row per class, and for each row four further
     * queries fetch counts and an amount by class name. The aggregate cursor totalfees then
     * supplies the summary amounts, the eight term amounts and the ring values. The listview tap
     * handler depends on doc_name holding these class names afterwards.
     */
    public void showtotalfees() {

        // dismiss at the end runs on this thread straight after start(). It does not wait for the
        // posted block to finish.
        progressDialog = new ProgressDialog(Student_Sc_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The Handler is bound to the thread calling this method, which is the main thread for
        // taps and for onPostExecute. The worker thread only posts the block back to it, so every
        // query and view change below runs on the main thread, where views have to be touched.
        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try{

                            // The list is emptied first, so if the block throws before the new
                            // adapter is set, the list shows nothing rather than the previous
                            // rows.
                            listview.setAdapter(null);

                            Cursor cu = dbfees.gettotalfees();

                            // Arrays are sized to the row count so iii, which advances once per
                            // row, stays in range. An empty cursor gives zero-length arrays and an
                            // empty list.
                            int ii = cu.getCount();

                            sno = new String[ii];
                            doc_name = new String[ii];
                            sessions1 = new String[ii];
                            sessions2 = new String[ii];
                            doc_codes = new String[ii];


                            if (cu.moveToFirst() != false) {

                                int iii = 0;

                                do {


                                    doc_name[iii] = cu.getString(cu.getColumnIndex("student_class"));
                                    // Each class runs four follow-up queries keyed by its name:
                                    // sessions1 from getpendingcounts, sessions2 from
                                    // getpaidcounts, doc_codes from getcounts and sno from
                                    // getclassamount. All are stored as text. For 10 classes that
                                    // is 40 extra queries, all on the main thread.
                                    sessions1[iii] = dbfees.getpendingcounts(doc_name[iii]) + "";
                                    sessions2[iii] = dbfees.getpaidcounts(doc_name[iii]) + "";
                                    doc_codes[iii] = dbfees.getcounts(doc_name[iii]) + "";
                                    sno[iii] = dbfees.getclassamount(doc_name[iii]) + "";

                                    iii++;

                                } while (cu.moveToNext());

                            }


                            cu.close();

                            // The arrays are parallel, so index i of each describes the same
                            // class. They are all String[], so a swapped argument still compiles;
                            // keep the order in step with the Hlv_Fees_Details constructor.
                            mAdapter = new Hlv_Fees_Details(Student_Sc_Fees_Details.this, doc_name, sessions1, sessions2,doc_codes,sno);

                            listview.setAdapter(mAdapter);

                            // Class list and summary shown, section list hidden.
                            layout1.setVisibility(View.VISIBLE);

                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            // Columns are read by position. Column 0 is the base of both
                            // percentages, columns 1 and 2 are the two shares and columns 3 to 10
                            // are the eight term amounts. The loop keeps only the last row, and an
                            // empty cursor leaves every value at 0.
                            Cursor cur = dbfees.totalfees();

                            long amount1=0,amount2=0,amount3=0,term1=0,term2=0,term3=0,term4=0,term5=0,term6=0,term7=0,term8=0;

                            if (cur.moveToFirst()) {

                                do {

                                    amount1=cur.getLong(0);
                                    amount2=cur.getLong(1);
                                    amount3=cur.getLong(2);
                                    term1=cur.getLong(3);
                                    term2=cur.getLong(4);
                                    term3=cur.getLong(5);
                                    term4=cur.getLong(6);
                                    term5=cur.getLong(7);
                                    term6=cur.getLong(8);
                                    term7=cur.getLong(9);
                                    term8=cur.getLong(10);

                                } while (cur.moveToNext());

                            }

                            textterm1.setText("₹ "+term1);
                            textterm2.setText("₹ "+term2);
                            textterm3.setText("₹ "+term3);
                            textterm4.setText("₹ "+term4);
                            textterm5.setText("₹ "+term5);
                            textterm6.setText("₹ "+term6);
                            textterm7.setText("₹ "+term7);
                            textterm8.setText("₹ "+term8);

                            // Saved as text for textanim, which parses them back into int.
                            amount1s=""+amount1;
                            amount2s=""+amount2;
                            amount3s=""+amount3;

                            cur.close();

                            double amount2d=amount2;
                            double amount1d=amount1;

                            // Rounded percentage of column 1 in column 0. Example: amount1 =
                            // 200000 and amount2 = 150000 give 0.75, then 75.0, then 75. When both
                            // are 0, 0.0 / 0.0 is NaN and Math.round returns 0.
                            double percentagevalue2=amount2d/amount1d;

                            double percentagevalue=percentagevalue2*100;

                            long percentagesa=0;

                            try{
                                percentagesa=Math.round(percentagevalue);
                            }catch (Exception e){

                                return;

                            }

                            double amount3d=amount3;

                            // Same calculation for column 2. With amount1 = 200000 and amount3 =
                            // 50000 it gives 25.
                            double percentagevalue3=amount3d/amount1d;

                            double percentagevalue31=percentagevalue3*100;

                            long percentagesa3=0;

                            try{
                                percentagesa3=Math.round(percentagevalue31);
                            }catch (Exception e){

                                return;

                            }

                            // The first two labels both show the column 1 share. Only the third
                            // shows the column 2 share.
                            percentage1.setText(percentagesa+" %");
                            percentage2.setText(percentagesa+" %");
                            percentage3.setText(percentagesa3+" %");


                            // Only a paid share above 1 % updates the ring values. Otherwise the
                            // rings redraw with their previous values, which start at 50. The
                            // DecoViews are cleared first so the new arcs do not stack on the
                            // old ones.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            if(percentagesa>1) {

                                // Rings 1 and 2 always get the same value.
                                dcview1 = percentagesa;
                                dcview2 = percentagesa;
                                dcview3 = percentagesa3;

                                loaddecodeview();

                            }else{
                                loaddecodeview();
                            }

                            // A term row stays visible only when its amount is at least 1. Zero
                            // and negative amounts hide it.
                            if(term1<1){
                                termview1.setVisibility(View.GONE);
                            }else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(term2<1){
                                termview2.setVisibility(View.GONE);
                            }else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(term3<1){
                                termview3.setVisibility(View.GONE);
                            }else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(term4<1){
                                termview4.setVisibility(View.GONE);
                            }else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(term5<1){
                                termview5.setVisibility(View.GONE);
                            }else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(term6<1){
                                termview6.setVisibility(View.GONE);
                            }else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(term7<1){
                                termview7.setVisibility(View.GONE);
                            }else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(term8<1){
                                termview8.setVisibility(View.GONE);
                            }else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // Picks the first term with a positive amount for the pending label
                            // and the count-up figure. Example: term1 = 0 and term2 = 12000 give
                            // "Next Pending Term 2" and a count to 12000. When all eight terms are
                            // 0 or below, column 2's amount is counted instead.
                            if(term1>0){
                                total_fees_value=term1;
                                pending_text.setText("Next Pending Term 1");
                            }else{
                                if(term2>0){
                                    total_fees_value=term2;
                                    pending_text.setText("Next Pending Term 2");
                                }else{
                                    if(term3>0){
                                        total_fees_value=term3;
                                        pending_text.setText("Next Pending Term 3");
                                    }else{
                                        if(term4>0){
                                            total_fees_value=term4;
                                            pending_text.setText("Next Pending Term 4");
                                        }else{
                                            if(term5>0){
                                                total_fees_value=term5;
                                                pending_text.setText("Next Pending Term 5");
                                            }else{
                                                if(term6>0){
                                                    total_fees_value=term6;
                                                    pending_text.setText("Next Pending Term 6");
                                                }else{
                                                    if(term7>0){
                                                        total_fees_value=term7;
                                                        pending_text.setText("Next Pending Term 7");
                                                    }else{
                                                        if(term8>0){
                                                            total_fees_value=term8;
                                                            pending_text.setText("Next Pending Term 8");
                                                        }else{
                                                            total_fees_value=amount3;
                                                            pending_text.setText("No Peding");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Called last because it reads total_fees_value and the three amount
                            // strings set above.
                            textanim();

                        }catch (Exception e){


                        }


                    } //public void run() {


                });


            }
        });
        mRunnable.start();

        progressDialog.dismiss();


    }

    /**
     * Sections of the class saved under "student_class". getsectionfees gives one row per section,
     * and four queries keyed by class and section fill each row's counts and amount.
     * classtotalfees then supplies this class's summary amounts and term amounts. The class name
     * is copied into doc_name on every row so the listview3 tap can save it again with the
     * section.
     */
    public void showsectionfees() {

        progressDialog = new ProgressDialog(Student_Sc_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try{

                            // Emptied first, so a failure below leaves no stale section rows on
                            // screen.
                            listview3.setAdapter(null);

                            Cursor cu = dbfees.getsectionfees(File.getString("student_class",""));

                            int ii = cu.getCount();

                            doc_name = new String[ii];
                            descriptions = new String[ii];
                            sessions1 = new String[ii];
                            sessions2 = new String[ii];
                            doc_codes = new String[ii];
                            sno = new String[ii];



                            if (cu.moveToFirst() != false) {

                                int iii = 0;

                                do {


                                    // Every row gets the same class name, taken from preferences
                                    // rather than from the cursor.
                                    doc_name[iii] = File.getString("student_class","");
                                    descriptions[iii] = cu.getString(cu.getColumnIndex("student_section"));
                                    // sessions1 comes from getsectotalcounts, sessions2 from
                                    // getsecpaidcounts, doc_codes from getsecpendingcounts and sno
                                    // from getsecamount. The order differs from the class view's
                                    // assignments.
                                    sessions1[iii] = dbfees.getsectotalcounts(doc_name[iii], descriptions[iii]) + "";
                                    sessions2[iii] = dbfees.getsecpaidcounts(doc_name[iii], descriptions[iii]) + "";
                                    doc_codes[iii] = dbfees.getsecpendingcounts(doc_name[iii], descriptions[iii]) + "";
                                    sno[iii] = dbfees.getsecamount(doc_name[iii], descriptions[iii]) + "";

                                    iii++;

                                } while (cu.moveToNext());

                            }

                            // Student list hidden and section list shown in place of the class
                            // list. layout1 keeps whatever visibility it already had.
                            layout2.setVisibility(View.GONE);

                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);


                            // The argument order differs from the class adapter: doc_codes comes
                            // before sessions2 and sessions1. Keep it aligned with the
                            // Hlv_Fees_Details2 constructor when changing either.
                            mAdapter3 = new Hlv_Fees_Details2(Student_Sc_Fees_Details.this, doc_name, descriptions,doc_codes, sessions2, sessions1, sno);

                            // The cursor can close before the adapter is attached, because the
                            // adapter receives the filled arrays, not the cursor.
                            cu.close();

                            listview3.setAdapter(mAdapter3);

                            // Same eleven positional columns as totalfees, restricted to the saved
                            // class.
                            Cursor cur = dbfees.classtotalfees(File.getString("student_class",""));

                            long amount1=0,amount2=0,amount3=0,term1=0,term2=0,term3=0,term4=0,term5=0,term6=0,term7=0,term8=0;

                            if (cur.moveToFirst()) {

                                do {

                                    amount1=cur.getLong(0);
                                    amount2=cur.getLong(1);
                                    amount3=cur.getLong(2);
                                    term1=cur.getLong(3);
                                    term2=cur.getLong(4);
                                    term3=cur.getLong(5);
                                    term4=cur.getLong(6);
                                    term5=cur.getLong(7);
                                    term6=cur.getLong(8);
                                    term7=cur.getLong(9);
                                    term8=cur.getLong(10);

                                } while (cur.moveToNext());

                            }

                            textterm1.setText("₹ "+term1);
                            textterm2.setText("₹ "+term2);
                            textterm3.setText("₹ "+term3);
                            textterm4.setText("₹ "+term4);
                            textterm5.setText("₹ "+term5);
                            textterm6.setText("₹ "+term6);
                            textterm7.setText("₹ "+term7);
                            textterm8.setText("₹ "+term8);

                            if(term1<1){
                                termview1.setVisibility(View.GONE);
                            }else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(term2<1){
                                termview2.setVisibility(View.GONE);
                            }else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(term3<1){
                                termview3.setVisibility(View.GONE);
                            }else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(term4<1){
                                termview4.setVisibility(View.GONE);
                            }else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(term5<1){
                                termview5.setVisibility(View.GONE);
                            }else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(term6<1){
                                termview6.setVisibility(View.GONE);
                            }else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(term7<1){
                                termview7.setVisibility(View.GONE);
                            }else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(term8<1){
                                termview8.setVisibility(View.GONE);
                            }else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            amount1s=""+amount1;
                            amount2s=""+amount2;
                            amount3s=""+amount3;

                            double amount2d=amount2;
                            double amount1d=amount1;

                            double percentagevalue2=amount2d/amount1d;

                            double percentagevalue=percentagevalue2*100;

                            long percentagesa=0;

                            try{
                                percentagesa=Math.round(percentagevalue);
                            }catch (Exception e){

                                return;

                            }

                            double amount3d=amount3;

                            double percentagevalue3=amount3d/amount1d;

                            double percentagevalue31=percentagevalue3*100;

                            long percentagesa3=0;

                            try{
                                percentagesa3=Math.round(percentagevalue31);
                            }catch (Exception e){

                                return;

                            }

                            percentage1.setText(percentagesa+" %");
                            percentage2.setText(percentagesa+" %");
                            percentage3.setText(percentagesa3+" %");

                            cur.close();

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // Unlike the class view, the ring values are always replaced here. A
                            // class with 0 % paid therefore gets an arc animated to 0 instead of
                            // the previous ring.
                            dcview1 = percentagesa;
                            dcview2 = percentagesa;
                            dcview3 = percentagesa3;

                            loaddecodeview();

                            // Same first-positive-term choice as the class view, applied to this
                            // class's term amounts.
                            if(term1>0){
                                total_fees_value=term1;
                                pending_text.setText("Next Pending Term 1");
                            }else{
                                if(term2>0){
                                    total_fees_value=term2;
                                    pending_text.setText("Next Pending Term 2");
                                }else{
                                    if(term3>0){
                                        total_fees_value=term3;
                                        pending_text.setText("Next Pending Term 3");
                                    }else{
                                        if(term4>0){
                                            total_fees_value=term4;
                                            pending_text.setText("Next Pending Term 4");
                                        }else{
                                            if(term5>0){
                                                total_fees_value=term5;
                                                pending_text.setText("Next Pending Term 5");
                                            }else{
                                                if(term6>0){
                                                    total_fees_value=term6;
                                                    pending_text.setText("Next Pending Term 6");
                                                }else{
                                                    if(term7>0){
                                                        total_fees_value=term7;
                                                        pending_text.setText("Next Pending Term 7");
                                                    }else{
                                                        if(term8>0){
                                                            total_fees_value=term8;
                                                            pending_text.setText("Next Pending Term 8");
                                                        }else{
                                                            total_fees_value=amount3;
                                                            pending_text.setText("No Peding");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            textanim();

                        }catch (Exception e){


                        }


                    } //public void run() {


                });


            }
        });
        mRunnable.start();

        progressDialog.dismiss();


    }



    /**
     * Students of the saved class and section. Each cursor row fills parallel arrays for the
     * student list: name, register number, balance, paid, total, the first term still owing and
     * all eight term balances. sectotalfees then supplies the section's summary, term chips and
     * rings. The listview2 tap reads web, code and student_reg_num by position, so these arrays
     * have to stay in cursor order.
     */
    public void showstudentsfees() {

        progressDialog = new ProgressDialog(Student_Sc_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try{

                            listview2.setAdapter(null);

                            // Both keys fall back to an empty string if they were never saved.
                            Cursor cu = dbfees.getstudents(File.getString("student_class",""), File.getString("student_section",""));

                            int ii = cu.getCount();

                            nextpay=new String[ii];
                            web = new String[ii];
                            doc_name = new String[ii];
                            doc_timing = new String[ii];
                            codes = new String[ii];
                            code = new String[ii];
                            sessions = new String[ii];
                            sessions1 = new String[ii];
                            student_reg_num = new String[ii];
                            textings = new String[ii];

                            terms1 = new String[ii];
                            terms2 = new String[ii];
                            terms3 = new String[ii];
                            terms4 = new String[ii];
                            terms5 = new String[ii];
                            terms6 = new String[ii];
                            terms7 = new String[ii];
                            terms8 = new String[ii];

                            student_fees_termss = new String[ii];

                            // These locals hide the String[] fields of the same names for the rest
                            // of the block. The assignments below therefore never touch the arrays
                            // filled by the download.
                            long term1_bal,term2_bal,term3_bal,term4_bal,term5_bal,term6_bal,term7_bal,term8_bal;

                            if (cu.moveToFirst() != false) {

                                int iii = 0;

                                do {


                                    // getColumnIndex returns -1 for a name the cursor lacks, and
                                    // reading index -1 throws. That ends the block in the catch
                                    // with the list left empty.
                                    doc_name[iii] = cu.getString(cu.getColumnIndex("student_name"));
                                    // Amounts are read as long and kept as text. The adapter
                                    // receives doc_timing from student_fees_total, sessions from
                                    // student_fees_paid and sessions1 from student_fees_balance.
                                    doc_timing[iii] = cu.getLong(cu.getColumnIndex("student_fees_total")) + "";
                                    sessions[iii] = cu.getLong(cu.getColumnIndex("student_fees_paid")) + "";
                                    sessions1[iii] = cu.getLong(cu.getColumnIndex("student_fees_balance")) + "";
                                    web[iii] = cu.getString(cu.getColumnIndex("admission_no"));
                                    code[iii] = cu.getString(cu.getColumnIndex("random_admission"));
                                    student_reg_num[iii] = cu.getString(cu.getColumnIndex("student_reg_num"));
                                    student_fees_termss [iii] = cu.getString(cu.getColumnIndex("student_fees_terms"));

                                    term1_bal=cu.getLong(cu.getColumnIndex("term1_bal"));
                                    term2_bal=cu.getLong(cu.getColumnIndex("term2_bal"));
                                    term3_bal=cu.getLong(cu.getColumnIndex("term3_bal"));
                                    term4_bal=cu.getLong(cu.getColumnIndex("term4_bal"));
                                    term5_bal=cu.getLong(cu.getColumnIndex("term5_bal"));
                                    term6_bal=cu.getLong(cu.getColumnIndex("term6_bal"));
                                    term7_bal=cu.getLong(cu.getColumnIndex("term7_bal"));
                                    term8_bal=cu.getLong(cu.getColumnIndex("term8_bal"));

                                    // Per-term balances as text for the adapter, kept alongside
                                    // the numeric locals used for the choice below.
                                    terms1[iii] = term1_bal + "";
                                    terms2[iii] = term2_bal + "";
                                    terms3[iii] = term3_bal + "";
                                    terms4[iii] = term4_bal + "";
                                    terms5[iii] = term5_bal + "";
                                    terms6[iii] = term6_bal + "";
                                    terms7[iii] = term7_bal + "";
                                    terms8[iii] = term8_bal + "";

                                    // next pay is the balance of the first term still owing
                                    if(term1_bal>0){
                                        // Example: balances 0, 0 and 4500 for the first three
                                        // terms give nextpay "4500" and label "T3". A student with
                                        // all eight at 0 or below gets "0" and "All Paid".
                                        nextpay[iii]=term1_bal+"";
                                        textings[iii]="T1";
                                    }else{
                                        if(term2_bal>0){
                                            nextpay[iii]=term2_bal+"";
                                            textings[iii]="T2";
                                        }else{
                                            if(term3_bal>0){
                                                nextpay[iii]=term3_bal+"";
                                                textings[iii]="T3";
                                            }else{
                                                if(term4_bal>0){
                                                    nextpay[iii]=term4_bal+"";
                                                    textings[iii]="T4";
                                                }else{

                                                    if(term5_bal>0){
                                                        nextpay[iii]=term5_bal+"";
                                                        textings[iii]="T5";
                                                    }else{

                                                        if(term6_bal>0){
                                                            nextpay[iii]=term6_bal+"";
                                                            textings[iii]="T6";
                                                        }else{

                                                            if(term7_bal>0){
                                                                nextpay[iii]=term7_bal+"";
                                                                textings[iii]="T7";
                                                            }else{

                                                                if(term8_bal>0){
                                                                    nextpay[iii]=term8_bal+"";
                                                                    textings[iii]="T8";
                                                                }else{
                                                                    nextpay[iii]="0";
                                                                    textings[iii]="All Paid";
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    iii++;

                                } while (cu.moveToNext());

                            }

                            // Switches to the student level: class summary and detail hidden,
                            // student list shown.
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);


                            // Twenty String[] arguments, matched by position. terms1 to terms8 are
                            // per-term balances and student_fees_termss the term counts, in the
                            // order the Hlv_Fees_Details3 constructor expects.
                            mAdapter2 = new Hlv_Fees_Details3(Student_Sc_Fees_Details.this, doc_name, student_reg_num,sessions1, sessions, doc_timing,nextpay, textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss);

                            cu.close();

                            listview2.setAdapter(mAdapter2);

                            // Section aggregate, with the same positional column layout as
                            // totalfees.
                            Cursor cur = dbfees.sectotalfees(File.getString("student_class",""), File.getString("student_section",""));

                            long amount1=0,amount2=0,amount3=0,term1=0,term2=0,term3=0,term4=0,term5=0,term6=0,term7=0,term8=0;

                            if (cur.moveToFirst()) {

                                do {

                                    amount1=cur.getLong(0);
                                    amount2=cur.getLong(1);
                                    amount3=cur.getLong(2);
                                    term1=cur.getLong(3);
                                    term2=cur.getLong(4);
                                    term3=cur.getLong(5);
                                    term4=cur.getLong(6);
                                    term5=cur.getLong(7);
                                    term6=cur.getLong(8);
                                    term7=cur.getLong(9);
                                    term8=cur.getLong(10);

                                } while (cur.moveToNext());

                            }

                            cur.close();

                            textterm1.setText("₹ "+term1);
                            textterm2.setText("₹ "+term2);
                            textterm3.setText("₹ "+term3);
                            textterm4.setText("₹ "+term4);
                            textterm5.setText("₹ "+term5);
                            textterm6.setText("₹ "+term6);
                            textterm7.setText("₹ "+term7);
                            textterm8.setText("₹ "+term8);

                            // Term chips and rows here follow the section's term amounts, not any
                            // single student's.
                            if(term1<1){
                                termview1.setVisibility(View.GONE);
                            }else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(term2<1){
                                termview2.setVisibility(View.GONE);
                            }else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(term3<1){
                                termview3.setVisibility(View.GONE);
                            }else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(term4<1){
                                termview4.setVisibility(View.GONE);
                            }else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(term5<1){
                                termview5.setVisibility(View.GONE);
                            }else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(term6<1){
                                termview6.setVisibility(View.GONE);
                            }else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(term7<1){
                                termview7.setVisibility(View.GONE);
                            }else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(term8<1){
                                termview8.setVisibility(View.GONE);
                            }else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            amount1s=""+amount1;
                            amount2s=""+amount2;
                            amount3s=""+amount3;

                            double amount2d=amount2;
                            double amount1d=amount1;

                            // Same rounding as the other views. Example: section total 90000 and
                            // column 1 at 30000 give 33, since 33.33 rounds down.
                            double percentagevalue2=amount2d/amount1d;

                            double percentagevalue=percentagevalue2*100;

                            long percentagesa=0;

                            try{
                                percentagesa=Math.round(percentagevalue);
                            }catch (Exception e){

                                return;

                            }

                            double amount3d=amount3;

                            double percentagevalue3=amount3d/amount1d;

                            double percentagevalue31=percentagevalue3*100;

                            long percentagesa3=0;

                            try{
                                percentagesa3=Math.round(percentagevalue31);
                            }catch (Exception e){

                                return;

                            }

                            percentage1.setText(percentagesa+" %");
                            percentage2.setText(percentagesa+" %");
                            percentage3.setText(percentagesa3+" %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // Always replaced, as in the section view, so 0 % draws an arc to 0.
                            dcview1 = percentagesa;
                            dcview2 = percentagesa;
                            dcview3 = percentagesa3;

                            loaddecodeview();

                            // Same first-positive-term choice, on this section's term amounts.
                            if(term1>0){
                                total_fees_value=term1;
                                pending_text.setText("Next Pending Term 1");
                            }else{
                                if(term2>0){
                                    total_fees_value=term2;
                                    pending_text.setText("Next Pending Term 2");
                                }else{
                                    if(term3>0){
                                        total_fees_value=term3;
                                        pending_text.setText("Next Pending Term 3");
                                    }else{
                                        if(term4>0){
                                            total_fees_value=term4;
                                            pending_text.setText("Next Pending Term 4");
                                        }else{
                                            if(term5>0){
                                                total_fees_value=term5;
                                                pending_text.setText("Next Pending Term 5");
                                            }else{
                                                if(term6>0){
                                                    total_fees_value=term6;
                                                    pending_text.setText("Next Pending Term 6");
                                                }else{
                                                    if(term7>0){
                                                        total_fees_value=term7;
                                                        pending_text.setText("Next Pending Term 7");
                                                    }else{
                                                        if(term8>0){
                                                            total_fees_value=term8;
                                                            pending_text.setText("Next Pending Term 8");
                                                        }else{
                                                            total_fees_value=amount3;
                                                            pending_text.setText("No Peding");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            textanim();

                        }catch (Exception e){


                        }


                    } //public void run() {


                });


            }
        });
        mRunnable.start();

        progressDialog.dismiss();


    }

    /**
     * Single-student detail. It fills the term tables and totals for one student and opens the
     * bottom sheet. The student is looked up by the saved class and section and the "student_reg_num"
     * preference key.
     */
    public void showsinglestudent() {

        progressDialog = new ProgressDialog(Student_Sc_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {

                        try{

                            // The three keys were saved by the tap handlers. With no matching row
                            // the loop is skipped and the view keeps its previous labels.
                            Cursor curin = dbfees.getstudent(File.getString("student_class",""), File.getString("student_section",""), File.getString("student_reg_num",""));

                            curin.getCount();

                            // The accumulators start at 0 and add each row. One matching row gives
                            // its own values, while several rows for the same keys would be
                            // summed. The labels inside the loop are rewritten after every row
                            // with the running sums.
                            long term1_bal=0,term2_bal=0,term3_bal=0,term4_bal=0,term5_bal=0,term6_bal=0,term7_bal=0,term8_bal=0;
                            long student_fees_total=0,student_fees_balance=0,student_fees_paid=0;

                            if (curin.moveToFirst() != false) {

                                do {

                                    // Name, class and admission number come from the last row
                                    // read.
                                    admission_no.setText(curin.getString(curin.getColumnIndex("admission_no")));
                                    student_names.setText(curin.getString(curin.getColumnIndex("student_name")));
                                    student_class.setText(curin.getString(curin.getColumnIndex("student_class")));
                                    // On an empty cursor this keeps its earlier value. If it was
                                    // never set it is null, the equals call further down throws,
                                    // and the catch leaves the sheet hidden.
                                    student_fees_termss2 = curin.getString(curin.getColumnIndex("student_fees_terms"));

                                    // Term totals and paid amounts are shown straight from the
                                    // row, without summing.
                                    term1fees.setText(curin.getLong(curin.getColumnIndex("term1_total"))+"");
                                    term2fees.setText(curin.getLong(curin.getColumnIndex("term2_total"))+"");
                                    term3fees.setText(curin.getLong(curin.getColumnIndex("term3_total"))+"");
                                    term4fees.setText(curin.getLong(curin.getColumnIndex("term4_total"))+"");
                                    term5fees.setText(curin.getLong(curin.getColumnIndex("term5_total"))+"");
                                    term6fees.setText(curin.getLong(curin.getColumnIndex("term6_total"))+"");
                                    term7fees.setText(curin.getLong(curin.getColumnIndex("term7_total"))+"");
                                    term8fees.setText(curin.getLong(curin.getColumnIndex("term8_total"))+"");

                                    term1paid.setText(curin.getLong(curin.getColumnIndex("term1_paid"))+"");
                                    term2paid.setText(curin.getLong(curin.getColumnIndex("term2_paid"))+"");
                                    term3paid.setText(curin.getLong(curin.getColumnIndex("term3_paid"))+"");
                                    term4paid.setText(curin.getLong(curin.getColumnIndex("term4_paid"))+"");
                                    term5paid.setText(curin.getLong(curin.getColumnIndex("term5_paid"))+"");
                                    term6paid.setText(curin.getLong(curin.getColumnIndex("term6_paid"))+"");
                                    term7paid.setText(curin.getLong(curin.getColumnIndex("term7_paid"))+"");
                                    term8paid.setText(curin.getLong(curin.getColumnIndex("term8_paid"))+"");

                                    // Going through Integer.parseInt throws for balances beyond
                                    // the int range. The value set here is later replaced by the
                                    // pending-term choice.
                                    total_fees_value = Integer.parseInt(curin.getLong(curin.getColumnIndex("student_fees_balance"))+"");

                                    term1_bal += curin.getLong(curin.getColumnIndex("term1_bal"));
                                    term2_bal += curin.getLong(curin.getColumnIndex("term2_bal"));
                                    term3_bal += curin.getLong(curin.getColumnIndex("term3_bal"));
                                    term4_bal += curin.getLong(curin.getColumnIndex("term4_bal"));
                                    term5_bal += curin.getLong(curin.getColumnIndex("term5_bal"));
                                    term6_bal += curin.getLong(curin.getColumnIndex("term6_bal"));
                                    term7_bal += curin.getLong(curin.getColumnIndex("term7_bal"));
                                    term8_bal += curin.getLong(curin.getColumnIndex("term8_bal"));

                                    // The labels get plain numbers here so the colouring step
                                    // below can parse them back.
                                    term1balance.setText(term1_bal+"");
                                    term2balance.setText(term2_bal+"");
                                    term3balance.setText(term3_bal+"");
                                    term4balance.setText(term4_bal+"");
                                    term5balance.setText(term5_bal+"");
                                    term6balance.setText(term6_bal+"");
                                    term7balance.setText(term7_bal+"");
                                    term8balance.setText(term8_bal+"");

                                    student_fees_total += curin.getLong(curin.getColumnIndex("student_fees_total"));
                                    student_fees_balance += curin.getLong(curin.getColumnIndex("student_fees_balance"));
                                    student_fees_paid += curin.getLong(curin.getColumnIndex("student_fees_paid"));

                                    total_fees.setText(student_fees_total+"");
                                    total_paid.setText(student_fees_paid+"");
                                    total_pending.setText(student_fees_balance+"");

                                } while (curin.moveToNext());

                            }

                            curin.close();

                            // Student list hidden, detail layout shown.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);

                            // All six optional rows are reset first, so a previous student's
                            // shorter term count does not leave rows hidden. Example: "3" hides t4
                            // to t8; "8" or any other text leaves every row visible.
                            t3.setVisibility(View.VISIBLE);
                            t4.setVisibility(View.VISIBLE);
                            t5.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            t8.setVisibility(View.VISIBLE);

                            // hide the term rows beyond the student's number of terms
                            if(student_fees_termss2.equals("7")){
                                t8.setVisibility(View.GONE);
                            }else if(student_fees_termss2.equals("6")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            }else if(student_fees_termss2.equals("5")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            }else if(student_fees_termss2.equals("4")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            }else if(student_fees_termss2.equals("3")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            }else if(student_fees_termss2.equals("2")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }

                            fees_terms.setText(student_fees_termss2);

                            // Here the chips show this student's balances, not group totals.
                            textterm1.setText("₹ "+term1_bal);
                            textterm2.setText("₹ "+term2_bal);
                            textterm3.setText("₹ "+term3_bal);
                            textterm4.setText("₹ "+term4_bal);
                            textterm5.setText("₹ "+term5_bal);
                            textterm6.setText("₹ "+term6_bal);
                            textterm7.setText("₹ "+term7_bal);
                            textterm8.setText("₹ "+term8_bal);

                            if(term1_bal<1){
                                termview1.setVisibility(View.GONE);
                            }else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(term2_bal<1){
                                termview2.setVisibility(View.GONE);
                            }else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(term3_bal<1){
                                termview3.setVisibility(View.GONE);
                            }else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(term4_bal<1){
                                termview4.setVisibility(View.GONE);
                            }else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(term5_bal<1){
                                termview5.setVisibility(View.GONE);
                            }else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(term6_bal<1){
                                termview6.setVisibility(View.GONE);
                            }else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(term7_bal<1){
                                termview7.setVisibility(View.GONE);
                            }else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(term8_bal<1){
                                termview8.setVisibility(View.GONE);
                            }else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // These two labels come from saved preferences rather than from the
                            // cursor.
                            reg_number.setText(File.getString("student_reg_num",""));
                            section_name.setText(File.getString("student_section",""));

                            // Total, paid and balance as text for textanim.
                            amount1s=""+student_fees_total;
                            amount2s=""+student_fees_paid;
                            amount3s=""+student_fees_balance;

                            double amount2d=student_fees_paid;
                            double amount1d=student_fees_total;

                            // Example: total 60000 and paid 45000 give 75 %, and a balance of
                            // 15000 gives 25 %. A total of 0 with nothing paid gives NaN, which
                            // Math.round turns into 0.
                            double percentagevalue2=amount2d/amount1d;

                            double percentagevalue=percentagevalue2*100;

                            long percentagesa=0;

                            try{
                                percentagesa=Math.round(percentagevalue);
                            }catch (Exception e){

                                return;

                            }

                            double amount3d=student_fees_balance;

                            double percentagevalue3=amount3d/amount1d;

                            double percentagevalue31=percentagevalue3*100;

                            long percentagesa3=0;

                            try{
                                percentagesa3=Math.round(percentagevalue31);
                            }catch (Exception e){

                                return;

                            }

                            percentage1.setText(percentagesa+" %");
                            percentage2.setText(percentagesa+" %");
                            percentage3.setText(percentagesa3+" %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1 = percentagesa;
                            dcview2 = percentagesa;
                            dcview3 = percentagesa3;

                            loaddecodeview();

                            // Same first-positive-term rule as the group views, but it also fills
                            // pending_amount and term_detail. Example: balances 0 and 3000 for the
                            // first two terms give "₹3000" and "Term 2". With nothing owing,
                            // total_fees_value falls back to student_fees_balance and the amount
                            // label reads "₹0".
                            if(term1_bal>0){
                                total_fees_value=term1_bal;
                                pending_amount.setText("₹"+term1_bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            }else if(term2_bal>0){
                                total_fees_value=term2_bal;
                                pending_amount.setText("₹"+term2_bal);
                                term_detail.setText("Term 2");
                                pending_text.setText("Next Pending Term 2");
                            }else if(term3_bal>0){
                                total_fees_value=term3_bal;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹"+term3_bal);
                                term_detail.setText("Term 3");
                            }else if(term4_bal>0){
                                total_fees_value=term4_bal;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹"+term4_bal);
                                term_detail.setText("Term 4");
                            }else if(term5_bal>0){
                                total_fees_value=term5_bal;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹"+term5_bal);
                                term_detail.setText("Term 5");
                            }else if(term6_bal>0){
                                total_fees_value=term6_bal;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹"+term6_bal);
                                term_detail.setText("Term 6");
                            }else if(term7_bal>0){
                                total_fees_value=term7_bal;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹"+term7_bal);
                                term_detail.setText("Term 7");
                            }else if(term8_bal>0){
                                total_fees_value=term8_bal;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹"+term8_bal);
                                term_detail.setText("Term 8");
                            }else{
                                total_fees_value=student_fees_balance;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹0");
                                term_detail.setText("No Pending All Paid");
                            }

                            // Starts the counters only after total_fees_value and the amount
                            // strings are final.
                            textanim();

                            // Reads back the number written earlier. A positive balance gets the
                            // first colour; anything else gets the second colour and the text
                            // "PAID". The parse works because the labels were just set to plain
                            // numbers; a value beyond the int range throws and ends the block in
                            // the catch.
                            if(Integer.parseInt(term1balance.getText().toString())>0){
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }
                            if(Integer.parseInt(term2balance.getText().toString())>0){
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }
                            if(Integer.parseInt(term3balance.getText().toString())>0){
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }
                            if(Integer.parseInt(term4balance.getText().toString())>0){
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }
                            if(Integer.parseInt(term5balance.getText().toString())>0){
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }
                            if(Integer.parseInt(term6balance.getText().toString())>0){
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }
                            if(Integer.parseInt(term7balance.getText().toString())>0){
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }
                            if(Integer.parseInt(term8balance.getText().toString())>0){
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }else{
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The detail sheet opens and the class summary is hidden. This is
                            // reached only when nothing above threw.
                            bottom_sheet.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                        }catch (Exception e){
                            // The failure is logged with its stack trace. Views already updated
                            // keep their new values.
                            Log.e("ERROR", "showsinglestudent", e);

                        }


                    } //public void run() {


                });


            }
        });
        mRunnable.start();

        progressDialog.dismiss();


    }

    /**
     * Starts four two-second count-ups: total_fees_value into percentages and the three summary
     * strings into amount1, amount2 and amount3. Each has its own try, so a value that will not
     * parse, such as null text or a number beyond the int range, skips only its own counter. The
     * work is posted to a Handler made on the calling thread, so the animators run on that
     * thread's looper.
     */
    public void textanim() {

        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // count each amount up from zero over two seconds
                        try{
                            // String.valueOf followed by parseInt throws rather than wrapping when
                            // the long exceeds the int range, for example 3000000000.
                            int count = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            // The start and end values are Integers, so getAnimatedValue gives
                            // whole numbers from 0 up to count.
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    percentages.setText("₹" + animation.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }catch (Exception e){
                        }

                        try{
                            // amount1s is whatever the last show method stored. Before any show
                            // method has run it is null, parseInt throws and this counter is
                            // skipped.
                            int count = Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    amount1.setText("₹" + animation.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }catch (Exception e){
                        }

                        try{
                            // Same pattern for the second summary amount.
                            int count = Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    amount2.setText("₹" + animation.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }catch (Exception e){
                        }

                        try{
                            // Same pattern for the third summary amount, which counts up alongside
                            // the other three over the same 2000 ms.
                            int count = Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, count);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    amount3.setText("₹" + animation.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        }catch (Exception e){
                        }

                    }
                });

            }
        });
        mRunnable.start();

    }

    /**
     * refresh_all downloads again. Any item other than the up arrow goes to the default handling.
     * The up arrow calls onBackPressed and then finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The new download's onPostExecute rebuilds the class view, dropping the current
        // drill-down level.
        if (item.getItemId() == R.id.refresh_all) {
            new searchstudentsfees2().execute();
            return true;
        }

        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();
        finish();
        return true;
    }

    // downloads every student's fee record and stores it in the local fees table
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {

        /**
         * The bar is horizontal and not cancellable, so the user waits for the response. Its
         * maximum stays at the ProgressDialog default of 100 until doInBackground sets it to the
         * row count.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Student_Sc_Fees_Details.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();


            // While the request is pending, the bar shows whole seconds elapsed, updated once a
            // second for up to 60 s. Example: 57000 ms left gives (60000 − 57000) / 1000 = 3.
            timers = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates("" + seconds);
                }

                @Override
                public void onFinish() {
                    // After a full 60 s without a response, the bar drops back to 0.
                    onProgressUpdates("0");
                }
            }.start();
        }

        @Override
        protected String doInBackground(String... args) {

            // Request parameters come from preferences, with an empty string for any key never
            // saved. The server address itself is stored under "utype".
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));

            // Blocking POST on the background thread. If it returns null, the isNull call below
            // throws, the catch logs it and the table is left as it was.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The timer stops as soon as the response arrives and the bar resets, so from here on
            // it counts inserted rows instead of seconds.
            timers.cancel();
            onProgressUpdates("0");

            try {

                // A missing or JSON-null "value" skips all parsing, leaving the existing table
                // untouched.
                if (!json.isNull("value")) {

                    value = json.getInt("value");

                    JSONArray jsonArray = json.getJSONArray("student_details");
                    // The table is emptied before any row is parsed. If a later field is missing,
                    // getString throws, the loop stops, and the table holds only the rows inserted
                    // before that point.
                    dbfees.deleteAll();

                    // The maximum becomes the row count, so a progress of i reads as rows done.
                    progressDialog.setMax(jsonArray.length());

                    int len = jsonArray.length();

                    // One array per field, all sized len, so index i refers to the same student in
                    // every array.
                    ids = new String[len];
                    datess = new String[len];
                    admission_nos = new String[len];
                    random_admission = new String[len];
                    student_reg_num = new String[len];
                    student_name = new String[len];
                    student_address = new String[len];
                    student_classs = new String[len];
                    student_section = new String[len];
                    student_academic_year = new String[len];
                    student_gender = new String[len];
                    son_daughter = new String[len];
                    student_date_of_birth = new String[len];
                    student_num = new String[len];
                    student_num2 = new String[len];
                    parent_name = new String[len];
                    parent_num = new String[len];
                    parent_email_1 = new String[len];
                    parent_name_2 = new String[len];
                    parent_num_2 = new String[len];
                    parent_email_2 = new String[len];
                    student_pass = new String[len];
                    student_aadhar = new String[len];
                    student_blood = new String[len];
                    student_emis = new String[len];
                    student_caste = new String[len];
                    student_id = new String[len];
                    student_photo = new String[len];
                    student_fees_total = new String[len];
                    fees_discount = new String[len];
                    student_fees_paid = new String[len];
                    student_fees_balance = new String[len];
                    student_fees_terms = new String[len];
                    term1_total = new String[len];
                    term1_paid = new String[len];
                    term1_bal = new String[len];
                    term1_status = new String[len];
                    term1_lastdate = new String[len];
                    term2_total = new String[len];
                    term2_paid = new String[len];
                    term2_bal = new String[len];
                    term2_status = new String[len];
                    term2_lastdate = new String[len];
                    term3_total = new String[len];
                    term3_paid = new String[len];
                    term3_bal = new String[len];
                    term3_status = new String[len];
                    term3_lastdate = new String[len];
                    term4_total = new String[len];
                    term4_paid = new String[len];
                    term4_bal = new String[len];
                    term4_status = new String[len];
                    term4_lastdate = new String[len];
                    term5_total = new String[len];
                    term5_paid = new String[len];
                    term5_bal = new String[len];
                    term5_status = new String[len];
                    term5_lastdate = new String[len];
                    term6_total = new String[len];
                    term6_paid = new String[len];
                    term6_bal = new String[len];
                    term6_status = new String[len];
                    term6_lastdate = new String[len];
                    term7_total = new String[len];
                    term7_paid = new String[len];
                    term7_bal = new String[len];
                    term7_status = new String[len];
                    term7_lastdate = new String[len];
                    term8_total = new String[len];
                    term8_paid = new String[len];
                    term8_bal = new String[len];
                    term8_status = new String[len];
                    term8_lastdate = new String[len];
                    student_fees_total_bus = new String[len];
                    student_fees_paid_bus = new String[len];
                    student_fees_balance_bus = new String[len];
                    student_fees_terms_bus = new String[len];
                    term1_total_bus = new String[len];
                    term1_paid_bus = new String[len];
                    term1_bal_bus = new String[len];
                    term1_status_bus = new String[len];
                    term1_lastdate_bus = new String[len];
                    term2_total_bus = new String[len];
                    term2_paid_bus = new String[len];
                    term2_bal_bus = new String[len];
                    term2_status_bus = new String[len];
                    term2_lastdate_bus = new String[len];
                    term3_total_bus = new String[len];
                    term3_paid_bus = new String[len];
                    term3_bal_bus = new String[len];
                    term3_status_bus = new String[len];
                    term3_lastdate_bus = new String[len];
                    term4_total_bus = new String[len];
                    term4_paid_bus = new String[len];
                    term4_bal_bus = new String[len];
                    term4_status_bus = new String[len];
                    term4_lastdate_bus = new String[len];
                    term5_total_bus = new String[len];
                    term5_paid_bus = new String[len];
                    term5_bal_bus = new String[len];
                    term5_status_bus = new String[len];
                    term5_lastdate_bus = new String[len];
                    term6_total_bus = new String[len];
                    term6_paid_bus = new String[len];
                    term6_bal_bus = new String[len];
                    term6_status_bus = new String[len];
                    term6_lastdate_bus = new String[len];
                    term7_total_bus = new String[len];
                    term7_paid_bus = new String[len];
                    term7_bal_bus = new String[len];
                    term7_status_bus = new String[len];
                    term7_lastdate_bus = new String[len];
                    term8_total_bus = new String[len];
                    term8_paid_bus = new String[len];
                    term8_bal_bus = new String[len];
                    term8_status_bus = new String[len];
                    term8_lastdate_bus = new String[len];
                    bus_id = new String[len];
                    bus_route = new String[len];
                    bus_destination = new String[len];
                    bus_fees = new String[len];
                    otherfees_id = new String[len];
                    otherfees_categoty = new String[len];
                    otherfees_fees = new String[len];
                    otherfees_subfees = new String[len];
                    paid_date = new String[len];
                    paid_time = new String[len];
                    paid_year = new String[len];
                    paid_invoice_no = new String[len];
                    paid_category = new String[len];
                    paid_total_fees = new String[len];
                    paid_fees_balance = new String[len];
                    paid_student_total_balance = new String[len];
                    paid_discount_fees = new String[len];
                    paid_mode = new String[len];
                    paid_no = new String[len];
                    paid_reference = new String[len];
                    paid_t1 = new String[len];
                    paid_t2 = new String[len];
                    paid_t3 = new String[len];
                    paid_t4 = new String[len];
                    paid_t5 = new String[len];
                    paid_t6 = new String[len];
                    paid_t7 = new String[len];
                    paid_t8 = new String[len];
                    bus_paid_date = new String[len];
                    bus_paid_time = new String[len];
                    bus_paid_year = new String[len];
                    bus_paid_invoice_no = new String[len];
                    bus_paid_category = new String[len];
                    bus_paid_total_fees = new String[len];
                    bus_paid_fees_balance = new String[len];
                    bus_paid_student_total_balance = new String[len];
                    bus_paid_discount_fees = new String[len];
                    bus_paid_mode = new String[len];
                    bus_paid_no = new String[len];
                    bus_paid_reference = new String[len];
                    bus_paid_t1 = new String[len];
                    bus_paid_t2 = new String[len];
                    bus_paid_t3 = new String[len];
                    bus_paid_t4 = new String[len];
                    bus_paid_t5 = new String[len];
                    bus_paid_t6 = new String[len];
                    bus_paid_t7 = new String[len];
                    bus_paid_t8 = new String[len];

                    // One pass per returned student. Each pass reads every field first, then
                    // inserts the whole row.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is absent, which ends the
                        // whole loop at the first incomplete student.
                        ids[i] = c.getString("id");
                        datess[i] = c.getString("date");
                        admission_nos[i] = c.getString("admission_no");
                        random_admission[i] = c.getString("random_admission");
                        student_reg_num[i] = c.getString("student_reg_num");
                        student_name[i] = c.getString("student_name");
                        student_address[i] = c.getString("student_address");
                        student_classs[i] = c.getString("student_class");
                        student_section[i] = c.getString("student_section");
                        student_academic_year[i] = c.getString("student_academic_year");
                        student_gender[i] = c.getString("student_gender");
                        son_daughter[i] = c.getString("son_daughter");
                        student_date_of_birth[i] = c.getString("student_date_of_birth");
                        student_num[i] = c.getString("student_num");
                        student_num2[i] = c.getString("student_num2");
                        parent_name[i] = c.getString("parent_name");
                        parent_num[i] = c.getString("parent_num");
                        parent_email_1[i] = c.getString("parent_email_1");
                        parent_name_2[i] = c.getString("parent_name_2");
                        parent_num_2[i] = c.getString("parent_num_2");
                        parent_email_2[i] = c.getString("parent_email_2");
                        student_pass[i] = c.getString("student_pass");
                        student_aadhar[i] = c.getString("student_aadhar");
                        student_blood[i] = c.getString("student_blood");
                        student_emis[i] = c.getString("student_emis");
                        student_caste[i] = c.getString("student_caste");
                        student_id[i] = c.getString("student_id");
                        student_photo[i] = c.getString("student_photo");
                        student_fees_total[i] = c.getString("student_fees_total");
                        fees_discount[i] = c.getString("fees_discount");
                        student_fees_paid[i] = c.getString("student_fees_paid");
                        student_fees_balance[i] = c.getString("student_fees_balance");
                        student_fees_terms[i] = c.getString("student_fees_terms");
                        term1_total[i] = c.getString("term1_total");
                        term1_paid[i] = c.getString("term1_paid");
                        term1_bal[i] = c.getString("term1_bal");
                        term1_status[i] = c.getString("term1_status");
                        term1_lastdate[i] = c.getString("term1_lastdate");
                        term2_total[i] = c.getString("term2_total");
                        term2_paid[i] = c.getString("term2_paid");
                        term2_bal[i] = c.getString("term2_bal");
                        term2_status[i] = c.getString("term2_status");
                        term2_lastdate[i] = c.getString("term2_lastdate");
                        term3_total[i] = c.getString("term3_total");
                        term3_paid[i] = c.getString("term3_paid");
                        term3_bal[i] = c.getString("term3_bal");
                        term3_status[i] = c.getString("term3_status");
                        term3_lastdate[i] = c.getString("term3_lastdate");
                        term4_total[i] = c.getString("term4_total");
                        term4_paid[i] = c.getString("term4_paid");
                        term4_bal[i] = c.getString("term4_bal");
                        term4_status[i] = c.getString("term4_status");
                        term4_lastdate[i] = c.getString("term4_lastdate");
                        term5_total[i] = c.getString("term5_total");
                        term5_paid[i] = c.getString("term5_paid");
                        term5_bal[i] = c.getString("term5_bal");
                        term5_status[i] = c.getString("term5_status");
                        term5_lastdate[i] = c.getString("term5_lastdate");
                        term6_total[i] = c.getString("term6_total");
                        term6_paid[i] = c.getString("term6_paid");
                        term6_bal[i] = c.getString("term6_bal");
                        term6_status[i] = c.getString("term6_status");
                        term6_lastdate[i] = c.getString("term6_lastdate");
                        term7_total[i] = c.getString("term7_total");
                        term7_paid[i] = c.getString("term7_paid");
                        term7_bal[i] = c.getString("term7_bal");
                        term7_status[i] = c.getString("term7_status");
                        term7_lastdate[i] = c.getString("term7_lastdate");
                        term8_total[i] = c.getString("term8_total");
                        term8_paid[i] = c.getString("term8_paid");
                        term8_bal[i] = c.getString("term8_bal");
                        term8_status[i] = c.getString("term8_status");
                        term8_lastdate[i] = c.getString("term8_lastdate");
                        student_fees_total_bus[i] = c.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = c.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i] = c.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i] = c.getString("student_fees_terms_bus");
                        term1_total_bus[i] = c.getString("term1_total_bus");
                        term1_paid_bus[i] = c.getString("term1_paid_bus");
                        term1_bal_bus[i] = c.getString("term1_bal_bus");
                        term1_status_bus[i] = c.getString("term1_status_bus");
                        term1_lastdate_bus[i] = c.getString("term1_lastdate_bus");
                        term2_total_bus[i] = c.getString("term2_total_bus");
                        term2_paid_bus[i] = c.getString("term2_paid_bus");
                        term2_bal_bus[i] = c.getString("term2_bal_bus");
                        term2_status_bus[i] = c.getString("term2_status_bus");
                        term2_lastdate_bus[i] = c.getString("term2_lastdate_bus");
                        term3_total_bus[i] = c.getString("term3_total_bus");
                        term3_paid_bus[i] = c.getString("term3_paid_bus");
                        term3_bal_bus[i] = c.getString("term3_bal_bus");
                        term3_status_bus[i] = c.getString("term3_status_bus");
                        term3_lastdate_bus[i] = c.getString("term3_lastdate_bus");
                        term4_total_bus[i] = c.getString("term4_total_bus");
                        term4_paid_bus[i] = c.getString("term4_paid_bus");
                        term4_bal_bus[i] = c.getString("term4_bal_bus");
                        term4_status_bus[i] = c.getString("term4_status_bus");
                        term4_lastdate_bus[i] = c.getString("term4_lastdate_bus");
                        term5_total_bus[i] = c.getString("term5_total_bus");
                        term5_paid_bus[i] = c.getString("term5_paid_bus");
                        term5_bal_bus[i] = c.getString("term5_bal_bus");
                        term5_status_bus[i] = c.getString("term5_status_bus");
                        term5_lastdate_bus[i] = c.getString("term5_lastdate_bus");
                        term6_total_bus[i] = c.getString("term6_total_bus");
                        term6_paid_bus[i] = c.getString("term6_paid_bus");
                        term6_bal_bus[i] = c.getString("term6_bal_bus");
                        term6_status_bus[i] = c.getString("term6_status_bus");
                        term6_lastdate_bus[i] = c.getString("term6_lastdate_bus");
                        term7_total_bus[i] = c.getString("term7_total_bus");
                        term7_paid_bus[i] = c.getString("term7_paid_bus");
                        term7_bal_bus[i] = c.getString("term7_bal_bus");
                        term7_status_bus[i] = c.getString("term7_status_bus");
                        term7_lastdate_bus[i] = c.getString("term7_lastdate_bus");
                        term8_total_bus[i] = c.getString("term8_total_bus");
                        term8_paid_bus[i] = c.getString("term8_paid_bus");
                        term8_bal_bus[i] = c.getString("term8_bal_bus");
                        term8_status_bus[i] = c.getString("term8_status_bus");
                        term8_lastdate_bus[i] = c.getString("term8_lastdate_bus");
                        bus_id[i] = c.getString("bus_id");
                        bus_route[i] = c.getString("bus_route");
                        bus_destination[i] = c.getString("bus_destination");
                        bus_fees[i] = c.getString("bus_fees");
                        otherfees_id[i] = c.getString("otherfees_id");
                        otherfees_categoty[i] = c.getString("otherfees_categoty");
                        otherfees_fees[i] = c.getString("otherfees_fees");
                        otherfees_subfees[i] = c.getString("otherfees_subfees");

                        // payment fields arrive URL-encoded
                        paid_date[i] = URLDecoder.decode(c.getString("paid_date"), "UTF-8");
                        // URLDecoder turns '+' into a space and each %XX escape into its byte,
                        // read as UTF-8. A malformed escape throws and ends the loop, just like a
                        // missing key.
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

                        // insertPerson takes every value by position and they are all Strings, so
                        // a swapped argument still compiles. Keep this list in step with its
                        // parameter order. Its result only decides whether the bar advances.
                        if (dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i],
                                student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i],
                                son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i],
                                parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i],
                                student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i],
                                student_fees_paid[i], student_fees_balance[i], student_fees_terms[i],
                                term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i],
                                term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i],
                                term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i],
                                term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i],
                                term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i],
                                term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i],
                                term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i],
                                term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],
                                student_fees_total_bus[i], student_fees_paid_bus[i], student_fees_balance_bus[i], student_fees_terms_bus[i],
                                term1_total_bus[i], term1_paid_bus[i], term1_bal_bus[i], term1_status_bus[i], term1_lastdate_bus[i],
                                term2_total_bus[i], term2_paid_bus[i], term2_bal_bus[i], term2_status_bus[i], term2_lastdate_bus[i],
                                term3_total_bus[i], term3_paid_bus[i], term3_bal_bus[i], term3_status_bus[i], term3_lastdate_bus[i],
                                term4_total_bus[i], term4_paid_bus[i], term4_bal_bus[i], term4_status_bus[i], term4_lastdate_bus[i],
                                term5_total_bus[i], term5_paid_bus[i], term5_bal_bus[i], term5_status_bus[i], term5_lastdate_bus[i],
                                term6_total_bus[i], term6_paid_bus[i], term6_bal_bus[i], term6_status_bus[i], term6_lastdate_bus[i],
                                term7_total_bus[i], term7_paid_bus[i], term7_bal_bus[i], term7_status_bus[i], term7_lastdate_bus[i],
                                term8_total_bus[i], term8_paid_bus[i], term8_bal_bus[i], term8_status_bus[i], term8_lastdate_bus[i],
                                bus_id[i], bus_route[i], bus_destination[i], bus_fees[i],
                                otherfees_id[i], otherfees_categoty[i], otherfees_fees[i], otherfees_subfees[i],
                                paid_date[i], paid_time[i], paid_year[i], paid_invoice_no[i], paid_category[i], paid_total_fees[i],
                                paid_fees_balance[i], paid_student_total_balance[i], paid_discount_fees[i], paid_mode[i], paid_no[i],
                                paid_reference[i], paid_t1[i], paid_t2[i], paid_t3[i], paid_t4[i], paid_t5[i], paid_t6[i], paid_t7[i], paid_t8[i],
                                bus_paid_date[i], bus_paid_time[i], bus_paid_year[i], bus_paid_invoice_no[i], bus_paid_category[i],
                                bus_paid_total_fees[i], bus_paid_fees_balance[i], bus_paid_student_total_balance[i], bus_paid_discount_fees[i],
                                bus_paid_mode[i], bus_paid_no[i], bus_paid_reference[i], bus_paid_t1[i], bus_paid_t2[i], bus_paid_t3[i],
                                bus_paid_t4[i], bus_paid_t5[i], bus_paid_t6[i], bus_paid_t7[i], bus_paid_t8[i])) {
                            // i is zero-based, so after the last of 50 rows the bar reads 49 of
                            // 50.
                            onProgressUpdates("" + i);
                        }
                    }
                }

            } catch (Exception e) {
                // Only the message is logged. onPostExecute still runs and shows whatever the
                // table holds now.
                Log.d("ERROR", e.getMessage());
            }

            // onPostExecute ignores the result.
            return null;
        }

        /**
         * Called from the timer on the main thread and from doInBackground on the worker thread.
         * The argument has to be an integer string, or parseInt throws.
         */
        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        /**
         * Runs on the main thread once doInBackground has returned, whether or not parsing
         * succeeded.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The class view is always rebuilt from the table. A value of 1 also opens the
            // single-student sheet for the class, section and register number already saved in
            // preferences.
            showtotalfees();
            if (value == 1) {
                showsinglestudent();
            }
        }
    }

}
