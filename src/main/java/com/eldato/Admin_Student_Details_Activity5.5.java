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

/**
 * Loads one student's fee details from the database and fills the term, balance and progress views.
 */
public class Admin_Student_Details_Activity5 extends Fragment {

    SharedPreferences File;
    DBHandler_fees_list2 dbfees;

    View bottom_sheet;

    TextView admission_no;
    TextView student_names;
    TextView student_class;
    TextView section_name;
    String student_fees_termss2;

    String amount1s;
    String amount2s;
    String amount3s;

    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;

    TextView percentage1;
    TextView percentage2;
    TextView percentage3;

    TextView total_fees;
    TextView total_paid;
    TextView total_pending;
    TextView fees_terms;


    View token_view_layout;
    View layout1;
    View layout2;
    View listview_view;
    TextView reg_number;

    TextView term1fees;
    TextView term1paid;
    TextView term1balance;


    TextView term2fees;
    TextView term2paid;
    TextView term2balance;


    TextView term3fees;
    TextView term3paid;
    TextView term3balance;

    TextView term4fees;
    TextView term4paid;
    TextView term4balance;

    TextView term5fees;
    TextView term5paid;
    TextView term5balance;

    TextView term6fees;
    TextView term6paid;
    TextView term6balance;

    TextView term7fees;
    TextView term7paid;
    TextView term7balance;

    TextView term8fees;
    TextView term8paid;
    TextView term8balance;

    TextView pending_amount;
    TextView pending_text;
    TextView term_detail;

    View t3,t4,t5,t6,t7,t8;

    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;


    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    long total_fees_value;

    /**
     * Starting value for the three charts until the first successful load replaces it.
     */
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;

