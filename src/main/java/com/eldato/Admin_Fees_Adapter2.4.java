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

public class Admin_Fees_Adapter2 extends Fragment {

    View listview_view;
    View listview_view1;
    View layout2;

    private SharedPreferences File;

    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;

    RecyclerView listview3;
    RecyclerView.Adapter mAdapter3;

    ProgressDialog progressDialog;
    String[] doc_name;
    String[] descriptions;
    String[] sessions1;
    String[] sessions2;
    String[] doc_codes;
    String[] sno;

    DBHandler_fees_list2 dbfees;

    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;
    long dcview1 = 50, dcview2 = 50, dcview3 = 50;

    long total_fees_value;

    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;

    TextView percentage1, percentage2, percentage3;
    String amount1s, amount2s, amount3s;

    TextView pending_text;

    /**
     * Loads the per-section fee list and class totals for the class stored under "student_class",
     * then fills the dials, term rows and the pending label.
     */
    public void showsectionfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();

        Thread mThread = new Thread(new Runnable() {
            public void run() {
                // The thread only posts back to the handler created on the calling thread, so all
                // database reads and view updates below run on that thread, not on the new one.
                mHandler.post(new Runnable() {
                    public void run() {
                        // Any exception stops the update at that point and is dropped, leaving the
                        // views set before it unchanged.
                        try {

                            long total_scount = 0;
                            long total_pcount = 0;
                            long total_pdcount = 0;

                            long termf1 = 0, termf2 = 0, termf3 = 0, termf4 = 0, termf5 = 0, termf6 = 0, termf7 = 0, termf8 = 0;

                            // The old adapter is cleared before the arrays it may read are
                            // replaced below.
                            listview3.setAdapter(null);

                            Cursor feescursor = dbfees.getsectionfeesbus(File.getString("student_class", ""));

                            // Arrays are sized from the cursor's row count so that index i stays
                            // in range while the loop fills one entry per row.
                            final int rows = feescursor.getCount();
                            doc_name = new String[rows];
                            descriptions = new String[rows];
                            sessions1 = new String[rows];
                            sessions2 = new String[rows];
                            doc_codes = new String[rows];
                            sno = new String[rows];

                            int i = 0;
                            // An empty cursor leaves all arrays at length 0, so the adapter gets
                            // an empty list.
                            if (feescursor.moveToFirst()) {
                                do {
                                    // Every row shares the stored class. Only the section differs,
                                    // and both together key the four count queries.
                                    doc_name[i] = File.getString("student_class", "");
                                    descriptions[i] = feescursor.getString(feescursor.getColumnIndex("student_section"));
                                    sessions1[i] = "" + dbfees.getsectotalcountsbus(doc_name[i], descriptions[i]);
                                    sessions2[i] = "" + dbfees.getsecpaidcountsbus(doc_name[i], descriptions[i]);
                                    doc_codes[i] = "" + dbfees.getsecpendingcountsbus(doc_name[i], descriptions[i]);
                                    sno[i] = ""+dbfees.getsecamountbus(doc_name[i], descriptions[i]);
                                    i++;
                                } while (feescursor.moveToNext());
                            }

                            // Hides the other two panels and shows the section list panel.
                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // Argument order matters: pending counts go before paid counts, then
                            // totals and amounts.
                            mAdapter3 = new Hlv_Fees_Details2(getActivity(), doc_name, descriptions, doc_codes, sessions2, sessions1,sno);
                            listview3.setAdapter(mAdapter3);
                            // The layout animation is set after the adapter, so the new rows slide
                            // in from the right.
                            LayoutAnimationController controller3 = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);
                            listview3.setLayoutAnimation(controller3);

                            // Columns 0-2 hold the class totals, columns 3-10 the fees of terms 1-8
                            Cursor cursorf = dbfees.classtotalfeesbus(File.getString("student_class", ""));
                            // If several rows come back, only the last row's values are kept. With
                            // no rows every value stays 0.
                            if (cursorf.moveToFirst()) {
                                do {
                                    total_scount = cursorf.getLong(0);
                                    total_pcount = cursorf.getLong(1);
                                    total_pdcount = cursorf.getLong(2);
                                    termf1 = cursorf.getLong(3);
                                    termf2 = cursorf.getLong(4);
                                    termf3 = cursorf.getLong(5);
                                    termf4 = cursorf.getLong(6);
                                    termf5 = cursorf.getLong(7);
                                    termf6 = cursorf.getLong(8);
                                    termf7 = cursorf.getLong(9);
                                    termf8 = cursorf.getLong(10);
                                } while (cursorf.moveToNext());
                            }

                            textterm1.setText("₹ " + termf1);
                            textterm2.setText("₹ " + termf2);
                            textterm3.setText("₹ " + termf3);
                            textterm4.setText("₹ " + termf4);
                            textterm5.setText("₹ " + termf5);
                            textterm6.setText("₹ " + termf6);
                            textterm7.setText("₹ " + termf7);
                            textterm8.setText("₹ " + termf8);

                            // A term fee below 1, meaning zero or negative, hides that term's row.
                            if (termf1 < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (termf2 < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (termf3 < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (termf4 < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (termf5 < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (termf6 < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (termf7 < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (termf8 < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // These are kept as text for textanim() to animate.
                            amount1s = ""+total_scount;
                            amount2s = ""+total_pcount;
                            amount3s = ""+total_pdcount;

                            double total_paid1 = total_pcount;
                            double total_paid2 = total_scount;
                            long colpercent = 0;

                            // Integer counts are widened to double so the ratio is not truncated,
                            // e.g. 30 paid of 40 gives 0.75 * 100 = 75. When the total is 0, 0/0
                            // is NaN and Math.round gives 0, while a nonzero count over 0 is
                            // Infinity and rounds to Long.MAX_VALUE.
                            colpercent = (long) Math.round(total_paid1 / total_paid2 * 100);

                            double pdtamoundouble = total_pdcount;
                            double stamount = total_scount;
                            long deamount = 0;

                            // Same ratio for the pending count against the total, e.g. 10 pending
                            // of 40 gives 25.
                            deamount = (long) Math.round(pdtamoundouble / stamount * 100);

                            percentage1.setText(colpercent + " %");
                            // Both the first and second dials show the paid share.
                            percentage2.setText(colpercent + " %");
                            percentage3.setText(deamount + " %");

                            // Old series are removed first so loaddecodeview() draws only the new
                            // percentages from dcview1-3.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            dcview1 = colpercent;
                            dcview2 = colpercent;
                            dcview3 = deamount;

                            loaddecodeview();

                            // Terms are checked in order, so the first term with a positive fee is
                            // shown as the next pending one. Later terms are ignored even if they
                            // are larger.
                            if (termf1 > 0) {
                                total_fees_value = termf1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (termf2 > 0) {
                                total_fees_value = termf2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (termf3 > 0) {
                                total_fees_value = termf3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (termf4 > 0) {
                                total_fees_value = termf4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (termf5 > 0) {
                                total_fees_value = termf5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (termf6 > 0) {
                                total_fees_value = termf6;
                                pending_text.setText("Next Pending Term 6");
                            }  else if (termf7 > 0) {
                                total_fees_value = termf7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (termf8 > 0) {
                                total_fees_value = termf8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                // When no term has a fee, the pending count is used instead.
                                total_fees_value = total_pdcount;
                                pending_text.setText("No Peding");
                            }

                            textanim();

                        } catch (final Exception ex) {

                        }
                    }
                });
            }
        });
        mThread.start();
        // This runs right after start() without waiting for the posted work, so the dialog can
        // close before the data is loaded.
        progressDialog.dismiss();
    }
}
