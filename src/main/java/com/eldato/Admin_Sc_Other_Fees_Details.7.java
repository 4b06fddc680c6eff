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

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {



    TextView total_fees,total_paid,total_pending;
    TextView term1fees,term1paid,term1balance,term2fees,term2paid,term2balance,term3fees,term3paid,term3balance;
    TextView term4fees,term4paid,term4balance,term5fees,term5paid,term5balance,term6fees,term6paid,term6balance;
    TextView term7fees,term7paid,term7balance,term8fees,term8paid,term8balance;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    TextView admission_no,student_names,student_class,section_name,term_detail;
    View listview_view,token_view_layout,bottom_sheet;
    View layout1,layout2;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    String amount1s,amount2s,amount3s;

    View t3,t4,t5,t6,t7,t8;
    String student_fees_termss2;
    DecoView decoView,decoView2,decoView3;
    ProgressDialog progressDialog;
    TextView reg_number,fees_terms,percentage1,percentage2,percentage3;
    TextView pending_amount,pending_text;
    long dcview1 = 50;
    long dcview2 = 50;
    long dcview3 = 50;
    String random_admissions;
    private SharedPreferences File;
    DBHandler_other_fees_list3 dbfees;
    long total_fees_value;

    /**
     * Loads the selected student's fee row(s) and fills the term grid, the totals, the three
     * progress dials and the next-pending banner. The cursor is keyed by class, section,
     * registration number and fee category, all read from the preferences in File. A missing key
     * is passed as "".
     */
    public void showsinglestudent(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only posts. The whole body runs on the looper of the thread
                // that created mHandler, which is why it can touch views directly.
                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Any exception stops the remaining steps at that point. Views already
                        // updated keep their new values, and nothing is reported.
                        try {

                            Cursor C = dbfees.getstudent(File.getString("student_class",""),
                                    File.getString("student_section",""),
                                    File.getString("sreg_num", ""),
                                    File.getString("otherfees_category",""));
                            int count = C.getCount();
                            long amount1 = 0,amount2=0,amount3=0;
                            // The totals and paid values are assigned, so with several rows the
                            // last row wins. The balances and the overall sums are added, so they
                            // add up across all rows.
                            long total1=0,total2=0,total3=0,total4=0,total5=0,total6=0,total7=0,total8=0,total=0;
                            long pay1=0,pay2=0,pay3=0,pay4=0,pay5=0,pay6=0,pay7=0,pay8=0;
                            long bal1=0,bal2=0,bal3=0,bal4=0,bal5=0,bal6=0,bal7=0,bal8=0;
                            if (C.moveToFirst()) {

                                do {
                                    admission_no.setText(C.getString(C.getColumnIndex("admission_no")));
                                    random_admissions = C.getString(C.getColumnIndex("random_admission"));
                                    student_names.setText(C.getString(C.getColumnIndex("student_name")));
                                    student_class.setText(C.getString(C.getColumnIndex("student_class")));
                                    student_fees_termss2 = C.getString(C.getColumnIndex("student_fees_terms"));

                                    total1=C.getLong(C.getColumnIndex("term1_total"));
                                    total2=C.getLong(C.getColumnIndex("term2_total"));
                                    total3=C.getLong(C.getColumnIndex("term3_total"));
                                    total4=C.getLong(C.getColumnIndex("term4_total"));
                                    total5=C.getLong(C.getColumnIndex("term5_total"));
                                    total6=C.getLong(C.getColumnIndex("term6_total"));
                                    total7=C.getLong(C.getColumnIndex("term7_total"));
                                    total8=C.getLong(C.getColumnIndex("term8_total"));

                                    term1fees.setText(""+total1);
                                    term2fees.setText(""+total2);
                                    term3fees.setText(""+total3);
                                    term4fees.setText(""+total4);
                                    term5fees.setText(""+total5);
                                    term6fees.setText(""+total6);
                                    term7fees.setText(""+total7);
                                    term8fees.setText(""+total8);


                                    pay1=C.getLong(C.getColumnIndex("term1_paid"));
                                    pay2=C.getLong(C.getColumnIndex("term2_paid"));
                                    pay3=C.getLong(C.getColumnIndex("term3_paid"));
                                    pay4=C.getLong(C.getColumnIndex("term4_paid"));
                                    pay5=C.getLong(C.getColumnIndex("term5_paid"));
                                    pay6=C.getLong(C.getColumnIndex("term6_paid"));
                                    pay7=C.getLong(C.getColumnIndex("term7_paid"));
                                    pay8=C.getLong(C.getColumnIndex("term8_paid"));


                                    term1paid.setText(""+pay1);
                                    term2paid.setText(""+pay2);
                                    term3paid.setText(""+pay3);
                                    term4paid.setText(""+pay4);
                                    term5paid.setText(""+pay5);
                                    term6paid.setText(""+pay6);
                                    term7paid.setText(""+pay7);
                                    term8paid.setText(""+pay8);

                                    // This value is always replaced by the pending-term selection
                                    // further down. A stored balance outside the int range makes
                                    // parseInt throw here.
                                    total_fees_value=Integer.parseInt(""+C.getLong(C.getColumnIndex("student_fees_balance")));

                                    // These are running sums over every row, unlike the per-term
                                    // totals and paid amounts above.
                                    bal1+=C.getLong(C.getColumnIndex("term1_bal"));
                                    bal2+=C.getLong(C.getColumnIndex("term2_bal"));
                                    bal3+=C.getLong(C.getColumnIndex("term3_bal"));
                                    bal4+=C.getLong(C.getColumnIndex("term4_bal"));
                                    bal5+=C.getLong(C.getColumnIndex("term5_bal"));
                                    bal6+=C.getLong(C.getColumnIndex("term6_bal"));
                                    bal7+=C.getLong(C.getColumnIndex("term7_bal"));
                                    bal8+=C.getLong(C.getColumnIndex("term8_bal"));

                                    term1balance.setText(""+bal1);
                                    term2balance.setText(""+bal2);
                                    term3balance.setText(""+bal3);
                                    term4balance.setText(""+bal4);
                                    term5balance.setText(""+bal5);
                                    term6balance.setText(""+bal6);
                                    term7balance.setText(""+bal7);
                                    term8balance.setText(""+bal8);

                                    // total, amount1 (balance) and amount2 (paid) add up across
                                    // rows. The labels are rewritten on every pass and show the
                                    // final sums after the last row.
                                    total+=C.getLong(C.getColumnIndex("student_fees_total"));
                                    amount1+=C.getLong(C.getColumnIndex("student_fees_balance"));
                                    amount2+=C.getLong(C.getColumnIndex("student_fees_paid"));

                                    total_fees.setText(""+total);
                                    total_paid.setText(""+amount2);
                                    total_pending.setText(""+amount1);




                                } while (C.moveToNext());
                            }
                            else{

                                // With no rows, every figure stays 0. student_fees_termss2 keeps
                                // whatever value an earlier call left, and it is still null on the
                                // first call.
                                bal1=0;bal2=0;bal3=0;bal7=0;bal6=0;bal4=0;bal5=0;bal8=0;total=0;amount2=0;amount1=0;
                            }
                            layout2.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.VISIBLE);
                            layout1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);

                            // This hides the trailing term rows beyond the stored term count. Only
                            // t3 to t8 can be hidden, so terms 1 and 2 always stay shown. A value
                            // of "8", or any value not listed, hides nothing. Rows hidden by an
                            // earlier call are never shown again here.
                            if (student_fees_termss2.equals("7")){
                                t8.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("6")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("5")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("4")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("3")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                            }
                            else if(student_fees_termss2.equals("2")){
                                t8.setVisibility(View.GONE);
                                t7.setVisibility(View.GONE);
                                t6.setVisibility(View.GONE);
                                t5.setVisibility(View.GONE);
                                t4.setVisibility(View.GONE);
                                t3.setVisibility(View.GONE);
                            }

                            // The count is shown exactly as stored, as text.
                            fees_terms.setText(student_fees_termss2);

                            // The summary strings use "₹ " with a space. The pending banner below
                            // uses "₹" without one.
                            textterm1.setText("₹ "+bal1);
                            textterm2.setText("₹ "+bal2);
                            textterm3.setText("₹ "+bal3);
                            textterm4.setText("₹ "+bal4);
                            textterm5.setText("₹ "+bal5);
                            textterm6.setText("₹ "+bal6);
                            textterm7.setText("₹ "+bal7);
                            textterm8.setText("₹ "+bal8);

                            // A term's summary view shows only when its balance is at least 1.
                            // Zero and negative balances are hidden.
                            if (bal1<1){
                                termview1.setVisibility(View.GONE);
                            }
                            else{
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (bal2<1){
                                termview2.setVisibility(View.GONE);
                            }
                            else{
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (bal3<1){
                                termview3.setVisibility(View.GONE);
                            }
                            else{
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (bal4<1){
                                termview4.setVisibility(View.GONE);
                            }
                            else{
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (bal5<1){
                                termview5.setVisibility(View.GONE);
                            }
                            else{
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (bal6<1){
                                termview6.setVisibility(View.GONE);
                            }
                            else{
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (bal7<1){
                                termview7.setVisibility(View.GONE);
                            }
                            else{
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (bal8<1){
                                termview8.setVisibility(View.GONE);
                            }
                            else{
                                termview8.setVisibility(View.VISIBLE);
                            }

                            reg_number.setText (File.getString("sreg_num", ""));
                            section_name.setText (File.getString("student_section", ""));

                            amount1s=total+"";
                            amount2s=amount2+"";
                            amount3s=amount1+"";

                            // Paid share of the total, rounded to a whole percent. For example,
                            // 2500 paid of 10000 gives 25. When total is 0 the double division
                            // gives NaN (or Infinity), and Math.round turns NaN into 0.
                            double a = (double)amount2;
                            double b = (double)total;
                            double average1 = (double) (a / b) * 100;


                            long percentage5 = Math.round(average1);


                            // Pending share of the total, computed the same way. For example, 7500
                            // of 10000 gives 75. Paid and pending shares need not add up to 100 if
                            // the stored fields disagree.
                            double c = (double)amount1;
                            double d = (double)total;

                            double average3 = (double) (c / d) * 100;


                            long percentage6 = Math.round(average3);

                            percentage1.setText(percentage5+" %");
                            // The first two dials both show the paid percentage, and only the
                            // third shows the pending one.
                            percentage2.setText(percentage5+" %");
                            percentage3.setText(percentage6+" %");

                            // The old arcs are cleared before the new percentages are stored and
                            // redrawn, so repeated calls do not stack series.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1=percentage5;
                            dcview2=percentage5;
                            dcview3=percentage6;
                            loaddecodeview();

                            // The first term with a positive balance, in order 1 to 8, is the next
                            // pending term. Its balance replaces total_fees_value. Hidden terms
                            // still take part in this check.
                            if(bal1>0){
                                total_fees_value=bal1;
                                pending_text.setText("Next Pending Term 1");
                                pending_amount.setText("₹"+bal1);
                                term_detail.setText("Term 1");
                            }
                            else if(bal2>0){
                                total_fees_value=bal2;
                                pending_text.setText("Next Pending Term 2");
                                pending_amount.setText("₹"+bal2);
                                term_detail.setText("Term 2");
                            }
                            else if(bal3>0){
                                total_fees_value=bal3;
                                pending_text.setText("Next Pending Term 3");
                                pending_amount.setText("₹"+bal3);
                                term_detail.setText("Term 3");
                            }

                            else if(bal4>0){
                                total_fees_value=bal4;
                                pending_text.setText("Next Pending Term 4");
                                pending_amount.setText("₹"+bal4);
                                term_detail.setText("Term 4");
                            }

                            else if(bal5>0){
                                total_fees_value=bal5;
                                pending_text.setText("Next Pending Term 5");
                                pending_amount.setText("₹"+bal5);
                                term_detail.setText("Term 5");
                            }
                            else if(bal6>0){
                                total_fees_value=bal6;
                                pending_text.setText("Next Pending Term 6");
                                pending_amount.setText("₹"+bal6);
                                term_detail.setText("Term 6");
                            }

                            else if(bal7>0){
                                total_fees_value=bal7;
                                pending_text.setText("Next Pending Term 7");
                                pending_amount.setText("₹"+bal7);
                                term_detail.setText("Term 7");
                            }
                            else if(bal8>0){
                                total_fees_value=bal8;
                                pending_text.setText("Next Pending Term 8");
                                pending_amount.setText("₹"+bal8);
                                term_detail.setText("Term 8");
                            }
                            else{
                                total_fees_value=amount1;
                                pending_text.setText("No Pending");
                                pending_amount.setText("₹0");
                                term_detail.setText("No Pending All Paid");
                            }


                            // This runs after the pending figures are set, so the animation works
                            // on the current values.
                            textanim();

                            // Each check parses the number written into the balance label earlier
                            // in this method. The check must run before "PAID" replaces that text,
                            // since parsing "PAID" would throw. A balance outside the int range
                            // also throws. Either case stops the later terms and the bottom sheet
                            // from being updated.
                            if (Integer.parseInt(term1balance.getText().toString())>0){
                                // The colour has eight hex digits, read as alpha then RGB. The
                                // paid colour below has six digits and is fully opaque.
                                term1balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                // A zero or negative balance is shown as "PAID", and the number is
                                // replaced.
                                term1balance.setTextColor(Color.parseColor("#16861d"));
                                term1balance.setText("PAID");
                            }
                            if (Integer.parseInt(term2balance.getText().toString())>0){
                                term2balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term2balance.setTextColor(Color.parseColor("#16861d"));
                                term2balance.setText("PAID");
                            }
                            if (Integer.parseInt(term3balance.getText().toString())>0){
                                term3balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term3balance.setTextColor(Color.parseColor("#16861d"));
                                term3balance.setText("PAID");
                            }
                            if (Integer.parseInt(term4balance.getText().toString())>0){
                                term4balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term4balance.setTextColor(Color.parseColor("#16861d"));
                                term4balance.setText("PAID");
                            }
                            if (Integer.parseInt(term5balance.getText().toString())>0){
                                term5balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term5balance.setTextColor(Color.parseColor("#16861d"));
                                term5balance.setText("PAID");
                            }
                            if (Integer.parseInt(term6balance.getText().toString())>0){
                                term6balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term6balance.setTextColor(Color.parseColor("#16861d"));
                                term6balance.setText("PAID");
                            }
                            if (Integer.parseInt(term7balance.getText().toString())>0){
                                term7balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term7balance.setTextColor(Color.parseColor("#16861d"));
                                term7balance.setText("PAID");
                            }
                            if (Integer.parseInt(term8balance.getText().toString())>0){
                                term8balance.setTextColor(Color.parseColor("#ffd0284b"));
                            }
                            else{
                                term8balance.setTextColor(Color.parseColor("#16861d"));
                                term8balance.setText("PAID");
                            }

                            // The bottom sheet becomes visible only when every step above
                            // completes without an exception.
                            bottom_sheet.setVisibility(View.VISIBLE);


                        }
                        catch (Exception c)
                        {
                        }





                    }
                });
            }
        }).start();
        // This runs on the calling thread right after the worker starts, without waiting for the
        // posted work.
        progressDialog.dismiss();
    }

}
