package com.eldato;
import android.app.Dialog;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.hookedonplay.decoviewlib.DecoView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;

// Fragment showing fees totals by class, by section and for a single student.
public class Admin_Fees_Adapter1 extends Fragment {
    private SharedPreferences File;
    TextView pending_amount, pending_text, term1paid, term2paid, term3paid,
            term4paid, term5paid, term6paid, term7paid, term8paid, title_details_view, total_pending, total_paid, total_fees, term1balance,
            term2balance, term3balance, term4balance, percentages, term_detail, term5balance, term6balance,
            term7balance, term8balance, term1fees, term2fees, term3fees, term4fees, term5fees, term6fees, term7fees, term8fees, fees_terms,
            percentage1, percentage2, percentage3, textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8,
            reg_number, section_name, admission_no, student_names, student_class;
    View bottom_sheet, token_view_layout, t1, t2, t3, t4, t5, t6, t7, t8, layout1, layout2, listview_view, listview_view1, termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    Button delete_admission, pay_now, back1, back2, back3;
    DecoView decoView, decoView2, decoView3;
    Typeface facess;

    DBHandler_students_list dbstudent;
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_class_sections dbHelper;
    DB_Student_Overall_Marks dbmarks;
    DBHandler_complaints_list dbcomplaint;
    TextView amount1, amount2, amount3;
    RecyclerView listview, listview2, listview3;
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2, mLayoutManager3;
    JSONParser jsonParser;
    long total_fees_value;
    String[] doc_name, web, id, descriptions, student_reg_num, code, passwords, percentage;
    ArrayList<String> tokentable, tokentable2, tokentable3;
    String paying_now, password;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.admin_sc_view_fees_activity1, container, false);
        // Every navigation key and the user type are read from and written to this one "shopuser"
        // prefs file, so the chosen level survives the fragment being rebuilt.
        File = v.getContext().getSharedPreferences("shopuser", v.getContext().MODE_PRIVATE);
        jsonParser = new JSONParser();
        dbgrades = new DB_Student_Grades(getActivity());
        dbcomplaint = new DBHandler_complaints_list(getActivity());
        dbHelper = new DB_class_sections(getActivity());
        dbstudent = new DBHandler_students_list(getActivity());
        dbmarks = new DB_Student_Overall_Marks(getActivity());
        dbfees = new DBHandler_fees_list2(getActivity());
        bottom_sheet = v.findViewById(R.id.bottom_sheet);
        // Start with only the top-level list showing; the other panels are hidden until one of the
        // show* methods switches to them.
        bottom_sheet.setVisibility(View.GONE);
        tokentable = new ArrayList<>();
        tokentable2 = new ArrayList<>();
        tokentable3 = new ArrayList<>();
        section_name = (TextView) v.findViewById(R.id.section_name);
        admission_no = (TextView) v.findViewById(R.id.admission_no);
        student_names = (TextView) v.findViewById(R.id.student_names);
        student_class = (TextView) v.findViewById(R.id.student_class);
        reg_number = (TextView) v.findViewById(R.id.reg_number);
        term1fees = (TextView) v.findViewById(R.id.term1fees);
        term2fees = (TextView) v.findViewById(R.id.term2fees);
        term3fees = (TextView) v.findViewById(R.id.term3fees);
        term4fees = (TextView) v.findViewById(R.id.term4fees);
        term5fees = (TextView) v.findViewById(R.id.term5fees);
        term6fees = (TextView) v.findViewById(R.id.term6fees);
        term7fees = (TextView) v.findViewById(R.id.term7fees);
        term8fees = (TextView) v.findViewById(R.id.term8fees);
        fees_terms = (TextView) v.findViewById(R.id.fees_terms);
        term1paid = (TextView) v.findViewById(R.id.term1paid);
        term2paid = (TextView) v.findViewById(R.id.term2paid);
        term3paid = (TextView) v.findViewById(R.id.term3paid);
        term4paid = (TextView) v.findViewById(R.id.term4paid);
        term5paid = (TextView) v.findViewById(R.id.term5paid);
        term6paid = (TextView) v.findViewById(R.id.term6paid);
        term7paid = (TextView) v.findViewById(R.id.term7paid);
        term8paid = (TextView) v.findViewById(R.id.term8paid);
        delete_admission = (Button) v.findViewById(R.id.delete_admission);
        percentages = (TextView) v.findViewById(R.id.percentage);
        pending_text = (TextView) v.findViewById(R.id.pending_text);
        term1balance = (TextView) v.findViewById(R.id.term1balance);
        term2balance = (TextView) v.findViewById(R.id.term2balance);
        term3balance = (TextView) v.findViewById(R.id.term3balance);
        term4balance = (TextView) v.findViewById(R.id.term4balance);
        term5balance = (TextView) v.findViewById(R.id.term5balance);
        term6balance = (TextView) v.findViewById(R.id.term6balance);
        term7balance = (TextView) v.findViewById(R.id.term7balance);
        term8balance = (TextView) v.findViewById(R.id.term8balance);
        title_details_view = (TextView) v.findViewById(R.id.title_details_view);
        pending_amount = (TextView) v.findViewById(R.id.pending_amount);
        term_detail = (TextView) v.findViewById(R.id.term_detail);
        t1 = (View) v.findViewById(R.id.t1);
        t2 = (View) v.findViewById(R.id.t2);
        t3 = (View) v.findViewById(R.id.t3);
        t4 = (View) v.findViewById(R.id.t4);
        t5 = (View) v.findViewById(R.id.t5);
        t6 = (View) v.findViewById(R.id.t6);
        t7 = (View) v.findViewById(R.id.t7);
        t8 = (View) v.findViewById(R.id.t8);
        total_fees = (TextView) v.findViewById(R.id.total_fees);
        total_paid = (TextView) v.findViewById(R.id.total_paid);
        total_pending = (TextView) v.findViewById(R.id.total_pending);
        termview1 = (View) v.findViewById(R.id.termview1);
        termview2 = (View) v.findViewById(R.id.termview2);
        termview3 = (View) v.findViewById(R.id.termview3);
        termview4 = (View) v.findViewById(R.id.termview4);
        termview5 = (View) v.findViewById(R.id.termview5);
        termview6 = (View) v.findViewById(R.id.termview6);
        termview7 = (View) v.findViewById(R.id.termview7);
        termview8 = (View) v.findViewById(R.id.termview8);
        layout2 = (View) v.findViewById(R.id.layout2);
        layout1 = (View) v.findViewById(R.id.layout1);
        listview_view = (View) v.findViewById(R.id.listview_view);
        listview_view1 = (View) v.findViewById(R.id.listview_view1);
        token_view_layout = (View) v.findViewById(R.id.token_view_layout);
        back1 = (Button) v.findViewById(R.id.back1);
        back2 = (Button) v.findViewById(R.id.back2);
        back3 = (Button) v.findViewById(R.id.back3);
        // Hidden at first for the same reason; which panel becomes visible is decided further down
        // by the stored navigation keys.
        layout2.setVisibility(View.GONE);
        listview_view1.setVisibility(View.GONE);
        token_view_layout.setVisibility(View.GONE);
        TextView text1 = (TextView) v.findViewById(R.id.text2);
        TextView text6 = (TextView) v.findViewById(R.id.text8);
        TextView text9 = (TextView) v.findViewById(R.id.text10);
        TextView text10 = (TextView) v.findViewById(R.id.text11);
        TextView text11 = (TextView) v.findViewById(R.id.text12);
        TextView text12 = (TextView) v.findViewById(R.id.text13);
        TextView text13 = (TextView) v.findViewById(R.id.text14);
        TextView text14 = (TextView) v.findViewById(R.id.text15);
        TextView text15 = (TextView) v.findViewById(R.id.text16);
        TextView text16 = (TextView) v.findViewById(R.id.text17);
        TextView text17 = (TextView) v.findViewById(R.id.text18);
        TextView text18 = (TextView) v.findViewById(R.id.text19);
        TextView text19 = (TextView) v.findViewById(R.id.text20);
        TextView text20 = (TextView) v.findViewById(R.id.text22);
        TextView text21 = (TextView) v.findViewById(R.id.text23);
        TextView text22 = (TextView) v.findViewById(R.id.text24);
        TextView text23 = (TextView) v.findViewById(R.id.text25);
        TextView text24 = (TextView) v.findViewById(R.id.text26);
        TextView text25 = (TextView) v.findViewById(R.id.text27);
        TextView text28 = (TextView) v.findViewById(R.id.text30);
        TextView text29 = (TextView) v.findViewById(R.id.text31);
        TextView text30 = (TextView) v.findViewById(R.id.text32);
        TextView text31 = (TextView) v.findViewById(R.id.text33);
        TextView text32 = (TextView) v.findViewById(R.id.text34);
        TextView text33 = (TextView) v.findViewById(R.id.text35);
        TextView text34 = (TextView) v.findViewById(R.id.text36);
        TextView text35 = (TextView) v.findViewById(R.id.text37);
        TextView text36 = (TextView) v.findViewById(R.id.text38);
        TextView text37 = (TextView) v.findViewById(R.id.text39);
        TextView text38 = (TextView) v.findViewById(R.id.text40);
        TextView text39 = (TextView) v.findViewById(R.id.text41);
        TextView text40 = (TextView) v.findViewById(R.id.text42);
        TextView text41 = (TextView) v.findViewById(R.id.text43);
        TextView text42 = (TextView) v.findViewById(R.id.text44);
        TextView text43 = (TextView) v.findViewById(R.id.text45);
        TextView text44 = (TextView) v.findViewById(R.id.text46);
        TextView text45 = (TextView) v.findViewById(R.id.text47);
        TextView text46 = (TextView) v.findViewById(R.id.text48);
        TextView text47 = (TextView) v.findViewById(R.id.text49);
        TextView text48 = (TextView) v.findViewById(R.id.text50);
        TextView text49 = (TextView) v.findViewById(R.id.text51);
        pay_now = (Button) v.findViewById(R.id.pay_now);
        textterm1 = (TextView) v.findViewById(R.id.textterm1);
        textterm2 = (TextView) v.findViewById(R.id.textterm2);
        textterm3 = (TextView) v.findViewById(R.id.textterm3);
        textterm4 = (TextView) v.findViewById(R.id.textterm4);
        textterm5 = (TextView) v.findViewById(R.id.textterm5);
        textterm6 = (TextView) v.findViewById(R.id.textterm6);
        textterm7 = (TextView) v.findViewById(R.id.textterm7);
        textterm8 = (TextView) v.findViewById(R.id.textterm8);
        percentage1 = (TextView) v.findViewById(R.id.percentage1);
        percentage2 = (TextView) v.findViewById(R.id.percentage2);
        percentage3 = (TextView) v.findViewById(R.id.percentage3);
        amount1 = (TextView) v.findViewById(R.id.amount1);
        amount2 = (TextView) v.findViewById(R.id.amount2);
        amount3 = (TextView) v.findViewById(R.id.amount3);
        TextView token_time_mobile_view = (TextView) v.findViewById(R.id.token_time_mobile_view);
        // Shows the stored class and section labels, or blank text when they are not set.
        token_time_mobile_view.setText(File.getString("class_type", ""));
        text1.setText(File.getString("section_type", ""));

        // Loaded from assets; creating it fails at runtime if the font file is not packaged at
        // this path.
        Typeface face22 = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        fees_terms.setTypeface(face22);
        pay_now.setTypeface(face22);
        percentage1.setTypeface(face22);
        percentage2.setTypeface(face22);
        percentage3.setTypeface(face22);
        reg_number.setTypeface(face22);
        text49.setTypeface(face22);
        text36.setTypeface(face22);
        text37.setTypeface(face22);
        text38.setTypeface(face22);
        text39.setTypeface(face22);
        text40.setTypeface(face22);
        text41.setTypeface(face22);
        text42.setTypeface(face22);
        text43.setTypeface(face22);
        text44.setTypeface(face22);
        text45.setTypeface(face22);
        text46.setTypeface(face22);
        text47.setTypeface(face22);
        text48.setTypeface(face22);
        term5fees.setTypeface(face22);
        term6fees.setTypeface(face22);
        term7fees.setTypeface(face22);
        term8fees.setTypeface(face22);
        term5paid.setTypeface(face22);
        term6paid.setTypeface(face22);
        term7paid.setTypeface(face22);
        term8paid.setTypeface(face22);
        term5paid.setTypeface(face22);
        term6paid.setTypeface(face22);
        term7paid.setTypeface(face22);
        term8paid.setTypeface(face22);
        term5balance.setTypeface(face22);
        term6balance.setTypeface(face22);
        term7balance.setTypeface(face22);
        term8balance.setTypeface(face22);
        textterm1.setTypeface(face22);
        textterm2.setTypeface(face22);
        textterm3.setTypeface(face22);
        textterm4.setTypeface(face22);
        textterm5.setTypeface(face22);
        textterm6.setTypeface(face22);
        textterm7.setTypeface(face22);
        textterm8.setTypeface(face22);
        amount1.setTypeface(face22);
        amount2.setTypeface(face22);
        amount3.setTypeface(face22);
        TextView total1 = (TextView) v.findViewById(R.id.total1);
        TextView total2 = (TextView) v.findViewById(R.id.total2);
        TextView total3 = (TextView) v.findViewById(R.id.total3);
        total1.setTypeface(face22);
        total2.setTypeface(face22);
        total3.setTypeface(face22);
        text28.setTypeface(face22);
        text29.setTypeface(face22);
        text30.setTypeface(face22);
        text31.setTypeface(face22);
        text32.setTypeface(face22);
        text33.setTypeface(face22);
        text34.setTypeface(face22);
        text35.setTypeface(face22);
        text1.setTypeface(face22);
        text9.setTypeface(face22);
        text10.setTypeface(face22);
        text11.setTypeface(face22);
        text12.setTypeface(face22);
        text13.setTypeface(face22);
        text14.setTypeface(face22);
        text15.setTypeface(face22);
        text16.setTypeface(face22);
        text17.setTypeface(face22);
        text18.setTypeface(face22);
        text19.setTypeface(face22);
        text20.setTypeface(face22);
        text21.setTypeface(face22);
        text22.setTypeface(face22);
        text23.setTypeface(face22);
        text24.setTypeface(face22);
        text25.setTypeface(face22);
        // Same asset as face22, loaded again; it is kept in a field because the dialog listeners
        // below use it after this method returns.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Semibold.ttf");
        back1.setTypeface(facess);
        back2.setTypeface(facess);
        back3.setTypeface(facess);
        section_name.setTypeface(facess);
        text6.setTypeface(facess);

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
        listview = (RecyclerView) v.findViewById(R.id.listview);
        // use a linear layout manager
        listview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        token_time_mobile_view.setTypeface(face22);
        listview2 = (RecyclerView) v.findViewById(R.id.listview2);
        // use a linear layout manager
        listview2.setHasFixedSize(true);
        mLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview2.setLayoutManager(mLayoutManager2);
        listview3 = (RecyclerView) v.findViewById(R.id.listview3);
        // use a linear layout manager
        listview3.setHasFixedSize(true);
        mLayoutManager3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        listview3.setLayoutManager(mLayoutManager3);
        // implement setOnItemClickListener event on RecyclerView
        listview2.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The three arrays are indexed by the clicked row position, so they must stay in
                // step with the adapter feeding listview2. A shorter array throws on the click
                // rather than at load.
                File.edit().putString("random_admission", code[position]).apply();
                File.edit().putString("admission_no", web[position]).apply();
                File.edit().putString("sreg_num", student_reg_num[position]).apply();
                showsinglestudent();
            }
        }));

        listview.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the chosen class so the section view (and a later restore on reopen) can
                // filter by it; doc_name must match the rows shown in listview.
                File.edit().putString("student_class", doc_name[position]).apply();
                showsectionfees();
            }
        }));

        listview3.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both class and section come from parallel arrays indexed by the same row, so
                // doc_name and descriptions must line up with the rows of listview3.
                File.edit().putString("student_class", doc_name[position]).apply();
                File.edit().putString("student_section", descriptions[position]).apply();
                showstudentsfees();
            }
        }));
        // Fetch student fees from the server only when the two "check_admission" prefs differ;
        // when they match (including both absent, read as ""), the screen is drawn from whatever
        // the local tables already hold.
        if (!File.getString("check_admission", "").equals(File.getString("check_admission1", ""))) {
            new searchstudentsfees().execute();
        }
        // Looked up after the listeners are added but before any show* call below, so the arcs
        // exist by the time a fees view draws into them.
        decoView = (DecoView) v.findViewById(R.id.dynamicArcView);
        decoView2 = (DecoView) v.findViewById(R.id.dynamicArcView2);
        decoView3 = (DecoView) v.findViewById(R.id.dynamicArcView3);
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every drill-down key so that a later reopen of the fragment falls through
                // to the total view rather than restoring an old selection.
                File.edit().putString("sreg_num", "").apply();
                File.edit().putString("student_section", "").apply();
                File.edit().putString("student_class", "").apply();
                showtotalfees();
            }
        });
        delete_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before each dialog so a value from an earlier payment attempt is not
                // reused.
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_delete_fees);
                final EditText password = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);
                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete flow passes the password through shared prefs under
                        // "password", unlike the payment flow, which keeps it in a field;
                        // deletefees has to read it from there.
                        File.edit().putString("password", password.getText().toString()).apply();
                        // The dialog is closed before the task starts, so a failed delete gives
                        // the user no dialog to retry from.
                        dialog.cancel();
                        new deletefees().execute();
                    }
                });

                dialog.show();
            }
        });

        pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying_now = "";
                password = "";
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_pay_fees);
                final EditText paying_amount = (EditText) dialog.findViewById(R.id.paying_amount);
                final EditText password = (EditText) dialog.findViewById(R.id.password);
                Button addpayment = (Button) dialog.findViewById(R.id.addpayment);
                TextView textviews1 = (TextView) dialog.findViewById(R.id.textviews1);
                // The amount box is prefilled with total_fees_value, which stays 0 until a fees
                // view has set it, so the user sees "0" if they open the dialog first.
                paying_amount.setText("" + total_fees_value);
                paying_amount.setTypeface(facess);
                textviews1.setTypeface(facess);
                addpayment.setTypeface(facess);
                password.setTypeface(facess);
                addpayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty amount is refused with a toast and the dialog stays open; any
                        // non-empty text, even a non-number, is passed on as entered.
                        if (paying_amount.length() > 0) {
                            paying_now = paying_amount.getText().toString();
                            // Qualified with the outer class because the local EditText named
                            // password hides the field of the same name.
                            Admin_Fees_Adapter1.this.password = password.getText().toString();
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
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the class is cleared here; a section or student key left in prefs would
                // still take priority on the next reopen.
                File.edit().putString("student_class", "").apply();
                showsectionfees();
            }
        });
        back3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only "sreg_num" steps back one level; the section and class keys stay
                // so the students list can be rebuilt for the same section.
                File.edit().putString("sreg_num", "").apply();
                showstudentsfees();
            }
        });
        // Students see only their own record: every button that pays, deletes or navigates back is
        // hidden, and the single-student view is opened directly, so the "sreg_num" pref must
        // already identify them.
        if (File.getString("usertype", "").equals("student")) {
            pay_now.setVisibility(View.GONE);
            back1.setVisibility(View.GONE);
            back2.setVisibility(View.GONE);
            back3.setVisibility(View.GONE);
            delete_admission.setVisibility(View.GONE);
            showsinglestudent();
        } else {
            // Restore the deepest drill-down level still recorded in prefs: student, then section,
            // then class, then the overall total. The order matters because a set "sreg_num"
            // should win even when class and section are also set.
            if (!File.getString("sreg_num", "").isEmpty()) {
                showsinglestudent();
            } else if (!File.getString("student_section", "").isEmpty()) {
                showstudentsfees();
            } else if (!File.getString("student_class", "").isEmpty()) {
                showsectionfees();
            } else {
                showtotalfees();
            }
            // Only non-student users reach this call; the student branch never runs it.
            loadaccounts();
        }
        return v;
    }

}