    ProgressDialog progressDialog;
    /**
     * Reads the student selected through the class, section and reg-number preferences, and fills
     * the fee views from the matching rows. An empty match starts check_datas2.
     */
    public void showsinglestudent()
    {


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        Handler mHandler = new Handler();
        // The thread only posts to mHandler and does no work itself. mHandler was created on the
        // thread that called this method, so every cursor read and view update below runs on that
        // thread's looper.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                // post a runnable to the handler
                mHandler.post(new Runnable() {


                    @SuppressLint("SetTextI18n")

                    @Override
                    public void run() {





                        // These sums are locals, so every call starts from zero and never adds to
                        // a previous load.
                        long term1bal = 0;
                        long term2bal = 0;
                        long term3bal = 0;
                        long term4bal = 0;
                        long term5bal = 0;
                        long term6bal = 0;
                        long term7bal = 0;
                        long term8bal = 0;


                        long fees_total = 0;
                        long fees_pending = 0;
                        long fees_paid = 0;








                        try {
                            Cursor leave = dbfees.getstudent(File.getString("student_class",""),File.getString("student_section",""),File.getString("student_reg_num",""));




                            // An empty result starts check_datas2 but does not stop this method.
                            // The else branch below then leaves all sums at zero.
                            if (leave.getCount()<1)
                            {
                                new check_datas2().execute();
                            }

                            if(leave.moveToFirst()){
                                do {



                                    admission_no.setText(leave.getString(leave.getColumnIndex("admission_no")));

                                    student_names.setText(leave.getString(leave.getColumnIndex("student_name")));
                                    student_class.setText(leave.getString(leave.getColumnIndex("student_class")));
                                    student_fees_termss2 = leave.getString(leave.getColumnIndex("student_fees_terms"));

                                    long t1_tot = leave.getLong(leave.getColumnIndex("term1_total"));
                                    long t2_tot = leave.getLong(leave.getColumnIndex("term2_total"));
                                    long t3_tot = leave.getLong(leave.getColumnIndex("term3_total"));
                                    long t4_tot = leave.getLong(leave.getColumnIndex("term4_total"));
                                    long t5_tot = leave.getLong(leave.getColumnIndex("term5_total"));
                                    long t6_tot = leave.getLong(leave.getColumnIndex("term6_total"));
                                    long t7_tot = leave.getLong(leave.getColumnIndex("term7_total"));
                                    long t8_tot = leave.getLong(leave.getColumnIndex("term8_total"));


                                    term1fees.setText(""+t1_tot);
                                    term2fees.setText(""+t2_tot);
                                    term3fees.setText(""+t3_tot);
                                    term4fees.setText(""+t4_tot);
                                    term5fees.setText(""+t5_tot);
                                    term6fees.setText(""+t6_tot);
                                    term7fees.setText(""+t7_tot);
                                    term8fees.setText(""+t8_tot);



                                    long t1_paid = leave.getLong(leave.getColumnIndex("term1_paid"));
                                    long t2_paid = leave.getLong(leave.getColumnIndex("term2_paid"));
                                    long t3_paid = leave.getLong(leave.getColumnIndex("term3_paid"));
                                    long t4_paid = leave.getLong(leave.getColumnIndex("term4_paid"));
                                    long t5_paid = leave.getLong(leave.getColumnIndex("term5_paid"));
                                    long t6_paid = leave.getLong(leave.getColumnIndex("term6_paid"));
                                    long t7_paid = leave.getLong(leave.getColumnIndex("term7_paid"));
                                    long t8_paid = leave.getLong(leave.getColumnIndex("term8_paid"));


                                    term1paid.setText(""+t1_paid);
                                    term2paid.setText(""+t2_paid);
                                    term3paid.setText(""+t3_paid);
                                    term4paid.setText(""+t4_paid);
                                    term5paid.setText(""+t5_paid);
                                    term6paid.setText(""+t6_paid);
                                    term7paid.setText(""+t7_paid);
                                    term8paid.setText(""+t8_paid);


                                    // The long is sent through a String into Integer.parseInt. A
                                    // balance outside int range throws NumberFormatException,
                                    // which the outer catch turns into an early return. The value
                                    // is replaced anyway by the pending-term choice further down.
                                    total_fees_value = Integer.parseInt(leave.getLong(leave.getColumnIndex("student_fees_balance"))+"");





                                    // The balances and totals start at zero and are added to for
                                    // each row. With two matching rows, each figure is the sum of
                                    // both, and the text views end up showing the final running
                                    // total.
                                    term1bal += leave.getLong(leave.getColumnIndex("term1_bal"));
                                    term2bal += leave.getLong(leave.getColumnIndex("term2_bal"));
                                    term3bal += leave.getLong(leave.getColumnIndex("term3_bal"));
                                    term4bal += leave.getLong(leave.getColumnIndex("term4_bal"));
                                    term5bal += leave.getLong(leave.getColumnIndex("term5_bal"));
                                    term6bal += leave.getLong(leave.getColumnIndex("term6_bal"));
                                    term7bal += leave.getLong(leave.getColumnIndex("term7_bal"));
                                    term8bal += leave.getLong(leave.getColumnIndex("term8_bal"));

                                    term1balance.setText(""+term1bal);
                                    term2balance.setText(""+term2bal);
                                    term3balance.setText(""+term3bal);
                                    term4balance.setText(""+term4bal);
                                    term5balance.setText(""+term5bal);
                                    term6balance.setText(""+term6bal);
                                    term7balance.setText(""+term7bal);
                                    term8balance.setText(""+term8bal);


                                    fees_total += leave.getLong(leave.getColumnIndex("student_fees_total"));
                                    fees_pending += leave.getLong(leave.getColumnIndex("student_fees_balance"));
                                    fees_paid += leave.getLong(leave.getColumnIndex("student_fees_paid"));




                                    total_fees.setText("" + fees_total);
                                    total_paid.setText("" + fees_paid);
                                    total_pending.setText("" + fees_pending);





                                } while (leave.moveToNext());
                            }

                            else {

                                term1bal = 0;
                                term2bal = 0;
                                term3bal = 0;
                                term6bal = 0;
                                term7bal = 0;
                                term4bal = 0;
                                term5bal = 0;
                                term8bal = 0;

                                fees_total =0;
                                fees_paid = 0;
                                fees_pending = 0;



                            }

                            // The loading layout is swapped for the details layout before the term
                            // rows are hidden. A null term count that throws at the next check
                            // still leaves this swap done.
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);


                            // student_fees_termss2 is set only inside the row loop. If the cursor
                            // had no rows, it keeps whatever it held before. A null here throws,
                            // and the catch below returns before the percentages and colours are
                            // set.
                            if(student_fees_termss2.equals("7"))
                            {
                                t8.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("6"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("5"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("4"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            }

                            else if(student_fees_termss2.equals("3"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("2"))
                            {
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }





                            // The term count is shown exactly as stored, without any check of its
                            // value.
                            fees_terms.setText(student_fees_termss2);
                            textterm1.setText("₹ "+term1bal);
                            textterm2.setText("₹ "+term2bal);
                            textterm3.setText("₹ "+term3bal);
                            textterm4.setText("₹ "+term4bal);
                            textterm5.setText("₹ "+term5bal);
                            textterm6.setText("₹ "+term6bal);
                            textterm7.setText("₹ "+term7bal);
                            textterm8.setText("₹ "+term8bal);


                            // A test of less than 1 hides a term's row for zero and for negative
                            // balances alike, so overpaid terms are hidden as well.
                            if(term1bal<1)
                            {
                                termview1.setVisibility(View.GONE);
                            }  else
                            {
                                termview1.setVisibility(View.VISIBLE);

                            }

                            if(term2bal<1)
                            {
                                termview2.setVisibility(View.GONE);
                            }  else
                        {
                            termview2.setVisibility(View.VISIBLE);

                        }

                            if(term3bal<1)
                            {
                                termview3.setVisibility(View.GONE);
                            }  else
                            {
                                termview3.setVisibility(View.VISIBLE);

                            }

                            if(term4bal<1)
                            {
                                termview4.setVisibility(View.GONE);
                            }  else
                            {
                                termview4.setVisibility(View.VISIBLE);

                            }

                            if(term5bal<1)
                            {
                                termview5.setVisibility(View.GONE);
                            }  else
                            {
                                termview5.setVisibility(View.VISIBLE);

                            }

                            if(term6bal<1)
                            {
                                termview6.setVisibility(View.GONE);
                            }  else
                            {
                                termview6.setVisibility(View.VISIBLE);

                            }

                            if(term7bal<1)
                            {
                                termview7.setVisibility(View.GONE);
                            }  else
                            {
                                termview7.setVisibility(View.VISIBLE);

                            }

                            if(term8bal<1)
                            {
                                termview8.setVisibility(View.GONE);
                            }  else
                            {
                                termview8.setVisibility(View.VISIBLE);

                            }

                            // The reg number and section come from preferences, not from the
                            // cursor, so they match the lookup key even when no row was found.
                            reg_number.setText(File.getString("student_reg_num",""));
                            section_name.setText(File.getString("student_section",""));



                            // These strings keep the totals as plain text for use outside this
                            // method. They are not set if the try block fails first.
                            amount1s = "" + fees_total;
                            amount2s = "" + fees_paid;
                            amount3s = "" + fees_pending;


                        } catch (Exception e) {
                            // Any failure while reading the cursor or filling the views ends the
                            // runnable here. The percentages, charts, colours and pending term are
                            // then left unchanged.
                            return;
                        }







                        long t1 = 0;
                        long t2 = 0;


                        // The values are widened to double, so a zero fees_total does not throw.
                        // For example, 0/0 gives NaN, and Math.round(NaN) returns 0. A positive
                        // paid amount over a zero total gives Infinity, which rounds to
                        // Long.MAX_VALUE. Example: paid 7500 of total 10000 gives 75.
                        double s1 = fees_paid;
                        double s2 = fees_total;
                        double s3 = (s1/s2)*100;
                        try {
                            t1 = Math.round(s3);
                        }catch (Exception e)
                        {
                            return;
                        }


                        // Example: pending 2500 of total 10000 gives 25. Paid and pending
                        // percentages need not add to 100, because they come from separate
                        // columns.
                        double c1 = fees_pending;
                        double c2 = fees_total;
                        double c3 = (c1/c2)*100;
                        // This try block also wraps the chart, pending-term and colour steps. Its
                        // catch is empty, so a failure in any of them stops the rest without
                        // notice.
                        try {
                            t2 = Math.round(c3);

                        // percentage1 and percentage2 both show the paid percentage; only
                        // percentage3 shows the pending one.
                        percentage1.setText(""+t1+" %");
                        percentage2.setText(""+t1+" %");
                        percentage3.setText(""+t2+" %");


                        // Existing series are cleared before loaddecodeview() so that repeated
                        // loads do not stack arcs on the same view.
                        decoView.deleteAll();
                        decoView2.deleteAll();
                        decoView3.deleteAll();


                        // These fields keep their initial 50 until a load gets this far. After
                        // that they hold the rounded percentages.
                        dcview1 = t1;
                        dcview2 = t1;
                        dcview3 = t2;
                        loaddecodeview();


                        // show the first term that still has a balance
                        if (term1bal >0)
                        {
                            // total_fees_value is set to the amount of the next term due, before
                            // textanim() runs.
                            total_fees_value = term1bal;
                            pending_amount.setText("₹"+term1bal);
                            term_detail.setText("Term 1");
                            pending_text.setText("Next Pending Term 1");

                        }
                        else if (term2bal >0)
                        {
                            total_fees_value = term2bal;
                            pending_amount.setText("₹"+term2bal);
                            term_detail.setText("Term 2");
                            pending_text.setText("Next Pending Term 2");

                        }
                        else if (term3bal >0)
                        {
                            total_fees_value = term3bal;
                            pending_text.setText("Next Pending Term 3");
                            pending_amount.setText("₹"+term3bal);
                            term_detail.setText("Term 3");

                        }
                        else if (term4bal >0)
                        {
                            total_fees_value = term4bal;
                            pending_text.setText("Next Pending Term 4");
                            pending_amount.setText("₹"+term4bal);
                            term_detail.setText("Term 4");

                        }
                        else if (term5bal >0)
                        {
                            total_fees_value = term5bal;
                            pending_text.setText("Next Pending Term 5");
                            pending_amount.setText("₹"+term5bal);
                            term_detail.setText("Term 5");

                        }
                        else if (term6bal >0)
                        {
                            total_fees_value = term6bal;
                            pending_text.setText("Next Pending Term 6");
                            pending_amount.setText("₹"+term6bal);
                            term_detail.setText("Term 6");

                        }
                        else if (term7bal >0)
                        {
                            total_fees_value = term7bal;
                            pending_text.setText("Next Pending Term 7");
                            pending_amount.setText("₹"+term7bal);
                            term_detail.setText("Term 7");

                        }
                        else if (term8bal >0)
                        {
                            total_fees_value = term8bal;
                            pending_text.setText("Next Pending Term 8");
                            pending_amount.setText("₹"+term8bal);
                            term_detail.setText("Term 8");

                        }
                        else {

                            // Only reached when no term balance is positive. The label reads "No
                            // Pending" even if the overall balance column is not zero.
                            total_fees_value = fees_pending;
                            pending_text.setText("No Pending");
                            pending_amount.setText("₹0");
                            term_detail.setText("No Pending All Paid");

                        }







                        textanim();




                        // Each balance view holds the plain number written in the loop above, so
                        // it parses here. A value outside int range, or text already set to "PAID"
                        // by an earlier pass without reloading, throws. That exception goes to the
                        // empty catch at the end and skips the remaining colours and the steps
                        // after them.
                        if(Integer.parseInt(term1balance.getText().toString())>0)
                        {
                            // Red means the term still has a positive balance. Zero or negative is
                            // shown in green as "PAID".
                            term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            // The number is replaced by the word "PAID", so later code that parses
                            // this view's text again must expect it.
                            term1balance.setTextColor(Color.parseColor("#16861d"));
                            term1balance.setText("PAID");
                        }


                        if(Integer.parseInt(term2balance.getText().toString())>0)
                        {
                            term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term2balance.setTextColor(Color.parseColor("#16861d"));
                            term2balance.setText("PAID");
                        }

                        if(Integer.parseInt(term3balance.getText().toString())>0)
                        {
                            term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term3balance.setTextColor(Color.parseColor("#16861d"));
                            term3balance.setText("PAID");
                        }



                        if(Integer.parseInt(term4balance.getText().toString())>0)
                        {
                            term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term4balance.setTextColor(Color.parseColor("#16861d"));
                            term4balance.setText("PAID");
                        }




                        if(Integer.parseInt(term5balance.getText().toString())>0)
                        {
                            term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term5balance.setTextColor(Color.parseColor("#16861d"));
                            term5balance.setText("PAID");
                        }

                        if(Integer.parseInt(term6balance.getText().toString())>0)
                        {
                            term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term6balance.setTextColor(Color.parseColor("#16861d"));
                            term6balance.setText("PAID");
                        }


                        if(Integer.parseInt(term7balance.getText().toString())>0)
                        {
                            term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term7balance.setTextColor(Color.parseColor("#16861d"));
                            term7balance.setText("PAID");
                        }
                        if(Integer.parseInt(term8balance.getText().toString())>0)
                        {
                            term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                        }

                        else
                        {
                            term8balance.setTextColor(Color.parseColor("#16861d"));
                            term8balance.setText("PAID");
                        }






                        // sreg_num is cleared only when every step above succeeded. Any exception
                        // caught earlier leaves it as it was.
                        File.edit().putString("sreg_num","").apply();

                        // The bottom sheet is shown and the list layouts are hidden only at the
                        // end, so a failed load leaves the previous screen in place.
                        bottom_sheet.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.GONE);
                        listview_view.setVisibility(View.GONE);

                        }catch (Exception e)
                        {
                        }




                    }
                });
            }
        });

        t.start();

        // This runs right after start() and does not wait for the posted runnable. The dialog can
        // close before any view is filled.
        progressDialog.dismiss();


    }

}
