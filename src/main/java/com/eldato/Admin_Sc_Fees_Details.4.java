/*
 * Builds the fee summary screen for the class stored under "student_class" in the File
 * preferences. showsectionfees reads that class's sections from dbfees into parallel arrays and
 * hands them to an Hlv_Fees_Details2 adapter. It then reads the class totals into eight term
 * labels, three rounded percentages, the three DecoView charts and the next-pending-term text.
 * Shared fields carry results between steps: dcview1..3 are assigned just before loaddecodeview
 * runs, and total_fees_value just before textanim runs.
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

public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    TextView percentage1, percentage2, percentage3;
    View layout2;
    RecyclerView listview3;
    View listview_view, listview_view1;
    View termview1, termview2, termview3, termview4, termview5, termview6, termview7, termview8;
    TextView textterm1, textterm2, textterm3, textterm4, textterm5, textterm6, textterm7, textterm8;
    TextView pending_text;
    private SharedPreferences File;
    ProgressDialog progressDialog;
    DBHandler_fees_list2 dbfees;
    /**
     * Chart percentages, 50 until showsectionfees overwrites them with rounded values from the
     * class totals.
     */
    long dcview1 = 50, dcview2 = 50, dcview3 = 50;
    /**
     * Amount of the first term that still has a positive value, or amount3 when no term does;
     * assigned just before textanim is called.
     */
    long total_fees_value;
    String amount1s;
    String amount2s;
    String amount3s;
    /**
     * doc_name, descriptions, sessions1, sessions2, doc_codes and sno are parallel arrays: entry i
     * of each describes the same section row, and all are sized to the cursor's row count.
     */
    String[] doc_name;
    String[] descriptions;
    String[] doc_codes;
    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;
    String[] sessions1;
    String[] sessions2;
    String[] sno;
    RecyclerView.Adapter mAdapter3;

    /**
     * Everything, including the database reads, runs inside a Runnable posted to mHandler, so it
     * executes on the thread that created the Handler. The outer Thread only does the posting.
     */
    public void showsectionfees() {
        //show start loading dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // A Handler built without a Looper argument binds to the calling thread's Looper, which is
        // where the posted block will run.
        final Handler mHandler = new Handler();
        // Create a new Thread
        new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            // Detaching the old adapter first keeps the list from showing stale
                            // rows while the arrays are replaced.
                            listview3.setAdapter(null);
                            Cursor cursor = dbfees.getsectionfees(File.getString("student_class", ""));
                            // With zero sections the arrays are empty, moveToFirst is false, the
                            // loop is skipped, and the adapter gets empty arrays.
                            int count = cursor.getCount();
                            doc_name = new String[count];
                            descriptions = new String[count];
                            sessions1 = new String[count];
                            sessions2 = new String[count];
                            doc_codes = new String[count];
                            sno = new String[count];
                            int index = 0;
                            if (cursor.moveToFirst()) {
                                do {
                                    // Every row gets the same class name; only the section column
                                    // differs between rows.
                                    doc_name[index] = File.getString("student_class", "");
                                    descriptions[index] = cursor.getString(cursor.getColumnIndex("student_section"));
                                    // Each section costs four extra queries (total, paid, pending,
                                    // amount), all keyed by the same class and section pair.
                                    // Results are stored as strings via concatenation.
                                    sessions1[index] = dbfees.getsectotalcounts(doc_name[index], descriptions[index]) + "";
                                    sessions2[index] = dbfees.getsecpaidcounts(doc_name[index], descriptions[index]) + "";
                                    doc_codes[index] = dbfees.getsecpendingcounts(doc_name[index], descriptions[index]) + "";
                                    sno[index] = dbfees.getsecamount(doc_name[index], descriptions[index]) + "";
                                    index++;
                                } while (cursor.moveToNext());
                            }
                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);
                            // The adapter takes the arrays in the order pending (doc_codes), paid
                            // (sessions2), total (sessions1), which differs from the order they
                            // were filled in above.
                            mAdapter3 = new Hlv_Fees_Details2(Admin_Sc_Fees_Details.this, doc_name, descriptions, doc_codes, sessions2, sessions1, sno);
                            listview3.setAdapter(mAdapter3);
                            //list animation method from right
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(Admin_Sc_Fees_Details.this, R.anim.item_animation_from_right);
                            // The layout animation is set after the adapter, so it applies to the
                            // rows of this load.
                            listview3.setLayoutAnimation(controller);
                            // All totals start at 0, so if classtotalfees returns no rows every
                            // term label reads "₹ 0" and every term view is hidden.
                            long amount1 = 0, amount2 = 0, amount3 = 0, day1_amount = 0, day2_amount = 0, day3_amount = 0, day4_amount = 0, day5_amount = 0, day6_amount = 0, day7_amount = 0, day8_amount = 0;
                            Cursor cursor1 = dbfees.classtotalfees(File.getString("student_class", ""));
                            if (cursor1.moveToFirst()) {
                                do {
                                    // Columns are read by position 0 to 10: three summary amounts,
                                    // then one amount per term. If the cursor has several rows,
                                    // only the last row's values survive the loop.
                                    amount1 = cursor1.getLong(0);
                                    amount2 = cursor1.getLong(1);
                                    amount3 = cursor1.getLong(2);
                                    day1_amount = cursor1.getLong(3);
                                    day2_amount = cursor1.getLong(4);
                                    day3_amount = cursor1.getLong(5);
                                    day4_amount = cursor1.getLong(6);
                                    day5_amount = cursor1.getLong(7);
                                    day6_amount = cursor1.getLong(8);
                                    day7_amount = cursor1.getLong(9);
                                    day8_amount = cursor1.getLong(10);
                                } while (cursor1.moveToNext());
                            }
                            textterm1.setText("₹ " + day1_amount);
                            textterm2.setText("₹ " + day2_amount);
                            textterm3.setText("₹ " + day3_amount);
                            textterm4.setText("₹ " + day4_amount);
                            textterm5.setText("₹ " + day5_amount);
                            textterm6.setText("₹ " + day6_amount);
                            textterm7.setText("₹ " + day7_amount);
                            textterm8.setText("₹ " + day8_amount);
                            // A term view is shown only for amounts of 1 or more, so zero or
                            // negative term amounts are hidden.
                            if (day1_amount < 1) {
                                termview1.setVisibility(View.GONE);
                            } else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (day2_amount < 1) {
                                termview2.setVisibility(View.GONE);
                            } else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (day3_amount < 1) {
                                termview3.setVisibility(View.GONE);
                            } else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (day4_amount < 1) {
                                termview4.setVisibility(View.GONE);
                            } else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (day5_amount < 1) {
                                termview5.setVisibility(View.GONE);
                            } else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (day6_amount < 1) {
                                termview6.setVisibility(View.GONE);
                            } else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (day7_amount < 1) {
                                termview7.setVisibility(View.GONE);
                            } else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (day8_amount < 1) {
                                termview8.setVisibility(View.GONE);
                            } else {
                                termview8.setVisibility(View.VISIBLE);
                            }
                            // The string copies of the three totals are kept in fields for use
                            // outside this block.
                            amount1s = amount1 + "";
                            amount2s = amount2 + "";
                            amount3s = amount3 + "";
                            //calculation of class wise collection percentages
                            double value1 = amount2, value2 = amount1, value3 = amount3;
                            // Dividing doubles by a zero amount1 gives NaN or Infinity instead of
                            // throwing. Math.round then turns NaN into 0 and positive Infinity
                            // into Long.MAX_VALUE.
                            double dc_view1 = (value1 / value2) * 100;
                            double dc_view2 = (value1 / value2) * 100;
                            double dc_view3 = (value3 / value2) * 100;
                            // Math.round rounds half up, so 74.5 becomes 75.
                            long rounded_dcview1 = Math.round(dc_view1);//round value
                            long rounded_dcview2 = Math.round(dc_view2);//round value
                            long rounded_dcview3 = Math.round(dc_view3);//round value
                            percentage1.setText(rounded_dcview1 + " %");
                            percentage2.setText(rounded_dcview2 + " %");
                            percentage3.setText(rounded_dcview3 + " %");
                            //reset the charts and redraw them with the new percentages
                            decoView.deleteAll();
                            // All three charts are cleared before the new values are stored and
                            // loaddecodeview is called.
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            // The fields are assigned only after the charts are cleared, so
                            // loaddecodeview runs with this load's values.
                            dcview1 = rounded_dcview1;
                            dcview2 = rounded_dcview2;
                            dcview3 = rounded_dcview3;
                            loaddecodeview();
                            //first term with an amount left is shown as the next pending one
                            if (day1_amount > 0) {
                                // Terms are checked in order 1 to 8, and the first positive one
                                // wins. With day1_amount = 0 and day2_amount = 300, the text reads
                                // "Next Pending Term 2" and total_fees_value is 300.
                                total_fees_value = day1_amount;
                                pending_text.setText("Next Pending Term 1");
                            } else if (day2_amount > 0) {
                                total_fees_value = day2_amount;
                                pending_text.setText("Next Pending Term 2");
                            } else if (day3_amount > 0) {
                                total_fees_value = day3_amount;
                                pending_text.setText("Next Pending Term 3");
                            } else if (day4_amount > 0) {
                                total_fees_value = day4_amount;
                                pending_text.setText("Next Pending Term 4");
                            } else if (day5_amount > 0) {
                                total_fees_value = day5_amount;
                                pending_text.setText("Next Pending Term 5");
                            } else if (day6_amount > 0) {
                                total_fees_value = day6_amount;
                                pending_text.setText("Next Pending Term 6");
                            } else if (day7_amount > 0) {
                                total_fees_value = day7_amount;
                                pending_text.setText("Next Pending Term 7");
                            } else if (day8_amount > 0) {
                                total_fees_value = day8_amount;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                // When no term amount is positive, the third summary amount is
                                // used instead.
                                total_fees_value = amount3;
                                pending_text.setText("No Peding");
                            }
                            // textanim is called last, after total_fees_value has been set by the
                            // branch above.
                            textanim();
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }).start();
        // This runs right after start() on the calling thread, without waiting for the posted
        // block to finish. Any exception inside that block is caught and ignored, so the remaining
        // screen updates from that point are skipped.
        progressDialog.dismiss();
    }
}
