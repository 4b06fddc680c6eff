package com.eldato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.hookedonplay.decoviewlib.DecoView;

public class Admin_Fees_Adapter1 extends Fragment {
    TextView student_names, student_class, admission_no, pending_amount;
    TextView pending_text, term_detail;
    TextView term1fees, term1paid, term1balance;
    TextView term2fees, term2paid, term2balance;
    TextView term3fees, term3paid, term3balance;
    TextView term4fees, term4paid, term4balance;
    TextView term5fees, term5paid, term5balance;
    TextView term6fees, term6paid, term6balance;
    TextView term7fees, term7paid, term7balance;
    TextView term8fees, term8paid, term8balance;
    TextView total_pending, total_fees, total_paid, reg_number, section_name;
    TextView textterm1, textterm2, textterm3, textterm4;
    TextView textterm5, textterm6, textterm7, textterm8;
    TextView percentage1, percentage2, percentage3;
    TextView fees_terms;
    long total_fees_value;
    View t3, t4, t5, t6, t7, t8;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    DBHandler_fees_list2 dbfees;
    ProgressDialog progressDialog;
    String student_fees_termss2;
    String random_admissions;
    private SharedPreferences File;
    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;
    long dcview1 = 50;
    long dcview2 = 50;
    long dcview3 = 50;
    View layout1, layout2, listview_view;
    View token_view_layout;
    View bottom_sheet;
    String amount1s, amount2s, amount3s;


