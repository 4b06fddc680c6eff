/*
 * Loads the fee records of one class and section, whose keys are read from shared preferences, and
 * shows them as a per-student list plus section-wide summaries. showstudentsfees() shows a
 * progress dialog, then a background thread posts all the work back through a Handler. That work
 * reads one cursor of students into parallel String arrays and hands them to a list adapter. It
 * then reads a second cursor of section totals to fill eight term labels, paid and due
 * percentages, chart values and a next-pending-term caption. The fields written there are shared
 * with loaddecodeview() and textanim(), which it calls last.
 */
package com.eldato;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import com.hookedonplay.decoviewlib.DecoView;

/**
 * Holds the views and the parallel per-student arrays as instance fields, so showstudentsfees()
 * can rebuild them on every run and the helper methods it calls can read the results.
 */
public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DBHandler_fees_list2 dbfees;
    TextView pending_text;
    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    /**
     * Starting chart values; each run of showstudentsfees() replaces them with rounded percentages
     * just before loaddecodeview() is called.
     */
    long dcview1 = 50;
    long dcview2 = 50;
    long dcview3 = 50;
    View layout1, layout2, listview_view1, token_view_layout;
    TextView percentage1, percentage2, percentage3;
    ProgressDialog progressDialog;
    /**
     * Section total, paid and due amounts kept as decimal strings from the last run.
     */
    String amount1s, amount2s, amount3s;
    DecoView decoView, decoView2, decoView3;
    /**
     * Supplies the "student_class" and "student_section" keys that select which students and
     * totals are queried.
     */
    private SharedPreferences File;
    /**
     * These arrays are parallel: index i in each one describes the i-th row of the student cursor,
     * and all are reallocated to the cursor's row count on each run.
     */
    String[] web;
    String[] code;
    String[] doc_name;
    String[] doc_timing;
    String[] codes;
    String[] sessions;
    String[] sessions1;
    String[] student_reg_num;
    String[] nextpay;
    String[] textings;

    /**
     * Per-student term setting taken as a string straight from the "student_fees_terms" column and
     * passed unchanged to the adapter.
     */
    String[] student_fees_termss;
    String[] terms1;
    String[] terms2;
    String[] terms3;
    String[] terms4;
    String[] terms5;
    String[] terms6;
    String[] terms7;
    String[] terms8;
    /**
     * Amount of the first section term with a positive total, or the section's total due when no
     * term is positive.
     */
    long total_fees_value;

    RecyclerView listview2;
    RecyclerView.Adapter mAdapter2;


    /**
     * Rebuilds the student list and every summary view from the database; calling it again
     * discards the previous arrays and adapter.
     */
    public void showstudentsfees() {
        progressDialog = new ProgressDialog(Admin_Sc_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The Handler is bound to the looper of the thread that calls this method, and the new
        // thread only posts to it, so the cursor reads and all view updates run on that looper's
        // thread, not on the background thread.
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception inside this block stops the remaining updates at that
                        // point and is caught and discarded, so views already changed keep their
                        // new state while later ones keep their old state.
                        try {
                            long amount1, amount2, amount3, amount4, amount5, total_due_money, total_paid_money, total_fees;
                            long t1, t2, t3, t4, t5, t6, t7, t8;
                            // Detaching the old adapter first means the list never binds against
                            // arrays that are about to be replaced.
                            listview2.setAdapter(null);
                            // Missing preference keys fall back to an empty class and section,
                            // which are passed to the query as they are.
                            Cursor cur4 = dbfees.getstudents(File.getString("student_class", ""), File.getString("student_section", ""));
                            // Every array gets exactly one slot per cursor row, so sno can never
                            // run past the end while the do-while walks the same cursor once.
                            int count = cur4.getCount();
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
                            int sno = 0;
                            // For an empty cursor moveToFirst() returns false, the arrays stay at
                            // length zero, and an empty adapter is still attached below.
                            if (cur4.moveToFirst()) {
                                do {
                                    doc_name[sno] = cur4.getString(cur4.getColumnIndex("student_name"));
                                    // Numeric columns are read as long and turned into decimal
                                    // strings with + "", because the adapter takes only String
                                    // arrays.
                                    doc_timing[sno] = cur4.getLong(cur4.getColumnIndex("student_fees_total")) + "";

                                    sessions[sno] = cur4.getLong(cur4.getColumnIndex("student_fees_paid")) + "";
                                    sessions1[sno] = cur4.getLong(cur4.getColumnIndex("student_fees_balance")) + "";

                                    web[sno] = cur4.getString(cur4.getColumnIndex("admission_no"));
                                    code[sno] = cur4.getString(cur4.getColumnIndex("random_admission"));
                                    student_reg_num[sno] = cur4.getString(cur4.getColumnIndex("student_reg_num"));
                                    student_fees_termss[sno] = cur4.getString(cur4.getColumnIndex("student_fees_terms"));
                                    // Columns are looked up by name rather than position, so the
                                    // order of columns in the query result does not matter here.
                                    t1 = cur4.getLong(cur4.getColumnIndex("term1_bal"));
                                    t2 = cur4.getLong(cur4.getColumnIndex("term2_bal"));
                                    t3 = cur4.getLong(cur4.getColumnIndex("term3_bal"));
                                    t4 = cur4.getLong(cur4.getColumnIndex("term4_bal"));
                                    t5 = cur4.getLong(cur4.getColumnIndex("term5_bal"));
                                    t6 = cur4.getLong(cur4.getColumnIndex("term6_bal"));
                                    t7 = cur4.getLong(cur4.getColumnIndex("term7_bal"));
                                    t8 = cur4.getLong(cur4.getColumnIndex("term8_bal"));
                                    terms1[sno] = t1 + "";
                                    terms2[sno] = t2 + "";
                                    terms3[sno] = t3 + "";
                                    terms4[sno] = t4 + "";
                                    terms5[sno] = t5 + "";
                                    terms6[sno] = t6 + "";
                                    terms7[sno] = t7 + "";
                                    terms8[sno] = t8 + "";
                                    // The next payment is the first term, from 1 to 8, with a
                                    // balance above zero. For example, t1 = 0, t2 = 500 and t3 =
                                    // 300 give nextpay "500" and label "T2". Zero or negative
                                    // balances are skipped.
                                    if (t1 > 0) {
                                        nextpay[sno] = t1 + "";
                                        textings[sno] = "T1";
                                    } else if (t2 > 0) {
                                        nextpay[sno] = t2 + "";
                                        textings[sno] = "T2";
                                    } else if (t3 > 0) {
                                        nextpay[sno] = t3 + "";
                                        textings[sno] = "T3";
                                    } else if (t4 > 0) {
                                        nextpay[sno] = t4 + "";
                                        textings[sno] = "T4";
                                    } else if (t5 > 0) {
                                        nextpay[sno] = t5 + "";
                                        textings[sno] = "T5";
                                    } else if (t6 > 0) {
                                        nextpay[sno] = t6 + "";
                                        textings[sno] = "T6";
                                    } else if (t7 > 0) {
                                        nextpay[sno] = t7 + "";
                                        textings[sno] = "T7";
                                    } else if (t8 > 0) {
                                        nextpay[sno] = t8 + "";
                                        textings[sno] = "T8";
                                    } else {
                                        // Every term balance is zero or below, so nothing is due
                                        // and the label is "All Paid".
                                        nextpay[sno] = "0";
                                        textings[sno] = "All Paid";
                                    }
                                    sno++;
                                }
                                while (cur4.moveToNext());
                            }
                            // Hides the other panels and the token view and shows layout2, which
                            // holds the fee list and summaries.
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            // The adapter takes its arrays by position: names, reg numbers,
                            // balance (sessions1), paid (sessions), total (doc_timing), next
                            // payment, its label, the eight term balances, then the term setting.
                            // Reordering them here would show values under the wrong headings.
                            mAdapter2 = new Hlv_Fees_Details3(Admin_Sc_Fees_Details.this, doc_name, student_reg_num, sessions1, sessions, doc_timing, nextpay, textings, terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_termss);
                            listview2.setAdapter(mAdapter2);
                            // The layout animation is set after the adapter, so it applies when
                            // the new rows are laid out.
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(Admin_Sc_Fees_Details.this, R.anim.item_animation_from_right);
                            listview2.setLayoutAnimation(animation);

                            // columns: total, paid, due, then the eight term totals
                            Cursor cur3 = dbfees.sectotalfees(File.getString("student_class", ""), File.getString("student_section", ""));
                            // If the query returns several rows, each pass overwrites the locals,
                            // so only the last row's values are used. t6 to t8 are reused here and
                            // no longer hold the last student's balances.
                            if (cur3.moveToFirst()) {
                                do {
                                    total_fees = cur3.getLong(0);
                                    total_paid_money = cur3.getLong(1);
                                    total_due_money = cur3.getLong(2);
                                    amount1 = cur3.getLong(3);
                                    amount2 = cur3.getLong(4);
                                    amount3 = cur3.getLong(5);
                                    amount4 = cur3.getLong(6);
                                    amount5 = cur3.getLong(7);
                                    t6 = cur3.getLong(8);
                                    t7 = cur3.getLong(9);
                                    t8 = cur3.getLong(10);
                                }
                                while (cur3.moveToNext());
                            } else {
                                // With no total row every amount becomes zero, which hides all
                                // term views below and leads to the no-pending branch.
                                amount1 = 0;
                                amount2 = 0;
                                amount3 = 0;
                                amount4 = 0;
                                amount5 = 0;
                                t6 = 0;
                                t7 = 0;
                                t8 = 0;
                                total_fees = 0;
                                total_paid_money = 0;
                                total_due_money = 0;
                            }
                            // The prefix is the Unicode rupee sign, followed by the whole amount
                            // with no separators.
                            textterm1.setText("\u20B9 " + amount1);
                            textterm2.setText("\u20B9 " + amount2);
                            textterm3.setText("\u20B9 " + amount3);
                            textterm4.setText("\u20B9 " + amount4);
                            textterm5.setText("\u20B9 " + amount5);
                            textterm6.setText("\u20B9 " + t6);
                            textterm7.setText("\u20B9 " + t7);
                            textterm8.setText("\u20B9 " + t8);

                            // A term view is shown only when its section total is at least 1; zero
                            // and negative totals hide it.
                            if (amount1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (amount2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (amount3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (amount4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (amount5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (t6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (t7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (t8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // These strings keep the section figures in plain decimal form for the
                            // rest of the screen.
                            amount1s = total_fees + "";
                            amount2s = total_paid_money + "";
                            amount3s = total_due_money + "";


                            double fees_amount = (double) (total_paid_money);// paid total
                            double class_sec_total = (double) (total_fees);//class section total
                            // Paid share of the section total. For example, paid 30000 of 120000
                            // gives 25.0, rounded to 25. With a zero total, 0 / 0 is NaN and
                            // Math.round gives 0. A positive amount over zero is Infinity and
                            // rounds to Long.MAX_VALUE.
                            double fees_amount1 = (fees_amount / class_sec_total) * 100;
                            long percet1 = Math.round(fees_amount1);

                            double fees_amount11 = (double) (total_due_money);// due total
                            // Due share with the same formula and edge cases. For example, 90000
                            // due of 120000 gives 75. Paid and due are rounded separately, so the
                            // two need not add to exactly 100.
                            double fees_amount12 = (fees_amount11 / class_sec_total) * 100;
                            long total_fees_due = Math.round(fees_amount12);

                            percentage1.setText(percet1 + " %");
                            // percentage1 and percentage2 both show the paid share; only
                            // percentage3 shows the due share.
                            percentage2.setText(percet1 + " %");
                            percentage3.setText(total_fees_due + " %");

                            // Clears the existing series from all three charts before
                            // loaddecodeview() runs again with the new values.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            // dcview1 and dcview2 get the same paid percentage, while dcview3 gets
                            // the due percentage.
                            dcview1 = percet1;
                            dcview2 = percet1;
                            dcview3 = total_fees_due;
                            loaddecodeview();
                            // The caption follows the section totals, not any single student. For
                            // example, term totals of 0, 0 and 4000 set total_fees_value to 4000
                            // and show "Next Pending Term 3".
                            if (amount1 > 0) {
                                total_fees_value = amount1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (amount2 > 0) {
                                total_fees_value = amount2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (amount3 > 0) {
                                total_fees_value = amount3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (amount4 > 0) {
                                total_fees_value = amount4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (amount5 > 0) {
                                total_fees_value = amount5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (t6 > 0) {
                                total_fees_value = t6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (t7 > 0) {
                                total_fees_value = t7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (t8 > 0) {
                                total_fees_value = t8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                // No term total is above zero, so the value falls back to the
                                // section's total due and the caption text is "No Peding".
                                total_fees_value = total_due_money;
                                pending_text.setText("No Peding");

                            }

                            // Called only after total_fees_value and the caption are set for this
                            // run.
                            textanim();

                        }
                        catch (Exception ee) {

                        }
                    }
                });
            }
        }).start();
        // Runs on the calling thread as soon as start() returns, so it does not wait for the
        // posted block to run.
        progressDialog.dismiss();

    }

}
