/*
 * Shows school fee figures as a drill-down: all classes, then the sections of one class, then the
 * students of one section, then one student's term breakdown. Each level is read from the local
 * fee database and summed into term amounts, rounded paid and pending shares, three ring charts
 * and counting amount labels. Taps pass the chosen class, section and reg number to the next level
 * through keys of the shopuser preferences, and the back buttons reload the class or section
 * level. Each loader hands its database and view work to the main thread through a Handler and
 * leaves its rows in shared arrays, which the tap handlers then index, so a tap reads whatever the
 * latest loader wrote. The download tasks post the login and selection values, copy every record
 * of the student_details array into the local database and then reload a level. The check tasks
 * compare the server's admission stamp with the stored one to decide whether a download is needed.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
 * Every field here has package access, so other classes in com.eldato can read and
 * overwrite it. None of the arrays or views is created at declaration, so each stays null until
 * something assigns it.
 */
public class Admin_Student_Details_Activity5 extends Fragment {


    /**
     * Header and summary labels. showsinglestudent fills the student labels from the matching
     * database row and writes the summed fee columns into total_fees, total_paid and
     * total_pending. pending_text, pending_amount and term_detail describe the first term that
     * still has a balance. The class, section and student-list loaders write only pending_text
     * among these, so after a back tap the other labels keep the last student's values.
     */
    TextView student_names,student_class,section_name,girls,admission_no,reg_number,term_detail,shopname,date,total_fees,text_view4,total_pending,total_paid,pending_text,fees_terms,pending_amount;
    Button dashboardbtn,back,manage_tokens;
    View listview_view,listview_view1,token_view_layout;

    /**
     * Rows of the per-student term table. showsinglestudent makes t2 to t8 visible and then hides
     * those past the student's term count. No code in this class changes the visibility of t1, so
     * it always stays as the layout defines it.
     */
    View t1,t2,t3,t4,t5,t6,t7,t8;
    /**
     * Per-term fee totals of one student, taken from the term1_total to term8_total columns and
     * written as plain numbers with no currency sign.
     */
    TextView  term1fees,term2fees,term3fees,term4fees,term5fees,term6fees,term7fees,term8fees;
    /**
     * Per-term amounts paid by one student, taken from the term1_paid to term8_paid columns of the
     * last matching row.
     */
    TextView  term1paid,term2paid,term3paid,term4paid,term5paid,term6paid,term7paid,term8paid;
    /**
     * Per-term balances of one student. After the number is written, the colour step parses the
     * label text back as an int. A value of 0 or less is replaced by the text PAID, so between two
     * runs a label can hold a word instead of a number.
     */
    TextView  term1balance,term2balance,term3balance,term4balance,term5balance,term6balance,term7balance,term8balance;
    /**
     * Ring charts. decoView gets the paid share, decoView2 the same paid share again, and
     * decoView3 the pending share. Each is cleared and refilled by every loader through
     * loaddecodeview.
     */
    DecoView decoView,decoView1,decoView2,decoView3;
    /**
     * Target of the animated percentages label in textanim. The loaders set it to the first term
     * amount above zero, or to the pending total when no term is above zero. textanim converts it
     * to an int, so a value above 2147483647 throws there and that one label keeps its old text.
     */
    long total_fees_value;
    /**
     * Outcome flag shared by every network task. Each task sets it from the response's value
     * field, and each onPostExecute starts its follow-up only when it equals 1. Because one field
     * serves all tasks, a run that never reaches the assignment or a reset leaves whatever an
     * earlier task stored.
     */
    long value;
    /**
     * Target positions for the coloured chart series, whose range is 0 to 100. loaddecodeview
     * reads them, so each loader assigns all three before calling it; the starting 50 applies only
     * if loaddecodeview runs before any loader.
     */
    long dcview1=50,dcview2=50,dcview3=50;
    /**
     * textterm1 to textterm8 show each term's amount with a rupee sign in the summary panel.
     * percentage1 to percentage3 show the rounded shares, and percentages shows the amount
     * animated by textanim.
     */
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,percentage1,percentage2,percentage3,percentages;

    /**
     * Row arrays for the list adapters and tap handlers. Each loader reallocates the ones it uses
     * at its cursor's row count. For example, doc_name holds class names after showtotalfees, the
     * selected class repeated per row after showsectionfees, and student names after
     * showstudentsfees.
     */
    String[] idss,ids,sessions,sessions1,sessions2,doc_codes,doc_timings,doc_timing2,doc_name,doc_timing,mobiles,web,names,subjectss,timess,dates,datesss,datess,times;
    private Intent Changeactivity = new Intent();
    private Intent changeview = new Intent();
    /**
     * Handle on the shopuser preferences, assigned in onCreateView before anything reads it. It
     * carries the drill-down keys, the login values sent with every request, and the check stamps
     * that decide whether to download.
     */
    SharedPreferences File;
    /**
     * Per-record columns of a downloaded fee list. Both download tasks allocate each array at the
     * length of student_details, fill index i from record i, and pass index i of every array to
     * insertPerson. student_reg_num is reused by the student list, where a tap reads it back.
     */
    String[] student_id,student_address,son_daughter,            student_name,

    student_photo,

    student_date_of_birth,

    student_gender,

    student_blood,

    student_aadhar,

    student_pass,

    student_reg_num,

            student_academic_year,

    student_caste,

    student_num,
            student_num2,

    student_section,
            student_sections,
            student_sectiones,
            student_classs,
            student_classses,


    otherfees_id,otherfees_fees,otherfees_categoty,otherfees_subfees,


    student_emis,paid_no,paid_date,paid_mode,paid_reference,paid_total_fees,paid_discount_fees,paid_fees_balance,paid_student_total_balance,paid_category,paid_year,paid_time,paid_invoice_no,
            paid_t1,paid_t2,paid_t3,paid_t4,paid_t5,paid_t6,paid_t7,paid_t8,

  student_fees_total_bus,student_fees_paid_bus,student_fees_balance_bus,student_fees_terms_bus,
           term1_total_bus,term1_paid_bus,term1_bal_bus,term1_status_bus,term1_lastdate_bus,
           term2_total_bus,term2_paid_bus,term2_bal_bus,term2_status_bus,term2_lastdate_bus,
           term3_total_bus,term3_paid_bus,term3_bal_bus,term3_status_bus,term3_lastdate_bus,
           term4_total_bus,term4_paid_bus,term4_bal_bus,term4_status_bus,term4_lastdate_bus,
           term5_total_bus,term5_paid_bus,term5_bal_bus,term5_status_bus,term5_lastdate_bus,
           term6_total_bus,term6_paid_bus,term6_bal_bus,term6_status_bus,term6_lastdate_bus,
           term7_total_bus,term7_paid_bus,term7_bal_bus,term7_status_bus,term7_lastdate_bus,
           term8_total_bus,term8_paid_bus,term8_bal_bus,term8_status_bus,term8_lastdate_bus,

        bus_route,bus_id,bus_destination,bus_fees;

    /**
     * student_fees_total, student_fees_paid and student_fees_terms are download columns.
     * student_fees_termss is refilled by showstudentsfees with one term count per listed student
     * for the list adapter.
     */
    String[] student_fees_terms,student_fees_paid,
            student_fees_termss,student_fees_total;

    /**
     * Five columns per term (total, paid, balance, status, last date) for each downloaded record.
     * They are kept as the strings from the JSON and handed unchanged to insertPerson.
     */
    String[]
            term1_total,term1_paid,term1_bal,term1_status,term1_lastdate,
            term2_total,term2_paid,term2_bal,term2_status,term2_lastdate,
            term3_total,term3_paid,term3_bal,term3_status,term3_lastdate,
            term4_total,term4_paid,term4_bal,term4_status,term4_lastdate,
            term5_total,term5_paid,term5_bal,term5_status,term5_lastdate,
            term6_total,term6_paid,term6_bal,term6_status,term6_lastdate,
            term7_total,term7_paid,term7_bal,term7_status,term7_lastdate,
            term8_total,term8_paid,term8_bal,term8_status,term8_lastdate;

    Button  back1,back2,back3;

    View layout1,layout2,termview1,termview2,termview3,termview4,
            termview5,termview6,termview7,termview8;
    /**
     * Elapsed-time timer of a download task. It is started in onPreExecute and cancelled as soon
     * as the request returns.
     */
    CountDownTimer timers,timerss,timersss;
    TextView class_name;

    /**
     * Total, paid and pending amounts as decimal strings. Each loader writes them, and textanim
     * parses each one as an int to animate amount1, amount2 and amount3. hos_name receives
     * shop_name from a check response.
     */
    String hos_name,amount1s,amount2s,amount3s;
    String voice_spent,sms_spent,tokencount,tokencompleted,token_date;
    /**
     * Local fee database. Every loader reads it on the main thread, and the download tasks write
     * to it from their worker threads.
     */
    DBHandler_fees_list2 dbfees;
    RecyclerView listview,listview2,listview3;
    RecyclerView.Adapter mAdapter,mAdapter2,mAdapter3;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManager2,mLayoutManager3;
    /**
     * Dialog shared by the loaders and the tasks. Each creates a new dialog and stores it here, so
     * a later dismiss acts on whichever dialog was stored last.
     */
    ProgressDialog progressDialog;
    /**
     * Request helper. The tasks call makeHttpRequest from their worker threads with the form
     * parameters each one builds, and use the JSON object it returns.
     */
    JSONParser jsonParser;
    DatePicker picker ;
    TimePicker timepicker ;
    TextView amount1,amount2,amount3;

    TextView next_token_mobile,next_token_num,next_token_code,next_token_time;

    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;         // Declaring RecyclerView
    View bottom_sheet;

    Integer[] imageId;
    /**
     * More row arrays. code, web and student_reg_num hold the listed students' random_admission,
     * admission_no and reg numbers, which the student tap stores. descriptions holds section names
     * for the section tap. The parent and bus arrays are columns of a downloaded record.
     */
    String[] student_fees_balance,grade,name,description,code,id,reg_num,parent_name,parent_num,parent_email_1,parent_email_2,codes,reg_nums,descriptions,sno,
            gender,parent_name_2,parent_num_2,
            fees_discount,comclass,admission_nos,section,tokennumber,
            bus_paid_date
            ,bus_paid_mode,percentage,bus_paid_no,bus_paid_reference,bus_paid_total_fees
            ,bus_paid_discount_fees,bus_paid_fees_balance,bus_paid_student_total_balance
            ,bus_paid_category,bus_paid_year,bus_paid_time,bus_paid_invoice_no
            ,bus_paid_t1,bus_paid_t2,bus_paid_t3,bus_paid_t4,bus_paid_t5,bus_paid_t6
            ,bus_paid_t7,bus_paid_t8;
    /**
     * Term count of the student shown by showsinglestudent, as the text of the student_fees_terms
     * column. It decides how many term rows stay visible, and it keeps its previous value, null at
     * first, when no row matches.
     */
    String student_fees_termss2;
    String[] serial,subjects,marks,min_markss,subject_codes,textings,exam_code,exam_name,exam_names,exam_name2;

    String[] complalong_count;
    /**
     * nextpay and textings hold each listed student's next amount due and its term label. terms1
     * to terms8 hold the per-student term balances passed to the student list adapter;
     * random_admission is a download column.
     */
    String[] nextpay,random_admission,terms2,terms3,terms4,terms5,terms6,terms7,terms8;
    String[] terms1;
    ArrayList<String> tokentable,tokentable2,tokentable3;
    /**
     * Admission stamp from the latest check response. onPostExecute compares it with the stored
     * check_admission value to decide whether a new download is needed.
     */
    String check_admission;
    TextView title_details_view;
    String girls_abs;
    String credits_value;