    public void showsinglestudent(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();

        // The worker thread does no work of its own. It only posts the block to mHandler, which
        // was created on the calling thread. All cursor reads and view updates therefore run on
        // that thread, which is the only place the views may be touched.
        Thread nThread=new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable(){
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Any exception aborts the rest of the block. Views that were already
                        // updated keep their new state, and later steps such as showing
                        // bottom_sheet are skipped.
                        try {
                            // These preference keys select the single student to show. A missing
                            // key yields an empty string, which is passed to the query as it
                            // stands.
                            String sclassss = File.getString("student_class", "");
                            String student_section_name = File.getString("student_section", "");
                            String reg = File.getString("sreg_num", "");

                            // The cursor is not closed in this method.
                            Cursor getrecords = dbfees.getstudent(sclassss, student_section_name, reg);
                            getrecords.getCount();
                            long total_fees_balance = 0;
                            long paid;
                            long term1_bal = 0;
                            long term2_bal = 0;
                            long term3_bal = 0;
                            long term4_bal = 0;
                            long term5_bal = 0;
                            long term6_bal = 0;
                            long term7_bal = 0;
                            long term8_bal = 0;

                            long total_paid_amount = 0, total_pending_amount = 0;
                            // If the cursor has no rows, the loop is skipped and every total stays
                            // 0. student_fees_termss2 then keeps whatever an earlier call left. If
                            // it is still null, the equals call below throws and the block stops.
                            if (getrecords.moveToFirst()) {
                                do {
                                    // Each row overwrites the name, class, admission number,
                                    // per-term fees and per-term paid fields. With several rows,
                                    // those views show the last row only.
                                    String admission_nos = getrecords.getString(getrecords.getColumnIndex("admission_no"));
                                    String std_name = getrecords.getString(getrecords.getColumnIndex("student_name"));
                                    String stdclass = getrecords.getString(getrecords.getColumnIndex("student_class"));
                                    random_admissions = getrecords.getString(getrecords.getColumnIndex("random_admission"));

                                    admission_no.setText(admission_nos);
                                    student_names.setText(std_name);
                                    student_class.setText(stdclass);

                                    student_fees_termss2 = getrecords.getString(getrecords.getColumnIndex("student_fees_terms"));
                                    long term1_totals = getrecords.getLong(getrecords.getColumnIndex("term1_total"));
                                    long term2_totals = getrecords.getLong(getrecords.getColumnIndex("term2_total"));
                                    long term3_totals = getrecords.getLong(getrecords.getColumnIndex("term3_total"));
                                    long term4_totals = getrecords.getLong(getrecords.getColumnIndex("term4_total"));
                                    long term5_totals = getrecords.getLong(getrecords.getColumnIndex("term5_total"));
                                    long term6_totals = getrecords.getLong(getrecords.getColumnIndex("term6_total"));
                                    long term7_totals = getrecords.getLong(getrecords.getColumnIndex("term7_total"));
                                    long term8_totals = getrecords.getLong(getrecords.getColumnIndex("term8_total"));

                                    term1fees.setText("" + term1_totals);
                                    term2fees.setText("" + term2_totals);
                                    term3fees.setText("" + term3_totals);
                                    term4fees.setText("" + term4_totals);
                                    term5fees.setText("" + term5_totals);
                                    term6fees.setText("" + term6_totals);
                                    term7fees.setText("" + term7_totals);
                                    term8fees.setText("" + term8_totals);

                                    long term1_paids = getrecords.getLong(getrecords.getColumnIndex("term1_paid"));
                                    long term2_paids = getrecords.getLong(getrecords.getColumnIndex("term2_paid"));
                                    long term3_paids = getrecords.getLong(getrecords.getColumnIndex("term3_paid"));
                                    long term4_paids = getrecords.getLong(getrecords.getColumnIndex("term4_paid"));
                                    long term5_paids = getrecords.getLong(getrecords.getColumnIndex("term5_paid"));
                                    long term6_paids = getrecords.getLong(getrecords.getColumnIndex("term6_paid"));
                                    long term7_paids = getrecords.getLong(getrecords.getColumnIndex("term7_paid"));
                                    long term8_paids = getrecords.getLong(getrecords.getColumnIndex("term8_paid"));

                                    term1paid.setText("" + term1_paids);
                                    term2paid.setText("" + term2_paids);
                                    term3paid.setText("" + term3_paids);
                                    term4paid.setText("" + term4_paids);
                                    term5paid.setText("" + term5_paids);
                                    term6paid.setText("" + term6_paids);
                                    term7paid.setText("" + term7_paids);
                                    term8paid.setText("" + term8_paids);

                                    // student_fees_balance is read twice: once here, and again
                                    // below for the running pending total.
                                    long st_dt_bal= getrecords.getLong(getrecords.getColumnIndex("student_fees_balance"));

                                    // This converts the long to an int through its decimal text. A
                                    // balance outside the int range, for example 3000000000,
                                    // throws NumberFormatException, and the catch ends the whole
                                    // update.
                                    int i = Integer.parseInt("" + st_dt_bal);

                                    // This value only lasts until the next-pending selection
                                    // below, which always assigns total_fees_value again.
                                    total_fees_value = i;

                                    // Term balances add up across rows, unlike the fees and paid
                                    // figures. For two rows with term1_bal 500 and 700, the view
                                    // shows 1200.
                                    term1_bal += getrecords.getLong(getrecords.getColumnIndex("term1_bal"));
                                    term2_bal += getrecords.getLong(getrecords.getColumnIndex("term2_bal"));
                                    term3_bal += getrecords.getLong(getrecords.getColumnIndex("term3_bal"));
                                    term4_bal += getrecords.getLong(getrecords.getColumnIndex("term4_bal"));
                                    term5_bal += getrecords.getLong(getrecords.getColumnIndex("term5_bal"));
                                    term6_bal += getrecords.getLong(getrecords.getColumnIndex("term6_bal"));
                                    term7_bal += getrecords.getLong(getrecords.getColumnIndex("term7_bal"));
                                    term8_bal += getrecords.getLong(getrecords.getColumnIndex("term8_bal"));

                                    term1balance.setText("" + term1_bal);
                                    term2balance.setText("" + term2_bal);
                                    term3balance.setText("" + term3_bal);
                                    term4balance.setText("" + term4_bal);
                                    term5balance.setText("" + term5_bal);
                                    term6balance.setText("" + term6_bal);
                                    term7balance.setText("" + term7_bal);
                                    term8balance.setText("" + term8_bal);

                                    // total_fees_balance holds the sum of student_fees_total, the
                                    // full fees, not a balance. It is the denominator for both
                                    // percentages below.
                                    total_fees_balance += getrecords.getLong(getrecords.getColumnIndex("student_fees_total"));
                                    total_pending_amount += getrecords.getLong(getrecords.getColumnIndex("student_fees_balance"));
                                    total_paid_amount += getrecords.getLong(getrecords.getColumnIndex("student_fees_paid"));

                                    total_fees.setText("" + total_fees_balance);
                                    total_paid.setText("" + total_paid_amount);
                                    total_pending.setText("" + total_pending_amount);
                                } while (getrecords.moveToNext());
                            }

                            // Switching layouts comes before the term-count checks. If the checks
                            // throw, the token view is already showing.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                            // The term count arrives as text. "7" down to "2" hide the rows after
                            // that term: "2" hides t3 through t8. Any other value, including "8"
                            // and "1", hides nothing. No branch sets a row back to VISIBLE, so
                            // rows hidden by an earlier call stay hidden.
                            if (student_fees_termss2.equals("7")) {
                                t8.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("6")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("5")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("4")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("3")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            } else if (student_fees_termss2.equals("2")) {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }

                            // The raw term-count text is shown unchanged.
                            fees_terms.setText(student_fees_termss2);

                            textterm1.setText("₹ " + term1_bal);

                            textterm2.setText("₹ " + term2_bal);
                            textterm3.setText("₹ " + term3_bal);
                            textterm4.setText("₹ " + term4_bal);

                            textterm5.setText("₹ " + term5_bal);
                            textterm6.setText("₹ " + term6_bal);
                            textterm7.setText("₹ " + term7_bal);
                            textterm8.setText("₹ " + term8_bal);

                            //hide particular item

                            if (term1_bal < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2_bal < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (term3_bal < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4_bal < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5_bal < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6_bal < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7_bal < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8_bal < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            // The registration number and section come from preferences, not from
                            // the cursor row.
                            reg_number.setText(File.getString("sreg_num", ""));
                            section_name.setText(File.getString("student_section", ""));

                            amount1s = String.valueOf(total_fees_balance);
                            amount2s = String.valueOf(total_paid_amount);
                            amount3s = String.valueOf(total_pending_amount);

                            // Example: 3000 paid of 12000 total gives 25.0, which rounds to 25. If
                            // the total is 0 and the paid amount is also 0, 0.0/0.0 is NaN and
                            // Math.round returns 0. If the total is 0 and the paid amount is
                            // positive, the result is Infinity and Math.round returns
                            // Long.MAX_VALUE.
                            double percentage_calculus12 = (((double) total_paid_amount / (double) total_fees_balance) * 100);
                            long percentage_rounds12 = Math.round(percentage_calculus12);

                            // Pending and paid percentages are rounded separately, so they need
                            // not add up to exactly 100. For example, 1/3 and 2/3 give 33 and 67,
                            // which do sum to 100, but other splits can be off by one.
                            double percentage_calculus13 = (((double) total_pending_amount / (double) total_fees_balance) * 100);
                            long percentage_rounds13 = Math.round(percentage_calculus13);


                            // percentage1 and percentage2 both show the paid share.
                            percentage1.setText(percentage_rounds12 + " %");

                            percentage2.setText(percentage_rounds12 + " %");
                            percentage3.setText(percentage_rounds13 + " %");

                            // The charts are cleared before the new values are stored and
                            // loaddecodeview runs. This stops repeated calls from stacking series
                            // on the same chart.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // dcview1 through dcview3 must be set before loaddecodeview, which is
                            // called next.
                            dcview1 = percentage_rounds12;
                            dcview2 = percentage_rounds12;
                            dcview3 = percentage_rounds13;

                            loaddecodeview();

                            // The first term with a positive balance, checked from 1 to 8, is
                            // reported as the next pending term. Later terms are not shown even if
                            // they also have balances.
                            if (term1_bal > 0) {
                                total_fees_value = term1_bal;
                                pending_amount.setText("₹" + term1_bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2_bal > 0) {
                                total_fees_value = term2_bal;
                                pending_amount.setText("₹" + term2_bal);
                                term_detail.setText("Term 2");
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3_bal > 0) {
                                total_fees_value = term3_bal;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹" + term3_bal);
                                term_detail.setText("Term 3");
                            } else if (term4_bal > 0) {
                                // paid is only a temporary here. It carries the same value as the
                                // term balance.
                                total_fees_value = paid = term4_bal;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 4");
                            } else if (term5_bal > 0) {
                                total_fees_value = paid = term5_bal;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 5");
                            } else if (term6_bal > 0) {
                                total_fees_value = paid = term6_bal;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 6");
                            } else if (term7_bal > 0) {
                                total_fees_value = paid = term7_bal;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 7");
                            } else if (term8_bal > 0) {
                                total_fees_value = paid = term8_bal;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹" + paid);
                                term_detail.setText("Term 8");
                            } else {
                                // When no term balance is positive, total_fees_value takes the
                                // overall pending sum, and the text reports nothing pending. The
                                // shown amount is always 0, even if that sum is not 0.
                                total_fees_value =  total_pending_amount;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹" + 0);
                                term_detail.setText("No Pending All Paid");
                            }
                            // textanim runs after total_fees_value has been set for this student.
                            textanim();

                            // The balance is read back from the view's own text, which was last
                            // set to a number in the cursor loop. That write has to happen before
                            // this parse. If the text were still "PAID" from an earlier call,
                            // parseInt would throw. Sums beyond the int range also throw here.
                            int t1_bal = Integer.parseInt(term1balance.getText().toString());
                            if (t1_bal > 0) {
                                // A positive balance is shown in red. Zero or negative balances
                                // are shown in green and replaced by the word PAID.
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }

                            int t2_bal = Integer.parseInt(term2balance.getText().toString());
                            if (t2_bal > 0) {
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }

                            int t3_bal = Integer.parseInt(term3balance.getText().toString());
                            if (t3_bal > 0) {
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }

                            int t4_bal = Integer.parseInt(term4balance.getText().toString());
                            if (t4_bal > 0) {
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            int t5_bal = Integer.parseInt(term5balance.getText().toString());
                            if (t5_bal > 0) {
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            int t6_bal = Integer.parseInt(term6balance.getText().toString());
                            if (t6_bal > 0) {
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            int t7_bal = Integer.parseInt(term7balance.getText().toString());
                            if (t7_bal > 0) {
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }


                            int t8_bal = Integer.parseInt(term8balance.getText().toString());
                            if (t8_bal > 0) {
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet appears only if every step above completed without
                            // an exception.
                            bottom_sheet.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            // any failure leaves the views as they are
                        }
                    }
                });
            }
        });nThread.start();

        // This runs right after the thread starts, usually before the posted block has executed.
        // The dialog is therefore closed regardless of how the update turns out.
        progressDialog.dismiss();


    }
}
