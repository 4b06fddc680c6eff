package com.eldato;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The OTHER FEES tab of Admin_Sc_View_Fees: Admin_Sc_Other_Fees_Details's screen as a fragment,
 * like Admin_Fees_Adapter2 for the TRANSPORT tab. Fees by class, then section, then student and
 * category, then one student's terms, over DBHandler_other_fees_list3, with payment and deletion.
 */
public class Admin_Fees_Adapter3 extends Fragment {

    /**
     * sno holds the amount column of whichever summary list was built last: getclassamount per
     * class in the class list, or getsecamount per section in the section list. Each build
     * reallocates it to that list's row count.
     */
    String student_id[], codes[], sno[];

    String student_num2[], son_daughter[], student_address[];

    /**
     * textings holds one short label per student-list row: the first term whose balance is above 0
     * ("T1" to "T8"), or "All Paid". showstudentcategories fills it at the same index as nextpay.
     */
    String percentage[], textings[];

    /**
     * nextpay holds, per student row, the balance of the term that textings names, as a string, or
     * "0" when no term has a positive balance.
     */
    String nextpay[];

    /**
     * datess receives each downloaded record's "date" value, which is the first argument of that
     * record's insert call.
     */
    String[] datess;

    /**
     * web holds each student row's admission number. A tap on the student list saves web[position]
     * as "admission_no", so web must stay index-aligned with code, student_reg_num and categories.
     */
    String[] web;

    /**
     * otherfees_categoty is filled from the JSON key "category" and passed as the last argument of
     * the insert calls. fees_discount is filled from "fees_discount" in the same way.
     */
    String[] otherfees_id, otherfees_fees, otherfees_subfees, otherfees_categoty, fees_discount;

    /**
     * terms1 to terms8 hold each student row's eight term balances as strings for
     * Hlv_Fees_Details3_Otherfees. They are rebuilt with the student list and keep its row order.
     */
    String[] terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8;

    /**
     * Download buffers for the eight terms. For each JSON record the tasks copy the total, paid,
     * balance, status and last-date strings as received, then pass them to the insert call in term
     * order.
     */
    String[] term1_total, term1_paid, term1_bal, term1_status, term1_lastdate;
    String[] term2_total, term2_paid, term2_bal, term2_status, term2_lastdate;
    String[] term3_total, term3_paid, term3_bal, term3_status, term3_lastdate;
    String[] term4_total, term4_paid, term4_bal, term4_status, term4_lastdate;
    String[] term5_total, term5_paid, term5_bal, term5_status, term5_lastdate;
    String[] term6_total, term6_paid, term6_bal, term6_status, term6_lastdate;
    String[] term7_total, term7_paid, term7_bal, term7_status, term7_lastdate;
    String[] term8_total, term8_paid, term8_bal, term8_status, term8_lastdate;

    String[] term1_total_bus, term2_total_bus, term3_total_bus, term4_total_bus, term5_total_bus, term6_total_bus, term7_total_bus, term8_total_bus;
    String[] term1_paid_bus, term2_paid_bus, term3_paid_bus, term4_paid_bus, term5_paid_bus, term6_paid_bus, term7_paid_bus, term8_paid_bus;
    String[] term1_bal_bus, term2_bal_bus, term3_bal_bus, term4_bal_bus, term5_bal_bus, term6_bal_bus, term7_bal_bus, term8_bal_bus;
    String[] term1_status_bus, term2_status_bus, term3_status_bus, term4_status_bus, term5_status_bus, term6_status_bus, term7_status_bus, term8_status_bus;
    String[] term1_lastdate_bus, term2_lastdate_bus, term3_lastdate_bus, term4_lastdate_bus, term5_lastdate_bus, term6_lastdate_bus, term7_lastdate_bus, term8_lastdate_bus;

    /**
     * term1fees to term8fees are cells of the single-student table. Each shows one term's total
     * for the student picked last, as written by showsinglestudent.
     */
    TextView term1fees, term2fees, term3fees, term4fees, term5fees, term6fees, term7fees, term8fees;

    /**
     * term1paid to term8paid show each term's paid amount for the picked student. When several
     * rows match, the last row read wins.
     */
    TextView term1paid, term2paid, term3paid, term4paid, term5paid, term6paid, term7paid, term8paid;

    /**
     * term1balance to term8balance show each term's summed balance. showsinglestudent later parses
     * their text back and replaces any figure that is not positive with a green "PAID".
     */
    TextView term1balance, term2balance, term3balance, term4balance, term5balance, term6balance, term7balance, term8balance;

    /**
     * textterm1 to textterm8 show the per-term pending amounts, with a rupee sign, for whichever
     * level was built last. The matching termview rows are hidden when the amount is below 1.
     */
    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;

    /**
     * student_fees_total, student_fees_paid, student_fees_balance and student_fees_terms are
     * download buffers. They are filled from the JSON keys of the same names and passed to the
     * insert calls.
     */
    String student_fees_total[];

    String student_fees_paid[];

    String student_fees_balance[];

    String student_fees_terms[];

    /**
     * student_fees_termss holds each student row's term count string, read from the
     * "student_fees_terms" column and passed to the student list adapter.
     */
    String student_fees_termss[];

    /**
     * student_fees_termss2 is the term count of the last row showsinglestudent read. It decides
     * how many of the trailing rows t2 to t8 are hidden, and fees_terms shows it.
     */
    String student_fees_termss2;

    String student_fees_total_bus[];

    String student_fees_paid_bus[];

    String student_fees_balance_bus[];

    String student_fees_terms_bus[];

    /**
     * Profile buffers of the download tasks. Each is sized to the number of JSON records and
     * filled from the key of the same name, except student_classs, which comes from
     * "student_class". student_reg_num is shared: showstudentcategories also refills it per list
     * row, and the student-list tap reads it, so its positions match the list only after the list
     * has been rebuilt.
     */
    String student_name[], student_photo[], student_aadhar[], student_emis[], student_date_of_birth[], student_num[], student_reg_num[], student_gender[], student_blood[], student_pass[], student_classs[], student_caste[], student_section[];

    String student_academic_year[];

    String hos_name;

    String[] parent_name, parent_name_2, parent_num, parent_num_2, parent_email_1, parent_email_2;

    /**
     * doc_name is shared by all three list levels: class names in the class list, the picked class
     * repeated on every row in the section list, and student names in the student list. The class
     * and section taps read doc_name[position], so each reads the right value only while its own
     * list was the last one built. doc_codes holds a count column and doc_timing each student's
     * total.
     */
    String[] doc_codes, doc_name, doc_timing;

    /**
     * code holds each student row's random_admission value. A tap on the student list saves
     * code[position] under "random_admission".
     */
    String[] id, code;

    /**
     * descriptions holds the section names of the section list, and a tap there saves
     * descriptions[position] as "student_section". sessions holds each student row's paid total.
     */
    String[] descriptions, sessions, passwords;

    /**
     * admission_nos and random_admission are download buffers for the keys of the same names and
     * are passed to the insert calls.
     */
    String[] admission_nos, random_admission;

    /**
     * random_admissions is the random_admission value of the last row showsinglestudent read.
     * payfees posts it with the payment, so a payment is tied to the student whose detail view was
     * filled last.
     */
    String random_admissions;

    /**
     * total_fees_value is the amount of the first term with a positive pending amount at the level
     * shown last, or the overall pending amount when no term is positive. It pre-fills the pay
     * dialog and is the target of the large animated figure in textanim.
     */
    long total_fees_value;

    /**
     * paying_now is the amount text typed in the pay dialog. payfees posts it, and the success
     * dialog repeats it.
     */
    String paying_now;

    String[] bus_id, bus_fees, bus_destination, bus_route;

    /**
     * back1 rebuilds the class level, back2 the section list of the stored class, and back3 the
     * student list of the stored class and section. All three are hidden for a student user.
     */
    Button back1, back2, back3;

    /**
     * delete_admission opens the password dialog that leads to deletefees. It is hidden for a
     * student user.
     */
    Button delete_admission;

    /**
     * bottom_sheet starts hidden and is shown at the end of a showsinglestudent run. An exception
     * earlier in that run leaves it as it was.
     */
    View bottom_sheet;

    /**
     * dbfees is the local other-fees table. The show methods query it, and the download tasks pass
     * records to its insert calls.
     */
    DBHandler_other_fees_list3 dbfees;

    Typeface facess;

    /**
     * total_fees, total_paid and total_pending show the picked student's summed total, paid and
     * balance. percentages is animated by textanim from 0 up to total_fees_value.
     */
    TextView total_fees, total_paid, total_pending, percentages;

    /**
     * percentage1 and percentage2 both show the paid share of the total, and percentage3 shows the
     * pending share, as whole percents.
     */
    TextView percentage1, percentage2, percentage3;

    TextView reg_number, admission_no, pending_text, title_details_view;

    TextView student_names, section_name, pending_amount, fees_terms, student_class;

    Button pay_now;

    /**
     * term_detail names the next pending term in the single-student view, or says that everything
     * is paid.
     */
    TextView term_detail;

    /**
     * sessions1 and sessions2 are reused at each level. In the class list they hold the pending
     * and paid counts. In the section list they hold the total and paid counts. In the student
     * list, sessions1 holds each row's balance.
     */
    String[] sessions1, sessions2;

    /**
     * dcview1 to dcview3 are the end points of the three colored arcs on a 0 to 100 scale. They
     * start at 50 until a show method sets them to its rounded percentages just before it calls
     * loaddecodeview.
     */
    long dcview1 = 50L, dcview2 = 50L, dcview3 = 50L;

    /**
     * decoView and decoView2 draw the paid share, and decoView3 draws the pending share.
     */
    DecoView decoView, decoView2, decoView3;

    /**
     * t1 to t8 are the term rows of the single-student table. t1 is not hidden anywhere here; t2
     * to t8 are hidden from the top end down according to the term count.
     */
    View t1, t2, t3, t4, t5, t6, t7, t8;

    /**
     * termview1 to termview8 wrap the per-term pending figures in textterm1 to textterm8. Each is
     * shown only for an amount of 1 or more.
     */
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;

    /**
     * listview lists classes, listview3 lists the sections of one class, and listview2 lists the
     * students and categories of one section.
     */
    RecyclerView listview, listview2, listview3;

    /**
     * listview_view wraps the class list and listview_view1 wraps the section list. The show
     * methods switch them so that one list level is visible at a time.
     */
    View listview_view, listview_view1;

    RecyclerView.Adapter mAdapter, mAdapter2, mAdapter3;

    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;

    /**
     * check_admission is the marker returned by check_datas. Its onPostExecute compares it with
     * the stored "check_admission" value.
     */
    String check_admission;

    JSONParser jsonParser;

    /**
     * ids receives each downloaded record's "id". categories holds each student row's category,
     * which a tap saves under "otherfees_category".
     */
    String ids[], categories[];

    /**
     * progressDialog is a single shared slot. Each show method and each task's onPreExecute
     * replaces it, and dismiss, setMax and setProgress act on whichever dialog was stored last.
     */
    ProgressDialog progressDialog;

    /**
     * password holds the pay dialog's password for payfees. The delete dialog instead writes its
     * password to the "password" preference, which deletefees reads.
     */
    String password;

    /**
     * value is the result code shared by all network tasks. doInBackground writes the server's
     * "value" into it, and onPostExecute reads it. 1 means success, and for deletefees 2 means a
     * wrong password.
     */
    int value;

    /**
     * amount1s, amount2s and amount3s hold the total, paid and pending figures of the level shown
     * last, as strings for textanim to parse.
     */
    String amount1s, amount2s, amount3s;

    /**
     * File is the "shopuser" preference store. It carries the picks between levels (student_class,
     * student_section, sreg_num, otherfees_category, random_admission, admission_no), the login
     * keys that every request posts, the "utype" value passed to each makeHttpRequest call, and
     * the sync markers.
     */
    private SharedPreferences File;

    /**
     * token_view_layout is the single-student panel. showsinglestudent shows it, and the
     * student-list level hides it.
     */
    View token_view_layout;

    /**
     * The timer starts out null. Cancel it only after it has been created, and cancel
     * it when the screen goes away, because a running CountDownTimer keeps calling back after
     * that.
     */
    CountDownTimer timers;

    /**
     * layout1 holds the class-level summary and lists, and layout2 holds the student list.
     */
    View layout1, layout2;

    /**
     * amount1, amount2 and amount3 show the animated total, paid and pending figures.
     */
    TextView amount1, amount2, amount3;