    /**
     * Inflates the fee layout, binds the views, fonts and lists, and wires the drill-down taps and
     * back buttons. It then opens on the single-student view. Every view field used by the loaders
     * must be bound here before the first loader runs, because the loaders write to those fields
     * directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.student_sc_fees_pendings, container,false);
        // All drill-down selections are shared through this one file, so
        // keys written here overwrite values left by earlier taps.
        File=rootView.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        // The parser and database handler must exist before any loader or task runs, since all of
        // them use these fields without further setup.
        jsonParser = new JSONParser();
        // The handler is built on the hosting activity, which is available here because
        // onCreateView runs while the fragment is attached.
        dbfees=new DBHandler_fees_list2(getActivity());

        jsonParser = new JSONParser();
        dbfees=new DBHandler_fees_list2(getActivity());

        // The bottom sheet stays hidden until showsinglestudent completes all its steps, including
        // the colouring of the balance labels.
        bottom_sheet=rootView.findViewById(R.id.bottom_sheet);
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
        // percentages is the label that textanim counts up to total_fees_value.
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
        t1=rootView.findViewById(R.id.t1);
        t2=rootView.findViewById(R.id.t2);
        t3=rootView.findViewById(R.id.t3);
        t4=rootView.findViewById(R.id.t4);
        t5=rootView.findViewById(R.id.t5);
        t6=rootView.findViewById(R.id.t6);
        t7=rootView.findViewById(R.id.t7);
        t8=rootView.findViewById(R.id.t8);

        total_fees=(TextView)rootView.findViewById(R.id.total_fees);
        total_paid=(TextView)rootView.findViewById(R.id.total_paid);
        total_pending=(TextView)rootView.findViewById(R.id.total_pending);

        // termview1 to termview8 are the summary rows for the eight term amounts. Each loader
        // hides a row when its amount is below 1 and shows it otherwise.
        termview1=rootView.findViewById(R.id.termview1);
        termview2=rootView.findViewById(R.id.termview2);
        termview3=rootView.findViewById(R.id.termview3);
        termview4=rootView.findViewById(R.id.termview4);
        termview5=rootView.findViewById(R.id.termview5);
        termview6=rootView.findViewById(R.id.termview6);
        termview7=rootView.findViewById(R.id.termview7);
        termview8=rootView.findViewById(R.id.termview8);

        // layout2 holds the student list and layout1 the class-level panel. The loaders switch
        // these two, together with listview_view, listview_view1 and token_view_layout, as the
        // user moves between levels.
        layout2=rootView.findViewById(R.id.layout2);
        layout1=rootView.findViewById(R.id.layout1);


        // listview_view is shown together with the class list and listview_view1 together with the
        // section list; showtotalfees and showsectionfees swap them.
        listview_view=rootView.findViewById(R.id.listview_view);
        listview_view1=rootView.findViewById(R.id.listview_view1);
        token_view_layout=rootView.findViewById(R.id.token_view_layout);

        // back1 returns to the class level and back2 to the sections of the stored class; both
        // listeners are set near the end of this method.
        back1=(Button)rootView.findViewById(R.id.back1);
        back2=(Button)rootView.findViewById(R.id.back2);
        back3=(Button)rootView.findViewById(R.id.back3);
        // Only the class-level containers start visible. The opening showsinglestudent call then
        // hides layout2 and shows token_view_layout once its posted work runs.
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
        // These labels are local and used only to set the font, so they have no role after
        // onCreateView.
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

        // This typeface and the one loaded below come from the same asset file, so whichever of
        // the two a label gets, it looks the same.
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
        // setHasFixedSize tells the list that adapter changes do not change its own size, so it
        // can skip measuring itself again when the data changes.
        listview= (RecyclerView)rootView. findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        // Each list gets its own vertical LinearLayoutManager, because a layout manager can serve
        // only one RecyclerView at a time.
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


        // Tapping a class row stores that row's class and loads its sections. The position indexes
        // doc_name as the latest loader left it, which holds class names after showtotalfees, the
        // loader that fills this list.
        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // apply updates the in-memory preferences at once and writes to disk later, so the
                // loader called on the next line already reads the new class.
                File.edit().putString("student_class",doc_name[position]).apply();
                showsectionfees();
            }
        }));

        // Tapping a section row stores both keys from that row. showsectionfees filled doc_name
        // with the selected class repeated per row and descriptions with the section names, so the
        // two arrays line up by position.
        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // The class is stored again along with the section, so showstudentsfees, which
                // reads both keys, queries the pair shown in the tapped row.
                File.edit().putString("student_class",doc_name[position]).apply();
                File.edit().putString("student_section",descriptions[position]).apply();
               showstudentsfees();
            }
        }));

        // Tapping a student row stores three identifiers of that student. showsinglestudent uses
        // student_reg_num from these, together with the class and section already stored by the
        // earlier taps.
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {


                // code and web were filled by showstudentsfees from the random_admission and
                // admission_no columns, in the same row order as the list.
                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no",web[position]).apply();
                File.edit().putString("student_reg_num",student_reg_num[position]).apply();
                showsinglestudent();

            }
        }));


        // The charts must be bound before the opening showsinglestudent call, whose posted work
        // clears them and calls loaddecodeview.
        decoView = (DecoView)rootView.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView)rootView.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView)rootView.findViewById(R.id.dynamicArcView3);



        // The screen opens on the single student view, of the record's student: the screens that
        // open the record for the admin write him as sreg_num (the student and parent sign-ins
        // write both).
        File.edit().putString("student_reg_num",File.getString("sreg_num","")).apply();
        // The posted work of showsinglestudent cannot run until onCreateView returns, because both
        // run on the main thread. So the view is returned first, and the database read and the
        // view updates follow.
        showsinglestudent();


        // back1 reloads the class level. showtotalfees recomputes every total from the database
        // rather than restoring earlier arrays.
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showtotalfees();

            }
        });

        // back2 reloads the sections of the class still stored under student_class.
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
        // The returned view is the one the fragment shows, and the one every field above was bound
        // from.
        return rootView;

    }

    //for showing the animation for the circle
    public void loaddecodeview(){


        // Each chart gets two series on the 0 to 100 range: a background series, hidden at first
        // and moved to 100 so it spans the full ring, then a coloured series moved to its dcview
        // target. The loaders call deleteAll on all three charts first, so each call starts from
        // empty charts instead of stacking new series on old ones.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        // This event moves the background series to 100, the end of its range, so it marks the
        // full circle behind the coloured arc.
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(series1Index).build());
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series2Index = decoView.addSeries(seriesItem2);
        // Example: a dcview1 of 64 moves the paid arc to 64 of the 100 steps. A share computed
        // from a zero total gives 0, which leaves the arc empty.
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series2Index).build());



        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series3Index = decoView2.addSeries(seriesItem3);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(series3Index).build());

        SeriesItem seriesItem4 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series4Index = decoView2.addSeries(seriesItem4);
        // dcview2 is always set equal to dcview1 by the loaders, so this ring repeats the paid
        // share.
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series4Index).build());



        SeriesItem seriesItem5 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series5Index = decoView3.addSeries(seriesItem5);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(series5Index).build());

        SeriesItem seriesItem6 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series6Index = decoView3.addSeries(seriesItem6);
        // dcview3 holds the pending share, so this ring grows with the amount still due.
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series6Index).build());



    }
    /**
     * Loads the class level. It builds one row per class from gettotalfees, with pending, paid and
     * overall counts and the class amount, then shows the overall amounts, the term amounts, the
     * shares and the charts. On any failure it shows a short message, leaving the views updated so
     * far in their new state.
     */
    public void showtotalfees() {
        // The dialog is shown here and dismissed at the end of this method, right after the thread
        // starts. The posted work runs only after this method returns to the main loop, so the
        // dialog is gone before the reads begin.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();


        // The Handler binds to the calling thread's looper. Every caller of this method runs on
        // the main thread, so the posted runnable runs there as well.
        final Handler mHandler = new Handler();

        // The worker thread only posts the runnable. Every cursor read and every view update below
        // happens on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Any exception here ends the refresh with a short message. Views updated
                        // before the failure keep their new state and the rest keep their old state.
                        try {
                            // Detaching the adapter first means the list stays empty if a later
                            // step throws before the new adapter is set.
                            listview.setAdapter(null);
                            Cursor res = dbfees.gettotalfees();

                            // The arrays are sized from the cursor count, so index a matches
                            // cursor rows one to one. An empty cursor gives zero-length arrays and
                            // an empty list.
                            int rowCount = res.getCount();
                            sno = new String[rowCount];
                            doc_name = new String[rowCount];
                            sessions1 = new String[rowCount];
                            sessions2 = new String[rowCount];
                            doc_codes = new String[rowCount];

                            int a = 0;
                            if (res.moveToFirst()) {
                                do {
                                    doc_name[a] = res.getString(res.getColumnIndex("student_class"));
                                    // Each class row runs four more helper queries, for the
                                    // pending, paid and overall counts and for the amount. All of
                                    // them run on the main thread inside this loop.
                                    sessions1[a] = "" + dbfees.getpendingcounts(doc_name[a]);
                                    sessions2[a] = "" + dbfees.getpaidcounts(doc_name[a]);
                                    doc_codes[a] = "" + dbfees.getcounts(doc_name[a]);
                                    sno[a] = "" + dbfees.getclassamount(doc_name[a]);
                                    a++;
                                } while (res.moveToNext());
                            }
                            res.close();

                            // The adapter receives the arrays by position: class names, pending
                            // counts, paid counts, overall counts, then amounts. Reordering the
                            // arguments changes which column each value lands in.
                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name, sessions1, sessions2, doc_codes, sno);
                            listview.setAdapter(mAdapter);

                            // Showing layout1 together with listview_view, and hiding the section
                            // list, switches the screen back to the class level.
                            layout1.setVisibility(View.VISIBLE);

                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            long amount11 = 0;
                            long amount12 = 0;
                            long amount13 = 0;

                            long term1 = 0;
                            long term2 = 0;
                            long term3 = 0;
                            long term4 = 0;
                            long term5 = 0;
                            long term6 = 0;
                            long term7 = 0;
                            long term8 = 0;

                            // Columns are read by position: 0 to 2 hold the overall, paid and
                            // pending amounts, as the share formulas below use them, and 3 to 10
                            // hold the eight term amounts. With several rows only the last row's
                            // values remain after the loop; with no row every value stays 0.
                            Cursor res3 = dbfees.totalfees();
                            if (res3.moveToFirst()) {
                                do {
                                    amount11 = res3.getLong(0);
                                    amount12 = res3.getLong(1);
                                    amount13 = res3.getLong(2);

                                    term1 = res3.getLong(3);
                                    term2 = res3.getLong(4);
                                    term3 = res3.getLong(5);
                                    term4 = res3.getLong(6);
                                    term5 = res3.getLong(7);
                                    term6 = res3.getLong(8);
                                    term7 = res3.getLong(9);
                                    term8 = res3.getLong(10);
                                } while (res3.moveToNext());
                            }

                            // All eight term labels are written, including those of terms whose
                            // rows are hidden further down.
                            textterm1.setText("₹ " + term1);
                            textterm2.setText("₹ " + term2);
                            textterm3.setText("₹ " + term3);
                            textterm4.setText("₹ " + term4);
                            textterm5.setText("₹ " + term5);
                            textterm6.setText("₹ " + term6);
                            textterm7.setText("₹ " + term7);
                            textterm8.setText("₹ " + term8);


                            amount1s = "" + amount11;
                            amount2s = "" + amount12;
                            amount3s = "" + amount13;

                            // Paid share, column 1 over column 0 as a percentage, rounded half up.
                            // Example: 45000 of 60000 gives 75.0, shown as 75 %. With a zero
                            // total, 0/0 gives NaN, which Math.round turns into 0. A positive
                            // amount over zero gives Infinity, which Math.round turns into
                            // Long.MAX_VALUE.
                            double percentage_s1 = ((double) amount12 / amount11) * 100;
                            long percentage_total1;
                            try {
                                percentage_total1 = Math.round(percentage_s1);
                            } catch (Exception e) {
                                return;
                            }


                            // Pending share, the same formula applied to column 2. Example: 15000
                            // of 60000 gives 25.0, shown as 25 %.
                            double percentage_s3 = ((double) amount13 / amount11) * 100;
                            long percentage_total3;
                            try {
                                percentage_total3 = Math.round(percentage_s3);
                            } catch (Exception e) {
                                return;
                            }

                            percentage1.setText(percentage_total1 + " %");
                            // percentage2 shows the paid share again, in line with the second
                            // chart below.
                            percentage2.setText(percentage_total1 + " %");
                            percentage3.setText(percentage_total3 + " %");


                            // loading chart view animation
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            // The targets must be assigned before loaddecodeview, which reads
                            // these fields when it builds the coloured series.
                            dcview1 = percentage_total1;
                            dcview2 = percentage_total1;
                            dcview3 = percentage_total3;

                            loaddecodeview();


                            // hide the terms that have no amount

                            if (term1 < 1) {
                                // A term row is shown only when its amount is at least 1, so zero
                                // and negative amounts both hide the row.
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }

                            if (term2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }

                            if (term4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }

                            if (term5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }

                            if (term6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }

                            if (term7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }

                            if (term8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }


                            res3.close();

                            // The first term whose amount is above zero becomes the counter target
                            // and names the pending label. Example: term1 0 and term2 8000 give
                            // 8000 and Next Pending Term 2.
                            if (term1 > 0) {
                                total_fees_value = term1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2 > 0) {
                                total_fees_value = term2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3 > 0) {
                                total_fees_value = term3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (term4 > 0) {
                                total_fees_value = term4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (term5 > 0) {
                                total_fees_value = term5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (term6 > 0) {
                                total_fees_value = term6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (term7 > 0) {
                                total_fees_value = term7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (term8 > 0) {
                                total_fees_value = term8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                // With no term above zero, the counter falls back to the pending
                                // total read from column 2.
                                total_fees_value = amount13;
                                pending_text.setText("No Peding");

                            }

                            // textanim reads total_fees_value and amount1s to amount3s, all set
                            // above, so it has to run after them.
                            textanim();

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();

    }

    /**
     * Loads the section level for the class stored under student_class. It builds one row per
     * section with counts and an amount, then shows that class's totals, term amounts, shares and
     * charts.
     */
    public void showsectionfees() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();


        final Handler mHandler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Unlike the other loaders, this one's catch is empty, so a failure here
                        // ends without any message and leaves the views partly updated.
                        try {
                            listview3.setAdapter(null);
                            // The class is read from the preferences on every use, so the tap
                            // handler or back button has to store it before calling this method.
                            Cursor res = dbfees.getsectionfees(File.getString("student_class", ""));

                            int rowCount = res.getCount();
                            // Each row's doc_name is the selected class itself, repeated per
                            // section, so the section tap can store both keys from the same
                            // position.
                            doc_name = new String[rowCount];
                            descriptions = new String[rowCount];
                            sessions1 = new String[rowCount];
                            sessions2 = new String[rowCount];
                            doc_codes = new String[rowCount];
                            sno = new String[rowCount];

                            int a = 0;
                            if (res.moveToFirst()) {
                                do {
                                    doc_name[a] = File.getString("student_class", "");
                                    descriptions[a] = res.getString(res.getColumnIndex("student_section"));
                                    // The per-section counts take the class and the section as a
                                    // pair, so sections that share a name in different classes are
                                    // counted apart.
                                    sessions1[a] = "" + dbfees.getsectotalcounts(doc_name[a], descriptions[a]);
                                    sessions2[a] = "" + dbfees.getsecpaidcounts(doc_name[a], descriptions[a]);
                                    doc_codes[a] = "" + dbfees.getsecpendingcounts(doc_name[a], descriptions[a]);
                                    sno[a] = "" + dbfees.getsecamount(doc_name[a], descriptions[a]);
                                    a++;
                                } while (res.moveToNext());
                            }
                            res.close();

                            // Hiding listview_view and showing listview_view1 swaps the class list
                            // for the section list.
                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // The order here differs from how the arrays were filled. Pending
                            // counts go in third, paid counts fourth and overall counts fifth,
                            // while showtotalfees passes pending, paid and overall in second to
                            // fourth place.
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(), doc_name, descriptions, doc_codes, sessions2, sessions1, sno);
                            listview3.setAdapter(mAdapter3);

                            long amount11 = 0;
                            long amount12 = 0;
                            long amount13 = 0;

                            long term1 = 0;
                            long term2 = 0;
                            long term3 = 0;
                            long term4 = 0;
                            long term5 = 0;
                            long term6 = 0;
                            long term7 = 0;
                            long term8 = 0;

                            // classtotalfees uses the same eleven positional columns as totalfees,
                            // restricted to the stored class; the last row wins and no row leaves
                            // zeros.
                            Cursor res3 = dbfees.classtotalfees(File.getString("student_class", ""));
                            if (res3.moveToFirst()) {
                                do {
                                    amount11 = res3.getLong(0);
                                    amount12 = res3.getLong(1);
                                    amount13 = res3.getLong(2);

                                    term1 = res3.getLong(3);
                                    term2 = res3.getLong(4);
                                    term3 = res3.getLong(5);
                                    term4 = res3.getLong(6);
                                    term5 = res3.getLong(7);
                                    term6 = res3.getLong(8);
                                    term7 = res3.getLong(9);
                                    term8 = res3.getLong(10);
                                } while (res3.moveToNext());
                            }

                            textterm1.setText("₹ " + term1);
                            textterm2.setText("₹ " + term2);
                            textterm3.setText("₹ " + term3);
                            textterm4.setText("₹ " + term4);
                            textterm5.setText("₹ " + term5);
                            textterm6.setText("₹ " + term6);
                            textterm7.setText("₹ " + term7);
                            textterm8.setText("₹ " + term8);


                            // As at the class level, a term row is hidden when the class's amount
                            // for that term is below 1.
                            if (term1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }

                            if (term2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }

                            if (term4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }

                            if (term5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }

                            if (term6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }

                            if (term7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }

                            if (term8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }


                            amount1s = "" + amount11;
                            amount2s = "" + amount12;
                            amount3s = "" + amount13;

                            // Same shares as at the class level. Example: paid 9000 of 30000 gives
                            // 30 %; a zero total gives NaN and a shown value of 0.
                            double percentage_s1 = ((double) amount12 / amount11) * 100;
                            long percentage_total1;
                            try {
                                percentage_total1 = Math.round(percentage_s1);
                            } catch (Exception e) {
                                return;
                            }


                            double percentage_s3 = ((double) amount13 / amount11) * 100;
                            long percentage_total3;
                            try {
                                percentage_total3 = Math.round(percentage_s3);
                            } catch (Exception e) {
                                return;
                            }

                            percentage1.setText(percentage_total1 + " %");
                            percentage2.setText(percentage_total1 + " %");
                            percentage3.setText(percentage_total3 + " %");


                            // loading chart view animation
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // The chart targets are set here, after deleteAll, so loaddecodeview
                            // rebuilds the rings from the new shares.
                            dcview1 = percentage_total1;
                            dcview2 = percentage_total1;
                            dcview3 = percentage_total3;
                            loaddecodeview();

                            res3.close();

                            if (term1 > 0) {
                                total_fees_value = term1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2 > 0) {
                                total_fees_value = term2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3 > 0) {
                                total_fees_value = term3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (term4 > 0) {
                                total_fees_value = term4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (term5 > 0) {
                                total_fees_value = term5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (term6 > 0) {
                                total_fees_value = term6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (term7 > 0) {
                                total_fees_value = term7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (term8 > 0) {
                                total_fees_value = term8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                total_fees_value = amount13;
                                pending_text.setText("No Peding");

                            }

                            // The counter and the three amount labels animate to the class figures
                            // just computed.
                            textanim();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
        // Dismissed as soon as the thread starts; the posted section work runs after this method
        // returns.
        progressDialog.dismiss();
    }

    /**
     * Loads the student level for the stored class and section. It lists each student with the
     * balance, paid and total amounts, the next amount due and the term balances, then shows the
     * section's totals, shares and charts.
     */
    public void showstudentsfees() {
        // The dialog is dismissed right after the loading work is queued
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception stops the rest of the refresh and shows a short message.
                        // Views updated before the failure keep their new state.
                        try {
                            // Clean All Old Data From Adapter
                            listview2.setAdapter(null);
                            // Load the students of the selected class and section
                            Cursor cursor = dbfees.getstudents(File.getString("student_class", ""), File.getString("student_section", ""));
                            // Every array below is sized from this count, so row_num indexes all
                            // of them in step with the cursor rows.
                            int rowCount2 = cursor.getCount();
                            int row_num;

                            // Initializes string arrays
                            nextpay = new String[rowCount2];
                            web = new String[rowCount2];
                            doc_name = new String[rowCount2];
                            doc_timing = new String[rowCount2];
                            codes = new String[rowCount2];
                            code = new String[rowCount2];
                            sessions = new String[rowCount2];
                            sessions1 = new String[rowCount2];
                            student_reg_num = new String[rowCount2];
                            textings = new String[rowCount2];

                            terms1 = new String[rowCount2];
                            terms2 = new String[rowCount2];
                            terms3 = new String[rowCount2];
                            terms4 = new String[rowCount2];
                            terms5 = new String[rowCount2];
                            terms6 = new String[rowCount2];
                            terms7 = new String[rowCount2];
                            terms8 = new String[rowCount2];
                            student_fees_termss = new String[rowCount2];

                            if (cursor.moveToFirst()) {
                                row_num = 0;
                                long term1;
                                long term2;
                                long term3;
                                long term4;
                                long term5;
                                long term6;
                                long term7;
                                long term8;

                                do {
                                    doc_name[row_num] = cursor.getString(cursor.getColumnIndex("student_name"));
                                    // Money columns are read as long and kept as decimal strings.
                                    // A NULL column reads as 0 through getLong on these database
                                    // cursors.
                                    doc_timing[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_total")) + "";
                                    sessions[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_paid")) + "";
                                    sessions1[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_balance")) + "";
                                    web[row_num] = cursor.getString(cursor.getColumnIndex("admission_no"));
                                    code[row_num] = cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_reg_num[row_num] = cursor.getString(cursor.getColumnIndex("student_reg_num"));
                                    // The term count is kept as text, one entry per student, and
                                    // is passed to the adapter as its last array.
                                    student_fees_termss[row_num] = cursor.getString(cursor.getColumnIndex("student_fees_terms"));

                                    // Each student's balance is read separately for each of the
                                    // eight terms; these values feed both the adapter arrays and
                                    // the choice of the next payment.
                                    term1 = cursor.getLong(cursor.getColumnIndex("term1_bal"));
                                    term2 = cursor.getLong(cursor.getColumnIndex("term2_bal"));
                                    term3 = cursor.getLong(cursor.getColumnIndex("term3_bal"));
                                    term4 = cursor.getLong(cursor.getColumnIndex("term4_bal"));
                                    term5 = cursor.getLong(cursor.getColumnIndex("term5_bal"));
                                    term6 = cursor.getLong(cursor.getColumnIndex("term6_bal"));
                                    term7 = cursor.getLong(cursor.getColumnIndex("term7_bal"));
                                    term8 = cursor.getLong(cursor.getColumnIndex("term8_bal"));

                                    terms1[row_num] = term1 + "";
                                    terms2[row_num] = term2 + "";
                                    terms3[row_num] = term3 + "";
                                    terms4[row_num] = term4 + "";
                                    terms5[row_num] = term5 + "";
                                    terms6[row_num] = term6 + "";
                                    terms7[row_num] = term7 + "";
                                    terms8[row_num] = term8 + "";

                                    // The first term with a balance is the next payment
                                    if (term1 > 0) {
                                        // Example: term1_bal 0 and term2_bal 1200 give nextpay
                                        // 1200 and the label T2; terms after T2 are not looked at.
                                        nextpay[row_num] = term1 + "";
                                        textings[row_num] = "T1";
                                    } else if (term2 > 0) {
                                        nextpay[row_num] = term2 + "";
                                        textings[row_num] = "T2";
                                    } else if (term3 > 0) {
                                        nextpay[row_num] = term3 + "";
                                        textings[row_num] = "T3";
                                    } else if (term4 > 0) {
                                        nextpay[row_num] = term4 + "";
                                        textings[row_num] = "T4";
                                    } else if (term5 > 0) {
                                        nextpay[row_num] = term5 + "";
                                        textings[row_num] = "T5";
                                    } else if (term6 > 0) {
                                        nextpay[row_num] = term6 + "";
                                        textings[row_num] = "T6";
                                    } else if (term7 > 0) {
                                        nextpay[row_num] = term7 + "";
                                        textings[row_num] = "T7";
                                    } else if (term8 > 0) {
                                        nextpay[row_num] = term8 + "";
                                        textings[row_num] = "T8";
                                    } else {
                                        // A student with no term balance above zero gets 0 and the
                                        // label All Paid.
                                        nextpay[row_num] = "0";
                                        textings[row_num] = "All Paid";
                                    }

                                    row_num++;

                                } while (cursor.moveToNext());
                            }
                            cursor.close();

                            // visible & invisibility layout
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            // Showing layout2, with the class panel, the section list and the
                            // single-student panel hidden, leaves only the student list visible.
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            // setListview Adapter
                            mAdapter2 = new Hlv_Fees_Details3(getActivity(), doc_name,
                                    student_reg_num, sessions1, sessions, doc_timing, nextpay, textings, terms1,
                                    terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_termss);
                            // The adapter built above received sixteen arrays by position, in this
                            // order: names, reg numbers, balance, paid, total, next amount, term
                            // label, the eight term balances, then the term counts.
                            listview2.setAdapter(mAdapter2);


                            // These locals shadow the amount1 to amount3 label fields. The labels
                            // themselves are updated later by textanim through the amount1s to
                            // amount3s strings.
                            long amount1 = 0, amount2 = 0, amount3 = 0, term1, term2, term3, term4, term5, term6, term7, term8;

                            // sectotalfees returns the same eleven positional columns for one
                            // class and section pair.
                            Cursor cursor1 = dbfees.sectotalfees(File.getString("student_class", ""), File.getString("student_section", ""));

                            if (cursor1.moveToFirst()) {
                                do {
                                    amount1 = cursor1.getLong(0);
                                    amount2 = cursor1.getLong(1);
                                    amount3 = cursor1.getLong(2);
                                    term1 = cursor1.getLong(3);
                                    term2 = cursor1.getLong(4);
                                    term3 = cursor1.getLong(5);
                                    term4 = cursor1.getLong(6);
                                    term5 = cursor1.getLong(7);
                                    term6 = cursor1.getLong(8);
                                    term7 = cursor1.getLong(9);
                                    term8 = cursor1.getLong(10);
                                } while (cursor1.moveToNext());
                            } else {
                                // The term locals have no starting value, so Java requires this
                                // branch to assign each of them before they are read.
                                amount1 = 0;
                                amount2 = 0;
                                amount3 = 0;
                                term1 = 0;
                                term2 = 0;
                                term3 = 0;
                                term4 = 0;
                                term5 = 0;
                                term6 = 0;
                                term7 = 0;
                                term8 = 0;
                            }

                            cursor1.close();

                            textterm1.setText("\u20B9 " + term1);
                            textterm2.setText("\u20B9 " + term2);
                            textterm3.setText("\u20B9 " + term3);
                            textterm4.setText("\u20B9 " + term4);
                            textterm5.setText("\u20B9 " + term5);
                            textterm6.setText("\u20B9 " + term6);
                            textterm7.setText("\u20B9 " + term7);
                            textterm8.setText("\u20B9 " + term8);

                            // Term rows at this level follow the section's amounts; a value below
                            // 1 hides the row.
                            if (term1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }

                            if (term2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // These strings carry the section totals to textanim, which parses
                            // each one as an int.
                            amount1s = amount1 + "";
                            amount2s = amount2 + "";
                            amount3s = amount3 + "";


                            // Paid share computed step by step. Example: amount1 20000 and amount2
                            // 5000 give 25.0, so amp1 is 25; a zero total gives NaN and 0.
                            double a = amount2;
                            double b = amount1;
                            double c = (a / b) * 100;
                            long amp1 = Math.round(c);

                            double a5 = amount3;
                            double b5 = amount1;
                            double c5 = (a5 / b5) * 100;
                            long amp2 = Math.round(c5);


                            // As elsewhere, percentage2 repeats the paid share and percentage3
                            // shows the pending share.
                            percentage1.setText(amp1 + " %");
                            percentage2.setText(amp1 + " %");
                            percentage3.setText(amp2 + " %");
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            // The targets are assigned after deleteAll and before loaddecodeview,
                            // the order that method needs.
                            dcview1 = amp1;
                            dcview2 = amp1;
                            dcview3 = amp2;


                            loaddecodeview();

                            // Same rule as the other levels: the first section term amount above
                            // zero becomes the counter target.
                            if (term1 > 0) {
                                total_fees_value = term1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2 > 0) {
                                total_fees_value = term2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3 > 0) {
                                total_fees_value = term3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (term4 > 0) {
                                total_fees_value = term4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (term5 > 0) {
                                total_fees_value = term5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (term6 > 0) {
                                total_fees_value = term6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (term7 > 0) {
                                total_fees_value = term7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (term8 > 0) {
                                total_fees_value = term8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                // With no term above zero, the counter uses the section's pending
                                // total.
                                total_fees_value = amount3;
                                pending_text.setText("No Peding");
                            }

                            // textanim runs last, after the amount strings and the counter target
                            // have been set.
                            textanim();

                        } catch (Exception e) {
                            // The message appears only for failures inside this try; views updated
                            // before the failure keep their new state.
                            Toast.makeText(getActivity(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }
    /**
     * Shows one student. It reads the database rows for the stored class, section and reg number,
     * fills the term table and totals, hides term rows past the student's term count, then sets
     * the charts, the next pending term and the balance colours. When no row matches, it also
     * starts check_datas2, which can download the list and call this method again.
     */
    public void showsinglestudent()
    {


        // As with the other loaders, this dialog is dismissed right after the thread starts,
        // before the posted work gets to run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Created on the calling thread, the main thread for every caller here, so the runnable
        // posted below runs on the main thread.
        Handler mHandler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                // post a runnable to the handler
                mHandler.post(new Runnable() {


                    // Suppresses lint's warning about text built by concatenation being passed to
                    // setText.
                    @SuppressLint("SetTextI18n")

                    @Override
                    public void run() {





                        // The balances start at 0 and are added to for each matching row, so with
                        // no matching row every summary figure stays 0.
                        long term1bal = 0;
                        long term2bal = 0;
                        long term3bal = 0;
                        long term4bal = 0;
                        long term5bal = 0;
                        long term6bal = 0;
                        long term7bal = 0;
                        long term8bal = 0;


                        // The totals are summed over the matching rows in the same way, and they
                        // later drive the shares and the fallback pending amount.
                        long fees_total = 0;
                        long fees_pending = 0;
                        long fees_paid = 0;








                        // Any failure in this first try returns without a message, leaving the
                        // views updated up to that point.
                        try {
                            // Class and section come from the preferences. onCreateView stores
                            // only the reg number before the first call, so class and section hold
                            // whatever earlier taps or screens left.
                            Cursor leave = dbfees.getstudent(File.getString("student_class",""),File.getString("student_section",""),File.getString("student_reg_num",""));




                            // An empty result starts check_datas2 in the background while this
                            // method carries on with zero values. If the server's stamp has
                            // changed, that task downloads the list and calls this method again.
                            if (leave.getCount()<1)
                            {
                                new check_datas2().execute();
                            }

                            // The loop visits every matching row. The text labels end with the
                            // last row's values, while the balances and totals add up across rows.
                            if(leave.moveToFirst()){
                                do {



                                    // Identity labels are overwritten on each pass, so with
                                    // several matching rows they show the last one.
                                    admission_no.setText(leave.getString(leave.getColumnIndex("admission_no")));

                                    student_names.setText(leave.getString(leave.getColumnIndex("student_name")));
                                    student_class.setText(leave.getString(leave.getColumnIndex("student_class")));
                                    // The term count is kept in a field, so it outlives this call
                                    // and is read again by the visibility step after the loop.
                                    student_fees_termss2 = leave.getString(leave.getColumnIndex("student_fees_terms"));

                                    // Term totals and the paid amounts below are shown per row and
                                    // are not summed, unlike the balances.
                                    long t1_tot = leave.getLong(leave.getColumnIndex("term1_total"));
                                    long t2_tot = leave.getLong(leave.getColumnIndex("term2_total"));
                                    long t3_tot = leave.getLong(leave.getColumnIndex("term3_total"));
                                    long t4_tot = leave.getLong(leave.getColumnIndex("term4_total"));
                                    long t5_tot = leave.getLong(leave.getColumnIndex("term5_total"));
                                    long t6_tot = leave.getLong(leave.getColumnIndex("term6_total"));
                                    long t7_tot = leave.getLong(leave.getColumnIndex("term7_total"));
                                    long t8_tot = leave.getLong(leave.getColumnIndex("term8_total"));


                                    term1fees.setText(""+t1_tot);
                                    term2fees.setText(""+t2_tot);
                                    term3fees.setText(""+t3_tot);
                                    term4fees.setText(""+t4_tot);
                                    term5fees.setText(""+t5_tot);
                                    term6fees.setText(""+t6_tot);
                                    term7fees.setText(""+t7_tot);
                                    term8fees.setText(""+t8_tot);



                                    // Paid amounts per term, written as plain numbers into the
                                    // student's term table.
                                    long t1_paid = leave.getLong(leave.getColumnIndex("term1_paid"));
                                    long t2_paid = leave.getLong(leave.getColumnIndex("term2_paid"));
                                    long t3_paid = leave.getLong(leave.getColumnIndex("term3_paid"));
                                    long t4_paid = leave.getLong(leave.getColumnIndex("term4_paid"));
                                    long t5_paid = leave.getLong(leave.getColumnIndex("term5_paid"));
                                    long t6_paid = leave.getLong(leave.getColumnIndex("term6_paid"));
                                    long t7_paid = leave.getLong(leave.getColumnIndex("term7_paid"));
                                    long t8_paid = leave.getLong(leave.getColumnIndex("term8_paid"));


                                    term1paid.setText(""+t1_paid);
                                    term2paid.setText(""+t2_paid);
                                    term3paid.setText(""+t3_paid);
                                    term4paid.setText(""+t4_paid);
                                    term5paid.setText(""+t5_paid);
                                    term6paid.setText(""+t6_paid);
                                    term7paid.setText(""+t7_paid);
                                    term8paid.setText(""+t8_paid);


                                    // Converting through a string into an int means a balance
                                    // above 2147483647, such as 3000000000, throws
                                    // NumberFormatException, which ends in the silent return. The
                                    // value is replaced later by the first pending term or by the
                                    // pending total anyway.
                                    total_fees_value = Integer.parseInt(leave.getLong(leave.getColumnIndex("student_fees_balance"))+"");





                                    // Example: two matching rows with term1_bal 500 and 300 show
                                    // 500 after the first row and 800 after the second.
                                    term1bal += leave.getLong(leave.getColumnIndex("term1_bal"));
                                    term2bal += leave.getLong(leave.getColumnIndex("term2_bal"));
                                    term3bal += leave.getLong(leave.getColumnIndex("term3_bal"));
                                    term4bal += leave.getLong(leave.getColumnIndex("term4_bal"));
                                    term5bal += leave.getLong(leave.getColumnIndex("term5_bal"));
                                    term6bal += leave.getLong(leave.getColumnIndex("term6_bal"));
                                    term7bal += leave.getLong(leave.getColumnIndex("term7_bal"));
                                    term8bal += leave.getLong(leave.getColumnIndex("term8_bal"));

                                    term1balance.setText(""+term1bal);
                                    term2balance.setText(""+term2bal);
                                    term3balance.setText(""+term3bal);
                                    term4balance.setText(""+term4bal);
                                    term5balance.setText(""+term5bal);
                                    term6balance.setText(""+term6bal);
                                    term7balance.setText(""+term7bal);
                                    term8balance.setText(""+term8bal);


                                    // The overall figures are summed in the same way and written
                                    // to the three total labels on each pass.
                                    fees_total += leave.getLong(leave.getColumnIndex("student_fees_total"));
                                    fees_pending += leave.getLong(leave.getColumnIndex("student_fees_balance"));
                                    fees_paid += leave.getLong(leave.getColumnIndex("student_fees_paid"));




                                    // The total labels are rewritten on every pass, so they end
                                    // with the sum over all matching rows.
                                    total_fees.setText("" + fees_total);
                                    total_paid.setText("" + fees_paid);
                                    total_pending.setText("" + fees_pending);





                                } while (leave.moveToNext());
                            }

                            else {

                                // Reached only when the cursor is empty. The locals are already 0,
                                // and the labels written inside the loop keep whatever they showed
                                // before.
                                term1bal = 0;
                                term2bal = 0;
                                term3bal = 0;
                                term6bal = 0;
                                term7bal = 0;
                                term4bal = 0;
                                term5bal = 0;
                                term8bal = 0;

                                fees_total =0;
                                fees_paid = 0;
                                fees_pending = 0;



                            }

                            // The cursor is closed only when no step above has thrown.
                            leave.close();

                            // The student list is hidden and token_view_layout shown for this
                            // level.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);


                            // Rows t2 to t8 are first all made visible, then the count hides the
                            // surplus; for example 3 hides t4 to t8. A count outside 1 to 7, such
                            // as 8 or an empty string, leaves them all visible.
                            t2.setVisibility(View.VISIBLE);
                            t3.setVisibility(View.VISIBLE);
                            t4.setVisibility(View.VISIBLE);
                            t5.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            t8.setVisibility(View.VISIBLE);
                            // A null count, the case when no row has ever been read, makes equals
                            // throw, and the catch returns without a message.
                            if(student_fees_termss2.equals("7"))
                            {
                                t8.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("6"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("5"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("4"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("3"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("2"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("1"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                                t2.setVisibility(View.GONE);
                            }





                            // fees_terms shows the count text exactly as stored.
                            fees_terms.setText(student_fees_termss2);
                            textterm1.setText("₹ "+term1bal);
                            textterm2.setText("₹ "+term2bal);
                            textterm3.setText("₹ "+term3bal);
                            textterm4.setText("₹ "+term4bal);
                            textterm5.setText("₹ "+term5bal);
                            textterm6.setText("₹ "+term6bal);
                            textterm7.setText("₹ "+term7bal);
                            textterm8.setText("₹ "+term8bal);


                            // At this level the summed balances decide which summary term rows
                            // show; a balance below 1 hides the row.
                            if(term1bal<1)
                            {
                                termview1.setVisibility(View.GONE);
                            }  else
                            {
                                termview1.setVisibility(View.VISIBLE);

                            }

                            if(term2bal<1)
                            {
                                termview2.setVisibility(View.GONE);
                            }  else
                        {
                            termview2.setVisibility(View.VISIBLE);

                        }

                            if(term3bal<1)
                            {
                                termview3.setVisibility(View.GONE);
                            }  else
                            {
                                termview3.setVisibility(View.VISIBLE);

                            }

                            if(term4bal<1)
                            {
                                termview4.setVisibility(View.GONE);
                            }  else
                            {
                                termview4.setVisibility(View.VISIBLE);

                            }

                            if(term5bal<1)
                            {
                                termview5.setVisibility(View.GONE);
                            }  else
                            {
                                termview5.setVisibility(View.VISIBLE);

                            }

                            if(term6bal<1)
                            {
                                termview6.setVisibility(View.GONE);
                            }  else
                            {
                                termview6.setVisibility(View.VISIBLE);

                            }

                            if(term7bal<1)
                            {
                                termview7.setVisibility(View.GONE);
                            }  else
                            {
                                termview7.setVisibility(View.VISIBLE);

                            }

                            if(term8bal<1)
                            {
                                termview8.setVisibility(View.GONE);
                            }  else
                            {
                                termview8.setVisibility(View.VISIBLE);

                            }

                            // The reg number and section labels show the stored preference values,
                            // not columns of the database row.
                            reg_number.setText(File.getString("student_reg_num",""));
                            section_name.setText(File.getString("student_section",""));



                            // These strings carry the student's summed figures to textanim, which
                            // parses each one as an int.
                            amount1s = "" + fees_total;
                            amount2s = "" + fees_paid;
                            amount3s = "" + fees_pending;


                        } catch (Exception e) {
                            // Returning here skips the shares, the charts, the counter and the
                            // colouring, so the earlier panel state stays on screen.
                            return;
                        }







                        // These locals shadow the row views t1 and t2 inside this runnable; within
                        // it, t1 and t2 mean the two rounded shares.
                        long t1 = 0;
                        long t2 = 0;


                        // Paid share of the summed total. Example: paid 12000 of 40000 gives 30.0,
                        // so t1 is 30; a zero total gives NaN and 0.
                        double s1 = fees_paid;
                        double s2 = fees_total;
                        double s3 = (s1/s2)*100;
                        try {
                            t1 = Math.round(s3);
                        }catch (Exception e)
                        {
                            return;
                        }


                        // Pending share of the summed total. Example: pending 28000 of 40000 gives
                        // 70.0, so the pending ring and label show 70.
                        double c1 = fees_pending;
                        double c2 = fees_total;
                        double c3 = (c1/c2)*100;
                        // This try block also wraps the chart, pending-term and colour steps. A
                        // failure in any of them stops the rest, and its catch shows a short
                        // message.
                        try {
                            t2 = Math.round(c3);

                        // percentage2 repeats the paid share, as it does at the other levels.
                        percentage1.setText(""+t1+" %");
                        percentage2.setText(""+t1+" %");
                        percentage3.setText(""+t2+" %");


                        decoView.deleteAll();
                        decoView2.deleteAll();
                        decoView3.deleteAll();


                        // The targets are set after deleteAll and before loaddecodeview, the order
                        // that method requires.
                        dcview1 = t1;
                        dcview2 = t1;
                        dcview3 = t2;
                        loaddecodeview();


                        // show the first term that still has a balance
                        if (term1bal >0)
                        {
                            // Example: term1bal 0 and term2bal 4500 show ₹4500, Term 2 and Next
                            // Pending Term 2, and the counter targets 4500.
                            total_fees_value = term1bal;
                            pending_amount.setText("₹"+term1bal);
                            term_detail.setText("Term 1");
                            pending_text.setText("Next Pending Term 1");

                        }
                        else if (term2bal >0)
                        {
                            total_fees_value = term2bal;
                            pending_amount.setText("₹"+term2bal);
                            term_detail.setText("Term 2");
                            pending_text.setText("Next Pending Term 2");

                        }
                        else if (term3bal >0)
                        {
                            total_fees_value = term3bal;
                            pending_text.setText("Next Pending Term 3");
                            pending_amount.setText("₹"+term3bal);
                            term_detail.setText("Term 3");

                        }
                        else if (term4bal >0)
                        {
                            total_fees_value = term4bal;
                            pending_text.setText("Next Pending Term 4");
                            pending_amount.setText("₹"+term4bal);
                            term_detail.setText("Term 4");

                        }
                        else if (term5bal >0)
                        {
                            total_fees_value = term5bal;
                            pending_text.setText("Next Pending Term 5");
                            pending_amount.setText("₹"+term5bal);
                            term_detail.setText("Term 5");

                        }
                        else if (term6bal >0)
                        {
                            total_fees_value = term6bal;
                            pending_text.setText("Next Pending Term 6");
                            pending_amount.setText("₹"+term6bal);
                            term_detail.setText("Term 6");

                        }
                        else if (term7bal >0)
                        {
                            total_fees_value = term7bal;
                            pending_text.setText("Next Pending Term 7");
                            pending_amount.setText("₹"+term7bal);
                            term_detail.setText("Term 7");

                        }
                        else if (term8bal >0)
                        {
                            total_fees_value = term8bal;
                            pending_text.setText("Next Pending Term 8");
                            pending_amount.setText("₹"+term8bal);
                            term_detail.setText("Term 8");

                        }
                        else {

                            // With every summed term balance at 0 or below, the counter targets
                            // the overall pending sum while the amount label shows ₹0.
                            total_fees_value = fees_pending;
                            pending_text.setText("No Pending");
                            pending_amount.setText("₹0");
                            term_detail.setText("No Pending All Paid");

                        }







                        // textanim needs total_fees_value and the amount strings, all assigned
                        // above.
                        textanim();




                        // The balance label is parsed back from its own text. When a row was found
                        // it holds the summed balance written above; with no row it keeps its
                        // earlier text, and an earlier PAID makes parseInt throw and land in the
                        // catch. Example: 0 and -200 both become PAID.
                        if(Integer.parseInt(term1balance.getText().toString())>0)
                        {
                            term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term1balance.setTextColor(Color.parseColor("#16861d"));
                            term1balance.setText("PAID");
                        }


                        if(Integer.parseInt(term2balance.getText().toString())>0)
                        {
                            term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term2balance.setTextColor(Color.parseColor("#16861d"));
                            term2balance.setText("PAID");
                        }

                        if(Integer.parseInt(term3balance.getText().toString())>0)
                        {
                            term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term3balance.setTextColor(Color.parseColor("#16861d"));
                            term3balance.setText("PAID");
                        }



                        if(Integer.parseInt(term4balance.getText().toString())>0)
                        {
                            term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term4balance.setTextColor(Color.parseColor("#16861d"));
                            term4balance.setText("PAID");
                        }




                        if(Integer.parseInt(term5balance.getText().toString())>0)
                        {
                            term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term5balance.setTextColor(Color.parseColor("#16861d"));
                            term5balance.setText("PAID");
                        }

                        if(Integer.parseInt(term6balance.getText().toString())>0)
                        {
                            term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term6balance.setTextColor(Color.parseColor("#16861d"));
                            term6balance.setText("PAID");
                        }


                        if(Integer.parseInt(term7balance.getText().toString())>0)
                        {
                            term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term7balance.setTextColor(Color.parseColor("#16861d"));
                            term7balance.setText("PAID");
                        }
                        if(Integer.parseInt(term8balance.getText().toString())>0)
                        {
                            term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term8balance.setTextColor(Color.parseColor("#16861d"));
                            term8balance.setText("PAID");
                        }






                        // The bottom sheet is shown, and the class panel and list hidden, only
                        // when every step above has succeeded.
                        bottom_sheet.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.GONE);
                        listview_view.setVisibility(View.GONE);

                        }catch (Exception e)
                        {
                            Toast.makeText(getActivity(), "Unable to load fee details", Toast.LENGTH_SHORT).show();
                        }




                    }
                });
            }
        });

        // The thread does nothing but post the work. That work runs after the current main-thread
        // task, such as onCreateView or onPostExecute, returns.
        t.start();

        // Dismissed before the posted work runs, since that work needs the main thread that is
        // running this method.
        progressDialog.dismiss();


    }



    // Counts each amount label up from 0 to its value on the UI thread
    public void textanim(){
        // The Handler binds to the caller's looper; every caller here runs on the main thread,
        // where ValueAnimator needs to start.
        Handler mHandler = new Handler();

        // As in the loaders, the thread only posts, and the four animations start on the main
        // thread.
        Thread x = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // String.valueOf and then parseInt fail for values outside the int
                            // range. Each of the four animations has its own catch, so one failure
                            // does not stop the others.
                            int maxValue = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            // Integer start and end values make each update an Integer. Example: a
                            // target of 1500 runs the label from ₹0 up to ₹1500.
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    percentages.setText(s);
                                }
                            });
                            // All four labels use the same 2000 ms duration, so they start
                            // together and finish together.
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            // amount1 animates to the total and amount2 and amount3 below to the
                            // paid and pending figures. A string that is not a whole number only
                            // skips that label.
                            int maxValue = Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount1.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            // The paid figure comes from whichever loader ran last, so it matches
                            // the level currently shown.
                            int maxValue = Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount2.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                        try {

                            // The pending figure likewise comes from the loader that ran last.
                            int maxValue = Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, maxValue);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator1) {
                                    String s = "₹"+animator1.getAnimatedValue();
                                    amount3.setText(s);
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();

                        }catch (Exception d){

                        }

                    }
                });
            }
        });
        // Starting the thread returns at once; the animations begin after the caller's main-thread
        // work returns.
        x.start();

    }

    /**
     * Returns true for every item, so each one counts as handled. Only refresh_all starts a
     * download, and that download ends in showsinglestudent when it succeeds.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh_all) {
            new searchstudentsfees2().execute();
            return true;
        }
        return true;
    }


    /**
     * Precondition: dashboardbtn must already refer to a view when this is called, otherwise
     * setting the listener throws. A tap then shows layout2 and hides token_view_layout.
     */
    public void initialize(){

        dashboardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout2.setVisibility(View.VISIBLE);
                token_view_layout.setVisibility(View.GONE);
            }
        });
    }

    // Downloads the fee list of all students, fills the arrays above and saves each record
    // to the local fee database.
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees2 extends AsyncTask<String, String, String> {


        /**
         * Runs on the main thread before doInBackground. The horizontal dialog serves as the
         * progress bar: elapsed seconds move it until the request returns, then the count of
         * stored records.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Replaces the shared dialog field, so the dismiss in onPostExecute acts on this
            // dialog unless another loader has replaced it in the meantime.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Wait...");
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();

            // Reports elapsed seconds while the download runs
            timers = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Example: 57000 ms left gives (60000 - 57000) / 1000 = 3, so the bar shows 3
                    // while the request runs.
                    long sss = (60000 - millisUntilFinished) / 1000;
                    onProgressUpdates("" + sss);
                }

                @Override
                public void onFinish() {
                    // After 60 s without a response the bar returns to 0.
                    onProgressUpdates("" + 0);

                }
            }.start();
        }


        /**
         * Runs on the AsyncTask worker thread. It returns null on success and on failure alike, so
         * callers get no result from the return value. onPostExecute tells a failed run apart only
         * through value, which the catch resets.
         */
        @Override
        protected String doInBackground(String... args) {

            // Along with the login values, this request sends the stored class and section and the
            // reg number, the last under the name sreg_num.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            // The stored reg number goes out under the name sreg_num, the key the opening view in
            // onCreateView copies from.
            params.add(new BasicNameValuePair("sreg_num", File.getString("student_reg_num", "")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // Blocks this worker thread until the response arrives or the request fails.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);
            // Cancelling here stops the seconds count, and the bar resets to 0 before the records
            // are counted.
            timers.cancel();
            onProgressUpdates("0");

            try {

                // A null json makes isNull throw; the catch below then resets value, so
                // onPostExecute skips the refresh.
                if (!json.isNull("value")) {
                    // Any exception while parsing or inserting goes to the catch, which resets
                    // value to 0 and so skips the refresh, even after records have been stored.
                    value = json.getInt("value");

                    JSONArray posts = json.getJSONArray("student_details");
                    // The bar's maximum becomes the record count. Example: 40 records give a
                    // maximum of 40, and the last successful insert reports index 39.
                    progressDialog.setMax(posts.length());
                    ids = new String[posts.length()];
                    datess = new String[posts.length()];
                    admission_nos = new String[posts.length()];
                    random_admission = new String[posts.length()];
                    student_reg_num = new String[posts.length()];
                    student_name = new String[posts.length()];
                    student_address = new String[posts.length()];
                    student_classs = new String[posts.length()];
                    student_section = new String[posts.length()];
                    student_academic_year = new String[posts.length()];
                    student_gender = new String[posts.length()];
                    son_daughter = new String[posts.length()];
                    student_date_of_birth = new String[posts.length()];
                    student_num = new String[posts.length()];
                    student_num2 = new String[posts.length()];
                    parent_name = new String[posts.length()];
                    parent_num = new String[posts.length()];
                    parent_email_1 = new String[posts.length()];
                    parent_name_2 = new String[posts.length()];
                    parent_num_2 = new String[posts.length()];
                    parent_email_2 = new String[posts.length()];
                    student_pass = new String[posts.length()];
                    student_aadhar = new String[posts.length()];
                    student_blood = new String[posts.length()];
                    student_emis = new String[posts.length()];
                    student_caste = new String[posts.length()];
                    student_id = new String[posts.length()];
                    student_photo = new String[posts.length()];
                    student_fees_total = new String[posts.length()];
                    fees_discount = new String[posts.length()];
                    student_fees_paid = new String[posts.length()];
                    student_fees_balance = new String[posts.length()];
                    student_fees_terms = new String[posts.length()];
                    term1_total = new String[posts.length()];
                    term1_paid = new String[posts.length()];
                    term1_bal = new String[posts.length()];
                    term1_status = new String[posts.length()];
                    term1_lastdate = new String[posts.length()];
                    term2_total = new String[posts.length()];
                    term2_paid = new String[posts.length()];
                    term2_bal = new String[posts.length()];
                    term2_status = new String[posts.length()];
                    term2_lastdate = new String[posts.length()];
                    term3_total = new String[posts.length()];
                    term3_paid = new String[posts.length()];
                    term3_bal = new String[posts.length()];
                    term3_status = new String[posts.length()];
                    term3_lastdate = new String[posts.length()];
                    term4_total = new String[posts.length()];
                    term4_paid = new String[posts.length()];
                    term4_bal = new String[posts.length()];
                    term4_status = new String[posts.length()];
                    term4_lastdate = new String[posts.length()];
                    term5_total = new String[posts.length()];
                    term5_paid = new String[posts.length()];
                    term5_bal = new String[posts.length()];
                    term5_status = new String[posts.length()];
                    term5_lastdate = new String[posts.length()];
                    term6_total = new String[posts.length()];
                    term6_paid = new String[posts.length()];
                    term6_bal = new String[posts.length()];
                    term6_status = new String[posts.length()];
                    term6_lastdate = new String[posts.length()];
                    term7_total = new String[posts.length()];
                    term7_paid = new String[posts.length()];
                    term7_bal = new String[posts.length()];
                    term7_status = new String[posts.length()];
                    term7_lastdate = new String[posts.length()];
                    term8_total = new String[posts.length()];
                    term8_paid = new String[posts.length()];
                    term8_bal = new String[posts.length()];
                    term8_status = new String[posts.length()];
                    term8_lastdate = new String[posts.length()];
                    student_fees_total_bus = new String[posts.length()];
                    student_fees_paid_bus = new String[posts.length()];
                    student_fees_balance_bus = new String[posts.length()];
                    student_fees_terms_bus = new String[posts.length()];
                    term1_total_bus = new String[posts.length()];
                    term1_paid_bus = new String[posts.length()];
                    term1_bal_bus = new String[posts.length()];
                    term1_status_bus = new String[posts.length()];
                    term1_lastdate_bus = new String[posts.length()];
                    term2_total_bus = new String[posts.length()];
                    term2_paid_bus = new String[posts.length()];
                    term2_bal_bus = new String[posts.length()];
                    term2_status_bus = new String[posts.length()];
                    term2_lastdate_bus = new String[posts.length()];
                    term3_total_bus = new String[posts.length()];
                    term3_paid_bus = new String[posts.length()];
                    term3_bal_bus = new String[posts.length()];
                    term3_status_bus = new String[posts.length()];
                    term3_lastdate_bus = new String[posts.length()];
                    term4_total_bus = new String[posts.length()];
                    term4_paid_bus = new String[posts.length()];
                    term4_bal_bus = new String[posts.length()];
                    term4_status_bus = new String[posts.length()];
                    term4_lastdate_bus = new String[posts.length()];
                    term5_total_bus = new String[posts.length()];
                    term5_paid_bus = new String[posts.length()];
                    term5_bal_bus = new String[posts.length()];
                    term5_status_bus = new String[posts.length()];
                    term5_lastdate_bus = new String[posts.length()];
                    term6_total_bus = new String[posts.length()];
                    term6_paid_bus = new String[posts.length()];
                    term6_bal_bus = new String[posts.length()];
                    term6_status_bus = new String[posts.length()];
                    term6_lastdate_bus = new String[posts.length()];
                    term7_total_bus = new String[posts.length()];
                    term7_paid_bus = new String[posts.length()];
                    term7_bal_bus = new String[posts.length()];
                    term7_status_bus = new String[posts.length()];
                    term7_lastdate_bus = new String[posts.length()];
                    term8_total_bus = new String[posts.length()];
                    term8_paid_bus = new String[posts.length()];
                    term8_bal_bus = new String[posts.length()];
                    term8_status_bus = new String[posts.length()];
                    term8_lastdate_bus = new String[posts.length()];
                    bus_id = new String[posts.length()];
                    bus_route = new String[posts.length()];
                    bus_destination = new String[posts.length()];
                    bus_fees = new String[posts.length()];
                    otherfees_id = new String[posts.length()];
                    otherfees_categoty = new String[posts.length()];
                    otherfees_fees = new String[posts.length()];
                    otherfees_subfees = new String[posts.length()];
                    paid_date = new String[posts.length()];
                    paid_time = new String[posts.length()];
                    paid_year = new String[posts.length()];
                    paid_invoice_no = new String[posts.length()];
                    paid_category = new String[posts.length()];
                    paid_total_fees = new String[posts.length()];
                    paid_fees_balance = new String[posts.length()];
                    paid_student_total_balance = new String[posts.length()];
                    paid_discount_fees = new String[posts.length()];
                    paid_mode = new String[posts.length()];
                    paid_no = new String[posts.length()];
                    paid_reference = new String[posts.length()];
                    paid_t1 = new String[posts.length()];
                    paid_t2 = new String[posts.length()];
                    paid_t3 = new String[posts.length()];
                    paid_t4 = new String[posts.length()];
                    paid_t5 = new String[posts.length()];
                    paid_t6 = new String[posts.length()];
                    paid_t7 = new String[posts.length()];
                    paid_t8 = new String[posts.length()];
                    bus_paid_date = new String[posts.length()];
                    bus_paid_time = new String[posts.length()];
                    bus_paid_year = new String[posts.length()];
                    bus_paid_invoice_no = new String[posts.length()];
                    bus_paid_category = new String[posts.length()];
                    bus_paid_total_fees = new String[posts.length()];
                    bus_paid_fees_balance = new String[posts.length()];
                    bus_paid_student_total_balance = new String[posts.length()];
                    bus_paid_discount_fees = new String[posts.length()];
                    bus_paid_mode = new String[posts.length()];
                    bus_paid_no = new String[posts.length()];
                    bus_paid_reference = new String[posts.length()];
                    bus_paid_t1 = new String[posts.length()];
                    bus_paid_t2 = new String[posts.length()];
                    bus_paid_t3 = new String[posts.length()];
                    bus_paid_t4 = new String[posts.length()];
                    bus_paid_t5 = new String[posts.length()];
                    bus_paid_t6 = new String[posts.length()];
                    bus_paid_t7 = new String[posts.length()];
                    bus_paid_t8 = new String[posts.length()];

                    // No rows are deleted before these inserts, so the stored rows stay alongside
                    // the new ones; what insertPerson does with a repeated record is decided by
                    // that method.
                    for (int i = 0; i < posts.length(); i++) {


                        // getString throws JSONException for a missing key, which ends the loop at
                        // that record; the records before it are already inserted.
                        JSONObject jsonObject = posts.getJSONObject(i);
                        ids[i] = jsonObject.getString("id");
                        datess[i] = jsonObject.getString("date");
                        admission_nos[i] = jsonObject.getString("admission_no");
                        random_admission[i] = jsonObject.getString("random_admission");
                        student_reg_num[i] = jsonObject.getString("student_reg_num");
                        student_name[i] = jsonObject.getString("student_name");
                        student_address[i] = jsonObject.getString("student_address");
                        student_classs[i] = jsonObject.getString("student_class");
                        student_section[i] = jsonObject.getString("student_section");
                        student_academic_year[i] = jsonObject.getString("student_academic_year");
                        student_gender[i] = jsonObject.getString("student_gender");
                        son_daughter[i] = jsonObject.getString("son_daughter");
                        student_date_of_birth[i] = jsonObject.getString("student_date_of_birth");
                        student_num[i] = jsonObject.getString("student_num");
                        student_num2[i] = jsonObject.getString("student_num2");
                        parent_name[i] = jsonObject.getString("parent_name");
                        parent_num[i] = jsonObject.getString("parent_num");
                        parent_email_1[i] = jsonObject.getString("parent_email_1");
                        parent_name_2[i] = jsonObject.getString("parent_name_2");
                        parent_num_2[i] = jsonObject.getString("parent_num_2");
                        parent_email_2[i] = jsonObject.getString("parent_email_2");
                        student_pass[i] = jsonObject.getString("student_pass");
                        student_aadhar[i] = jsonObject.getString("student_aadhar");
                        student_blood[i] = jsonObject.getString("student_blood");
                        student_emis[i] = jsonObject.getString("student_emis");
                        student_caste[i] = jsonObject.getString("student_caste");
                        student_id[i] = jsonObject.getString("student_id");
                        student_photo[i] = jsonObject.getString("student_photo");
                        student_fees_total[i] = jsonObject.getString("student_fees_total");
                        fees_discount[i] = jsonObject.getString("fees_discount");
                        student_fees_paid[i] = jsonObject.getString("student_fees_paid");
                        student_fees_balance[i] = jsonObject.getString("student_fees_balance");
                        student_fees_terms[i] = jsonObject.getString("student_fees_terms");
                        term1_total[i] = jsonObject.getString("term1_total");
                        term1_paid[i] = jsonObject.getString("term1_paid");
                        term1_bal[i] = jsonObject.getString("term1_bal");
                        term1_status[i] = jsonObject.getString("term1_status");
                        term1_lastdate[i] = jsonObject.getString("term1_lastdate");
                        term2_total[i] = jsonObject.getString("term2_total");
                        term2_paid[i] = jsonObject.getString("term2_paid");
                        term2_bal[i] = jsonObject.getString("term2_bal");
                        term2_status[i] = jsonObject.getString("term2_status");
                        term2_lastdate[i] = jsonObject.getString("term2_lastdate");
                        term3_total[i] = jsonObject.getString("term3_total");
                        term3_paid[i] = jsonObject.getString("term3_paid");
                        term3_bal[i] = jsonObject.getString("term3_bal");
                        term3_status[i] = jsonObject.getString("term3_status");
                        term3_lastdate[i] = jsonObject.getString("term3_lastdate");
                        term4_total[i] = jsonObject.getString("term4_total");
                        term4_paid[i] = jsonObject.getString("term4_paid");
                        term4_bal[i] = jsonObject.getString("term4_bal");
                        term4_status[i] = jsonObject.getString("term4_status");
                        term4_lastdate[i] = jsonObject.getString("term4_lastdate");
                        term5_total[i] = jsonObject.getString("term5_total");
                        term5_paid[i] = jsonObject.getString("term5_paid");
                        term5_bal[i] = jsonObject.getString("term5_bal");
                        term5_status[i] = jsonObject.getString("term5_status");
                        term5_lastdate[i] = jsonObject.getString("term5_lastdate");
                        term6_total[i] = jsonObject.getString("term6_total");
                        term6_paid[i] = jsonObject.getString("term6_paid");
                        term6_bal[i] = jsonObject.getString("term6_bal");
                        term6_status[i] = jsonObject.getString("term6_status");
                        term6_lastdate[i] = jsonObject.getString("term6_lastdate");
                        term7_total[i] = jsonObject.getString("term7_total");
                        term7_paid[i] = jsonObject.getString("term7_paid");
                        term7_bal[i] = jsonObject.getString("term7_bal");
                        term7_status[i] = jsonObject.getString("term7_status");
                        term7_lastdate[i] = jsonObject.getString("term7_lastdate");
                        term8_total[i] = jsonObject.getString("term8_total");
                        term8_paid[i] = jsonObject.getString("term8_paid");
                        term8_bal[i] = jsonObject.getString("term8_bal");
                        term8_status[i] = jsonObject.getString("term8_status");
                        term8_lastdate[i] = jsonObject.getString("term8_lastdate");
                        student_fees_total_bus[i] = jsonObject.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = jsonObject.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i] = jsonObject.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i] = jsonObject.getString("student_fees_terms_bus");
                        term1_total_bus[i] = jsonObject.getString("term1_total_bus");
                        term1_paid_bus[i] = jsonObject.getString("term1_paid_bus");
                        term1_bal_bus[i] = jsonObject.getString("term1_bal_bus");
                        term1_status_bus[i] = jsonObject.getString("term1_status_bus");
                        term1_lastdate_bus[i] = jsonObject.getString("term1_lastdate_bus");
                        term2_total_bus[i] = jsonObject.getString("term2_total_bus");
                        term2_paid_bus[i] = jsonObject.getString("term2_paid_bus");
                        term2_bal_bus[i] = jsonObject.getString("term2_bal_bus");
                        term2_status_bus[i] = jsonObject.getString("term2_status_bus");
                        term2_lastdate_bus[i] = jsonObject.getString("term2_lastdate_bus");
                        term3_total_bus[i] = jsonObject.getString("term3_total_bus");
                        term3_paid_bus[i] = jsonObject.getString("term3_paid_bus");
                        term3_bal_bus[i] = jsonObject.getString("term3_bal_bus");
                        term3_status_bus[i] = jsonObject.getString("term3_status_bus");
                        term3_lastdate_bus[i] = jsonObject.getString("term3_lastdate_bus");
                        term4_total_bus[i] = jsonObject.getString("term4_total_bus");
                        term4_paid_bus[i] = jsonObject.getString("term4_paid_bus");
                        term4_bal_bus[i] = jsonObject.getString("term4_bal_bus");
                        term4_status_bus[i] = jsonObject.getString("term4_status_bus");
                        term4_lastdate_bus[i] = jsonObject.getString("term4_lastdate_bus");
                        term5_total_bus[i] = jsonObject.getString("term5_total_bus");
                        term5_paid_bus[i] = jsonObject.getString("term5_paid_bus");
                        term5_bal_bus[i] = jsonObject.getString("term5_bal_bus");
                        term5_status_bus[i] = jsonObject.getString("term5_status_bus");
                        term5_lastdate_bus[i] = jsonObject.getString("term5_lastdate_bus");
                        term6_total_bus[i] = jsonObject.getString("term6_total_bus");
                        term6_paid_bus[i] = jsonObject.getString("term6_paid_bus");
                        term6_bal_bus[i] = jsonObject.getString("term6_bal_bus");
                        term6_status_bus[i] = jsonObject.getString("term6_status_bus");
                        term6_lastdate_bus[i] = jsonObject.getString("term6_lastdate_bus");
                        term7_total_bus[i] = jsonObject.getString("term7_total_bus");
                        term7_paid_bus[i] = jsonObject.getString("term7_paid_bus");
                        term7_bal_bus[i] = jsonObject.getString("term7_bal_bus");
                        term7_status_bus[i] = jsonObject.getString("term7_status_bus");
                        term7_lastdate_bus[i] = jsonObject.getString("term7_lastdate_bus");
                        term8_total_bus[i] = jsonObject.getString("term8_total_bus");
                        term8_paid_bus[i] = jsonObject.getString("term8_paid_bus");
                        term8_bal_bus[i] = jsonObject.getString("term8_bal_bus");
                        term8_status_bus[i] = jsonObject.getString("term8_status_bus");
                        term8_lastdate_bus[i] = jsonObject.getString("term8_lastdate_bus");
                        bus_id[i] = jsonObject.getString("bus_id");
                        bus_route[i] = jsonObject.getString("bus_route");
                        bus_destination[i] = jsonObject.getString("bus_destination");
                        bus_fees[i] = jsonObject.getString("bus_fees");
                        otherfees_id[i] = jsonObject.getString("otherfees_id");
                        otherfees_categoty[i] = jsonObject.getString("otherfees_categoty");
                        otherfees_fees[i] = jsonObject.getString("otherfees_fees");
                        otherfees_subfees[i] = jsonObject.getString("otherfees_subfees");
                        // Payment fields arrive URL-encoded and are decoded as UTF-8; for example
                        // %20 and + both become a space.
                        paid_date[i] = URLDecoder.decode(jsonObject.getString("paid_date"), "UTF-8");
                        paid_time[i] = URLDecoder.decode(jsonObject.getString("paid_time"), "UTF-8");
                        paid_year[i] = URLDecoder.decode(jsonObject.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i] = URLDecoder.decode(jsonObject.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i] = URLDecoder.decode(jsonObject.getString("paid_category"), "UTF-8");
                        paid_total_fees[i] = URLDecoder.decode(jsonObject.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i] = URLDecoder.decode(jsonObject.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i] = URLDecoder.decode(jsonObject.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i] = URLDecoder.decode(jsonObject.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i] = URLDecoder.decode(jsonObject.getString("paid_mode"), "UTF-8");
                        paid_no[i] = URLDecoder.decode(jsonObject.getString("paid_no"), "UTF-8");
                        paid_reference[i] = URLDecoder.decode(jsonObject.getString("paid_reference"), "UTF-8");
                        paid_t1[i] = URLDecoder.decode(jsonObject.getString("paid_t1"), "UTF-8");
                        paid_t2[i] = URLDecoder.decode(jsonObject.getString("paid_t2"), "UTF-8");
                        paid_t3[i] = URLDecoder.decode(jsonObject.getString("paid_t3"), "UTF-8");
                        paid_t4[i] = URLDecoder.decode(jsonObject.getString("paid_t4"), "UTF-8");
                        paid_t5[i] = URLDecoder.decode(jsonObject.getString("paid_t5"), "UTF-8");
                        paid_t6[i] = URLDecoder.decode(jsonObject.getString("paid_t6"), "UTF-8");
                        paid_t7[i] = URLDecoder.decode(jsonObject.getString("paid_t7"), "UTF-8");
                        paid_t8[i] = URLDecoder.decode(jsonObject.getString("paid_t8"), "UTF-8");
                        bus_paid_date[i] = URLDecoder.decode(jsonObject.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i] = URLDecoder.decode(jsonObject.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i] = URLDecoder.decode(jsonObject.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i] = URLDecoder.decode(jsonObject.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i] = URLDecoder.decode(jsonObject.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i] = URLDecoder.decode(jsonObject.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i] = URLDecoder.decode(jsonObject.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i] = URLDecoder.decode(jsonObject.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i] = URLDecoder.decode(jsonObject.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i] = URLDecoder.decode(jsonObject.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i] = URLDecoder.decode(jsonObject.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i] = URLDecoder.decode(jsonObject.getString("bus_paid_reference"), "UTF-8");
                        bus_paid_t1[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i] = URLDecoder.decode(jsonObject.getString("bus_paid_t8"), "UTF-8");

                        // insertPerson takes its values by position, so this argument order must
                        // match its parameter list exactly, or columns get swapped without any
                        // error.
                        if (dbfees.insertPerson(
                                datess[i],
                                admission_nos[i],
                                random_admission[i],
                                student_reg_num[i],
                                student_name[i],
                                student_address[i],
                                student_classs[i],
                                student_section[i],
                                student_academic_year[i],
                                student_gender[i],
                                son_daughter[i],
                                student_date_of_birth[i],
                                student_num[i],
                                student_num2[i],
                                parent_name[i],
                                parent_num[i],
                                parent_email_1[i],
                                parent_num_2[i],
                                parent_email_2[i],
                                student_pass[i],
                                student_aadhar[i],
                                student_blood[i],
                                student_emis[i],
                                student_caste[i],
                                ids[i],
                                student_photo[i],
                                student_fees_total[i],
                                fees_discount[i],
                                student_fees_paid[i],
                                student_fees_balance[i],
                                student_fees_terms[i],
                                term1_total[i],
                                term1_paid[i],
                                term1_bal[i],
                                term1_status[i],
                                term1_lastdate[i],
                                term2_total[i],
                                term2_paid[i],
                                term2_bal[i],
                                term2_status[i],
                                term2_lastdate[i],
                                term3_total[i],
                                term3_paid[i],
                                term3_bal[i],
                                term3_status[i],
                                term3_lastdate[i],
                                term4_total[i],
                                term4_paid[i],
                                term4_bal[i],
                                term4_status[i],
                                term4_lastdate[i],
                                term5_total[i],
                                term5_paid[i],
                                term5_bal[i],
                                term5_status[i],
                                term5_lastdate[i],
                                term6_total[i],
                                term6_paid[i],
                                term6_bal[i],
                                term6_status[i],
                                term6_lastdate[i],
                                term7_total[i],
                                term7_paid[i],
                                term7_bal[i],
                                term7_status[i],
                                term7_lastdate[i],
                                term8_total[i],
                                term8_paid[i],
                                term8_bal[i],
                                term8_status[i],
                                term8_lastdate[i],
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
                        )) {

                            // Only successful inserts move the bar; a failed insert leaves the
                            // previous count showing.
                            onProgressUpdates("" + i);
                        }
                    }
                }
            } catch (Exception e) {

                // Resetting value here is what keeps onPostExecute from refreshing after a partial
                // download.
                value = 0;
                Log.d("ERROR", e.getMessage());
            }


            return null;
        }

        /**
         * Called both by the timer on the main thread and from the worker loop. The text must be a
         * whole number, because parseInt runs on it.
         */
        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Only on success does the pending stamp in check_admission1 become the stored
            // check_admission, so a failed download keeps the old stamp and the next check
            // downloads again.
            if(value==1) {
                // Copying the stamp before the refresh means a later check that returns the same
                // stamp does not download again.
                File.edit().putString("check_admission",File.getString("check_admission1","")).apply();
                showsinglestudent();
            }
        }
    }
    /**
     * Same download as searchstudentsfees2, but for the whole list. It empties the local table
     * before inserting, sends no class, section or reg number, and ends in showtotalfees instead
     * of the single-student view.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Advances the progress bar by one step per elapsed second
            timers=new CountDownTimer(60000,1000) {
                public void onTick(long millisUntilFinished) {
                    // Example: 45000 ms left gives (60000 - 45000) / 1000 = 15, so the bar shows
                    // 15.
                    long f=(60000-millisUntilFinished)/1000;
                    onProgressUpdates(""+f);
                }
                public void onFinish() {
                    onProgressUpdates("0");
                }
            }.start();
        }


        @Override
        protected String doInBackground(String... arg0) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Only the action and the login values are sent, so the response is not narrowed to a
            // class, section or student.
            params.add(new BasicNameValuePair("action_perform", "all_fees_list"));

            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));

            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The seconds count stops once the request returns, and the bar resets before records
            // are counted.
            timers.cancel();
            onProgressUpdates("0");

            try {


                // A null json makes isNull throw, and the catch below only logs it, leaving value
                // as it was.
                if (!json.isNull("value")) {
                    value = json.getInt("value");


                    JSONArray user = json.getJSONArray("student_details");
                    // The table is emptied only after the response carries a value, so a failed
                    // request keeps the old rows. A failure after this point leaves only the
                    // records inserted so far.
                    dbfees.deleteAll();

                    // Example: 120 records set the maximum to 120, and the bar ends at 119 after
                    // the last successful insert.
                    progressDialog.setMax(user.length());

                    ids = new String[user.length()];
                    datess = new String[user.length()];
                    admission_nos = new String[user.length()];
                    random_admission = new String[user.length()];
                    student_reg_num = new String[user.length()];
                    student_name = new String[user.length()];
                    student_address = new String[user.length()];
                    student_classs = new String[user.length()];
                    student_section = new String[user.length()];
                    student_academic_year = new String[user.length()];
                    student_gender = new String[user.length()];
                    son_daughter = new String[user.length()];
                    student_date_of_birth = new String[user.length()];
                    student_num = new String[user.length()];
                    student_num2 = new String[user.length()];
                    parent_name = new String[user.length()];
                    parent_num = new String[user.length()];
                    parent_email_1 = new String[user.length()];
                    parent_name_2 = new String[user.length()];
                    parent_num_2 = new String[user.length()];
                    parent_email_2 = new String[user.length()];
                    student_pass = new String[user.length()];
                    student_aadhar = new String[user.length()];
                    student_blood = new String[user.length()];
                    student_emis = new String[user.length()];
                    student_caste = new String[user.length()];
                    student_id = new String[user.length()];
                    student_photo = new String[user.length()];
                    student_fees_total = new String[user.length()];
                    fees_discount = new String[user.length()];
                    student_fees_paid = new String[user.length()];
                    student_fees_balance = new String[user.length()];
                    student_fees_terms = new String[user.length()];

                    term1_total = new String[user.length()];
                    term1_paid = new String[user.length()];
                    term1_bal = new String[user.length()];
                    term1_status = new String[user.length()];
                    term1_lastdate = new String[user.length()];

                    term2_total = new String[user.length()];
                    term2_paid = new String[user.length()];
                    term2_bal = new String[user.length()];
                    term2_status = new String[user.length()];
                    term2_lastdate = new String[user.length()];

                    term3_total = new String[user.length()];
                    term3_paid = new String[user.length()];
                    term3_bal = new String[user.length()];
                    term3_status = new String[user.length()];
                    term3_lastdate = new String[user.length()];

                    term4_total = new String[user.length()];
                    term4_paid = new String[user.length()];
                    term4_bal = new String[user.length()];
                    term4_status = new String[user.length()];
                    term4_lastdate = new String[user.length()];

                    term5_total = new String[user.length()];
                    term5_paid = new String[user.length()];
                    term5_bal = new String[user.length()];
                    term5_status = new String[user.length()];
                    term5_lastdate = new String[user.length()];

                    term6_total = new String[user.length()];
                    term6_paid = new String[user.length()];
                    term6_bal = new String[user.length()];
                    term6_status = new String[user.length()];
                    term6_lastdate = new String[user.length()];

                    term7_total = new String[user.length()];
                    term7_paid = new String[user.length()];
                    term7_bal = new String[user.length()];
                    term7_status = new String[user.length()];
                    term7_lastdate = new String[user.length()];

                    term8_total = new String[user.length()];
                    term8_paid = new String[user.length()];
                    term8_bal = new String[user.length()];
                    term8_status = new String[user.length()];
                    term8_lastdate = new String[user.length()];


                    student_fees_total_bus = new String[user.length()];
                    student_fees_paid_bus = new String[user.length()];
                    student_fees_balance_bus = new String[user.length()];
                    student_fees_terms_bus = new String[user.length()];

                    term1_total_bus = new String[user.length()];
                    term1_paid_bus = new String[user.length()];
                    term1_bal_bus = new String[user.length()];
                    term1_status_bus = new String[user.length()];
                    term1_lastdate_bus = new String[user.length()];

                    term2_total_bus = new String[user.length()];
                    term2_paid_bus = new String[user.length()];
                    term2_bal_bus = new String[user.length()];
                    term2_status_bus = new String[user.length()];
                    term2_lastdate_bus = new String[user.length()];

                    term3_total_bus = new String[user.length()];
                    term3_paid_bus = new String[user.length()];
                    term3_bal_bus = new String[user.length()];
                    term3_status_bus = new String[user.length()];
                    term3_lastdate_bus = new String[user.length()];

                    term4_total_bus = new String[user.length()];
                    term4_paid_bus = new String[user.length()];
                    term4_bal_bus = new String[user.length()];
                    term4_status_bus = new String[user.length()];
                    term4_lastdate_bus = new String[user.length()];

                    term5_total_bus = new String[user.length()];
                    term5_paid_bus = new String[user.length()];
                    term5_bal_bus = new String[user.length()];
                    term5_status_bus = new String[user.length()];
                    term5_lastdate_bus = new String[user.length()];

                    term6_total_bus = new String[user.length()];
                    term6_paid_bus = new String[user.length()];
                    term6_bal_bus = new String[user.length()];
                    term6_status_bus = new String[user.length()];
                    term6_lastdate_bus = new String[user.length()];

                    term7_total_bus = new String[user.length()];
                    term7_paid_bus = new String[user.length()];
                    term7_bal_bus = new String[user.length()];
                    term7_status_bus = new String[user.length()];
                    term7_lastdate_bus = new String[user.length()];

                    term8_total_bus = new String[user.length()];
                    term8_paid_bus = new String[user.length()];
                    term8_bal_bus = new String[user.length()];
                    term8_status_bus = new String[user.length()];
                    term8_lastdate_bus = new String[user.length()];

                    bus_id = new String[user.length()];
                    bus_route = new String[user.length()];
                    bus_destination = new String[user.length()];
                    bus_fees = new String[user.length()];

                    otherfees_id = new String[user.length()];
                    otherfees_categoty = new String[user.length()];
                    otherfees_fees = new String[user.length()];
                    otherfees_subfees = new String[user.length()];

                    paid_date = new String[user.length()];
                    paid_time = new String[user.length()];
                    paid_year = new String[user.length()];
                    paid_invoice_no = new String[user.length()];
                    paid_category = new String[user.length()];
                    paid_total_fees = new String[user.length()];
                    paid_fees_balance = new String[user.length()];
                    paid_student_total_balance = new String[user.length()];
                    paid_discount_fees = new String[user.length()];
                    paid_mode = new String[user.length()];
                    paid_no = new String[user.length()];
                    paid_reference  = new String[user.length()];

                    paid_t1 = new String[user.length()];
                    paid_t2 = new String[user.length()];
                    paid_t3 = new String[user.length()];
                    paid_t4 = new String[user.length()];
                    paid_t5 = new String[user.length()];
                    paid_t6 = new String[user.length()];
                    paid_t7 = new String[user.length()];
                    paid_t8 = new String[user.length()];



                    bus_paid_date = new String[user.length()];
                    bus_paid_time = new String[user.length()];
                    bus_paid_year = new String[user.length()];
                    bus_paid_invoice_no = new String[user.length()];
                    bus_paid_category = new String[user.length()];
                    bus_paid_total_fees = new String[user.length()];
                    bus_paid_fees_balance = new String[user.length()];
                    bus_paid_student_total_balance = new String[user.length()];
                    bus_paid_discount_fees = new String[user.length()];
                    bus_paid_mode = new String[user.length()];
                    bus_paid_no = new String[user.length()];
                    bus_paid_reference  = new String[user.length()];

                    bus_paid_t1 = new String[user.length()];
                    bus_paid_t2 = new String[user.length()];
                    bus_paid_t3 = new String[user.length()];
                    bus_paid_t4 = new String[user.length()];
                    bus_paid_t5 = new String[user.length()];
                    bus_paid_t6 = new String[user.length()];
                    bus_paid_t7 = new String[user.length()];
                    bus_paid_t8 = new String[user.length()];




                    // Index i walks the records and every column array together, as in
                    // searchstudentsfees2.
                    for (int i = 0; i < user.length(); i++) {


                        JSONObject ss = user.getJSONObject(i);

                        ids[i] = ss.getString("id");

                        datess[i]  = ss.getString("date");
                        admission_nos[i]  = ss.getString("admission_no");
                        random_admission[i]  = ss.getString("random_admission");
                        student_reg_num[i]  = ss.getString("student_reg_num");
                        student_name[i]  = ss.getString("student_name");
                        student_address[i]  = ss.getString("student_address");
                        student_classs[i]  = ss.getString("student_class");
                        student_section[i]  = ss.getString("student_section");
                        student_academic_year[i]  = ss.getString("student_academic_year");
                        student_gender[i]  = ss.getString("student_gender");
                        son_daughter[i]  = ss.getString("son_daughter");
                        student_date_of_birth[i]  = ss.getString("student_date_of_birth");
                        student_num[i]  = ss.getString("student_num");
                        student_num2[i]  = ss.getString("student_num2");
                        parent_name[i]  = ss.getString("parent_name");
                        parent_num[i]  = ss.getString("parent_num");
                        parent_email_1[i]  = ss.getString("parent_email_1");
                        parent_name_2[i]  = ss.getString("parent_name_2");
                        parent_num_2[i]  = ss.getString("parent_num_2");
                        parent_email_2[i]  = ss.getString("parent_email_2");
                        student_pass[i]  = ss.getString("student_pass");
                        student_aadhar[i]  = ss.getString("student_aadhar");
                        student_blood[i]  = ss.getString("student_blood");
                        student_emis[i]  = ss.getString("student_emis");
                        student_caste[i]  = ss.getString("student_caste");
                        student_id[i]  = ss.getString("student_id");
                        student_photo[i]  = ss.getString("student_photo");

                        student_fees_total[i]  = ss.getString("student_fees_total");
                        fees_discount[i]  = ss.getString("fees_discount");
                        student_fees_paid[i] = ss.getString("student_fees_paid");
                        student_fees_balance[i]  = ss.getString("student_fees_balance");
                        student_fees_terms[i]  = ss.getString("student_fees_terms");

                        term1_total[i]  = ss.getString("term1_total");
                        term1_paid[i] = ss.getString("term1_paid");
                        term1_bal[i]  = ss.getString("term1_bal");
                        term1_status[i]  = ss.getString("term1_status");
                        term1_lastdate[i]  = ss.getString("term1_lastdate");

                        term2_total[i]  = ss.getString("term2_total");
                        term2_paid[i] = ss.getString("term2_paid");
                        term2_bal[i]  = ss.getString("term2_bal");
                        term2_status[i]  = ss.getString("term2_status");
                        term2_lastdate[i]  = ss.getString("term2_lastdate");

                        term3_total[i]  = ss.getString("term3_total");
                        term3_paid[i] = ss.getString("term3_paid");
                        term3_bal[i]  = ss.getString("term3_bal");
                        term3_status[i]  = ss.getString("term3_status");
                        term3_lastdate[i]  = ss.getString("term3_lastdate");

                        term4_total[i]  = ss.getString("term4_total");
                        term4_paid[i] = ss.getString("term4_paid");
                        term4_bal[i]  = ss.getString("term4_bal");
                        term4_status[i]  = ss.getString("term4_status");
                        term4_lastdate[i]  = ss.getString("term4_lastdate");

                        term5_total[i]  = ss.getString("term5_total");
                        term5_paid[i] = ss.getString("term5_paid");
                        term5_bal[i]  = ss.getString("term5_bal");
                        term5_status[i]  = ss.getString("term5_status");
                        term5_lastdate[i]  = ss.getString("term5_lastdate");

                        term6_total[i]  = ss.getString("term6_total");
                        term6_paid[i] = ss.getString("term6_paid");
                        term6_bal[i]  = ss.getString("term6_bal");
                        term6_status[i]  = ss.getString("term6_status");
                        term6_lastdate[i]  = ss.getString("term6_lastdate");

                        term7_total[i]  = ss.getString("term7_total");
                        term7_paid[i] = ss.getString("term7_paid");
                        term7_bal[i]  = ss.getString("term7_bal");
                        term7_status[i]  = ss.getString("term7_status");
                        term7_lastdate[i]  = ss.getString("term7_lastdate");

                        term8_total[i]  = ss.getString("term8_total");
                        term8_paid[i] = ss.getString("term8_paid");
                        term8_bal[i]  = ss.getString("term8_bal");
                        term8_status[i]  = ss.getString("term8_status");
                        term8_lastdate[i]  = ss.getString("term8_lastdate");




                        student_fees_total_bus[i]  = ss.getString("student_fees_total_bus");
                        student_fees_paid_bus[i] = ss.getString("student_fees_paid_bus");
                        student_fees_balance_bus[i]  = ss.getString("student_fees_balance_bus");
                        student_fees_terms_bus[i]  = ss.getString("student_fees_terms_bus");

                        term1_total_bus[i]  = ss.getString("term1_total_bus");
                        term1_paid_bus[i] = ss.getString("term1_paid_bus");
                        term1_bal_bus[i]  = ss.getString("term1_bal_bus");
                        term1_status_bus[i]  = ss.getString("term1_status_bus");
                        term1_lastdate_bus[i]  = ss.getString("term1_lastdate_bus");

                        term2_total_bus[i]  = ss.getString("term2_total_bus");
                        term2_paid_bus[i] = ss.getString("term2_paid_bus");
                        term2_bal_bus[i]  = ss.getString("term2_bal_bus");
                        term2_status_bus[i]  = ss.getString("term2_status_bus");
                        term2_lastdate_bus[i]  = ss.getString("term2_lastdate_bus");

                        term3_total_bus[i]  = ss.getString("term3_total_bus");
                        term3_paid_bus[i] = ss.getString("term3_paid_bus");
                        term3_bal_bus[i]  = ss.getString("term3_bal_bus");
                        term3_status_bus[i]  = ss.getString("term3_status_bus");
                        term3_lastdate_bus[i]  = ss.getString("term3_lastdate_bus");

                        term4_total_bus[i]  = ss.getString("term4_total_bus");
                        term4_paid_bus[i] = ss.getString("term4_paid_bus");
                        term4_bal_bus[i]  = ss.getString("term4_bal_bus");
                        term4_status_bus[i]  = ss.getString("term4_status_bus");
                        term4_lastdate_bus[i]  = ss.getString("term4_lastdate_bus");

                        term5_total_bus[i]  = ss.getString("term5_total_bus");
                        term5_paid_bus[i] = ss.getString("term5_paid_bus");
                        term5_bal_bus[i]  = ss.getString("term5_bal_bus");
                        term5_status_bus[i]  = ss.getString("term5_status_bus");
                        term5_lastdate_bus[i]  = ss.getString("term5_lastdate_bus");

                        term6_total_bus[i]  = ss.getString("term6_total_bus");
                        term6_paid_bus[i] = ss.getString("term6_paid_bus");
                        term6_bal_bus[i]  = ss.getString("term6_bal_bus");
                        term6_status_bus[i]  = ss.getString("term6_status_bus");
                        term6_lastdate_bus[i]  = ss.getString("term6_lastdate_bus");

                        term7_total_bus[i]  = ss.getString("term7_total_bus");
                        term7_paid_bus[i] = ss.getString("term7_paid_bus");
                        term7_bal_bus[i]  = ss.getString("term7_bal_bus");
                        term7_status_bus[i]  = ss.getString("term7_status_bus");
                        term7_lastdate_bus[i]  = ss.getString("term7_lastdate_bus");

                        term8_total_bus[i]  = ss.getString("term8_total_bus");
                        term8_paid_bus[i] = ss.getString("term8_paid_bus");
                        term8_bal_bus[i]  = ss.getString("term8_bal_bus");
                        term8_status_bus[i]  = ss.getString("term8_status_bus");
                        term8_lastdate_bus[i]  = ss.getString("term8_lastdate_bus");



                        bus_id[i]  = ss.getString("bus_id");
                        bus_route[i]  = ss.getString("bus_route");
                        bus_destination[i]  = ss.getString("bus_destination");
                        bus_fees[i]  = ss.getString("bus_fees");

                        otherfees_id[i]  = ss.getString("otherfees_id");
                        otherfees_categoty[i]  = ss.getString("otherfees_categoty");
                        otherfees_fees[i]  = ss.getString("otherfees_fees");
                        otherfees_subfees[i]  = ss.getString("otherfees_subfees");

                        // Payment values are URL-decoded as UTF-8 here too; a malformed escape
                        // throws and ends the loop.
                        paid_date[i]  = URLDecoder.decode(ss.getString("paid_date"), "UTF-8");
                        paid_time[i]  = URLDecoder.decode(ss.getString("paid_time"), "UTF-8");
                        paid_year[i]  = URLDecoder.decode(ss.getString("paid_year"), "UTF-8");
                        paid_invoice_no[i]  = URLDecoder.decode(ss.getString("paid_invoice_no"), "UTF-8");
                        paid_category[i]  = URLDecoder.decode(ss.getString("paid_category"), "UTF-8");
                        paid_total_fees[i]  = URLDecoder.decode(ss.getString("paid_total_fees"), "UTF-8");
                        paid_fees_balance[i]  = URLDecoder.decode(ss.getString("paid_fees_balance"), "UTF-8");
                        paid_student_total_balance[i]  = URLDecoder.decode(ss.getString("paid_student_total_balance"), "UTF-8");
                        paid_discount_fees[i]  = URLDecoder.decode(ss.getString("paid_discount_fees"), "UTF-8");
                        paid_mode[i]  = URLDecoder.decode(ss.getString("paid_mode"), "UTF-8");
                        paid_no[i]  = URLDecoder.decode(ss.getString("paid_no"), "UTF-8");
                        paid_reference[i]  = URLDecoder.decode(ss.getString("paid_reference"), "UTF-8");

                        paid_t1[i]  = URLDecoder.decode(ss.getString("paid_t1"), "UTF-8");
                        paid_t2[i]  = URLDecoder.decode(ss.getString("paid_t2"), "UTF-8");
                        paid_t3[i]  = URLDecoder.decode(ss.getString("paid_t3"), "UTF-8");
                        paid_t4[i]  = URLDecoder.decode(ss.getString("paid_t4"), "UTF-8");
                        paid_t5[i]  = URLDecoder.decode(ss.getString("paid_t5"), "UTF-8");
                        paid_t6[i]  = URLDecoder.decode(ss.getString("paid_t6"), "UTF-8");
                        paid_t7[i]  = URLDecoder.decode(ss.getString("paid_t7"), "UTF-8");
                        paid_t8[i]  = URLDecoder.decode(ss.getString("paid_t8"), "UTF-8");




                        bus_paid_date[i]  = URLDecoder.decode(ss.getString("bus_paid_date"), "UTF-8");
                        bus_paid_time[i]  = URLDecoder.decode(ss.getString("bus_paid_time"), "UTF-8");
                        bus_paid_year[i]  = URLDecoder.decode(ss.getString("bus_paid_year"), "UTF-8");
                        bus_paid_invoice_no[i]  = URLDecoder.decode(ss.getString("bus_paid_invoice_no"), "UTF-8");
                        bus_paid_category[i]  = URLDecoder.decode(ss.getString("bus_paid_category"), "UTF-8");
                        bus_paid_total_fees[i]  = URLDecoder.decode(ss.getString("bus_paid_total_fees"), "UTF-8");
                        bus_paid_fees_balance[i]  = URLDecoder.decode(ss.getString("bus_paid_fees_balance"), "UTF-8");
                        bus_paid_student_total_balance[i]  = URLDecoder.decode(ss.getString("bus_paid_student_total_balance"), "UTF-8");
                        bus_paid_discount_fees[i]  = URLDecoder.decode(ss.getString("bus_paid_discount_fees"), "UTF-8");
                        bus_paid_mode[i]  = URLDecoder.decode(ss.getString("bus_paid_mode"), "UTF-8");
                        bus_paid_no[i]  = URLDecoder.decode(ss.getString("bus_paid_no"), "UTF-8");
                        bus_paid_reference[i]  = URLDecoder.decode(ss.getString("bus_paid_reference"), "UTF-8");

                        bus_paid_t1[i]  = URLDecoder.decode(ss.getString("bus_paid_t1"), "UTF-8");
                        bus_paid_t2[i]  = URLDecoder.decode(ss.getString("bus_paid_t2"), "UTF-8");
                        bus_paid_t3[i]  = URLDecoder.decode(ss.getString("bus_paid_t3"), "UTF-8");
                        bus_paid_t4[i]  = URLDecoder.decode(ss.getString("bus_paid_t4"), "UTF-8");
                        bus_paid_t5[i]  = URLDecoder.decode(ss.getString("bus_paid_t5"), "UTF-8");
                        bus_paid_t6[i]  = URLDecoder.decode(ss.getString("bus_paid_t6"), "UTF-8");
                        bus_paid_t7[i]  = URLDecoder.decode(ss.getString("bus_paid_t7"), "UTF-8");
                        bus_paid_t8[i]  = URLDecoder.decode(ss.getString("bus_paid_t8"), "UTF-8");



                        // The Boolean result is unboxed in the test below.
                        Boolean result = dbfees.insertPerson(datess[i],
                                admission_nos[i],
                                random_admission[i],
                                student_reg_num[i],
                                student_name[i],
                                student_address[i],
                                student_classs[i],
                                student_section[i],
                                student_academic_year[i],
                                student_gender[i] ,
                                son_daughter[i] ,
                                student_date_of_birth[i] ,
                                student_num[i],
                                student_num2[i],
                                parent_name[i] ,
                                parent_num[i],
                                parent_email_1[i] ,
                                parent_num_2[i],
                                parent_email_2[i] ,
                                student_pass[i] ,
                                student_aadhar[i],
                                student_blood[i] ,
                                student_emis[i] ,
                                student_caste[i] ,
                                ids[i] ,
                                student_photo[i] ,
                                student_fees_total[i] ,
                                fees_discount[i] ,
                                student_fees_paid[i] ,
                                student_fees_balance[i] ,
                                student_fees_terms[i] ,
                                term1_total[i] ,
                                term1_paid[i] ,
                                term1_bal[i] ,
                                term1_status[i] ,
                                term1_lastdate[i] ,


                                term2_total[i] ,
                                term2_paid[i] ,
                                term2_bal[i] ,
                                term2_status[i] ,
                                term2_lastdate[i] ,

                                term3_total[i] ,
                                term3_paid[i] ,
                                term3_bal[i] ,
                                term3_status[i] ,
                                term3_lastdate[i] ,


                                term4_total[i] ,
                                term4_paid[i] ,
                                term4_bal[i] ,
                                term4_status[i] ,
                                term4_lastdate[i] ,


                                term5_total[i] ,
                                term5_paid[i] ,
                                term5_bal[i] ,
                                term5_status[i] ,
                                term5_lastdate[i] ,

                                term6_total[i] ,
                                term6_paid[i] ,
                                term6_bal[i] ,
                                term6_status[i] ,
                                term6_lastdate[i] ,


                                term7_total[i] ,
                                term7_paid[i] ,
                                term7_bal[i] ,
                                term7_status[i] ,
                                term7_lastdate[i] ,

                                term8_total[i] ,
                                term8_paid[i] ,
                                term8_bal[i] ,
                                term8_status[i] ,
                                term8_lastdate[i] ,

                                student_fees_total_bus[i] ,
                                student_fees_paid_bus[i] ,
                                student_fees_balance_bus[i] ,
                                student_fees_terms_bus[i] ,
                                term1_total_bus[i] ,
                                term1_paid_bus[i] ,
                                term1_bal_bus[i] ,
                                term1_status_bus[i] ,
                                term1_lastdate_bus[i] ,


                                term2_total_bus[i] ,
                                term2_paid_bus[i] ,
                                term2_bal_bus[i] ,
                                term2_status_bus[i] ,
                                term2_lastdate_bus[i],

                                term3_total_bus[i]  ,
                                term3_paid_bus[i] ,
                                term3_bal_bus[i]  ,
                                term3_status_bus[i]  ,
                                term3_lastdate_bus[i]  ,


                                term4_total_bus[i]  ,
                                term4_paid_bus[i] ,
                                term4_bal_bus[i]  ,
                                term4_status_bus[i]  ,
                                term4_lastdate_bus[i]  ,


                                term5_total_bus[i]  ,
                                term5_paid_bus[i] ,
                                term5_bal_bus[i]  ,
                                term5_status_bus[i]  ,
                                term5_lastdate_bus[i]  ,

                                term6_total_bus[i]  ,
                                term6_paid_bus[i] ,
                                term6_bal_bus[i]  ,
                                term6_status_bus[i]  ,
                                term6_lastdate_bus[i]  ,


                                term7_total_bus[i]  ,
                                term7_paid_bus[i] ,
                                term7_bal_bus[i]  ,
                                term7_status_bus[i]  ,
                                term7_lastdate_bus[i]  ,

                                term8_total_bus[i]  ,
                                term8_paid_bus[i] ,
                                term8_bal_bus[i]  ,
                                term8_status_bus[i]  ,
                                term8_lastdate_bus[i]  ,
                                bus_id[i] ,
                                bus_route[i] ,
                                bus_destination[i] ,
                                bus_fees[i] ,

                                otherfees_id[i] ,
                                otherfees_categoty[i] ,
                                otherfees_fees[i] ,
                                otherfees_subfees[i] ,

                                paid_date[i] ,
                                paid_time[i] ,
                                paid_year[i] ,
                                paid_invoice_no[i] ,
                                paid_category[i] ,
                                paid_total_fees[i] ,
                                paid_fees_balance[i] ,
                                paid_student_total_balance[i],
                                paid_discount_fees[i] ,
                                paid_mode[i] ,
                                paid_no[i] ,
                                paid_reference[i] ,

                                paid_t1[i] ,
                                paid_t2[i] ,
                                paid_t3[i] ,
                                paid_t4[i] ,
                                paid_t5[i] ,
                                paid_t6[i] ,
                                paid_t7[i] ,
                                paid_t8[i] ,




                                bus_paid_date[i] ,
                                bus_paid_time[i] ,
                                bus_paid_year[i] ,
                                bus_paid_invoice_no[i] ,
                                bus_paid_category[i] ,
                                bus_paid_total_fees[i] ,
                                bus_paid_fees_balance[i] ,
                                bus_paid_student_total_balance[i],
                                bus_paid_discount_fees[i] ,
                                bus_paid_mode[i] ,
                                bus_paid_no[i] ,
                                bus_paid_reference[i] ,

                                bus_paid_t1[i] ,
                                bus_paid_t2[i] ,
                                bus_paid_t3[i] ,
                                bus_paid_t4[i] ,
                                bus_paid_t5[i] ,
                                bus_paid_t6[i] ,
                                bus_paid_t7[i] ,
                                bus_paid_t8[i] );


                        // Only inserts that report success advance the bar.
                        if (result) {
                            onProgressUpdates(i + "");

                        }

                    }
                }
            } catch (Exception e) {
                // Unlike searchstudentsfees2, this catch does not reset value, so it keeps the
                // server's value or an earlier task's, and onPostExecute may still refresh.
                Log.d("ERROR", e.getMessage());
            }
            return null;
        }



        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before the refresh; showtotalfees then shows and dismisses a dialog of its
            // own.
            progressDialog.dismiss();
            // A refresh and a stamp update follow only when the last assigned value is 1.
            if (value == 1) {
                File.edit().putString("check_admission", File.getString("check_admission1", "")).apply();
                showtotalfees();
            }
        }

        /**
         * Runs on the worker thread when called from the insert loop, and on the main thread when
         * called by the timer.
         */
        void onProgressUpdates(String progress) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }
    }

    /**
     * Sends every stored check stamp with the login values and reads back a status, a shop name
     * and an admission stamp. When the status is 1 and the stamp differs from the stored one, it
     * starts searchstudentsfees2.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas2 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared dialog is replaced, and it cannot be cancelled until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... voids) {


            // Each stored check_* stamp is sent back as it stands; an unset one goes as an empty
            // string.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits","")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class","")));
            params.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs","")));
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
            // The login password is read from the same preferences as the other login values.
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass","")));

            // Blocks the worker thread until the check response arrives.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);

            // A null response leaves value, hos_name and check_admission as they were, so
            // onPostExecute acts on earlier values.
            if (json!=null) {
                try {
                    if (!json.isNull("value")) {
                        // value is assigned first, so a missing shop_name or check_admission key
                        // leaves value set while check_admission keeps its earlier value.
                        value=json.getInt("value");
                        hos_name=json.getString("shop_name");
                        check_admission=json.getString("check_admission");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;


        }

        @Override
        protected void onPostExecute(String b) {
            super.onPostExecute(b);
            progressDialog.dismiss();

            // A download starts only when the status is 1 and the server's stamp differs from the
            // stored one. The new stamp waits in check_admission1 until that download succeeds.
            if(value==1) {
                // equals is called on the stored string, which defaults to empty, so the
                // comparison itself cannot throw.
                if (!File.getString("check_admission", "").equals(check_admission)) {
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees2().execute();
                }
            }
        }
    }

    /*
     * Sends the stored check values to the server and, when the admission stamp
     * returned differs from the stored one, reloads the student's fees.
     */
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {
        /**
         * No dialog is shown, so this check runs without blocking the screen.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Same action and parameters as check_datas2; only the follow-up download differs.
            String action_perform = "check_datas";
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("action_perform", action_perform));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("token", File.getString("token", "")));
            param.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            param.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            param.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            param.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            param.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            param.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            param.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            param.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            param.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            param.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            param.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            param.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            // Blocks the worker thread until the check response arrives.
            JSONObject json5 = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            // A null response leaves the shared fields untouched, as in check_datas2.
            if (json5 != null) {
                try {
                    if (!json5.isNull("value")) {
                        value = json5.getInt("value");
                        hos_name = json5.getString("shop_name");
                        check_admission = json5.getString("check_admission");
                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The same rule as check_datas2, but the follow-up download clears the table first and
            // ends on the class totals.
            if (value == 1) {
                if (!File.getString("check_admission", "").equals(check_admission)) {
                    File.edit().putString("check_admission1", check_admission).apply();
                    // The new task replaces the shared dialog and timer fields in its
                    // onPreExecute.
                    new searchstudentsfees().execute();
                }
            }
        }
    }
}
