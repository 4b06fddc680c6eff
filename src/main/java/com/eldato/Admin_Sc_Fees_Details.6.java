/*
 * Shows one student's fee summary: it looks up the student by class, section and registration
 * number from shared preferences, fills eight per-term rows of fee, paid and balance text, and
 * totals those amounts into overall figures. It then works out paid and pending percentages for
 * three DecoView charts, picks the first term that still has a balance as the next pending term,
 * and marks each term's balance either as an amount or as PAID. The work is posted through a
 * Handler, so every view update runs on the Handler's thread. Any failure while loading ends the
 * update early and leaves the bottom sheet hidden.
 */
package com.eldato;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import com.hookedonplay.decoviewlib.DecoView;

/**
 * Activity that also acts as a navigation-drawer listener; the fee screen is filled by
 * showsinglestudent, which reads the views and helpers kept in the fields below.
 */
public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The termNfees, termNpaid and termNbalance views form eight rows of fee, paid and balance
     * figures; texttermN holds the same balance prefixed with the rupee sign, and the total,
     * percentage and student fields hold the summary.
     */
    TextView term1fees, term2fees, term3fees, term4fees, term5fees, term6fees, term7fees, term8fees, textterm1, textterm2, textterm3, textterm4,
            textterm5, textterm6, textterm7, textterm8, term1paid, term2paid, term3paid, term4paid, term5paid, term6paid, term7paid, term8paid, term1balance, term2balance, term3balance, term4balance, term5balance, term6balance, term7balance, term8balance,
            total_fees, total_paid, total_pending, admission_no, student_names, student_class, fees_terms, term_detail, pending_amount,
            pending_text, reg_number, section_name, percentage1, percentage2,
            percentage3;
    /**
     * t3 to t8 are the term rows hidden according to the student's term count, and termview1 to
     * termview8 are shown only while that term still has a balance of at least 1.
     */
    View bottom_sheet, listview_view, layout1, layout2, token_view_layout, t3, t4, t5, t6, t7, t8, termview1, termview2,
            termview3, termview4, termview5, termview6, termview7, termview8;
    /**
     * Filled from the last loaded row: the term count as text and the three overall amounts as
     * strings; student_fees_termss2 keeps its value from an earlier call when a later query
     * returns no rows.
     */
    String random_admissions, student_fees_termss2, amount1s, amount2s, amount3s;
    /**
     * Set first from the row's overall balance, then replaced by the balance of the first term
     * still owing, or by the overall balance when no term owes anything.
     */
    long total_fees_value;
    DBHandler_fees_list2 dbfees;
    DecoView decoView, decoView2, decoView3;
    ProgressDialog progressDialog;
    /**
     * Preferences source of student_class, student_section and sreg_num, which select the student
     * and are shown again as registration number and section.
     */
    private SharedPreferences File;
    /**
     * Chart values start at 50 and are replaced by the rounded paid and pending percentages before
     * loaddecodeview() is called.
     */
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;




    /**
     * Shows a wait dialog, then posts one Runnable that queries the student's fee rows and updates
     * every view on this screen. Call it after the views, dbfees and File have been set, because
     * every step below reads them without a null check.
     */
    public void showsinglestudent() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // A Handler created without a Looper is bound to the calling thread, so the Runnable
        // posted from the new thread runs back on this thread, where views may be changed.
        Handler mHandler = new Handler();
        // The background thread only posts the work; the query and all view updates run inside the
        // posted Runnable.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // will be executed by some background thread
                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Per-call accumulators start at zero on every run, so balances and totals
                        // never carry over from an earlier call.
                        long total_fees_a = 0, total_paid_a = 0, total_balance = 0, term1_balance = 0, term2_balance = 0, term3_balance = 0, term4_balance = 0, term5_balance = 0, term6_balance = 0, term7_balance = 0, term8_balance = 0;

                        try {
                            // The query key comes from preferences, and a missing key falls back
                            // to an empty string, which is still passed to getstudent.
                            Cursor cursor3 = dbfees.getstudent(File.getString("student_class", ""),
                                    File.getString("student_section", ""), File.getString("sreg_num", ""));
                            cursor3.getCount();


                            // When there are several rows, the text fields and the per-term fee
                            // and paid figures end up showing the last row, while term balances
                            // and the overall totals are summed over all rows.
                            if (cursor3.moveToFirst()) {
                                do {
                                    admission_no.setText(cursor3.getString(cursor3.getColumnIndex("admission_no")));
                                    random_admissions = cursor3.getString(cursor3.getColumnIndex("random_admission"));
                                    student_names.setText(cursor3.getString(cursor3.getColumnIndex("student_name")));
                                    student_class.setText(cursor3.getString(cursor3.getColumnIndex("student_class")));
                                    student_fees_termss2 = cursor3.getString(cursor3.getColumnIndex("student_fees_terms"));
                                    // Per-term totals and paid amounts are read into fresh locals
                                    // for each row and are not accumulated.
                                    long row_total_fees1 = cursor3.getLong(cursor3.getColumnIndex("term1_total"));
                                    long row_total_fees2 = cursor3.getLong(cursor3.getColumnIndex("term2_total"));
                                    long row_total_fees3 = cursor3.getLong(cursor3.getColumnIndex("term3_total"));
                                    long row_total_fees4 = cursor3.getLong(cursor3.getColumnIndex("term4_total"));
                                    long row_total_fees5 = cursor3.getLong(cursor3.getColumnIndex("term5_total"));
                                    long row_total_fees6 = cursor3.getLong(cursor3.getColumnIndex("term6_total"));
                                    long row_total_fees7 = cursor3.getLong(cursor3.getColumnIndex("term7_total"));
                                    long row_total_fees8 = cursor3.getLong(cursor3.getColumnIndex("term8_total"));

                                    term1fees.setText(row_total_fees1 + "");
                                    term2fees.setText(row_total_fees2 + "");
                                    term3fees.setText(row_total_fees3 + "");
                                    term4fees.setText(row_total_fees4 + "");
                                    term5fees.setText(row_total_fees5 + "");
                                    term6fees.setText(row_total_fees6 + "");
                                    term7fees.setText(row_total_fees7 + "");
                                    term8fees.setText(row_total_fees8 + "");

                                    long row_total_paid1 = cursor3.getLong(cursor3.getColumnIndex("term1_paid"));
                                    long row_total_paid2 = cursor3.getLong(cursor3.getColumnIndex("term2_paid"));
                                    long row_total_paid3 = cursor3.getLong(cursor3.getColumnIndex("term3_paid"));
                                    long row_total_paid4 = cursor3.getLong(cursor3.getColumnIndex("term4_paid"));
                                    long row_total_paid5 = cursor3.getLong(cursor3.getColumnIndex("term5_paid"));
                                    long row_total_paid6 = cursor3.getLong(cursor3.getColumnIndex("term6_paid"));
                                    long row_total_paid7 = cursor3.getLong(cursor3.getColumnIndex("term7_paid"));
                                    long row_total_paid8 = cursor3.getLong(cursor3.getColumnIndex("term8_paid"));


                                    term1paid.setText(row_total_paid1 + "");
                                    term2paid.setText(row_total_paid2 + "");
                                    term3paid.setText(row_total_paid3 + "");
                                    term4paid.setText(row_total_paid4 + "");
                                    term5paid.setText(row_total_paid5 + "");
                                    term6paid.setText(row_total_paid6 + "");
                                    term7paid.setText(row_total_paid7 + "");
                                    term8paid.setText(row_total_paid8 + "");


                                    // The long is turned into text and parsed as an int, so an
                                    // overall balance above Integer.MAX_VALUE throws
                                    // NumberFormatException, and the catch below returns before
                                    // any chart or pending text is set.
                                    total_fees_value = Integer.parseInt(cursor3.getLong(cursor3.getColumnIndex("student_fees_balance")) + "");

                                    // Term balances add up across rows; with a single row,
                                    // term1_balance is simply that row's term1_bal.
                                    term1_balance = term1_balance + cursor3.getLong(cursor3.getColumnIndex("term1_bal"));
                                    term2_balance = term2_balance + cursor3.getLong(cursor3.getColumnIndex("term2_bal"));
                                    term3_balance = term3_balance + cursor3.getLong(cursor3.getColumnIndex("term3_bal"));
                                    term4_balance = term4_balance + cursor3.getLong(cursor3.getColumnIndex("term4_bal"));
                                    term5_balance = term5_balance + cursor3.getLong(cursor3.getColumnIndex("term5_bal"));
                                    term6_balance = term6_balance + cursor3.getLong(cursor3.getColumnIndex("term6_bal"));
                                    term7_balance = term7_balance + cursor3.getLong(cursor3.getColumnIndex("term7_bal"));
                                    term8_balance = term8_balance + cursor3.getLong(cursor3.getColumnIndex("term8_bal"));
                                    // These texts are parsed back as ints further down to choose
                                    // the colour and the PAID label, so they must hold plain
                                    // digits at this point.
                                    term1balance.setText(term1_balance + "");
                                    term2balance.setText(term2_balance + "");
                                    term3balance.setText(term3_balance + "");
                                    term4balance.setText(term4_balance + "");
                                    term5balance.setText(term5_balance + "");
                                    term6balance.setText(term6_balance + "");
                                    term7balance.setText(term7_balance + "");
                                    term8balance.setText(term8_balance + "");

                                    // The overall total, balance and paid amounts come from their
                                    // own columns and are not worked out from the eight term
                                    // figures.
                                    total_fees_a = total_fees_a + cursor3.getLong(cursor3.getColumnIndex("student_fees_total"));
                                    total_balance = total_balance + cursor3.getLong(cursor3.getColumnIndex("student_fees_balance"));
                                    total_paid_a = total_paid_a + cursor3.getLong(cursor3.getColumnIndex("student_fees_paid"));


                                    total_fees.setText(total_fees_a + "");
                                    total_paid.setText(total_paid_a + "");
                                    total_pending.setText(total_balance + "");

                                } while (cursor3.moveToNext());
                            } else {
                                // With no rows every amount stays at zero. student_fees_termss2 is
                                // not reset, though, so on a first call it is still null and the
                                // equals check below throws, which the catch turns into an early
                                // return.
                                total_fees_a = 0;
                                total_paid_a = 0;
                                total_balance = 0;


                                term1_balance = 0;
                                term2_balance = 0;
                                term3_balance = 0;
                                term4_balance = 0;
                                term5_balance = 0;
                                term6_balance = 0;
                                term7_balance = 0;
                                term8_balance = 0;


                            }
                            // Switches the screen to the token view, hiding the list and the other
                            // two layouts.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            // Hides the rows above the term count. For example "5" hides t6, t7
                            // and t8. Any other value, including "8" and "1", hides nothing, and
                            // rows hidden by an earlier call are never made visible again here.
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
                            fees_terms.setText(student_fees_termss2);

                            // Each label shows the summed balance with the rupee sign, for example
                            // "₹ 2500", even when the balance is zero.
                            textterm1.setText("₹ " + term1_balance);
                            textterm2.setText("₹ " + term2_balance);
                            textterm3.setText("₹ " + term3_balance);
                            textterm4.setText("₹ " + term4_balance);
                            textterm5.setText("₹ " + term5_balance);
                            textterm6.setText("₹ " + term6_balance);
                            textterm7.setText("₹ " + term7_balance);
                            textterm8.setText("₹ " + term8_balance);


                            // A term view is shown only when its balance is at least 1, so zero
                            // and negative balances hide it; each view is set both ways so the
                            // result does not depend on an earlier call.
                            if (term1_balance < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }

                            if (term2_balance < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if (term3_balance < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }

                            if (term4_balance < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }

                            if (term5_balance < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }

                            if (term6_balance < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }

                            if (term7_balance < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }

                            if (term8_balance < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            // Registration number and section are shown from the same preference
                            // values that chose the rows.
                            reg_number.setText(File.getString("sreg_num", ""));
                            section_name.setText(File.getString("student_section", ""));


                            // The three overall amounts are kept as strings in fields so they stay
                            // available after this method returns.
                            amount1s = total_fees_a + "";
                            amount2s = total_paid_a + "";
                            amount3s = total_balance + "";

                        } catch (Exception e) {
                            // stop when the student's data could not be loaded
                            return;
                        }


                        // Paid share of the total in percent; for example 7500 paid of 10000 gives
                        // 75.0. If the total is 0, the result is NaN when nothing is paid and
                        // Infinity when something is.
                        double percentages = ((double) total_paid_a / (double) total_fees_a) * 100;
                        long roundedValue = 0, roundedValue2 = 0;
                        try {
                            // Math.round never throws, so this catch is never reached; NaN rounds
                            // to 0 and positive Infinity rounds to Long.MAX_VALUE.
                            roundedValue = Math.round(percentages);


                        } catch (Exception e) {
                            return;
                        }
                        // Pending share of the total in percent; with a balance of 2500 on 10000
                        // it gives 25.0, which rounds to 25.
                        double percentages2 = ((double) total_balance / (double) total_fees_a) * 100;

                        try {
                            roundedValue2 = Math.round(percentages2);

                            // The first two labels both show the paid percentage, and only the
                            // third shows the pending percentage.
                            percentage1.setText(roundedValue + " %");
                            percentage2.setText(roundedValue + " %");
                            percentage3.setText(roundedValue2 + " %");


                            // All three charts are cleared before the new values are stored and
                            // loaddecodeview() is called, so each call starts from empty charts.
                            decoView.deleteAll();
                            decoView2.deleteAll();

                            decoView3.deleteAll();
                            // dcview1 and dcview2 both take the paid percentage and dcview3 takes
                            // the pending one; they are set before loaddecodeview() runs.
                            dcview1 = roundedValue;
                            dcview2 = roundedValue;
                            dcview3 = roundedValue2;


                            loaddecodeview();
                            // The next pending term is the lowest-numbered term with a balance
                            // above zero. For example, with term 1 at 0 and term 2 at 1200, it
                            // reports "Term 2" and ₹1200.
                            if (term1_balance > 0) {
                                total_fees_value = term1_balance;
                                pending_amount.setText("₹" + term1_balance);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            } else if (term2_balance > 0) {
                                total_fees_value = term2_balance;
                                pending_amount.setText("₹" + term2_balance);
                                term_detail.setText("Term 2");
                                pending_text.setText("Next Pending Term 2");
                            } else if (term3_balance > 0) {
                                total_fees_value = term3_balance;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹" + term3_balance);
                                term_detail.setText("Term 3");
                            } else if (term4_balance > 0) {
                                total_fees_value = term4_balance;
                                pending_text.setText("Next Pending Term 4");
                                // Here total_fees_value has just been set to term4_balance, so the
                                // amount shown equals that term's balance, just as the earlier
                                // branches show it directly.
                                pending_amount.setText("₹" + total_fees_value);
                                term_detail.setText("Term 4");
                            } else if (term5_balance > 0) {
                                total_fees_value = term5_balance;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹" + total_fees_value);
                                term_detail.setText("Term 5");
                            } else if (term6_balance > 0) {
                                total_fees_value = term6_balance;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹" + total_fees_value);
                                term_detail.setText("Term 6");
                            } else if (term7_balance > 0) {
                                total_fees_value = term7_balance;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹" + total_fees_value);
                                term_detail.setText("Term 7");
                            } else if (term8_balance > 0) {
                                total_fees_value = term8_balance;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹" + total_fees_value);
                                term_detail.setText("Term 8");
                            } else {
                                // No term owes anything, so the screen reports nothing pending and
                                // shows ₹0, although total_fees_value still takes the overall
                                // balance.
                                total_fees_value = total_balance;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹" + 0);
                                term_detail.setText("No Pending All Paid");
                            }

                            // textanim() is called only after the pending amount and term texts
                            // have been set.
                            textanim();
                            // The check parses the balance text written in the loop; a balance
                            // above the int range throws, and the empty catch below then leaves
                            // the later terms and the bottom sheet as they were.
                            if (Integer.parseInt(term1balance.getText().toString()) > 0) {
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                // A balance of zero or less gets the second colour and has its
                                // number replaced by PAID; only positive balances keep the amount
                                // and get the first colour.
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }

                            if (Integer.parseInt(term2balance.getText().toString()) > 0) {

                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }


                            if (Integer.parseInt(term3balance.getText().toString()) > 0) {

                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }


                            if (Integer.parseInt(term4balance.getText().toString()) > 0) {
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            if (Integer.parseInt(term5balance.getText().toString()) > 0) {
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            if (Integer.parseInt(term6balance.getText().toString()) > 0) {
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            if (Integer.parseInt(term7balance.getText().toString()) > 0) {
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }

                            // Term 8 is checked the same way even when its row has been hidden by
                            // the term count.
                            if (Integer.parseInt(term8balance.getText().toString()) > 0) {
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));

                            } else {

                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet becomes visible only when every step above has
                            // finished without an exception.
                            bottom_sheet.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                        }

                        // will be run in UI thread context
                    }
                });
            }
        }).start();

        // dismiss() runs right after the thread starts and does not wait for the posted Runnable
        // to finish.
        progressDialog.dismiss();

    }


}
