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

public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private SharedPreferences File;


    ProgressDialog progressDialog;
    DBHandler_fees_list2 dbfees;
    String amount1s,  amount2s,  amount3s;

    TextView admission_no;
    View bottom_sheet;
    TextView fees_terms;
    View layout1;
    View layout2;
    View listview_view;
    TextView pending_amount;
    TextView pending_text;
    TextView percentage1;
    TextView percentage2;
    TextView percentage3;
    String random_admissions;
    TextView reg_number;
    TextView section_name;
    TextView student_class;
    String student_fees_termss2;
    TextView student_names;
    View t3;
    View t4;
    View t5;
    View t6;
    View t7;
    View t8;
    TextView term1balance;
    TextView term1fees;
    TextView term1paid;
    TextView term2balance;
    TextView term2fees;
    TextView term2paid;
    TextView term3balance;
    TextView term3fees;
    TextView term3paid;
    TextView term4balance;
    TextView term4fees;
    TextView term4paid;
    TextView term5balance;
    TextView term5fees;
    TextView term5paid;
    TextView term6balance;
    TextView term6fees;
    TextView term6paid;
    TextView term7balance;
    TextView term7fees;
    TextView term7paid;
    TextView term8balance;
    TextView term8fees;
    TextView term8paid;
    TextView term_detail;
    View termview1;
    View termview2;
    View termview3;
    View termview4;
    View termview5;
    View termview6;
    View termview7;
    View termview8;
    TextView textterm1;
    TextView textterm2;
    TextView textterm3;
    TextView textterm4;
    TextView textterm5;
    TextView textterm6;
    TextView textterm7;
    TextView textterm8;
    View token_view_layout;
    TextView total_fees;
    long total_fees_value;
    TextView total_paid;
    TextView total_pending;


    /**
     * Loads one student's fee rows and fills in the term table, the totals, the three percentage
     * rings and the next pending term. Any exception aborts the rest of the update with no
     * message.
     */
    public void showsinglestudent(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All cursor reads and view updates run inside this posted block on the handler's
                // thread, because views may only be touched from the thread that created them. The
                // background thread does nothing but post.
                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        try {
                            // The class, section and registration number keys come from the stored
                            // preferences. When a key is missing, an empty string is passed to the
                            // lookup.
                            Cursor student_result = dbfees.getstudent(File.getString("student_class", ""),File.getString("student_section",""),File.getString("sreg_num",""));
                            student_result.getCount();

                            long paid_sum = 0;
                            long fees_sum = 0;
                            long Total_pending = 0;

                            long term1_bal = 0;
                            long term2_bal = 0;
                            long term3_bal = 0;
                            long term4_bal = 0;
                            long term5_bal = 0;
                            long term6_bal = 0;
                            long term7_bal = 0;
                            long term8_bal = 0;

                            // With no rows, every sum stays at 0, but the null term count below
                            // then aborts the method.
                            if (student_result.moveToFirst())
                            {
                                 long term1_Total = 0;
                                 long term1_paid = 0;
                                 long term2_Total = 0;
                                 long term2_paid = 0;
                                 long term3_Total = 0;
                                 long term3_paid = 0;
                                 long term4_Total = 0;
                                 long term4_paid = 0;
                                 long term5_Total = 0;
                                 long term5_paid = 0;
                                 long term6_Total = 0;
                                 long term6_paid = 0;
                                 long term7_Total = 0;
                                 long term7_paid = 0;
                                 long term8_Total = 0;
                                 long term8_paid = 0;


                                do {
                                    admission_no.setText(student_result.getString(student_result.getColumnIndex("admission_no")));
                                    random_admissions=student_result.getString(student_result.getColumnIndex("random_admission"));
                                    student_names.setText(student_result.getString(student_result.getColumnIndex("student_name")));
                                    student_class.setText(student_result.getString(student_result.getColumnIndex("student_class")));
                                    student_fees_termss2=student_result.getString(student_result.getColumnIndex("student_fees_terms"));


                                    term1_Total =  student_result.getLong(student_result.getColumnIndex("term1_total"));
                                    term2_Total =  student_result.getLong(student_result.getColumnIndex("term2_total"));
                                    term3_Total =  student_result.getLong(student_result.getColumnIndex("term3_total"));
                                    term4_Total =  student_result.getLong(student_result.getColumnIndex("term4_total"));
                                    term5_Total =  student_result.getLong(student_result.getColumnIndex("term5_total"));
                                    term6_Total =  student_result.getLong(student_result.getColumnIndex("term6_total"));
                                    term7_Total =  student_result.getLong(student_result.getColumnIndex("term7_total"));
                                    term8_Total =  student_result.getLong(student_result.getColumnIndex("term8_total"));

                                    term1fees.setText(""+term1_Total);
                                    term2fees.setText(""+term2_Total);
                                    term3fees.setText(""+term3_Total);
                                    term4fees.setText(""+term4_Total);
                                    term5fees.setText(""+term5_Total);
                                    term6fees.setText(""+term6_Total);
                                    term7fees.setText(""+term7_Total);
                                    term8fees.setText(""+term8_Total);

                                    term1_paid =  student_result.getLong(student_result.getColumnIndex("term1_paid"));
                                    term2_paid =  student_result.getLong(student_result.getColumnIndex("term2_paid"));
                                    term3_paid =  student_result.getLong(student_result.getColumnIndex("term3_paid"));
                                    term4_paid =  student_result.getLong(student_result.getColumnIndex("term4_paid"));
                                    term5_paid =  student_result.getLong(student_result.getColumnIndex("term5_paid"));
                                    term6_paid =  student_result.getLong(student_result.getColumnIndex("term6_paid"));
                                    term7_paid =  student_result.getLong(student_result.getColumnIndex("term7_paid"));
                                    term8_paid =  student_result.getLong(student_result.getColumnIndex("term8_paid"));

                                    term1paid.setText(""+term1_paid);
                                    term2paid.setText(""+term2_paid);
                                    term3paid.setText(""+term3_paid);
                                    term4paid.setText(""+term4_paid);
                                    term5paid.setText(""+term5_paid);
                                    term6paid.setText(""+term6_paid);
                                    term7paid.setText(""+term7_paid);
                                    term8paid.setText(""+term8_paid);

                                    // This value is overwritten by the next-pending-term chain
                                    // below, so only that later assignment reaches the rest of the
                                    // screen. Going through a String with Integer.parseInt throws
                                    // once the stored balance exceeds the int range.
                                    total_fees_value =  Integer.parseInt(""+student_result.getLong(student_result.getColumnIndex("student_fees_balance")));

                                    // Balances are added up across all returned rows, while the
                                    // term totals and paid amounts above are overwritten, so with
                                    // several rows those fields show only the last row's values.
                                    term1_bal += student_result.getLong(student_result.getColumnIndex("term1_bal"));
                                    term2_bal += student_result.getLong(student_result.getColumnIndex("term2_bal"));
                                    term3_bal += student_result.getLong(student_result.getColumnIndex("term3_bal"));
                                    term4_bal += student_result.getLong(student_result.getColumnIndex("term4_bal"));
                                    term5_bal += student_result.getLong(student_result.getColumnIndex("term5_bal"));
                                    term6_bal += student_result.getLong(student_result.getColumnIndex("term6_bal"));
                                    term7_bal += student_result.getLong(student_result.getColumnIndex("term7_bal"));
                                    term8_bal += student_result.getLong(student_result.getColumnIndex("term8_bal"));



                                    term1balance.setText(""+ term1_bal);
                                    term2balance.setText(""+ term2_bal);
                                    term3balance.setText(""+ term3_bal);
                                    term4balance.setText(""+ term4_bal);
                                    term5balance.setText(""+ term5_bal);
                                    term6balance.setText(""+ term6_bal);
                                    term7balance.setText(""+ term7_bal);
                                    term8balance.setText(""+ term8_bal);

                                    // Overall fees, pending and paid amounts are also summed
                                    // across rows. The labels are rewritten on each pass, so they
                                    // end up showing the final sums.
                                    fees_sum += student_result.getLong(student_result.getColumnIndex("student_fees_total"));
                                    Total_pending += student_result.getLong(student_result.getColumnIndex("student_fees_balance"));
                                    paid_sum  += student_result.getLong(student_result.getColumnIndex("student_fees_paid"));

                                    total_fees.setText(""+fees_sum);
                                    total_paid.setText(""+paid_sum);
                                    total_pending.setText(""+Total_pending);




                                }  while(student_result.moveToNext());
                            }
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                            //code for how much terms of student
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

                            fees_terms.setText(student_fees_termss2);

                            textterm1.setText("₹ "+term1_bal);
                            textterm2.setText("₹ "+term2_bal);
                            textterm3.setText("₹ "+term3_bal);
                            textterm4.setText("₹ "+term4_bal);
                            textterm5.setText("₹ "+term5_bal);
                            textterm6.setText("₹ "+term6_bal);
                            textterm7.setText("₹ "+term7_bal);
                            textterm8.setText("₹ "+term8_bal);
                            // A term's summary view is shown only when its summed balance is at
                            // least 1, so zero or negative balances hide it.
                            if(term1_bal < 1)
                            {
                                termview1.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview1.setVisibility(View.VISIBLE);
                            }

                            if(term2_bal < 1)
                            {
                                termview2.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview2.setVisibility(View.VISIBLE);
                            }

                            if(term3_bal < 1)
                            {
                                termview3.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview3.setVisibility(View.VISIBLE);
                            }

                            if(term4_bal < 1)
                            {
                                termview4.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview4.setVisibility(View.VISIBLE);
                            }

                            if(term5_bal < 1)
                            {
                                termview5.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview5.setVisibility(View.VISIBLE);
                            }

                            if(term6_bal < 1)
                            {
                                termview6.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview6.setVisibility(View.VISIBLE);
                            }

                            if(term7_bal < 1)
                            {
                                termview7.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview7.setVisibility(View.VISIBLE);
                            }

                            if(term8_bal < 1)
                            {
                                termview8.setVisibility(View.GONE);
                            }
                            else
                            {
                                termview8.setVisibility(View.VISIBLE);
                            }




                            reg_number.setText(File.getString("sreg_num",""));
                            section_name.setText(File.getString("student_section",""));


                            amount1s=""+fees_sum;
                            amount2s=""+paid_sum;
                            amount3s=""+Total_pending;

                            double total_1 = paid_sum;
                            double total_2 = fees_sum;

                            try {
                                // These are double divisions, so a fees_sum of zero gives NaN
                                // (0/0) or Infinity rather than an exception, and the catch never
                                // runs. For example, paid 7500 of 10000 gives 0.75, then 75.
                                total_1 = total_1/total_2;
                                total_1 = total_1*100;
                            }
                            catch (Exception e){
                            }

                            long per1=0;
                            try {
                                // Math.round turns NaN into 0 and positive Infinity into
                                // Long.MAX_VALUE, so an empty fee total shows 0 % when nothing is
                                // paid.
                                per1 = Math.round(total_1);
                            }
                            catch (Exception e){
                            }

                            double total1 = Total_pending;
                            double total2 = fees_sum;

                            try {
                                // Pending share of the total fees. For example, pending 2500 of
                                // 10000 gives 25, so per1 plus per2 is 100 only when fees minus
                                // paid equals pending in the stored data.
                                total1 = total1/total2;
                                total1 = total1*100;
                            }
                            catch (Exception e){
                            }

                            long per2=0;
                            try {
                                per2 = Math.round(total1);
                            }
                            catch (Exception e){
                            }

                            // The first two rings both show the paid percentage, and the third
                            // shows the pending percentage.
                            percentage1.setText(""+per1+" %");
                            percentage2.setText(""+per1+" %");
                            percentage3.setText(""+per2+" %");

                            // Old series are cleared before the new percentages are stored, so
                            // that loaddecodeview draws fresh values rather than adding to earlier
                            // ones.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = per1;
                            dcview2 = per1;
                            dcview3 = per2;

                            loaddecodeview();




                            // The first term, in order 1 to 8, with a positive balance becomes the
                            // next pending term. The check ignores the term count, so a balance on
                            // a hidden term can still be chosen.
                            if(term1_bal > 0)
                            {
                                total_fees_value = term1_bal;
                                pending_amount.setText("₹"+term1_bal);
                                term_detail.setText("Term 1");
                                pending_text.setText("Next Pending Term 1");
                            }
                            else if(term2_bal > 0){
                                total_fees_value = term2_bal;
                                pending_amount.setText("₹"+term2_bal);
                                term_detail.setText("Term 2");
                                pending_text.setText("Next Pending Term 2");
                            }
                            else if(term3_bal > 0){
                                total_fees_value = term3_bal;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹"+term3_bal);
                                term_detail.setText("Term 3");
                            }
                            else if(term4_bal > 0){
                                total_fees_value = term4_bal;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹"+term4_bal);
                                term_detail.setText("Term 4");
                            }
                            else if(term5_bal > 0){
                                total_fees_value = term5_bal;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹"+term5_bal);
                                term_detail.setText("Term 5");
                            }
                            else if(term6_bal > 0){
                                total_fees_value = term6_bal;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹"+term6_bal);
                                term_detail.setText("Term 6");
                            }
                            else if(term7_bal > 0){
                                total_fees_value = term7_bal;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹"+term7_bal);
                                term_detail.setText("Term 7");
                            }
                            else if(term8_bal > 0){
                                total_fees_value = term8_bal;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹"+term8_bal);
                                term_detail.setText("Term 8");
                            }
                            else
                            {
                                // This branch is reached only when no term has a balance above 0,
                                // and the amount shown is a fixed zero whatever Total_pending
                                // holds.
                                total_fees_value = Total_pending;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹"+0);
                                term_detail.setText("No Pending All Paid");
                            }


                            // This runs after total_fees_value is set by the chain above, which is
                            // the last assignment before it.
                            textanim();


                            // This parses the text set from term1_bal earlier, which is still
                            // numeric here because "PAID" is only written in the else branch
                            // below. A balance beyond the int range makes parseInt throw, and the
                            // outer catch then skips the later terms and the bottom sheet. The
                            // same applies to each term check below.
                            if(Integer.parseInt(term1balance.getText().toString())>0){
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }

                            if(Integer.parseInt(term2balance.getText().toString())>0){
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }

                            if(Integer.parseInt(term3balance.getText().toString())>0){
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }

                            if(Integer.parseInt(term4balance.getText().toString())>0){
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }

                            if(Integer.parseInt(term5balance.getText().toString())>0){
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }

                            if(Integer.parseInt(term6balance.getText().toString())>0){
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }

                            if(Integer.parseInt(term7balance.getText().toString())>0){
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }

                            if(Integer.parseInt(term8balance.getText().toString())>0){
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else
                            {
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }





                            bottom_sheet.setVisibility(View.VISIBLE);


                        }
                        catch (Exception ay) {

                        }

                    }


                });
            }
        }).start();

        progressDialog.dismiss();

    }

    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;
    /**
     * These start at 50 and are replaced with the computed percentages before loaddecodeview is
     * called in showsinglestudent.
     */
    long dcview3=50;long dcview2=50;long dcview1=50;

}
