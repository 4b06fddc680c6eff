package com.eldato;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hookedonplay.decoviewlib.DecoView;

/**
 * Fragment that lists the fees of every student in the class and section stored in preferences. It
 * also shows section totals, per-term balances and three DecoView percentage rings.
 */
public class Admin_Student_Details_Activity5 extends Fragment {

    RecyclerView listview2;
    RecyclerView.Adapter mAdapter2;
    View listview_view1, token_view_layout, layout1, layout2;

    ProgressDialog progressDialog;
    String[] student_reg_num, student_fees_termss, doc_name, doc_timing, web, code, sessions, sessions1, nextpay, textings;
    String[] terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, codes;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    SharedPreferences File;
    String amount1s, amount2s, amount3s;
    long total_fees_value;
    long dcview1 = 50L, dcview2 = 50L, dcview3 = 50L;

    DecoView decoView, decoView2, decoView3;
    TextView percentage1, percentage2, percentage3, textterm1, textterm2, textterm3, textterm4, textterm5,
            textterm6, textterm7, textterm8, pending_text;
    DBHandler_fees_list2 dbfees;

    /**
     * Rebuilds the student list and the section summary from the local fees database. Every view
     * it touches must already be bound before this is called.
     */
    public void showstudentsfees() {
        // The dialog is dismissed right after the loading work is queued
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The Handler is created on the calling thread, so the posted work runs on that thread's
        // looper. That is why the views can be changed inside it.
        final Handler mHandler = new Handler();
        // The background thread only posts back to the handler. All cursor reads and view updates
        // run on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception stops the rest of the refresh silently. Views updated
                        // before the failure keep their new state.
                        try {
                            // Clean All Old Data From Adapter
                            listview2.setAdapter(null);
                            // Load the students of the selected class and section
                            Cursor cursor = dbfees.getstudents(File.getString("student_class", ""), File.getString("student_section", ""));
                            // Every array below has exactly rowCount2 slots, so row_num never
                            // passes the cursor's row count. An empty result gives zero-length
                            // arrays and an empty list.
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
                                    // Numeric columns are read as long and turned into strings,
                                    // because the adapter takes only String arrays.
                                    doc_timing[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_total")) + "";
                                    sessions[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_paid")) + "";
                                    sessions1[row_num] = cursor.getLong(cursor.getColumnIndex("student_fees_balance")) + "";
                                    web[row_num] = cursor.getString(cursor.getColumnIndex("admission_no"));
                                    code[row_num] = cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_reg_num[row_num] = cursor.getString(cursor.getColumnIndex("student_reg_num"));
                                    student_fees_termss[row_num] = cursor.getString(cursor.getColumnIndex("student_fees_terms"));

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
                                        nextpay[row_num] = "0";
                                        textings[row_num] = "All Paid";
                                    }

                                    row_num++;

                                } while (cursor.moveToNext());
                            }

                            // visible & invisibility layout
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            // setListview Adapter
                            mAdapter2 = new Hlv_Fees_Details3(getActivity(), doc_name,
                                    student_reg_num, sessions1, sessions, doc_timing, nextpay, textings, terms1,
                                    terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_termss);
                            listview2.setAdapter(mAdapter2);


                            long amount1 = 0, amount2 = 0, amount3 = 0, term1, term2, term3, term4, term5, term6, term7, term8;

                            // Columns 0 to 2 are read as amounts and 3 to 10 as the eight term
                            // totals. The query must keep that column order.
                            Cursor cursor1 = dbfees.sectotalfees(File.getString("student_class", ""), File.getString("student_section", ""));

                            // When several rows come back, only the last row's values are kept.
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

                            textterm1.setText("\u20B9 " + term1);
                            textterm2.setText("\u20B9 " + term2);
                            textterm3.setText("\u20B9 " + term3);
                            textterm4.setText("\u20B9 " + term4);
                            textterm5.setText("\u20B9 " + term5);
                            textterm6.setText("\u20B9 " + term6);
                            textterm7.setText("\u20B9 " + term7);
                            textterm8.setText("\u20B9 " + term8);

                            // A term view shows only when its section total is at least 1.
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

                            amount1s = amount1 + "";
                            amount2s = amount2 + "";
                            amount3s = amount3 + "";


                            // amp1 is amount2 as a whole-number percentage of amount1. For
                            // example, 250 of 1000 gives 25.0, shown as "25 %". When amount1 is 0,
                            // a zero numerator gives NaN, which rounds to 0. A positive numerator
                            // gives Infinity, which rounds to Long.MAX_VALUE.
                            double a = amount2;
                            double b = amount1;
                            double c = (a / b) * 100;
                            long amp1 = Math.round(c);

                            // amp2 is amount3 as a percentage of amount1, rounded the same way.
                            // For example, 750 of 1000 gives 75.
                            double a5 = amount3;
                            double b5 = amount1;
                            double c5 = (a5 / b5) * 100;
                            long amp2 = Math.round(c5);


                            // The first and second labels both show amp1. Only the third shows
                            // amp2.
                            percentage1.setText(amp1 + " %");
                            percentage2.setText(amp1 + " %");
                            percentage3.setText(amp2 + " %");
                            // The rings are cleared before the new values are stored, so
                            // loaddecodeview starts from empty views.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            // These fields must be set before loaddecodeview runs, since they are
                            // the only values handed to it.
                            dcview1 = amp1;
                            dcview2 = amp1;
                            dcview3 = amp2;


                            loaddecodeview();

                            // The first section term with a positive total becomes
                            // total_fees_value, checked in order 1 to 8. It is set before textanim
                            // runs.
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
                                // When no term has a positive total, amount3 is used instead.
                                total_fees_value = amount3;
                                pending_text.setText("No Peding");
                            }

                            textanim();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
        // This runs on the calling thread right after start. It does not wait for the posted
        // refresh to finish.
        progressDialog.dismiss();
    }
}