    /**
     * Inflates admin_sc_view_fees_activity2, finds every view, sets fonts, wires the list taps and
     * buttons, and then picks the start. A student user gets a read-only screen and a download of
     * his own rows. Any other user sees the class level from the local table at once, and a full
     * download follows only when the stored "check_admission_of" and "check_admission_of1" values
     * differ.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.admin_sc_view_fees_activity2, container, false);
        // The preference store is opened before anything that reads it, including the header
        // labels and the usertype check below.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        dbfees=new DBHandler_other_fees_list3(getActivity());
        bottom_sheet = rootView.findViewById(R.id.bottom_sheet);
        // The bottom sheet with pay and delete stays hidden until a student's detail view has been
        // filled.
        bottom_sheet.setVisibility(View.GONE);
        section_name = (TextView) rootView.findViewById(R.id.section_name);
        admission_no = (TextView) rootView.findViewById(R.id.admission_no);
        student_names = (TextView) rootView.findViewById(R.id.student_names);
        student_class = (TextView) rootView.findViewById(R.id.student_class);
        reg_number=(TextView)rootView.findViewById(R.id.reg_number);
        term1fees = (TextView) rootView.findViewById(R.id.term1fees);
        term2fees = (TextView) rootView.findViewById(R.id.term2fees);
        term3fees = (TextView) rootView.findViewById(R.id.term3fees);
        term4fees = (TextView) rootView.findViewById(R.id.term4fees);
        term5fees = (TextView) rootView.findViewById(R.id.term5fees);
        term6fees = (TextView) rootView.findViewById(R.id.term6fees);
        term7fees = (TextView) rootView.findViewById(R.id.term7fees);
        term8fees = (TextView) rootView.findViewById(R.id.term8fees);
        fees_terms=(TextView)rootView.findViewById(R.id.fees_terms);
        term1paid = (TextView) rootView.findViewById(R.id.term1paid);
        term2paid = (TextView) rootView.findViewById(R.id.term2paid);
        term3paid = (TextView) rootView.findViewById(R.id.term3paid);
        term4paid = (TextView) rootView.findViewById(R.id.term4paid);
        term5paid = (TextView) rootView.findViewById(R.id.term5paid);
        term6paid = (TextView) rootView.findViewById(R.id.term6paid);
        term7paid = (TextView) rootView.findViewById(R.id.term7paid);
        term8paid = (TextView) rootView.findViewById(R.id.term8paid);
        delete_admission=(Button)rootView.findViewById(R.id.delete_admission);
        percentages = (TextView) rootView.findViewById(R.id.percentage);
        pending_text = (TextView) rootView.findViewById(R.id.pending_text);
        term1balance = (TextView) rootView.findViewById(R.id.term1balance);
        term2balance = (TextView) rootView.findViewById(R.id.term2balance);
        term3balance = (TextView) rootView.findViewById(R.id.term3balance);
        term4balance = (TextView) rootView.findViewById(R.id.term4balance);
        term5balance = (TextView) rootView.findViewById(R.id.term5balance);
        term6balance = (TextView) rootView.findViewById(R.id.term6balance);
        term7balance = (TextView) rootView.findViewById(R.id.term7balance);
        term8balance = (TextView) rootView.findViewById(R.id.term8balance);
        title_details_view = (TextView) rootView.findViewById(R.id.title_details_view);
        pending_amount = (TextView) rootView.findViewById(R.id.pending_amount);
        term_detail = (TextView) rootView.findViewById(R.id.term_detail);
        t1 = rootView.findViewById(R.id.t1);
        t2 = rootView.findViewById(R.id.t2);
        t3 = rootView.findViewById(R.id.t3);
        t4 = rootView.findViewById(R.id.t4);
        t5 = rootView.findViewById(R.id.t5);
        t6 = rootView.findViewById(R.id.t6);
        t7 = rootView.findViewById(R.id.t7);
        t8 = rootView.findViewById(R.id.t8);
        total_fees=(TextView)rootView.findViewById(R.id.total_fees);
        total_paid=(TextView)rootView.findViewById(R.id.total_paid);
        total_pending=(TextView)rootView.findViewById(R.id.total_pending);
        termview1 = rootView.findViewById(R.id.termview1);
        termview2 = rootView.findViewById(R.id.termview2);
        termview3 = rootView.findViewById(R.id.termview3);
        termview4 = rootView.findViewById(R.id.termview4);
        termview5 = rootView.findViewById(R.id.termview5);
        termview6 = rootView.findViewById(R.id.termview6);
        termview7 = rootView.findViewById(R.id.termview7);
        termview8 = rootView.findViewById(R.id.termview8);
        layout2=rootView.findViewById(R.id.layout2);
        layout1=rootView.findViewById(R.id.layout1);
        listview_view=rootView.findViewById(R.id.listview_view);
        listview_view1=rootView.findViewById(R.id.listview_view1);
        token_view_layout=rootView.findViewById(R.id.token_view_layout);
        back1=(Button)rootView.findViewById(R.id.back1);
        back2=(Button)rootView.findViewById(R.id.back2);
        back3=(Button)rootView.findViewById(R.id.back3);
        // Only the class level is visible at the start: the student list, the section list and the
        // single-student panel are hidden.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        TextView text2 = (TextView) rootView.findViewById(R.id.text2);
        TextView text8 = (TextView) rootView.findViewById(R.id.text8);

        TextView text10 = (TextView) rootView.findViewById(R.id.text10);
        TextView text11 = (TextView) rootView.findViewById(R.id.text11);
        TextView text12 = (TextView) rootView.findViewById(R.id.text12);
        TextView text13 = (TextView) rootView.findViewById(R.id.text13);
        TextView text14 = (TextView) rootView.findViewById(R.id.text14);
        TextView text15 = (TextView) rootView.findViewById(R.id.text15);
        TextView text16 = (TextView) rootView.findViewById(R.id.text16);
        TextView text17 = (TextView) rootView.findViewById(R.id.text17);
        TextView text18 = (TextView) rootView.findViewById(R.id.text18);
        TextView text19 = (TextView) rootView.findViewById(R.id.text19);
        TextView text20 = (TextView) rootView.findViewById(R.id.text20);
        TextView text22 = (TextView) rootView.findViewById(R.id.text22);
        TextView text23 = (TextView) rootView.findViewById(R.id.text23);
        TextView text24 = (TextView) rootView.findViewById(R.id.text24);
        TextView text25 = (TextView) rootView.findViewById(R.id.text25);
        TextView text26 = (TextView) rootView.findViewById(R.id.text26);
        TextView text27 = (TextView) rootView.findViewById(R.id.text27);


        TextView text30 = (TextView) rootView.findViewById(R.id.text30);
        TextView text31 = (TextView) rootView.findViewById(R.id.text31);
        TextView text32 = (TextView) rootView.findViewById(R.id.text32);
        TextView text33 = (TextView) rootView.findViewById(R.id.text33);
        TextView text34 = (TextView) rootView.findViewById(R.id.text34);
        TextView text35 = (TextView) rootView.findViewById(R.id.text35);
        TextView text36 = (TextView) rootView.findViewById(R.id.text36);
        TextView text37 = (TextView) rootView.findViewById(R.id.text37);
        TextView text38 = (TextView) rootView.findViewById(R.id.text38);
        TextView text39 = (TextView) rootView.findViewById(R.id.text39);
        TextView text40 = (TextView) rootView.findViewById(R.id.text40);
        TextView text41 = (TextView) rootView.findViewById(R.id.text41);
        TextView text42 = (TextView) rootView.findViewById(R.id.text42);
        TextView text43 = (TextView) rootView.findViewById(R.id.text43);
        TextView text44 = (TextView) rootView.findViewById(R.id.text44);
        TextView text45 = (TextView) rootView.findViewById(R.id.text45);
        TextView text46 = (TextView) rootView.findViewById(R.id.text46);
        TextView text47 = (TextView) rootView.findViewById(R.id.text47);
        TextView text48 = (TextView) rootView.findViewById(R.id.text48);
        TextView text49 = (TextView) rootView.findViewById(R.id.text49);
        TextView text50 = (TextView) rootView.findViewById(R.id.text50);
        TextView text51 = (TextView) rootView.findViewById(R.id.text51);
        pay_now=(Button)rootView.findViewById(R.id.pay_now);
        textterm1 = (TextView) rootView.findViewById(R.id.textterm1);
        textterm2 = (TextView) rootView.findViewById(R.id.textterm2);
        textterm3 = (TextView) rootView.findViewById(R.id.textterm3);
        textterm4 = (TextView) rootView.findViewById(R.id.textterm4);
        textterm5 = (TextView) rootView.findViewById(R.id.textterm5);
        textterm6 = (TextView) rootView.findViewById(R.id.textterm6);
        textterm7 = (TextView) rootView.findViewById(R.id.textterm7);
        textterm8 = (TextView) rootView.findViewById(R.id.textterm8);
        percentage1 = (TextView) rootView.findViewById(R.id.percentage1);
        percentage2 = (TextView) rootView.findViewById(R.id.percentage2);
        percentage3 = (TextView) rootView.findViewById(R.id.percentage3);
        amount1 = (TextView) rootView.findViewById(R.id.amount1);
        amount2 = (TextView) rootView.findViewById(R.id.amount2);
        amount3 = (TextView) rootView.findViewById(R.id.amount3);
        TextView token_time_mobile_view=(TextView)rootView.findViewById(R.id.token_time_mobile_view);
        // The two header labels show the stored "class_type" and "section_type" values as plain
        // text.
        token_time_mobile_view.setText(File.getString("class_type",""));
        text2.setText(File.getString("section_type",""));
        // Both typefaces load the same asset file. facess1 is local to this method, while facess
        // is kept in a field because the dialog handlers below reuse it.
        Typeface facess1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(facess1);
        pay_now.setTypeface(facess1);
        percentage1.setTypeface(facess1);
        percentage2.setTypeface(facess1);
        percentage3.setTypeface(facess1);
        reg_number.setTypeface(facess1);
        text51.setTypeface(facess1);
        text38.setTypeface(facess1);
        text39.setTypeface(facess1);
        text40.setTypeface(facess1);
        text41.setTypeface(facess1);
        text42.setTypeface(facess1);
        text43.setTypeface(facess1);
        text44.setTypeface(facess1);
        text45.setTypeface(facess1);
        text46.setTypeface(facess1);
        text47.setTypeface(facess1);
        text48.setTypeface(facess1);
        text49.setTypeface(facess1);
        text50.setTypeface(facess1);
        term5fees.setTypeface(facess1);
        term6fees.setTypeface(facess1);
        term7fees.setTypeface(facess1);
        term8fees.setTypeface(facess1);
        term5paid.setTypeface(facess1);
        term6paid.setTypeface(facess1);
        term7paid.setTypeface(facess1);
        term8paid.setTypeface(facess1);
        term5paid.setTypeface(facess1);
        term6paid.setTypeface(facess1);
        term7paid.setTypeface(facess1);
        term8paid.setTypeface(facess1);
        term5balance.setTypeface(facess1);
        term6balance.setTypeface(facess1);
        term7balance.setTypeface(facess1);
        term8balance.setTypeface(facess1);
        textterm1.setTypeface(facess1);
        textterm2.setTypeface(facess1);
        textterm3.setTypeface(facess1);
        textterm4.setTypeface(facess1);
        textterm5.setTypeface(facess1);
        textterm6.setTypeface(facess1);
        textterm7.setTypeface(facess1);
        textterm8.setTypeface(facess1);
        amount1.setTypeface(facess1);
        amount2.setTypeface(facess1);
        amount3.setTypeface(facess1);
        TextView total1=(TextView)rootView.findViewById(R.id.total1);
        TextView total2=(TextView)rootView.findViewById(R.id.total2);
        TextView total3=(TextView)rootView.findViewById(R.id.total3);
        total1.setTypeface(facess1);
        total2.setTypeface(facess1);
        total3.setTypeface(facess1);
        text30.setTypeface(facess1);
        text31.setTypeface(facess1);
        text32.setTypeface(facess1);
        text33.setTypeface(facess1);
        text34.setTypeface(facess1);
        text35.setTypeface(facess1);
        text36.setTypeface(facess1);
        text37.setTypeface(facess1);
        text2.setTypeface(facess1);
        text10.setTypeface(facess1);
        text11.setTypeface(facess1);
        text12.setTypeface(facess1);
        text13.setTypeface(facess1);
        text14.setTypeface(facess1);
        text15.setTypeface(facess1);
        text16.setTypeface(facess1);
        text17.setTypeface(facess1);
        text18.setTypeface(facess1);
        text19.setTypeface(facess1);
        text20.setTypeface(facess1);
        text22.setTypeface(facess1);
        text23.setTypeface(facess1);
        text24.setTypeface(facess1);
        text25.setTypeface(facess1);
        text26.setTypeface(facess1);
        text27.setTypeface(facess1);
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);
        section_name.setTypeface(facess);
        text8.setTypeface(facess);
        pending_text.setTypeface(facess);
        admission_no.setTypeface(facess);
        student_names.setTypeface(facess);
        student_class.setTypeface(facess);
        term1fees.setTypeface(facess);
        term2fees.setTypeface(facess);
        term3fees.setTypeface(facess);
        term4fees.setTypeface(facess);
        term1paid.setTypeface(facess);
        term2paid.setTypeface(facess);
        term3paid.setTypeface(facess);
        term4paid.setTypeface(facess);
        term1balance.setTypeface(facess);
        term2balance.setTypeface(facess);
        term3balance.setTypeface(facess);
        term4balance.setTypeface(facess);
        title_details_view.setTypeface(facess);
        total_fees.setTypeface(facess);
        total_paid.setTypeface(facess);
        total_pending.setTypeface(facess);

        // Initialize recycler view

        listview = (RecyclerView) rootView.findViewById(R.id.listview);
        listview.setHasFixedSize(true);
        // Each list gets its own vertical LinearLayoutManager, because one layout manager can be
        // attached to only one RecyclerView.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(facess1);

        listview2= (RecyclerView) rootView.findViewById(R.id.listview2);
        listview2.setHasFixedSize(true);
        mLayoutManager2= new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        listview2.setLayoutManager(mLayoutManager2);

        listview3 = (RecyclerView) rootView.findViewById(R.id.listview3);
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        listview3.setLayoutManager(mLayoutManager3);
        // Implement touch listener for each item in list

        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The class name under the tap is saved as "student_class". showsectionfees, the
                // later levels and the tasks read it back from preferences rather than from this
                // array.
                File.edit().putString("student_class",doc_name[position]).apply();
                showsectionfees();
            }
        }));


        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The class is saved again together with the section, so the student list and the
                // detail view always query a matching class and section pair.
                File.edit().putString("student_class",doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();

                showstudentcategories();
            }
        }));

        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // All four keys come from the same row index. showsinglestudent looks a row up by
                // class, section, sreg_num and category, so the category stored here decides which
                // row it shows, and random_admission identifies the payment target.
                File.edit().putString("random_admission",code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();
                File.edit().putString("otherfees_category",categories[position]).apply();


                showsinglestudent();

            }
        }));

        decoView = (DecoView) rootView.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView) rootView.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView) rootView.findViewById(R.id.dynamicArcView3);
        // A stored usertype of "student" hides every control that changes data or moves between
        // levels.
        if(File.getString("usertype","").equals("student")){

            pay_now.setVisibility(View.GONE);
            back1.setVisibility(View.GONE);
            back2.setVisibility(View.GONE);
            back3.setVisibility(View.GONE);
            delete_admission.setVisibility(View.GONE);

            // the student's own rows (searchstudentsfees3 posts his class, section and sreg_num)
            new searchstudentsfees3().execute();
        }else{
            // The class level is drawn from the local table first. searchstudentsfees copies
            // "check_admission_of1" into "check_admission_of" after a complete download, so equal
            // stored markers skip the download on the next creation.
            showtotalfees();
            if(!File.getString("check_admission_of","").equals(File.getString("check_admission_of1",""))) {
                new searchstudentsfees().execute();
            }
        }
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showtotalfees();
            }
        });
        // The delete dialog asks only for a password. deletefees takes the student from the stored
        // class, section and sreg_num, and the id from the stored "delete_id".
        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                final Button button1 = (Button) dialog.findViewById(R.id.addpayment);
                final TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                button1.setTypeface(facess);
                passwords.setTypeface(facess);

                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The password is written to the "password" preference because deletefees
                        // posts that key rather than the password field. The dialog is closed
                        // before the task starts.
                        File.edit().putString("password",passwords.getText().toString()).apply();

                        dialog.cancel();
                        new deletefees().execute();

                    }
                });

                dialog.show();
            }
        });

        // The pay dialog pre-fills the amount and sends it, together with the typed password,
        // through payfees.
        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                final EditText passwords = (EditText) dialog.findViewById(R.id.password);
                final Button button1 = (Button) dialog.findViewById(R.id.addpayment);
                final TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                // The amount starts as total_fees_value. For example, it shows 1500 when term 1 is
                // paid and term 2 still owes 1500. The user may change it before paying.
                paying_amount.setText(total_fees_value+"");
                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                button1.setTypeface(facess);
                passwords.setTypeface(facess);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty amount is refused, with a toast. Any other text is kept as
                        // typed in paying_now, and the password goes into the password field;
                        // payfees reads both.
                        if (paying_amount.length() > 0) {
                            paying_now = paying_amount.getText().toString();
                            password=passwords.getText().toString();

                            dialog.cancel();
                            new payfees().execute();
                        } else {
                            StyleableToast.makeText(getActivity(), "Pay Amount..?", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                        }

                    }
                });

                dialog.show();
            }
        });
        // back2 rebuilds the section list from the stored "student_class", so it returns to the
        // class picked last.
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showsectionfees();
            }
        });
        // back3 rebuilds the student list from the stored class and section, which hides the
        // single-student panel again.
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showstudentcategories();
            }
        });
        return rootView;
    }

    /**
     * Adds two series to each of the three DecoViews: a light grey track and a colored arc, both
     * on a 0 to 100 range. The arcs move to dcview1, dcview2 and dcview3. It only adds series, so
     * each caller runs deleteAll on all three views and sets the dcview values before calling it.
     */
    public void loaddecodeview() {

        // Create background track

        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // The track is added with initial visibility off and then given an event that moves it to
        // 100, the end of its range, so it fills the whole ring.
        final int backIndex = decoView.addSeries(seriesItem);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(backIndex).build());
        // The colored paid arc uses the same 0 to 100 range and is moved to dcview1.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series1Index).build());

        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // The second ring repeats the pattern in another color and moves its arc to dcview2, which
        // holds the same paid share as dcview1.
        final int backIndex2 = decoView2.addSeries(seriesItem2);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(backIndex2).build());
        SeriesItem seriesItem2a = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series1Index2 = decoView2.addSeries(seriesItem2a);
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series1Index2).build());

        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // The third ring moves its arc to dcview3, the pending share.
        final int backIndex3 = decoView3.addSeries(seriesItem3);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(backIndex3).build());
        SeriesItem seriesItem3a = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series1Index3 = decoView3.addSeries(seriesItem3a);
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series1Index3).build());
    }

    /**
     * Loads the per-class fee rows and the fee totals, updates the summary views
     * and shows or hides the term views.
     */
    public void showtotalfees(){

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The Handler is created on the calling main thread, and the worker thread only posts a
        // Runnable to it. Every cursor read and view update below therefore runs on the main
        // thread.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // All figures start at 0, so the no-row branch and the percentage math
                        // below work on defined values.
                        long amount_term1 = 0,amount_term2 = 0,amount_term3 = 0,amount_term4 = 0,amount_term5 = 0,amount_term6 = 0,amount_term7 = 0,amount_term8 = 0,total_amount = 0,paid_amount = 0,pending_amount = 0;
                        try {

                            // The old adapter is detached before the arrays it was built from are
                            // replaced.
                            listview.setAdapter(null);
                            Cursor cursor =  dbfees.gettotalfees();
                            int rowcount = cursor.getCount();

                            // The arrays are sized to the number of classes in the cursor. With no
                            // rows they are empty, and the list shows nothing.
                            sno = new String[rowcount];

                            doc_name = new String[rowcount];
                            sessions1 = new String[rowcount];
                            sessions2 = new String[rowcount];

                            doc_codes = new String[rowcount];
                            int i = 0;

                            // Reading each class row into the arrays shown in the list
                            if(cursor.moveToFirst()){
                                do{

                                    // For each class, four helper queries fill the columns: the
                                    // pending count into sessions1, the paid count into sessions2,
                                    // the getcounts result into doc_codes and the class amount
                                    // into sno.
                                    doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
                                    sessions1[i] = dbfees.getpendingcounts(doc_name[i])+"";
                                    sessions2[i] = dbfees.getpaidcounts(doc_name[i])+"";
                                    doc_codes[i] = dbfees.getcounts(doc_name[i])+"";
                                    sno[i] = dbfees.getclassamount(doc_name[i])+"";
                                    i++;
                                }while(cursor.moveToNext());
                            }

                            // This adapter takes class, pending count, paid count, count and
                            // amount, in that order.
                            mAdapter = new Hlv_Fees_Details(getActivity(),doc_name,sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);
                            // The class level becomes visible and the section list is hidden,
                            // which also serves back1 coming from deeper levels.
                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);
                            cursor.close();

                            // totalfees returns total, paid and pending in columns 0 to 2 and the
                            // eight term amounts in columns 3 to 10. Each row overwrites the
                            // locals, so with several rows the last one wins.
                            Cursor cursor1 = dbfees.totalfees();

                            if (cursor1.moveToFirst()){

                                do {

                                    total_amount = cursor1.getLong(0);
                                    paid_amount = cursor1.getLong(1);
                                    pending_amount = cursor1.getLong(2);
                                    amount_term1 = cursor1.getLong(3);
                                    amount_term2 = cursor1.getLong(4);
                                    amount_term3 = cursor1.getLong(5);
                                    amount_term4 = cursor1.getLong(6);
                                    amount_term5 = cursor1.getLong(7);
                                    amount_term6 = cursor1.getLong(8);
                                    amount_term7 = cursor1.getLong(9);
                                    amount_term8 = cursor1.getLong(10);

                                } while (cursor1.moveToNext());

                            } else {

                                total_amount = 0;
                                paid_amount = 0;
                                pending_amount = 0;
                                amount_term1 = 0;
                                amount_term2 = 0;
                                amount_term3 = 0;
                                amount_term4 = 0;
                                amount_term5 = 0;
                                amount_term6 = 0;
                                amount_term7 = 0;
                                amount_term8 = 0;
                            }

                            cursor1.close();
                            textterm1.setText("₹ " + amount_term1);
                            textterm2.setText("₹ " + amount_term2);
                            textterm3.setText("₹ " + amount_term3);
                            textterm4.setText("₹ " + amount_term4);
                            textterm5.setText("₹ " + amount_term5);
                            textterm6.setText("₹ " + amount_term6);
                            textterm7.setText("₹ " + amount_term7);
                            textterm8.setText("₹ " + amount_term8);

                            // The three totals are stored as strings for textanim, which parses
                            // them as int.
                            amount1s = total_amount + "";
                            amount2s = paid_amount + "";
                            amount3s = pending_amount + "";

                        } catch (Exception e) {
                            // Any exception while reading the cursors ends the method here. The
                            // rings, percentages and next-term labels then stay as the previous
                            // level left them.
                            return;
                        }

                        // Paid share: for a total of 20000 with 5000 paid, 5000 / 20000 * 100 =
                        // 25.0, which rounds to 25. With a total of 0 the double division gives
                        // NaN, and Math.round(NaN) is 0, so the labels read 0 %.
                        double paid = paid_amount;
                        double total = total_amount;
                        double result = (paid / total) * 100;
                        long round = 0;
                        try {
                            round = Math.round(result);
                        } catch (Exception e) {
                            return;
                        }

                        // Pending share on the same total: 15000 pending of 20000 gives 75.
                        double paid1 = pending_amount;
                        double total1 = total_amount;
                        double result1 = (paid1 / total1) * 100;
                        try {
                        long round1 = Math.round(result1);

                        // percentage1 and percentage2 both take the paid share, and percentage3
                        // takes the pending share.
                        percentage1.setText((round) + " %");
                        percentage2.setText((round) + " %");
                        percentage3.setText((round1) + " %");
                        // Old series are removed and the three view values always take the new
                        // figures, so the rings match the labels.
                        decoView.deleteAll();
                        decoView2.deleteAll();
                        decoView3.deleteAll();
                        dcview1 = round;
                        dcview2 = round;
                        dcview3 = round1;
                        loaddecodeview();

                        // A term row is hidden when its amount is below 1, so both 0 and negative
                        // amounts hide it.
                        if (amount_term1 < 1){

                            termview1.setVisibility(View.GONE);
                        }else {
                            termview1.setVisibility(View.VISIBLE);
                        }

                        if (amount_term2 < 1){

                            termview2.setVisibility(View.GONE);
                        }else {
                            termview2.setVisibility(View.VISIBLE);
                        }

                        if (amount_term3 < 1){

                            termview3.setVisibility(View.GONE);
                        }else {
                            termview3.setVisibility(View.VISIBLE);
                        }

                        if (amount_term4 < 1){

                            termview4.setVisibility(View.GONE);
                        }else {
                            termview4.setVisibility(View.VISIBLE);
                        }

                        if (amount_term5 < 1){

                            termview5.setVisibility(View.GONE);
                        }else {
                            termview5.setVisibility(View.VISIBLE);
                        }

                        if (amount_term6 < 1){

                            termview6.setVisibility(View.GONE);
                        }else {
                            termview6.setVisibility(View.VISIBLE);
                        }

                        if (amount_term7 < 1){

                            termview7.setVisibility(View.GONE);
                        }else {
                            termview7.setVisibility(View.VISIBLE);
                        }

                        if (amount_term8 < 1){

                            termview8.setVisibility(View.GONE);
                        }else {
                            termview8.setVisibility(View.VISIBLE);
                        }

                        // The next pending term is the first of the eight with a positive amount.
                        // With term 1 at 0 and term 2 at 3000, total_fees_value becomes 3000 and
                        // the label names term 2. When no term is positive, the overall pending
                        // amount is used.
                        if (amount_term1 > 0) {

                            total_fees_value = amount_term1;
                            pending_text.setText("Next Pending Term 1");

                        } else if (amount_term2 > 0) {

                            total_fees_value = amount_term2;
                            pending_text.setText("Next Pending Term 2");

                        } else if (amount_term3 > 0) {

                            total_fees_value = amount_term3;
                            pending_text.setText("Next Pending Term 3");

                        } else if (amount_term4 > 0) {

                            total_fees_value = amount_term4;
                            pending_text.setText("Next Pending Term 4");

                        } else if (amount_term5 > 0) {

                            total_fees_value = amount_term5;
                            pending_text.setText("Next Pending Term 5");

                        } else if (amount_term6 > 0) {

                            total_fees_value = amount_term6;
                            pending_text.setText("Next Pending Term 6");

                        } else if (amount_term7 > 0) {

                            total_fees_value = amount_term7;
                            pending_text.setText("Next Pending Term 7");

                        } else if (amount_term8 > 0) {

                            total_fees_value = amount_term8;
                            pending_text.setText("Next Pending Term 8");

                        } else {

                            total_fees_value = pending_amount;
                            pending_text.setText("No Peding");
                        }

                        // textanim runs after every figure it animates has been set above.
                        textanim();
                        } catch (Exception e) {
                        }

                    }
                });
            }
        });
        thread.start();
            progressDialog.dismiss();
    }

    /**
     * Builds the section list of the class stored as "student_class" and refreshes the summary
     * with that class's totals. It uses the same Handler post as showtotalfees, so the work runs
     * on the main thread. Exceptions are swallowed and leave the views as they were.
     */
    public void showsectionfees(){

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try
                        {

                            listview3.setAdapter(null);

                            // getsectionfees returns one row per section of the stored class. The
                            // section name is read from the "student_section" column.
                            Cursor mcur = dbfees.getsectionfees(File.getString("student_class",""));
                            int rows_c = mcur.getCount();

                            doc_name = new String[rows_c];
                            descriptions = new String[rows_c];
                            sessions1 = new String[rows_c];
                            sessions2 = new String[rows_c];
                            doc_codes = new String[rows_c];
                            sno = new String[rows_c];

                            int rr = 0;
                            if (mcur.moveToFirst()) {

                                do {
                                    // Every row gets the stored class name in doc_name, so a tap
                                    // on listview3 writes the same class back together with the
                                    // chosen section.
                                    doc_name[rr] = File.getString("student_class","");
                                    descriptions[rr] = mcur.getString(mcur.getColumnIndex("student_section"));
                                    // For each section, sessions1 gets the total count, sessions2
                                    // the paid count, doc_codes the pending count and sno the
                                    // amount, each from its own helper query.
                                    sessions1[rr] = dbfees.getsectotalcounts(doc_name[rr],descriptions[rr])+"";
                                    sessions2[rr] = dbfees.getsecpaidcounts(doc_name[rr],descriptions[rr])+"";
                                    doc_codes[rr] = dbfees.getsecpendingcounts(doc_name[rr],descriptions[rr])+"";
                                    sno[rr] = dbfees.getsecamount(doc_name[rr],descriptions[rr])+"";
                                    rr++;

                                } while (mcur.moveToNext());

                            }
                            mcur.close();

                            // The section container replaces the class container, and the student
                            // list is hidden for a return from it through back2.
                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // This adapter takes class, section, pending count, paid count, total
                            // count and amount, an order that differs from the class list's.
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(),doc_name,descriptions,doc_codes,sessions2,sessions1,sno);
                            listview3.setAdapter(mAdapter3);
                            // The list animates its rows in from the right each time it is
                            // rebuilt.
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                                    R.anim.item_animation_from_right);
                            listview3.setLayoutAnimation(controller);

                            //get records
                            long total_amount,total_amount_paid,total_amount_pending,term1_amount,term2_amount,term3_amount,
                                    term4_amount,term5_amount,term6_amount,term7_amount,term8_amount;

                            // classtotalfees uses the same eleven-column layout as totalfees,
                            // limited to the stored class. With several rows the last one wins.
                            Cursor cursor = dbfees.classtotalfees(File.getString("student_class",""));
                            if(cursor.moveToFirst()){
                                do {
                                    total_amount = cursor.getLong(0);
                                    total_amount_paid = cursor.getLong(1);
                                    total_amount_pending = cursor.getLong(2);
                                    term1_amount = cursor.getLong(3);
                                    term2_amount = cursor.getLong(4);
                                    term3_amount = cursor.getLong(5);
                                    term4_amount = cursor.getLong(6);
                                    term5_amount = cursor.getLong(7);
                                    term6_amount = cursor.getLong(8);
                                    term7_amount = cursor.getLong(9);
                                    term8_amount = cursor.getLong(10);
                                }while (cursor.moveToNext());
                            }else{
                                total_amount = 0;
                                total_amount_paid = 0;
                                total_amount_pending =0;
                                term1_amount = 0;
                                term2_amount = 0;
                                term3_amount =0;
                                term4_amount = 0;
                                term5_amount =0;
                                term6_amount = 0;
                                term7_amount = 0;
                                term8_amount = 0;
                            }
                            cursor.close();

                            //Add text balances
                            textterm1.setText("\u20B9 "+term1_amount);
                            textterm2.setText("\u20B9 "+term2_amount);
                            textterm3.setText("\u20B9 "+term3_amount);
                            textterm4.setText("\u20B9 "+term4_amount);
                            textterm5.setText("\u20B9 "+term5_amount);
                            textterm6.setText("\u20B9 "+term6_amount);
                            textterm7.setText("\u20B9 "+term7_amount);
                            textterm8.setText("\u20B9 "+term8_amount);

                            //hide and visible condition
                            if(term1_amount < 1){ termview1.setVisibility(View.GONE);}else{termview1.setVisibility(View.VISIBLE);}
                            if(term2_amount < 1){ termview2.setVisibility(View.GONE);}else{termview2.setVisibility(View.VISIBLE);}
                            if(term3_amount < 1){ termview3.setVisibility(View.GONE);}else{termview3.setVisibility(View.VISIBLE);}
                            if(term4_amount < 1){ termview4.setVisibility(View.GONE);}else{termview4.setVisibility(View.VISIBLE);}

                            if(term5_amount < 1){ termview5.setVisibility(View.GONE);}else{termview5.setVisibility(View.VISIBLE);}
                            if(term6_amount < 1){ termview6.setVisibility(View.GONE);}else{termview6.setVisibility(View.VISIBLE);}
                            if(term7_amount < 1){ termview7.setVisibility(View.GONE);}else{termview7.setVisibility(View.VISIBLE);}
                            if(term8_amount < 1){ termview8.setVisibility(View.GONE);}else{termview8.setVisibility(View.VISIBLE);}

                            amount1s = total_amount+"";
                            amount2s = total_amount_paid+"";
                            amount3s = total_amount_pending+"";

                            double tzao = total_amount_paid;
                            double taomt = total_amount;

                            // Paid share of the class: 3000 paid of 12000 gives 0.25, which
                            // becomes 25 after scaling and rounding. A total of 0 gives NaN, which
                            // rounds to 0.
                            double percentge1 = tzao/taomt;
                            long p1 = 0;

                            try
                            {
                                percentge1 = percentge1 * 100;
                                p1 = Math.round(percentge1);
                            }catch (Exception ex)
                            {
                            }


                            // The pending share uses the same total. For example, 9000 pending of
                            // 12000 gives 75.
                            double tapt = total_amount_pending;
                            double percentge3 = tapt/taomt;
                            long p3 = 0;
                            try
                            {
                                percentge3 = percentge3 * 100;
                                p3 = Math.round(percentge3);
                            }catch (Exception ex)
                            {
                            }

                            percentage1.setText(p1+" %");
                            percentage2.setText(p1+" %");
                            percentage3.setText(p3+" %");
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = p1;
                            dcview2 = p1;
                            dcview3 = p3;
                            loaddecodeview();


                            // The same next-term choice as at the class level, applied to the
                            // class's term amounts. It falls back to the class's overall pending
                            // amount.
                            if(term1_amount > 0){ total_fees_value = term1_amount; pending_text.setText("Next Pending Term 1");}
                            else if(term2_amount > 0){  total_fees_value = term2_amount; pending_text.setText("Next Pending Term 2");}
                            else if(term3_amount > 0){ total_fees_value = term3_amount; pending_text.setText("Next Pending Term 3");}
                            else if(term4_amount > 0){ total_fees_value = term4_amount; pending_text.setText("Next Pending Term 4");}
                            else if(term5_amount > 0){ total_fees_value = term5_amount; pending_text.setText("Next Pending Term 5");}
                            else if(term6_amount > 0){ total_fees_value = term6_amount; pending_text.setText("Next Pending Term 6");}
                            else if(term7_amount > 0){ total_fees_value = term7_amount; pending_text.setText("Next Pending Term 7");}
                            else if(term8_amount > 0){ total_fees_value = term8_amount; pending_text.setText("Next Pending Term 8");}
                            else{ total_fees_value = total_amount_pending; pending_text.setText("No Peding");}

                            textanim();

                        }catch (Exception e)
                        {
                        }

                    }
                });
            }
        });
        mThread.start();
        progressDialog.dismiss();
    }

    /**
     * Builds the student list for the stored class and section, with one row per getstudents
     * record and its category, then fills the summary with the section's totals from sectotalfees.
     * Like the other levels, it runs on the main thread through a Handler post and ignores
     * exceptions.
     */
    public void showstudentcategories( ) {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            listview2.setAdapter(null);
                            Cursor cursor = dbfees.getstudents( File.getString("student_class",""),File.getString("student_section",""));

                            // Every array is sized to the row count before the loop, so each index
                            // i lines up across names, numbers, terms and categories. The tap
                            // listener relies on that alignment.
                            int count = cursor.getCount();
                            nextpay = new String[count];
                            web = new String[count];
                            doc_name = new String[count];
                            doc_timing = new String[count];
                            codes = new String[count];
                            code = new String[count];
                            sessions = new String[count];
                            sessions1 = new String[count];
                            student_reg_num = new String[count];
                            textings = new String[count];
                            terms1 = new String[count];
                            terms2 = new String[count];
                            terms3 = new String[count];
                            terms4 = new String[count];
                            terms5 = new String[count];
                            terms6 = new String[count];
                            terms7 = new String[count];
                            terms8 = new String[count];
                            student_fees_termss = new String[count];
                            categories= new String[count];

                            int i=0;
                            if (cursor.moveToFirst()) {

                                do {

                                    doc_name[i]= cursor.getString(cursor.getColumnIndex("student_name"));
                                    // Total, paid and balance are read as long values and stored
                                    // as strings for the adapter.
                                    doc_timing[i]= cursor.getLong(cursor.getColumnIndex("student_fees_total"))+"";
                                    sessions [i]= cursor.getLong(cursor.getColumnIndex("student_fees_paid"))+"";
                                    sessions1 [i]= cursor.getLong(cursor.getColumnIndex("student_fees_balance"))+"";
                                    web[i]= cursor.getString(cursor.getColumnIndex("admission_no"));
                                    code[i]= cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_reg_num[i]= cursor.getString(cursor.getColumnIndex("student_reg_num"));
                                    // The term count and the category are read as the stored
                                    // strings.
                                    student_fees_termss[i]= cursor.getString(cursor.getColumnIndex("student_fees_terms"));
                                    categories[i]= cursor.getString(cursor.getColumnIndex("otherfees_categoty"));
                                    long term1_balance= cursor.getLong(cursor.getColumnIndex("term1_bal"));
                                    long term2_balance= cursor.getLong(cursor.getColumnIndex("term2_bal"));
                                    long term3_balance= cursor.getLong(cursor.getColumnIndex("term3_bal"));
                                    long term4_balance= cursor.getLong(cursor.getColumnIndex("term4_bal"));
                                    long term5_balance= cursor.getLong(cursor.getColumnIndex("term5_bal"));
                                    long term6_balance= cursor.getLong(cursor.getColumnIndex("term6_bal"));
                                    long term7_balance= cursor.getLong(cursor.getColumnIndex("term7_bal"));
                                    long term8_balance= cursor.getLong(cursor.getColumnIndex("term8_bal"));

                                    // Each term balance is kept as text for the adapter, and the
                                    // long values also pick the next term below. For balances 0, 0
                                    // and 750 in terms 1 to 3, the row gets nextpay "750" and the
                                    // label "T3".
                                    terms1[i]=term1_balance+"";
                                    terms2[i]=term2_balance+"";
                                    terms3[i]=term3_balance+"";
                                    terms4[i]=term4_balance+"";
                                    terms5[i]=term5_balance+"";
                                    terms6[i]=term6_balance+"";
                                    terms7[i]=term7_balance+"";
                                    terms8[i]=term8_balance+"";

                                   // next payment is the first term that still has a balance
                                   if ((term1_balance>0))
                                   {
                                       nextpay[i]=term1_balance+"";
                                       textings[i]="T1" ;
                                   }
                                   else if ((term2_balance>0)){
                                       nextpay[i]=term2_balance+"";
                                       textings[i]="T2" ;
                                   }
                                   else if ((term3_balance>0)){
                                       nextpay[i]=term3_balance+"";
                                       textings[i]="T3" ;
                                   }else if ((term4_balance>0)){
                                       nextpay[i]=term4_balance+"";
                                       textings[i]="T4" ;
                                   }else if ((term5_balance>0)){
                                       nextpay[i]=term5_balance+"";
                                       textings[i]="T5" ;
                                   } else if ((term6_balance>0)){
                                       nextpay[i]=term6_balance+"";
                                       textings[i]="T6" ;
                                   }else if ((term7_balance>0)){
                                       nextpay[i]=term7_balance+"";
                                       textings[i]="T7" ;
                                   }else if ((term8_balance>0)){
                                       nextpay[i]=term8_balance+"";
                                       textings[i]="T8" ;
                                   } else {
                                       // The row reads "All Paid" with a next payment of "0" only
                                       // when no term balance is above 0. A negative balance
                                       // counts the same as 0 here.
                                       nextpay[i]="0";
                                       textings[i]="All Paid" ;

                                   }

                                    i++;

                                } while (cursor.moveToNext());
                            }
                            cursor.close();

                            // The student list level becomes visible. The single-student panel is
                            // hidden, and back3 relies on this to leave the detail view.
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);

                            // Argument order: name, register number, balance, paid, total, next
                            // payment, its label, the eight term balances, term count and
                            // category.
                            mAdapter2 = new Hlv_Fees_Details3_Otherfees(getActivity(),  doc_name,student_reg_num,  sessions1,  sessions,doc_timing, nextpay, textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss,categories);

                            listview2.setAdapter(mAdapter2);
                            final LayoutAnimationController controller_hlst = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);
                            listview2.setLayoutAnimation(controller_hlst);


                            // The section figures start at 0 and have no else branch, so a section
                            // with no totals row shows zeros everywhere.
                            long total_fees=0,paids=0,balances=0,term1_bal=0,term2_bal=0,term3_bal=0,term4_bal=0,term5_bal=0,term6_bal=0,term7_bal=0,term8_bal=0;
                            // sectotalfees uses the same eleven-column layout as totalfees,
                            // limited to the stored class and section.
                            Cursor cursor1 = dbfees.sectotalfees( File.getString("student_class",""),File.getString("student_section",""));

                            if (cursor1.moveToFirst()) {

                                do {

                                    total_fees= cursor1.getLong(0);
                                    paids= cursor1.getLong(1);
                                    balances= cursor1.getLong(2);

                                    term1_bal= cursor1.getLong(3);
                                    term2_bal= cursor1.getLong(4);
                                    term3_bal= cursor1.getLong(5);
                                    term4_bal= cursor1.getLong(6);
                                    term5_bal= cursor1.getLong(7);
                                    term6_bal= cursor1.getLong(8);
                                    term7_bal= cursor1.getLong(9);
                                    term8_bal= cursor1.getLong(10);

                                } while (cursor1.moveToNext());
                            }
                            cursor1.close();

                            textterm1.setText("₹ "+term1_bal);
                            textterm2.setText("₹ "+term2_bal);
                            textterm3.setText("₹ "+term3_bal);
                            textterm4.setText("₹ "+term4_bal);
                            textterm5.setText("₹ "+term5_bal);
                            textterm6.setText("₹ "+term6_bal);
                            textterm7.setText("₹ "+term7_bal);
                            textterm8.setText("₹ "+term8_bal);

                            if (term1_bal<1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2_bal<1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (term3_bal<1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4_bal<1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5_bal<1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6_bal<1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7_bal<1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8_bal<1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            amount1s=total_fees+"";
                            amount2s=paids+"";
                            amount3s=balances+"";

                            // Paid share of the section: 4500 paid of 18000 is 0.25, shown as 25
                            // %. A total of 0 gives NaN, which rounds to 0.
                            double aa=paids;
                            double bb=total_fees;
                            double c1=aa/bb;
                            double c2=c1*100;
                            long cc=Math.round(c2);

                            // Pending share on the same total: 13500 pending of 18000 gives 75 %.
                            double aa1=balances;
                            double bb1=total_fees;
                            double c1a=aa1/bb1;
                            double c2a=c1a*100;
                            long cc1=Math.round(c2a);


                            percentage1.setText(cc+" %");
                            percentage2.setText(cc+" %");
                            percentage3.setText(cc1+" %");
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1= cc;
                            dcview2= cc;
                            dcview3= cc1;

                            loaddecodeview();


                            // The same first-positive-term rule sets total_fees_value for the pay
                            // dialog. It falls back to the section's overall balance.
                            if (term1_bal>0 ){
                                total_fees_value=term1_bal;
                                pending_text.setText("Next Pending Term 1");

                            }else if (term2_bal>0 ){
                                total_fees_value=term2_bal;
                                pending_text.setText("Next Pending Term 2");

                            }else if (term3_bal>0 ){
                                total_fees_value=term3_bal;
                                pending_text.setText("Next Pending Term 3");

                            }else if (term4_bal>0 ){
                                total_fees_value=term4_bal;
                                pending_text.setText("Next Pending Term 4");

                            }else if (term5_bal>0 ){
                                total_fees_value=term5_bal;
                                pending_text.setText("Next Pending Term 5");

                            }else if (term6_bal>0 ){
                                total_fees_value=term6_bal;
                                pending_text.setText("Next Pending Term 6");

                            }else if (term7_bal>0 ){
                                total_fees_value=term7_bal;
                                pending_text.setText("Next Pending Term 7");

                            }else if (term8_bal>0 ){
                                total_fees_value=term8_bal;
                                pending_text.setText("Next Pending Term 8");

                            }else {
                                total_fees_value=balances;
                                pending_text.setText("No Peding");

                            }

                            textanim();


                        } catch (Exception ignored) {
                        }
                    }

                });
            }
        });

        mThread.start();
        progressDialog.dismiss();
    }

    /**
     * Fills the detail view for the row keyed by the stored class, section, sreg_num and category.
     * It then hides trailing term rows, updates the rings and next-term figures, marks paid terms
     * and opens the bottom sheet. It runs on the main thread through a Handler post, and any
     * exception stops it at that point without a message.
     */
    public void showsinglestudent(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {

                            // getstudent filters by all four stored keys, which the last tap on
                            // the student list wrote.
                            Cursor C = dbfees.getstudent(File.getString("student_class",""),
                                    File.getString("student_section",""),
                                    File.getString("sreg_num", ""),
                                    File.getString("otherfees_category",""));
                            int count = C.getCount();
                            // amount1 sums the balance column and amount2 sums the paid column, so
                            // their numbers do not follow the amount1 to amount3 labels. The
                            // mapping is made where amount1s to amount3s are set below.
                            long amount1 = 0,amount2=0,amount3=0;
                            long total1=0,total2=0,total3=0,total4=0,total5=0,total6=0,total7=0,total8=0,total=0;
                            long pay1=0,pay2=0,pay3=0,pay4=0,pay5=0,pay6=0,pay7=0,pay8=0;
                            long bal1=0,bal2=0,bal3=0,bal4=0,bal5=0,bal6=0,bal7=0,bal8=0;
                            if (C.moveToFirst()) {

                                do {
                                    // For each row, the name, numbers, term totals and term paid
                                    // figures are overwritten, while the term balances and the
                                    // overall total, balance and paid are summed. With two
                                    // matching rows whose term 1 balances are 500 and 300,
                                    // term1balance shows 800, but term1fees shows only the second
                                    // row's total.
                                    admission_no.setText(C.getString(C.getColumnIndex("admission_no")));
                                    random_admissions = C.getString(C.getColumnIndex("random_admission"));
                                    student_names.setText(C.getString(C.getColumnIndex("student_name")));
                                    student_class.setText(C.getString(C.getColumnIndex("student_class")));
                                    student_fees_termss2 = C.getString(C.getColumnIndex("student_fees_terms"));

                                    total1=C.getLong(C.getColumnIndex("term1_total"));
                                    total2=C.getLong(C.getColumnIndex("term2_total"));
                                    total3=C.getLong(C.getColumnIndex("term3_total"));
                                    total4=C.getLong(C.getColumnIndex("term4_total"));
                                    total5=C.getLong(C.getColumnIndex("term5_total"));
                                    total6=C.getLong(C.getColumnIndex("term6_total"));
                                    total7=C.getLong(C.getColumnIndex("term7_total"));
                                    total8=C.getLong(C.getColumnIndex("term8_total"));

                                    term1fees.setText(""+total1);
                                    term2fees.setText(""+total2);
                                    term3fees.setText(""+total3);
                                    term4fees.setText(""+total4);
                                    term5fees.setText(""+total5);
                                    term6fees.setText(""+total6);
                                    term7fees.setText(""+total7);
                                    term8fees.setText(""+total8);


                                    pay1=C.getLong(C.getColumnIndex("term1_paid"));
                                    pay2=C.getLong(C.getColumnIndex("term2_paid"));
                                    pay3=C.getLong(C.getColumnIndex("term3_paid"));
                                    pay4=C.getLong(C.getColumnIndex("term4_paid"));
                                    pay5=C.getLong(C.getColumnIndex("term5_paid"));
                                    pay6=C.getLong(C.getColumnIndex("term6_paid"));
                                    pay7=C.getLong(C.getColumnIndex("term7_paid"));
                                    pay8=C.getLong(C.getColumnIndex("term8_paid"));


                                    term1paid.setText(""+pay1);
                                    term2paid.setText(""+pay2);
                                    term3paid.setText(""+pay3);
                                    term4paid.setText(""+pay4);
                                    term5paid.setText(""+pay5);
                                    term6paid.setText(""+pay6);
                                    term7paid.setText(""+pay7);
                                    term8paid.setText(""+pay8);

                                    total_fees_value=Integer.parseInt(""+C.getLong(C.getColumnIndex("student_fees_balance")));

                                    bal1+=C.getLong(C.getColumnIndex("term1_bal"));
                                    bal2+=C.getLong(C.getColumnIndex("term2_bal"));
                                    bal3+=C.getLong(C.getColumnIndex("term3_bal"));
                                    bal4+=C.getLong(C.getColumnIndex("term4_bal"));
                                    bal5+=C.getLong(C.getColumnIndex("term5_bal"));
                                    bal6+=C.getLong(C.getColumnIndex("term6_bal"));
                                    bal7+=C.getLong(C.getColumnIndex("term7_bal"));
                                    bal8+=C.getLong(C.getColumnIndex("term8_bal"));

                                    term1balance.setText(""+bal1);
                                    term2balance.setText(""+bal2);
                                    term3balance.setText(""+bal3);
                                    term4balance.setText(""+bal4);
                                    term5balance.setText(""+bal5);
                                    term6balance.setText(""+bal6);
                                    term7balance.setText(""+bal7);
                                    term8balance.setText(""+bal8);

                                    // The running totals are written to the three labels after
                                    // every row, so the labels end with the sums over all rows.
                                    total+=C.getLong(C.getColumnIndex("student_fees_total"));
                                    amount1+=C.getLong(C.getColumnIndex("student_fees_balance"));
                                    amount2+=C.getLong(C.getColumnIndex("student_fees_paid"));

                                    total_fees.setText(""+total);
                                    total_paid.setText(""+amount2);
                                    total_pending.setText(""+amount1);




                                } while (C.moveToNext());
                            }
                            else{

                                // With no rows, every figure stays 0. student_fees_termss2 keeps
                                // whatever value an earlier call left, and it is empty on the
                                // first call.
                                if (student_fees_termss2 == null) { student_fees_termss2 = ""; }
                                bal1=0;bal2=0;bal3=0;bal7=0;bal6=0;bal4=0;bal5=0;bal8=0;total=0;amount2=0;amount1=0;
                            }
                            C.close();
                            // The single-student panel is shown, and the class and student list
                            // containers are hidden.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                            // This hides the trailing term rows beyond the stored term count. A value
                            // of "8", or any value not listed, hides nothing. Rows t2 to t8 are
                            // shown first, so rows hidden by an earlier call come back.
                            t2.setVisibility(View.VISIBLE);
                            t3.setVisibility(View.VISIBLE);
                            t4.setVisibility(View.VISIBLE);
                            t5.setVisibility(View.VISIBLE);
                            t6.setVisibility(View.VISIBLE);
                            t7.setVisibility(View.VISIBLE);
                            t8.setVisibility(View.VISIBLE);
                            if (student_fees_termss2.equals("7")){
                                t8.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("6")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("5")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("4")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("3")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("2")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("1")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                                t2.setVisibility(View.GONE);
                            }

                            // fees_terms shows the raw term count string of the last row read.
                            fees_terms.setText(student_fees_termss2);

                            // The per-term pending figures show the summed balances. Rows whose
                            // sum is below 1 are hidden below.
                            textterm1.setText("₹ "+bal1);
                            textterm2.setText("₹ "+bal2);
                            textterm3.setText("₹ "+bal3);
                            textterm4.setText("₹ "+bal4);
                            textterm5.setText("₹ "+bal5);
                            textterm6.setText("₹ "+bal6);
                            textterm7.setText("₹ "+bal7);
                            textterm8.setText("₹ "+bal8);

                            if (bal1<1){
                                termview1.setVisibility(View.GONE);
                            }
                            else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (bal2<1){
                                termview2.setVisibility(View.GONE);
                            }
                            else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (bal3<1){
                                termview3.setVisibility(View.GONE);
                            }
                            else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (bal4<1){
                                termview4.setVisibility(View.GONE);
                            }
                            else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (bal5<1){
                                termview5.setVisibility(View.GONE);
                            }
                            else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (bal6<1){
                                termview6.setVisibility(View.GONE);
                            }
                            else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (bal7<1){
                                termview7.setVisibility(View.GONE);
                            }
                            else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (bal8<1){
                                termview8.setVisibility(View.GONE);
                            }
                            else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // The register number and section come from preferences, not from the
                            // row, so they show what the tap stored even when no row matched.
                            reg_number.setText (File.getString("sreg_num", ""));
                            section_name.setText (File.getString("student_section", ""));

                            // amount1s gets the summed total, amount2s the paid sum from amount2
                            // and amount3s the balance sum from amount1. This matches the total,
                            // paid and pending labels that textanim animates.
                            amount1s=total+"";
                            amount2s=amount2+"";
                            amount3s=amount1+"";

                            // Paid share for the student: 4000 paid of 10000 gives 40 %, and a
                            // balance of 6000 gives 60 % below. With no matching row the total is
                            // 0, the double division gives NaN, and both percentages round to 0.
                            double a = (double)amount2;
                            double b = (double)total;
                            double average1 = (a / b) * 100;


                            long percentage5 = Math.round(average1);


                            double c = (double)amount1;
                            double d = (double)total;

                            double average3 = (c / d) * 100;


                            long percentage6 = Math.round(average3);

                            percentage1.setText(percentage5+" %");
                            percentage2.setText(percentage5+" %");
                            percentage3.setText(percentage6+" %");

                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1=percentage5;
                            dcview2=percentage5;
                            dcview3=percentage6;
                            loaddecodeview();

                            // The first term with a positive summed balance drives
                            // total_fees_value, the large pending figure and term_detail. When no
                            // term is positive, the student's overall balance is used and the view
                            // says that everything is paid.
                            if(bal1>0){
                                total_fees_value=bal1;
                                pending_text.setText("Next Pending Term 1");
                                pending_amount.setText("₹"+bal1);
                                term_detail.setText("Term 1");
                            }
                            else if(bal2>0){
                                total_fees_value=bal2;
                                pending_text.setText("Next Pending Term 2");
                                pending_amount.setText("₹"+bal2);
                                term_detail.setText("Term 2");
                            }
                            else if(bal3>0){
                                total_fees_value=bal3;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹"+bal3);
                                term_detail.setText("Term 3");
                            }

                            else if(bal4>0){
                                total_fees_value=bal4;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹"+bal4);
                                term_detail.setText("Term 4");
                            }

                            else if(bal5>0){
                                total_fees_value=bal5;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹"+bal5);
                                term_detail.setText("Term 5");
                            }
                            else if(bal6>0){
                                total_fees_value=bal6;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹"+bal6);
                                term_detail.setText("Term 6");
                            }

                            else if(bal7>0){
                                total_fees_value=bal7;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹"+bal7);
                                term_detail.setText("Term 7");
                            }
                            else if(bal8>0){
                                total_fees_value=bal8;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹"+bal8);
                                term_detail.setText("Term 8");
                            }
                            else{
                                total_fees_value=amount1;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹0");
                                term_detail.setText("No Pending All Paid");
                            }


                            textanim();

                            // Each balance cell's text is parsed back. A positive figure turns
                            // red; anything else turns green and is replaced by "PAID". The text
                            // is a long written as a string, so a figure outside the int range
                            // throws, and the catch then skips the remaining cells and the bottom
                            // sheet.
                            if (Integer.parseInt(term1balance.getText().toString())>0){
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }
                            if (Integer.parseInt(term2balance.getText().toString())>0){
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }
                            if (Integer.parseInt(term3balance.getText().toString())>0){
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }
                            if (Integer.parseInt(term4balance.getText().toString())>0){
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }
                            if (Integer.parseInt(term5balance.getText().toString())>0){
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }
                            if (Integer.parseInt(term6balance.getText().toString())>0){
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }
                            if (Integer.parseInt(term7balance.getText().toString())>0){
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }
                            if (Integer.parseInt(term8balance.getText().toString())>0){
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet with pay and delete opens only after every step
                            // above has run without an exception.
                            bottom_sheet.setVisibility(View.VISIBLE);


                        }
                        catch (Exception c)
                        {
                        }





                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }

    /**
     * Animates four labels from 0 up to their targets over 2000 ms: percentages to
     * total_fees_value, amount1 to the total, amount2 to the paid figure and amount3 to the
     * pending figure. The outer thread only posts to a Handler created on the calling thread, so
     * the animators start there. Each label has its own try block, so one bad value skips only
     * that label.
     */
    public void textanim() {
        Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // String.valueOf followed by Integer.parseInt turns the long into an
                            // int. A value outside the int range throws, and this label then keeps
                            // its previous text.
                            int numFrom = Integer.parseInt(String.valueOf(total_fees_value));
                            ValueAnimator animator = new ValueAnimator();
                            // The animator counts from 0 to the target, and each update writes the
                            // current value after a rupee sign.
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    percentages.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }

                        try {
                            // amount1 counts up to the total in amount1s. A null or non-numeric
                            // string throws, and the exception is ignored.
                            int numFrom = Integer.parseInt(amount1s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount1.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }

                        try {
                            // amount2 counts up to the paid figure in amount2s.
                            int numFrom = Integer.parseInt(amount2s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount2.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }


                        try {
                            // amount3 counts up to the pending figure in amount3s.
                            int numFrom = Integer.parseInt(amount3s);
                            ValueAnimator animator = new ValueAnimator();
                            animator.setObjectValues(0, numFrom);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    amount3.setText("\u20B9" + valueAnimator.getAnimatedValue());
                                }
                            });
                            animator.setDuration(2000);
                            animator.start();
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Posts a delete_admission request with the session, the login keys, the stored class, section
     * and sreg_num, "delete_id" and the password that the delete dialog saved. Result 1 shows a
     * toast and runs check_datas, and result 2 reports a wrong password.
     */
    @SuppressLint("StaticFieldLeak")
    public class deletefees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancelable dialog replaces the shared one and stays up until
            // onPostExecute.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // value is reset before the request so that a code left by an earlier task cannot be
            // read as this task's result.
            value = 0;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The fixed fields "action_perform" = "delete_admission" and "type" = "DELETE" go with
            // the stored keys. Unlike the fee downloads, this request also posts "login_pass".
            params.add(new BasicNameValuePair("action_perform", "delete_admission"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("id", File.getString("delete_id", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));
            params.add(new BasicNameValuePair("type", "DELETE"));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("password", File.getString("password", "")));

            // The request goes to the stored "utype" value, and makeHttpRequest runs on the
            // AsyncTask worker thread.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);


            if (json != null) {
                try {


                    // value stays 0 when the reply lacks "value" or is null, so a failed request
                    // shows no toast.
                    if (!json.isNull("value")) {
                        value = json.getInt("value");

                    }
                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            progressDialog.dismiss();

            if (value == 1) {
                StyleableToast.makeText(getActivity(), "Student Deleted", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
                // After a delete, check_datas asks the server for its current markers, and a
                // changed admission marker leads to a full download.
                new check_datas().execute();
            } else if (value == 2) {
                StyleableToast.makeText(getActivity(), "Wrong Password", Toast.LENGTH_SHORT, R.style.Dangertoast).show();
            }

        }
    }

    /**
     * Background task that fetches the "all_fees_list_other" list, copies each row into parallel
     * arrays and inserts it into the local other-fees table while advancing the progress dialog.
     * It reads and writes the outer fragment's fields directly from the worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees3 extends AsyncTask<String, String, String> {
        /**
         * Shows a horizontal, non-cancelable progress dialog and starts a 60-second timer that
         * moves the bar while the request waits.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Downloading Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is the number of whole seconds elapsed. With 45000 ms remaining,
                    // (60000 - 45000) / 1000 = 15.
                    final long progress = (60000L - millisUntilFinished) / 1000;
                    onProgressUpdates("" + progress);
                }

                @Override
                public void onFinish() {
                    // If 60 seconds pass before the timer is cancelled, the bar returns to 0.
                    onProgressUpdates("0");
                }
            };
            timers.start();


        }


        @Override
        protected String doInBackground(String... arg0) {

            // Unlike searchstudentsfees, this task runs no deleteAll before inserting and uses
            // insertPerson2. It also posts the stored "db_name".
            List<NameValuePair> params = new ArrayList<>();

            params.add(new BasicNameValuePair("action_perform", "all_fees_list_other"));
            params.add(new BasicNameValuePair("session_num",File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("usertype",File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type",File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name",File.getString("login_name", "")));
            params.add(new BasicNameValuePair("student_class",File.getString("student_class", "")));
            params.add(new BasicNameValuePair("student_section",File.getString("student_section", "")));
            params.add(new BasicNameValuePair("sreg_num",File.getString("sreg_num", "")));
            params.add(new BasicNameValuePair("db_name",File.getString("db_name", "")));

            JSONObject jobjst = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", params);

            // The timer is stopped as soon as the reply arrives, and the bar is reset to 0 before
            // row progress starts.
            timers.cancel();
            onProgressUpdates("0");

            try {

                // A null reply makes isNull throw inside the try. The catch logs it, and nothing
                // is inserted or assigned.
                if (!jobjst.isNull("value")) {

                    value = jobjst.getInt("value");

                    JSONArray jArraymessage = jobjst.getJSONArray("student_details");

                    // The bar's maximum becomes the record count. Each successful insert then sets
                    // progress to the record's 0-based index, so after the last record the bar
                    // shows one less than the maximum.
                    progressDialog.setMax(jArraymessage.length());
                    ids = new String[jArraymessage.length()];
                    datess = new String[jArraymessage.length()];
                    admission_nos = new String[jArraymessage.length()];
                    random_admission = new String[jArraymessage.length()];
                    student_reg_num = new String[jArraymessage.length()];
                    student_name = new String[jArraymessage.length()];
                    student_address = new String[jArraymessage.length()];
                    student_classs = new String[jArraymessage.length()];
                    student_section = new String[jArraymessage.length()];
                    student_academic_year = new String[jArraymessage.length()];
                    student_gender = new String[jArraymessage.length()];
                    son_daughter = new String[jArraymessage.length()];
                    student_date_of_birth = new String[jArraymessage.length()];
                    student_num = new String[jArraymessage.length()];
                    student_num2 = new String[jArraymessage.length()];
                    parent_name = new String[jArraymessage.length()];
                    parent_num = new String[jArraymessage.length()];
                    parent_email_1 = new String[jArraymessage.length()];
                    parent_name_2 = new String[jArraymessage.length()];
                    parent_num_2 = new String[jArraymessage.length()];
                    parent_email_2 = new String[jArraymessage.length()];
                    student_pass = new String[jArraymessage.length()];
                    student_aadhar = new String[jArraymessage.length()];
                    student_blood = new String[jArraymessage.length()];
                    student_emis = new String[jArraymessage.length()];
                    student_caste = new String[jArraymessage.length()];
                    student_id = new String[jArraymessage.length()];
                    student_photo = new String[jArraymessage.length()];
                    student_fees_total = new String[jArraymessage.length()];
                    fees_discount = new String[jArraymessage.length()];
                    student_fees_paid = new String[jArraymessage.length()];
                    student_fees_balance = new String[jArraymessage.length()];
                    student_fees_terms = new String[jArraymessage.length()];
                    term1_total = new String[jArraymessage.length()];
                    term1_paid = new String[jArraymessage.length()];
                    term1_bal = new String[jArraymessage.length()];
                    term1_status = new String[jArraymessage.length()];
                    term1_lastdate = new String[jArraymessage.length()];
                    term2_total = new String[jArraymessage.length()];
                    term2_paid = new String[jArraymessage.length()];
                    term2_bal = new String[jArraymessage.length()];
                    term2_status = new String[jArraymessage.length()];
                    term2_lastdate = new String[jArraymessage.length()];
                    term3_total = new String[jArraymessage.length()];
                    term3_paid = new String[jArraymessage.length()];
                    term3_bal = new String[jArraymessage.length()];
                    term3_status = new String[jArraymessage.length()];
                    term3_lastdate = new String[jArraymessage.length()];
                    term4_total = new String[jArraymessage.length()];
                    term4_paid = new String[jArraymessage.length()];
                    term4_bal = new String[jArraymessage.length()];
                    term4_status = new String[jArraymessage.length()];
                    term4_lastdate = new String[jArraymessage.length()];
                    term5_total = new String[jArraymessage.length()];
                    term5_paid = new String[jArraymessage.length()];
                    term5_bal = new String[jArraymessage.length()];
                    term5_status = new String[jArraymessage.length()];
                    term5_lastdate = new String[jArraymessage.length()];
                    term6_total = new String[jArraymessage.length()];
                    term6_paid = new String[jArraymessage.length()];
                    term6_bal = new String[jArraymessage.length()];
                    term6_status = new String[jArraymessage.length()];
                    term6_lastdate = new String[jArraymessage.length()];
                    term7_total = new String[jArraymessage.length()];
                    term7_paid = new String[jArraymessage.length()];
                    term7_bal = new String[jArraymessage.length()];
                    term7_status = new String[jArraymessage.length()];
                    term7_lastdate = new String[jArraymessage.length()];
                    term8_total = new String[jArraymessage.length()];
                    term8_paid = new String[jArraymessage.length()];
                    term8_bal = new String[jArraymessage.length()];
                    term8_status = new String[jArraymessage.length()];
                    term8_lastdate = new String[jArraymessage.length()];
                    student_fees_total_bus = new String[jArraymessage.length()];
                    student_fees_paid_bus = new String[jArraymessage.length()];
                    student_fees_balance_bus = new String[jArraymessage.length()];
                    student_fees_terms_bus = new String[jArraymessage.length()];
                    term1_total_bus = new String[jArraymessage.length()];
                    term1_paid_bus = new String[jArraymessage.length()];
                    term1_bal_bus = new String[jArraymessage.length()];
                    term1_status_bus = new String[jArraymessage.length()];
                    term1_lastdate_bus = new String[jArraymessage.length()];
                    term2_total_bus = new String[jArraymessage.length()];
                    term2_paid_bus = new String[jArraymessage.length()];
                    term2_bal_bus = new String[jArraymessage.length()];
                    term2_status_bus = new String[jArraymessage.length()];
                    term2_lastdate_bus = new String[jArraymessage.length()];
                    term3_total_bus = new String[jArraymessage.length()];
                    term3_paid_bus = new String[jArraymessage.length()];
                    term3_bal_bus = new String[jArraymessage.length()];
                    term3_status_bus = new String[jArraymessage.length()];
                    term3_lastdate_bus = new String[jArraymessage.length()];
                    term4_total_bus = new String[jArraymessage.length()];
                    term4_paid_bus = new String[jArraymessage.length()];
                    term4_bal_bus = new String[jArraymessage.length()];
                    term4_status_bus = new String[jArraymessage.length()];
                    term4_lastdate_bus = new String[jArraymessage.length()];
                    term5_total_bus = new String[jArraymessage.length()];
                    term5_paid_bus = new String[jArraymessage.length()];
                    term5_bal_bus = new String[jArraymessage.length()];
                    term5_status_bus = new String[jArraymessage.length()];
                    term5_lastdate_bus = new String[jArraymessage.length()];
                    term6_total_bus = new String[jArraymessage.length()];
                    term6_paid_bus = new String[jArraymessage.length()];
                    term6_bal_bus = new String[jArraymessage.length()];
                    term6_status_bus = new String[jArraymessage.length()];
                    term6_lastdate_bus = new String[jArraymessage.length()];
                    term7_total_bus = new String[jArraymessage.length()];
                    term7_paid_bus = new String[jArraymessage.length()];
                    term7_bal_bus = new String[jArraymessage.length()];
                    term7_status_bus = new String[jArraymessage.length()];
                    term7_lastdate_bus = new String[jArraymessage.length()];
                    term8_total_bus = new String[jArraymessage.length()];
                    term8_paid_bus = new String[jArraymessage.length()];
                    term8_bal_bus = new String[jArraymessage.length()];
                    term8_status_bus = new String[jArraymessage.length()];
                    term8_lastdate_bus = new String[jArraymessage.length()];
                    bus_id = new String[jArraymessage.length()];
                    bus_route = new String[jArraymessage.length()];
                    bus_destination = new String[jArraymessage.length()];
                    bus_fees = new String[jArraymessage.length()];
                    otherfees_id = new String[jArraymessage.length()];
                    otherfees_categoty = new String[jArraymessage.length()];
                    otherfees_fees = new String[jArraymessage.length()];
                    otherfees_subfees = new String[jArraymessage.length()];
                    // Each record is copied field by field. getString throws for a missing key,
                    // which ends the loop, and records inserted before that one stay in the table.
                    for (int j = 0; j < jArraymessage.length(); j++) {

                        JSONObject jObjectmessage2 = jArraymessage.getJSONObject(j);

                        ids[j] = jObjectmessage2.getString("id");
                        datess[j] = jObjectmessage2.getString("date");
                        admission_nos[j] = jObjectmessage2.getString("admission_no");
                        random_admission[j] = jObjectmessage2.getString("random_admission");
                        student_reg_num[j] = jObjectmessage2.getString("student_reg_num");
                        student_name[j] = jObjectmessage2.getString("student_name");
                        student_address[j] = jObjectmessage2.getString("student_address");
                        student_classs[j] = jObjectmessage2.getString("student_class");
                        student_section[j] = jObjectmessage2.getString("student_section");
                        student_academic_year[j] = jObjectmessage2.getString("student_academic_year");
                        student_gender[j] = jObjectmessage2.getString("student_gender");
                        son_daughter[j] = jObjectmessage2.getString("son_daughter");
                        student_date_of_birth[j] = jObjectmessage2.getString("student_date_of_birth");
                        student_num[j] = jObjectmessage2.getString("student_num");
                        student_num2[j] = jObjectmessage2.getString("student_num2");
                        parent_name[j] = jObjectmessage2.getString("parent_name");
                        parent_num[j] = jObjectmessage2.getString("parent_num");
                        parent_email_1[j] = jObjectmessage2.getString("parent_email_1");
                        parent_name_2[j] = jObjectmessage2.getString("parent_name_2");
                        parent_num_2[j] = jObjectmessage2.getString("parent_num_2");
                        parent_email_2[j] = jObjectmessage2.getString("parent_email_2");
                        student_pass[j] = jObjectmessage2.getString("student_pass");
                        student_aadhar[j] = jObjectmessage2.getString("student_aadhar");
                        student_blood[j] = jObjectmessage2.getString("student_blood");
                        student_emis[j] = jObjectmessage2.getString("student_emis");
                        student_caste[j] = jObjectmessage2.getString("student_caste");
                        student_id[j] = jObjectmessage2.getString("student_id");
                        student_photo[j] = jObjectmessage2.getString("student_photo");
                        student_fees_total[j] = jObjectmessage2.getString("student_fees_total");
                        fees_discount[j] = jObjectmessage2.getString("fees_discount");
                        student_fees_paid[j] = jObjectmessage2.getString("student_fees_paid");
                        student_fees_balance[j] = jObjectmessage2.getString("student_fees_balance");
                        student_fees_terms[j] = jObjectmessage2.getString("student_fees_terms");
                        term1_total[j] = jObjectmessage2.getString("term1_total");
                        term1_paid[j] = jObjectmessage2.getString("term1_paid");
                        term1_bal[j] = jObjectmessage2.getString("term1_bal");
                        term1_status[j] = jObjectmessage2.getString("term1_status");
                        term1_lastdate[j] = jObjectmessage2.getString("term1_lastdate");
                        term2_total[j] = jObjectmessage2.getString("term2_total");
                        term2_paid[j] = jObjectmessage2.getString("term2_paid");
                        term2_bal[j] = jObjectmessage2.getString("term2_bal");
                        term2_status[j] = jObjectmessage2.getString("term2_status");
                        term2_lastdate[j] = jObjectmessage2.getString("term2_lastdate");
                        term3_total[j] = jObjectmessage2.getString("term3_total");
                        term3_paid[j] = jObjectmessage2.getString("term3_paid");
                        term3_bal[j] = jObjectmessage2.getString("term3_bal");
                        term3_status[j] = jObjectmessage2.getString("term3_status");
                        term3_lastdate[j] = jObjectmessage2.getString("term3_lastdate");
                        term4_total[j] = jObjectmessage2.getString("term4_total");
                        term4_paid[j] = jObjectmessage2.getString("term4_paid");
                        term4_bal[j] = jObjectmessage2.getString("term4_bal");
                        term4_status[j] = jObjectmessage2.getString("term4_status");
                        term4_lastdate[j] = jObjectmessage2.getString("term4_lastdate");
                        term5_total[j] = jObjectmessage2.getString("term5_total");
                        term5_paid[j] = jObjectmessage2.getString("term5_paid");
                        term5_bal[j] = jObjectmessage2.getString("term5_bal");
                        term5_status[j] = jObjectmessage2.getString("term5_status");
                        term5_lastdate[j] = jObjectmessage2.getString("term5_lastdate");
                        term6_total[j] = jObjectmessage2.getString("term6_total");
                        term6_paid[j] = jObjectmessage2.getString("term6_paid");
                        term6_bal[j] = jObjectmessage2.getString("term6_bal");
                        term6_status[j] = jObjectmessage2.getString("term6_status");
                        term6_lastdate[j] = jObjectmessage2.getString("term6_lastdate");
                        term7_total[j] = jObjectmessage2.getString("term7_total");
                        term7_paid[j] = jObjectmessage2.getString("term7_paid");
                        term7_bal[j] = jObjectmessage2.getString("term7_bal");
                        term7_status[j] = jObjectmessage2.getString("term7_status");
                        term7_lastdate[j] = jObjectmessage2.getString("term7_lastdate");
                        term8_total[j] = jObjectmessage2.getString("term8_total");
                        term8_paid[j] = jObjectmessage2.getString("term8_paid");
                        term8_bal[j] = jObjectmessage2.getString("term8_bal");
                        term8_status[j] = jObjectmessage2.getString("term8_status");
                        term8_lastdate[j] = jObjectmessage2.getString("term8_lastdate");
                        otherfees_categoty[j] = jObjectmessage2.getString("category");

                        // insertPerson2 receives the copied strings in its fixed parameter order.
                        // Only a true result advances the bar.
                        boolean b = dbfees.insertPerson2(datess[j],admission_nos[j],random_admission[j],student_reg_num[j],student_name[j],student_address[j],
                                student_classs[j],student_section[j],student_academic_year[j],student_gender[j],son_daughter[j],student_date_of_birth[j],
                                student_num[j],student_num2[j],parent_name[j],parent_num[j],parent_email_1[j], parent_num_2[j],parent_email_2[j],
                                student_pass[j], student_aadhar[j],student_blood[j],student_emis[j],student_caste[j],ids[j],student_photo[j],student_fees_total[j],
                                fees_discount[j],student_fees_paid[j],student_fees_balance[j],student_fees_terms[j],term1_total[j],term1_paid[j],term1_bal[j],term1_status[j],term1_lastdate[j],
                                term2_total[j],term2_paid[j],term2_bal[j],term2_status[j],term2_lastdate[j],term3_total[j],term3_paid[j],term3_bal[j],term3_status[j],term3_lastdate[j],
                                term4_total[j],term4_paid[j],term4_bal[j],term4_status[j],term4_lastdate[j],term5_total[j],term5_paid[j],term5_bal[j],term5_status[j],term5_lastdate[j],
                                term6_total[j],term6_paid[j],term6_bal[j],term6_status[j],term6_lastdate[j],term7_total[j],term7_paid[j],term7_bal[j],term7_status[j],term7_lastdate[j],
                                term8_total[j],term8_paid[j],term8_bal[j],term8_status[j],term8_lastdate[j],otherfees_categoty[j]);

                        if (b) {

                            onProgressUpdates(j+"");

                        }
                    }
                }

            } catch (Exception e) {

                Log.d("ERROR", e.getMessage());
            }
            return null;
        }

        /**
         * Parses the count string and sets it as the progress of the current shared dialog. It
         * serves both the timer ticks and the insert loop.
         */
        void onProgressUpdates(String count)
        {
            progressDialog.setProgress(Integer.parseInt(count));
        }
        /**
         * Closes the dialog and, on result 1, opens the next view for the user type.
         */
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // value is the reply's, stored by doInBackground above.
            if(value==1 && File.getString("usertype","").equals("student"))
            {
                // a student's own categories; a tap on one shows its terms
                showstudentcategories();
            }
            else if(value==1)
            {
                // In this class, any other user reaches this task only after a payment, so the
                // detail view of the paid student is rebuilt from the downloaded rows.
                showsinglestudent();
            }
        }

    }


    /**
     * Posts a pay_fees_other request for the student in the detail view: stored class, section,
     * sreg_num and category, the admission number from the view, random_admissions, the typed
     * amount and password, and the login keys. On result 1 it downloads the rows again with
     * searchstudentsfees3 and shows a success dialog.
     */
    @SuppressLint("StaticFieldLeak")
    public class payfees extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... Strings) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            value = 0;
            nameValuePairs.add(new BasicNameValuePair("action_perform", "pay_fees_other"));
            nameValuePairs.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            nameValuePairs.add(new BasicNameValuePair("sreg_num", File.getString("sreg_num", "")));
            nameValuePairs.add(new BasicNameValuePair("student_class", File.getString("student_class", "")));
            nameValuePairs.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            // admission_no is read from the TextView and random_admission from the field.
            // showsinglestudent set both during its last run.
            nameValuePairs.add(new BasicNameValuePair("admission_no",admission_no.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("random_admission",random_admissions));
            nameValuePairs.add(new BasicNameValuePair("category",File.getString("otherfees_category","")));
            // The password comes from the field that the pay dialog filled, not from preferences
            // as in deletefees.
            nameValuePairs.add(new BasicNameValuePair("password",password));
            nameValuePairs.add(new BasicNameValuePair("paying_now",paying_now));
            nameValuePairs.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            nameValuePairs.add(new BasicNameValuePair("tsession_num",File.getString("tsession_num","")));
            nameValuePairs.add(new BasicNameValuePair("emp_type", File.getString("emp_type","")));
            nameValuePairs.add(new BasicNameValuePair("login_name",File.getString("login_name","")));



                //****udpdating data*******
                JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""),"POST", nameValuePairs);
                if (json != null)
                {
                    try
                    {
                        if (!json.isNull("value"))
                        {

                            // The value is kept only when the response has a non-null "value" key;
                            // otherwise the field stays 0, as set before this request.
                            value = json.getInt("value");

                        }

                    } catch (Exception e)
                    {
                        Log.d("ERROR", e.getMessage());

                    }
                }

            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(value==1)
            {


                // The download starts first and the dialog opens over it. Neither dialog button
                // does anything beyond closing the dialog.
                new searchstudentsfees3().execute();

                // The message repeats paying_now exactly as typed.
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Payment Success")
                        .setMessage("payment of "+ paying_now+" Has been Paid")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("No",null)
                        .show();
            }
        }
    }

    // Loads other-fees student records from the server into the arrays and the local database.
    @SuppressLint("StaticFieldLeak")
    private class searchstudentsfees extends AsyncTask<String, String, String> {
        /**
         * synced becomes true only when the whole record loop has finished without an exception
         * and the reply's value was 1. onPostExecute stores the sync marker only then.
         */
        boolean synced;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same progress dialog and 60-second timer setup as searchstudentsfees3.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            timers= new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Elapsed seconds again: with 30000 ms remaining, the bar shows 30.
                    long second=(60000-millisUntilFinished)/1000;
                    onProgressUpdates(second+"");

                }
                public void onFinish() {
                    onProgressUpdates("0");
                }

            }.start();

        }
        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            // This request posts only the login keys and "db_name", with no class, section or
            // sreg_num.
            param.add(new BasicNameValuePair("action_perform", "all_fees_list_other"));
            param.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            param.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            param.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            param.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            param.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            param.add(new BasicNameValuePair("db_name", File.getString("db_name", "")));
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype", ""), "POST", param);
            timers.cancel();
            onProgressUpdates("0");
            try {
                // A null reply throws at isNull and is logged. The table is then left untouched,
                // because deleteAll comes after this check.
                if(!json.isNull("value")){
                    value = json.getInt("value");
                    JSONArray json_ServerStatus2 = json.getJSONArray("student_details");
                    // Delete All
                    dbfees.deleteAll();

                    // deleteAll has already run when the arrays are sized. If a record later fails
                    // to parse, the table holds only the records inserted before it.
                    progressDialog.setMax(json_ServerStatus2.length());
                    ids = new String[json_ServerStatus2.length()];
                    datess = new String[json_ServerStatus2.length()];
                    admission_nos = new String[json_ServerStatus2.length()];
                    random_admission = new String[json_ServerStatus2.length()];
                    student_reg_num = new String[json_ServerStatus2.length()];
                    student_name = new String[json_ServerStatus2.length()];
                    student_address = new String[json_ServerStatus2.length()];
                    student_classs = new String[json_ServerStatus2.length()];
                    student_section = new String[json_ServerStatus2.length()];
                    student_academic_year = new String[json_ServerStatus2.length()];
                    student_gender = new String[json_ServerStatus2.length()];
                    son_daughter = new String[json_ServerStatus2.length()];
                    student_date_of_birth = new String[json_ServerStatus2.length()];
                    student_num = new String[json_ServerStatus2.length()];
                    student_num2 = new String[json_ServerStatus2.length()];
                    parent_name = new String[json_ServerStatus2.length()];
                    parent_num = new String[json_ServerStatus2.length()];
                    parent_email_1 = new String[json_ServerStatus2.length()];
                    parent_name_2 = new String[json_ServerStatus2.length()];
                    parent_num_2 = new String[json_ServerStatus2.length()];
                    parent_email_2 = new String[json_ServerStatus2.length()];
                    student_pass = new String[json_ServerStatus2.length()];
                    student_aadhar = new String[json_ServerStatus2.length()];
                    student_blood = new String[json_ServerStatus2.length()];
                    student_emis = new String[json_ServerStatus2.length()];
                    student_caste = new String[json_ServerStatus2.length()];
                    student_id = new String[json_ServerStatus2.length()];
                    student_photo = new String[json_ServerStatus2.length()];
                    student_fees_total = new String[json_ServerStatus2.length()];
                    fees_discount = new String[json_ServerStatus2.length()];
                    student_fees_paid = new String[json_ServerStatus2.length()];
                    student_fees_balance = new String[json_ServerStatus2.length()];
                    student_fees_terms = new String[json_ServerStatus2.length()];
                    term1_total = new String[json_ServerStatus2.length()];
                    term1_paid = new String[json_ServerStatus2.length()];
                    term1_bal = new String[json_ServerStatus2.length()];
                    term1_status = new String[json_ServerStatus2.length()];
                    term1_lastdate = new String[json_ServerStatus2.length()];
                    term2_total = new String[json_ServerStatus2.length()];
                    term2_paid = new String[json_ServerStatus2.length()];
                    term2_bal = new String[json_ServerStatus2.length()];
                    term2_status = new String[json_ServerStatus2.length()];
                    term2_lastdate = new String[json_ServerStatus2.length()];
                    term3_total = new String[json_ServerStatus2.length()];
                    term3_paid = new String[json_ServerStatus2.length()];
                    term3_bal = new String[json_ServerStatus2.length()];
                    term3_status = new String[json_ServerStatus2.length()];
                    term3_lastdate = new String[json_ServerStatus2.length()];
                    term4_total = new String[json_ServerStatus2.length()];
                    term4_paid = new String[json_ServerStatus2.length()];
                    term4_bal = new String[json_ServerStatus2.length()];
                    term4_status = new String[json_ServerStatus2.length()];
                    term4_lastdate = new String[json_ServerStatus2.length()];
                    term5_total = new String[json_ServerStatus2.length()];
                    term5_paid = new String[json_ServerStatus2.length()];
                    term5_bal = new String[json_ServerStatus2.length()];
                    term5_status = new String[json_ServerStatus2.length()];
                    term5_lastdate = new String[json_ServerStatus2.length()];
                    term6_total = new String[json_ServerStatus2.length()];
                    term6_paid = new String[json_ServerStatus2.length()];
                    term6_bal = new String[json_ServerStatus2.length()];
                    term6_status = new String[json_ServerStatus2.length()];
                    term6_lastdate = new String[json_ServerStatus2.length()];
                    term7_total = new String[json_ServerStatus2.length()];
                    term7_paid = new String[json_ServerStatus2.length()];
                    term7_bal = new String[json_ServerStatus2.length()];
                    term7_status = new String[json_ServerStatus2.length()];
                    term7_lastdate = new String[json_ServerStatus2.length()];
                    term8_total = new String[json_ServerStatus2.length()];
                    term8_paid = new String[json_ServerStatus2.length()];
                    term8_bal = new String[json_ServerStatus2.length()];
                    term8_status = new String[json_ServerStatus2.length()];
                    term8_lastdate = new String[json_ServerStatus2.length()];
                    otherfees_categoty = new String[json_ServerStatus2.length()];

                    for (int i = 0; i < json_ServerStatus2.length(); i++) {
                        JSONObject c = json_ServerStatus2.getJSONObject(i);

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
                        otherfees_categoty[i] =c.getString("category");

                        // A true insert moves the bar to the record's index. A false result skips
                        // the update, but the loop continues.
                        if (dbfees.insertPerson(datess[i], admission_nos[i], random_admission[i], student_reg_num[i], student_name[i], student_address[i], student_classs[i], student_section[i], student_academic_year[i], student_gender[i], son_daughter[i], student_date_of_birth[i], student_num[i], student_num2[i], parent_name[i], parent_num[i], parent_email_1[i], parent_num_2[i], parent_email_2[i], student_pass[i], student_aadhar[i], student_blood[i], student_emis[i], student_caste[i], ids[i], student_photo[i], student_fees_total[i], fees_discount[i], student_fees_paid[i], student_fees_balance[i], student_fees_terms[i], term1_total[i], term1_paid[i], term1_bal[i], term1_status[i], term1_lastdate[i], term2_total[i], term2_paid[i], term2_bal[i], term2_status[i], term2_lastdate[i], term3_total[i], term3_paid[i], term3_bal[i], term3_status[i], term3_lastdate[i], term4_total[i], term4_paid[i], term4_bal[i], term4_status[i], term4_lastdate[i], term5_total[i], term5_paid[i], term5_bal[i], term5_status[i], term5_lastdate[i], term6_total[i], term6_paid[i], term6_bal[i], term6_status[i], term6_lastdate[i], term7_total[i], term7_paid[i], term7_bal[i], term7_status[i], term7_lastdate[i], term8_total[i], term8_paid[i], term8_bal[i], term8_status[i], term8_lastdate[i],otherfees_categoty[i])) {
                            onProgressUpdates(Integer.toString(i));
                        }
                    }
                    // Reached only when no record threw; an insert that returns false does not
                    // stop the loop.
                    synced = value == 1;
                }
            } catch (Exception e) {
                Log.d("ERROR", e.getMessage());
            }
            // The result is always null, so completion code cannot tell success from failure by
            // this value. onPostExecute reads synced instead.
            return null;
        }


        void onProgressUpdates(String progress){
            progressDialog.setProgress(Integer.parseInt(progress));
        }

        /**
         * On result 1 the class level is rebuilt from the table. The marker is copied only when
         * synced, so after an interrupted download the stored markers still differ and the
         * download runs again the next time the screen is created.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (value == 1) {
                if (synced) File.edit().putString("check_admission_of", File.getString("check_admission_of1", "")).apply();
                showtotalfees();
            }

        }
    }

    // Sends the stored session data to the server and reloads the fees when the admission data has changed.
    @SuppressLint("StaticFieldLeak")
    public class check_datas extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the session, the stored "token", the stored check markers for several data sets
         * and the login keys. The reply's value, "shop_name" and "check_admission" are stored in
         * fields.
         */
        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("action_perform", "check_datas"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber", "")));
            params.add(new BasicNameValuePair("token", File.getString("token", "")));
            params.add(new BasicNameValuePair("check_credits", File.getString("check_credits", "")));
            params.add(new BasicNameValuePair("check_class", File.getString("check_class", "")));
            params.add(new BasicNameValuePair("check_complalongs", File.getString("check_complalongs", "")));
            params.add(new BasicNameValuePair("check_exam_timetable", File.getString("check_exam_timetable", "")));
            params.add(new BasicNameValuePair("check_subject_timetable", File.getString("check_subject_timetable", "")));
            params.add(new BasicNameValuePair("check_messenger", File.getString("check_messenger", "")));
            params.add(new BasicNameValuePair("check_students_list", File.getString("check_students_list", "")));
            params.add(new BasicNameValuePair("check_exam_names", File.getString("check_exam_names", "")));
            params.add(new BasicNameValuePair("check_subjects", File.getString("check_subjects", "")));
            params.add(new BasicNameValuePair("check_subject_marks", File.getString("check_subject_marks", "")));
            params.add(new BasicNameValuePair("check_exam_grades", File.getString("check_exam_grades", "")));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype", "")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num", "")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name", "")));
            params.add(new BasicNameValuePair("login_pass", File.getString("login_pass", "")));

            JSONObject json = jsonParser.makeHttpRequest(
                    File.getString("utype", ""), "POST", params);
            if (json != null) {
                try { if (!json.isNull("value")) {
                    value = json.getInt("value");
                        hos_name= json.getString("shop_name");
                        check_admission = json.getString("check_admission");
                }} catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
          // On result 1, a check_admission that differs from the stored "check_admission" is saved
          // under "check_admission1", and a full download with searchstudentsfees starts. An equal
          // marker does nothing.
          if (value == 1) {
                if(!File.getString("check_admission","").equals(check_admission))
                {
                    File.edit().putString("check_admission1",check_admission).apply();
                    new searchstudentsfees().execute();
                }
            }
        }
    }
}
