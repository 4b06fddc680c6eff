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
 * Fragment that shows fee totals, either across all classes or for the sections of the class saved
 * under "student_class" in File. Both loaders overwrite the shared arrays and chart fields, so
 * whichever ran last decides what the views show.
 */
public class Admin_Student_Details_Activity5 extends Fragment {

    RecyclerView.Adapter mAdapter, mAdapter3;

    /**
     * Parallel arrays: index i of each one describes the same row. They are reallocated on every
     * load, so their length always equals the row count of the latest cursor.
     */
    String[] sno, doc_name, sessions1, sessions2, doc_codes, descriptions;

    long total_fees_value;
    String amount1s, amount2s, amount3s;

    /**
     * Starting chart values. showtotalfees keeps them at 50 when the paid percentage is 1 or less,
     * so the charts still animate to a visible arc.
     */
    long dcview1 = 50, dcview2 = 50, dcview3 = 50;

    TextView pending_text;

    TextView percentage1, percentage2, percentage3;
    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    DecoView decoView, decoView2, decoView3;

    DBHandler_fees_list2 dbfees;

    View listview_view, listview_view1;
    View layout1, layout2;

    RecyclerView listview, listview3;

    SharedPreferences File;

    ProgressDialog progressDialog;
    /**
     * Loads totals for every class into listview and fills the shared summary, chart and term
     * views.
     */
    public void showtotalfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // dismiss is called at the end of this method, right after the thread starts. It does not
        // wait for the posted work, so the dialog closes before the data is loaded.
        progressDialog.show();


        // The Handler binds to the thread that calls this method. The background thread only posts
        // back to it, so all cursor reads and view updates run on that calling thread.
        final Handler mHandler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Any exception here is swallowed. Views updated before the failure keep
                        // their new state and the rest keep their old state.
                        try {
                            listview.setAdapter(null);
                            Cursor res = dbfees.gettotalfees();

                            // getCount sizes the arrays up front. An empty cursor gives
                            // zero-length arrays and an empty list.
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
                                    // Each class row makes four more database calls, so load time
                                    // grows with the number of classes.
                                    sessions1[a] = "" + dbfees.getpendingcounts(doc_name[a]);
                                    sessions2[a] = "" + dbfees.getpaidcounts(doc_name[a]);
                                    doc_codes[a] = "" + dbfees.getcounts(doc_name[a]);
                                    sno[a] = "" + dbfees.getclassamount(doc_name[a]);
                                    a++;
                                } while (res.moveToNext());
                            }

                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name, sessions1, sessions2, doc_codes, sno);
                            listview.setAdapter(mAdapter);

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

                            // Column order is assumed to be: 0 total, 1 paid, 2 pending, 3 to 10
                            // for terms 1 to 8. If there are several rows, only the last row's
                            // values are kept. If there are none, everything stays 0.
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

                            // The division uses doubles, so a zero total does not throw. 0/0 gives
                            // NaN, which Math.round turns into 0. A paid amount over a zero total
                            // gives Infinity, which rounds to Long.MAX_VALUE. Example: total 2000
                            // and paid 500 give 25.0, which rounds to 25.
                            double percentage_s1 = ((double) amount12 / amount11) * 100;
                            long percentage_total1;
                            try {
                                percentage_total1 = Math.round(percentage_s1);
                            } catch (Exception e) {
                                return;
                            }


                            // Pending as a share of the total. Example: 1500 of 2000 gives 75.
                            double percentage_s3 = ((double) amount13 / amount11) * 100;
                            long percentage_total3;
                            try {
                                percentage_total3 = Math.round(percentage_s3);
                            } catch (Exception e) {
                                return;
                            }

                            percentage1.setText(percentage_total1 + " %");
                            // percentage2 deliberately shows the same paid figure as percentage1.
                            percentage2.setText(percentage_total1 + " %");
                            percentage3.setText(percentage_total3 + " %");


                            // loading chart view animation
                            if (percentage_total1 > 1) {
                                // dcview2 mirrors dcview1 for the same reason. dcview3 holds the
                                // pending share.
                                dcview1 = percentage_total1;
                                dcview2 = percentage_total1;
                                dcview3 = percentage_total3;

                                loaddecodeview();

                            } else {
                                loaddecodeview();
                            }


                            // hide the terms that have no amount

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


                            // The first term with an amount above zero, in order from 1 to 8, is
                            // shown as the next pending term. When none has an amount, the overall
                            // pending amount (column 2) is used instead.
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

                            // textanim runs last so it sees total_fees_value as set by the chain
                            // above.
                            textanim();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();

    }

    /**
     * Loads per-section figures for the class stored in File under "student_class" into listview3.
     * It also recalculates the shared summary from that class's totals. If the key is missing, an
     * empty class name is used.
     */
    public void showsectionfees() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // As in showtotalfees, the dialog is dismissed right after the thread starts, not when
        // loading ends.
        progressDialog.show();


        final Handler mHandler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Posts straight back to the calling thread's Handler, so the database reads run
                // on that thread.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            listview3.setAdapter(null);
                            // Sections are listed for the one stored class only. Each row's class
                            // name comes from File, not from the cursor.
                            Cursor res = dbfees.getsectionfees(File.getString("student_class", ""));

                            int rowCount = res.getCount();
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
                                    // Per section: total count, paid count, pending count and
                                    // amount. Each of these is its own database call.
                                    sessions1[a] = "" + dbfees.getsectotalcounts(doc_name[a], descriptions[a]);
                                    sessions2[a] = "" + dbfees.getsecpaidcounts(doc_name[a], descriptions[a]);
                                    doc_codes[a] = "" + dbfees.getsecpendingcounts(doc_name[a], descriptions[a]);
                                    sno[a] = "" + dbfees.getsecamount(doc_name[a], descriptions[a]);
                                    a++;
                                } while (res.moveToNext());
                            }

                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // The argument order differs from the arrays' fill order: pending
                            // (doc_codes), then paid (sessions2), then total (sessions1).
                            // Hlv_Fees_Details2 relies on this order.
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

                            // Same column layout as dbfees.totalfees, limited to one class. With
                            // several rows, only the last one's values are kept.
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

                            // A zero class total yields NaN or Infinity rather than an exception.
                            // The results are then 0 or Long.MAX_VALUE, as in showtotalfees.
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

                            // Unlike showtotalfees, the chart values are always replaced here,
                            // even when the percentage is 0 or 1.
                            dcview1 = percentage_total1;
                            dcview2 = percentage_total1;
                            dcview3 = percentage_total3;
                            loaddecodeview();

                            // Same next-pending rule as in showtotalfees: the first term above
                            // zero, otherwise the class's pending amount.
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

                            textanim();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }

}
