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

public class Admin_Fees_Adapter2  extends Fragment {
    private SharedPreferences File;
    String[] code;
    String[] codes;
    String[] doc_name;
    String[] doc_timing;
    String[] nextpay;
    String[] web;
    String[] textings;
    String[] student_reg_num;
    RecyclerView listview2;
    RecyclerView.Adapter mAdapter2;
    String[] sessions;
    String[] sessions1;
    ProgressDialog progressDialog;
    DBHandler_fees_list2 dbfees;
    TextView pending_text;
    String[] terms1;
    String[] terms2;
    String[] terms3;
    String[] terms4;
    String[] terms5;
    String[] terms6;
    String[] terms7;
    String[] terms8;
    String[] student_fees_termss;
    TextView percentage1,percentage2,percentage3,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    String amount1s,amount2s,amount3s;
    DecoView decoView,decoView2,decoView3;
    long total_fees_value;
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;

    View token_view_layout,layout2,layout1,listview_view1,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
  /**
   * Reloads the bus-fee figures for the class and section stored in preferences. It fills the
   * per-student list and the section totals, percentages and term views. Any exception inside the
   * update is swallowed, which can leave the screen partly updated.
   */
  public void  showstudentsfees()
  {

      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setMessage("Please Wait...");
      progressDialog.show();


      // The Handler is bound to the thread that calls this method. The worker thread below only
      // posts the runnable, so every cursor read and view update still runs on that original
      // thread.
      final Handler mHandler = new Handler();

      // Create runnable for posting
      final Runnable mUpdateResults = new Runnable() {
          public void run() {


              try {

                  // The old adapter is cleared first so that the list does not show rows from the
                  // previous arrays while they are being rebuilt.
                  listview2.setAdapter(null);
                  Cursor student = dbfees.getstudentsbus(File.getString("student_class", ""), File.getString("student_section", ""));

                  // Every per-student array gets the cursor's row count, so index j lines up
                  // across all of them. An empty result leaves zero-length arrays and an empty
                  // list.
                  int total_fees = student.getCount();
                  nextpay = new String[total_fees];
                  web = new String[total_fees];
                  doc_name = new String[total_fees];
                  doc_timing = new String[total_fees];
                  codes = new String[total_fees];
                  code = new String[total_fees];
                  sessions = new String[total_fees];
                  sessions1 = new String[total_fees];
                  student_reg_num = new String[total_fees];
                  textings = new String[total_fees];
                  terms1 = new String[total_fees];
                  terms2 = new String[total_fees];
                  terms3 = new String[total_fees];
                  terms4 = new String[total_fees];
                  terms5 = new String[total_fees];
                  terms6 = new String[total_fees];
                  terms7 = new String[total_fees];
                  terms8 = new String[total_fees];
                  student_fees_termss = new String[total_fees];


                  // The balance columns are read with getLong and then turned into strings, so a
                  // NULL cell comes through as "0".
                  if (student.moveToFirst()) {
                      int j = 0;
                      do {

                          doc_name[j] = student.getString(student.getColumnIndex("student_name"));
                          doc_timing[j] = student.getLong(student.getColumnIndex("student_fees_total_bus")) + "";
                          sessions[j] = student.getLong(student.getColumnIndex("student_fees_paid_bus")) + "";
                          sessions1[j] = student.getLong(student.getColumnIndex("student_fees_balance_bus")) + "";
                          web[j] = student.getString(student.getColumnIndex("admission_no"));
                          code[j] = student.getString(student.getColumnIndex("random_admission"));
                          student_reg_num[j] = student.getString(student.getColumnIndex("student_reg_num"));
                          student_fees_termss[j] = student.getString(student.getColumnIndex("student_fees_terms_bus"));

                          long term1_bal = student.getLong(student.getColumnIndex("term1_bal_bus"));
                          long term2_bal = student.getLong(student.getColumnIndex("term2_bal_bus"));
                          long term3_bal = student.getLong(student.getColumnIndex("term3_bal_bus"));
                          long term4_bal = student.getLong(student.getColumnIndex("term4_bal_bus"));
                          long term5_bal = student.getLong(student.getColumnIndex("term5_bal_bus"));
                          long term6_bal = student.getLong(student.getColumnIndex("term6_bal_bus"));
                          long term7_bal = student.getLong(student.getColumnIndex("term7_bal_bus"));
                          long term8_bal = student.getLong(student.getColumnIndex("term8_bal_bus"));

                          terms1[j] = term1_bal + "";
                          terms2[j] = term2_bal + "";
                          terms3[j] = term3_bal + "";
                          terms4[j] = term4_bal + "";
                          terms5[j] = term5_bal + "";
                          terms6[j] = term6_bal + "";
                          terms7[j] = term7_bal + "";
                          terms8[j] = term8_bal + "";

                          // The next payment for a student is the first term, from 1 to 8, whose
                          // balance is above zero. Later terms are not looked at once one is
                          // found. A student whose eight balances are all zero or negative is
                          // marked "All Paid" with 0 due.
                          if (term1_bal > 0) {
                              nextpay[j] = term1_bal + "";
                              textings[j] = "T1";
                          } else if (term2_bal > 0) {
                              nextpay[j] = term2_bal + "";
                              textings[j] = "T2";
                          } else if (term3_bal > 0) {
                              nextpay[j] = term3_bal + "";
                              textings[j] = "T3";
                          } else if (term4_bal > 0) {
                              nextpay[j] = term4_bal + "";
                              textings[j] = "T4";
                          } else if (term5_bal > 0) {
                              nextpay[j] = term5_bal + "";
                              textings[j] = "T5";
                          } else if (term6_bal > 0) {
                              nextpay[j] = term6_bal + "";
                              textings[j] = "T6";
                          } else if (term7_bal > 0) {
                              nextpay[j] = term7_bal + "";
                              textings[j] = "T7";
                          } else if (term8_bal > 0) {
                              nextpay[j] = term8_bal + "";
                              textings[j] = "T8";
                          } else {
                              nextpay[j] = "0";
                              textings[j] = "All Paid";

                          }


                          j++;
                      } while (student.moveToNext());


                  }
                  layout1.setVisibility(View.GONE);
                  token_view_layout.setVisibility(View.GONE);
                  layout2.setVisibility(View.VISIBLE);
                  listview_view1.setVisibility(View.GONE);

                  // The adapter receives the arrays in this positional order, so inserting or
                  // moving an argument would silently shift which column appears where. The code,
                  // web and codes arrays are filled or sized here but are not passed on.
                  mAdapter2 = new Hlv_Fees_Details3(getActivity(), doc_name, student_reg_num, sessions1, sessions, doc_timing, nextpay, textings, terms1, terms2, terms3, terms4, terms5, terms6, terms7, terms8, student_fees_termss);

                  listview2.setAdapter(mAdapter2);
                  LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);
                  listview2.setLayoutAnimation(animation);

                  Cursor allfees = dbfees.sectotalfeesbus(File.getString("student_class", ""), File.getString("student_section", ""));


                  long term1 = 0, term2 = 0, term3 = 0, term4 = 0, term5 = 0,term6 = 0,term7 = 0,term8 = 0, total = 0, paid = 0, balance = 0;


                  // Each row overwrites the totals rather than adding to them, so only the last
                  // row of the section query counts. Columns are read by position 0 to 10 as
                  // total, paid, balance, then terms 1 to 8, so that query must keep this column
                  // order. With no rows every figure stays 0.
                  if(allfees.moveToFirst())
                  {
                      do {
                          total =allfees.getLong(0);
                          paid =allfees.getLong(1);
                          balance =allfees.getLong(2);
                          term1 =allfees.getLong(3);
                          term2 =allfees.getLong(4);
                          term3 =allfees.getLong(5);
                          term4 =allfees.getLong(6);
                          term5 =allfees.getLong(7);
                          term6 =allfees.getLong(8);
                          term7 =allfees.getLong(9);
                          term8 =allfees.getLong(10);

                      }while (allfees.moveToNext());
                  }




                  textterm1.setText("₹ "+term1);
                  textterm2.setText("₹ "+term2);
                  textterm3.setText("₹ "+term3);
                  textterm4.setText("₹ "+term4);
                  textterm5.setText("₹ "+term5);
                  textterm6.setText("₹ "+term6);
                  textterm7.setText("₹ "+term7);
                  textterm8.setText("₹ "+term8);


                  // A term summary is hidden when its section balance is below 1, which covers
                  // both zero and negative values. Every view is set explicitly to shown or hidden
                  // on each refresh, so an earlier state does not carry over.
                  if(term1<1)
                  {
                      termview1.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview1.setVisibility(View.VISIBLE);

                  }

                  if(term2<1)
                  {
                      termview2.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview2.setVisibility(View.VISIBLE);

                  }

                  if(term3<1)
                  {
                      termview3.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview3.setVisibility(View.VISIBLE);

                  }

                  if(term4<1)
                  {
                      termview4.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview4.setVisibility(View.VISIBLE);

                  }

                  if(term5<1)
                  {
                      termview5.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview5.setVisibility(View.VISIBLE);

                  }

                  if(term6<1)
                  {
                      termview6.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview6.setVisibility(View.VISIBLE);

                  }

                  if(term7<1)
                  {
                      termview7.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview7.setVisibility(View.VISIBLE);

                  }

                  if(term8<1)
                  {
                      termview8.setVisibility(View.GONE);

                  }
                  else
                  {
                      termview8.setVisibility(View.VISIBLE);

                  }

                  amount1s = total+"";
                  amount2s = paid+"";
                  amount3s = balance+"";



                  // Integer division is avoided by the 1.0 factor. When total is 0 the result is
                  // NaN (paid 0) or Infinity (paid > 0), not an exception; Math.round then gives 0
                  // or Long.MAX_VALUE, so the -1 fallback below is not what a zero total produces.
                  // Example: paid 7500 of total 10000 gives 75.0, shown as "75 %".
                  double percentd = (paid*1.0)/(total)*100;


                  long totalPercent = -1;

                  try {


                      totalPercent = Math.round(percentd);

                  } catch (Exception e) {

                  }


                  // Same rule as the paid share, applied to the balance: balance 2500 of total
                  // 10000 gives 25.0. Paid and balance percentages are rounded separately, so they
                  // need not add up to exactly 100.
                  double percentd4 = (balance*1.0)/(total)*100;


                  long totalPercent4 = -1;

                  try {


                      totalPercent4 = Math.round(percentd4);

                  } catch (Exception e) {

                  }

                  percentage1.setText(totalPercent + " %");
                  // The second ring shows the paid percentage again, the same value as the first,
                  // not a separate figure.
                  percentage2.setText(totalPercent + " %");
                  percentage3.setText(totalPercent4 + " %");
                  // The old series are removed before the stored percentages change, so that
                  // loaddecodeview draws new ones instead of piling up onto earlier ones.
                  decoView.deleteAll();
                  decoView2.deleteAll();
                  decoView3.deleteAll();
                  dcview1 =totalPercent;
                  dcview2 =totalPercent;
                  dcview3 =totalPercent4;

                  loaddecodeview();


                  // The first term with a positive section balance, checked in order 1 to 8,
                  // becomes the pending amount. When none is positive the overall balance is used
                  // instead and the label reads as nothing pending.
                  if(term1>0)                {
                        total_fees_value = term1;
                        pending_text.setText("Next Pending Term 1");
                  }
                  else if(term2>0)                {

                      total_fees_value = term2;
                      pending_text.setText("Next Pending Term 2");
                  }
                  else if(term3>0)                {

                      total_fees_value = term3;
                      pending_text.setText("Next Pending Term 3");
                  }
                  else if(term4>0)                {

                      total_fees_value = term4;
                      pending_text.setText("Next Pending Term 4");
                  }
                  else if(term5>0)                {

                      total_fees_value = term5;
                      pending_text.setText("Next Pending Term 5");
                  }
                  else if(term6>0)                {

                      total_fees_value = term6;
                      pending_text.setText("Next Pending Term 6");
                  }
                  else if(term7>0)                {

                      total_fees_value = term7;
                      pending_text.setText("Next Pending Term 7");
                  }
                  else if(term8>0)                {

                      total_fees_value = term8;
                      pending_text.setText("Next Pending Term 8");
                  }

                  else {

                      total_fees_value = balance;
                      pending_text.setText("No Peding");
                  }


                  textanim();


              } catch (Exception e) {
              }

          }

      };

      // Create the thread that posts the update, and start it
      Thread mThread = new Thread() {
          public void run() {
              mHandler.post(mUpdateResults);
          }
      };
      mThread.start();

      // This runs straight after the thread starts, usually before the posted update has run, so
      // the dialog closes before the data is shown.
      progressDialog.dismiss();



  }



}
