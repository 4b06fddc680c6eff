package com.eldato;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import com.hookedonplay.decoviewlib.DecoView;

public class Admin_Fees_Adapter1 extends Fragment {
    View termview1, termview2, termview3, termview4,
            termview5, termview6, termview7, termview8;
    TextView textterm1, textterm2, textterm3, textterm4,
            textterm5, textterm6, textterm7, textterm8;
    View listview_view, listview_view1;
    View layout2;
    TextView percentage1, percentage2, percentage3;

    ProgressDialog progressDialog;
    DBHandler_fees_list2 dbfees;

    TextView pending_text;

    long total_fees_value;
    private SharedPreferences File;
    long dcview1 = 50L, dcview2 = 50L, dcview3 = 50L;

    DecoView decoView, decoView2, decoView3;
    String[] doc_codes;
    String[] descriptions;
    String[] sno;
    String[] sessions1;
    String[] sessions2;
    String[] doc_name;
    String amount1s, amount2s, amount3s;

    RecyclerView listview3;
    RecyclerView.Adapter mAdapter3;


    /*
     * Fills the section list and the term totals of the stored class, then
     * updates the percentage charts and the next pending term.
     */
    public void showsectionfees() {

        // The dialog is shown here but dismissed at the end of this method, right after the thread
        // starts, so it can close before the posted work has run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The Handler binds to the looper of the calling thread. Everything in the posted Runnable
        // therefore runs on that thread, not on myThread. This is what allows the views below to
        // be touched directly, provided the method is called from the UI thread.
        final Handler mHandler = new Handler();

        Thread myThread;
        myThread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {


                        try {

                            // Detaches the old adapter so the list is empty while the arrays below
                            // are rebuilt.
                            listview3.setAdapter(null);

                            // An empty stored class falls back to "", and that is what gets passed
                            // to the query.
                            Cursor answer1 = dbfees.getsectionfees(File.getString("student_class", ""));

                            // All six arrays are sized from the row count and filled in step by
                            // index s. With zero rows they stay empty and the adapter gets an
                            // empty list.
                            int count = answer1.getCount();

                            doc_name = new String[count];
                            descriptions = new String[count];
                            sessions1 = new String[count];
                            sessions2 = new String[count];
                            doc_codes = new String[count];
                            sno = new String[count];


                            int s = 0;

                            if (answer1.moveToFirst()) {
                                do {


                                    // Every row carries the same stored class. Only the section
                                    // changes from row to row.
                                    doc_name[s] = File.getString("student_class", "");

                                    descriptions[s] = answer1.getString(answer1.getColumnIndex("student_section"));

                                    // Numbers are stored as strings because the adapter takes
                                    // String arrays.
                                    sessions1[s] = "" + dbfees.getsectotalcounts(doc_name[s], descriptions[s]);
                                    sessions2[s] = "" + dbfees.getsecpaidcounts(doc_name[s], descriptions[s]);
                                    doc_codes[s] = "" + dbfees.getsecpendingcounts(doc_name[s], descriptions[s]);
                                    sno[s] = "" + dbfees.getsecamount(doc_name[s], descriptions[s]);


                                    s++;

                                } while (answer1.moveToNext());
                            }

                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // Argument order matters: pending counts (doc_codes), then paid
                            // (sessions2), then total (sessions1), then amount (sno).
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(), doc_name, descriptions, doc_codes, sessions2, sessions1, sno);
                            listview3.setAdapter(mAdapter3);
                            //Set animation to listview
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);

                            listview3.setLayoutAnimation(controller);

                            // If the cursor has more than one row, each row overwrites the
                            // previous values, so only the last row counts. With no rows, every
                            // value stays 0.
                            Cursor cursor = dbfees.classtotalfees(File.getString("student_class", ""));

                            long total = 0, paid = 0, pending = 0, t1 = 0, t2 = 0, t3 = 0, t4 = 0, t5 = 0, t6 = 0, t7 = 0, t8 = 0;

                            if (cursor.moveToFirst()) {
                                do {
                                    // Columns are read by position: 0–2 are total, paid and
                                    // pending, and 3–10 are terms 1–8.
                                    total = cursor.getLong(0);
                                    paid = cursor.getLong(1);
                                    pending = cursor.getLong(2);

                                    t1 = cursor.getLong(3);
                                    t2 = cursor.getLong(4);
                                    t3 = cursor.getLong(5);
                                    t4 = cursor.getLong(6);
                                    t5 = cursor.getLong(7);
                                    t6 = cursor.getLong(8);
                                    t7 = cursor.getLong(9);
                                    t8 = cursor.getLong(10);


                                } while (cursor.moveToNext());
                            }

                            textterm1.setText("₹ " + t1);
                            textterm2.setText("₹ " + t2);
                            textterm3.setText("₹ " + t3);
                            textterm4.setText("₹ " + t4);
                            textterm5.setText("₹ " + t5);
                            textterm6.setText("₹ " + t6);
                            textterm7.setText("₹ " + t7);
                            textterm8.setText("₹ " + t8);

                            // A term is hidden when its amount is below 1, which covers both zero
                            // and negative values.
                            if (t1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (t2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (t3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (t4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (t5 < 1) {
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


                            amount1s = "" + total;
                            amount2s = "" + paid;
                            amount3s = "" + pending;

                            double div1 = paid;
                            double div2 = total;
                            // For example, total 12000 and paid 9000 gives 75.0. When total is 0,
                            // the result is NaN (0/0) or Infinity.
                            double percent1 = (div1 / div2) * 100;

                            long percentages1 = 0;
                            long percentages2 = 0;
                            try {
                                // Math.round returns 0 for NaN and Long.MAX_VALUE for positive
                                // Infinity. It does not throw here, so the catch does not run for
                                // a zero total.
                                percentages1 = Math.round(percent1);
                            } catch (Exception e) {
                                return;
                            }

                            double div4 = pending;
                            double div5 = total;
                            // For example, total 12000 and pending 3000 gives 25.0, which rounds
                            // to 25.
                            double percent2 = (div4 / div5) * 100;

                            percentages2 = Math.round(percent2);

                            percentage1.setText("" + percentages1 + " %");
                            // The first two labels both show the paid share, and the third shows
                            // the pending share.
                            percentage2.setText("" + percentages1 + " %");
                            percentage3.setText("" + percentages2 + " %");


                            // Clears the existing chart series before the new percentages are
                            // loaded.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();


                            // These fields feed loaddecodeview, so they must be set before it is
                            // called.
                            dcview1 = percentages1;
                            dcview2 = percentages1;
                            dcview3 = percentages2;

                            loaddecodeview();


                            // The first term with a positive amount, in order 1 to 8, becomes the
                            // next pending term. If none is positive, the overall pending total is
                            // used instead.
                            if (t1 > 0) {
                                total_fees_value = t1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (t2 > 0) {
                                total_fees_value = t2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (t3 > 0) {
                                total_fees_value = t3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (t4 > 0) {
                                total_fees_value = t4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (t5 > 0) {
                                total_fees_value = t5;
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
                                total_fees_value = pending;
                                pending_text.setText("No Peding");
                            }


                            textanim();

                        } catch (Exception e) {
                            return;
                        }
                    }
                });
            }
        });
        myThread.start();


        progressDialog.dismiss();
    }


}
