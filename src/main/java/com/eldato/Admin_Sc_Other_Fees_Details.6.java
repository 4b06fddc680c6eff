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
 * Screen listing other-fee records for one class and section, taken from the class and section
 * saved in shared preferences. It shows per-student balances in a list, plus section totals, paid
 * and balance percentages, and the next pending term.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    private SharedPreferences File;
    RecyclerView.Adapter mAdapter2;
    RecyclerView listview2;

    String[] textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss;
    String[] doc_name,doc_timing,codes,code,sessions,sessions1,web,nextpay,student_reg_num,categories;
    String amount1s,amount2s,amount3s;
    View token_view_layout,layout1,layout2,listview_view1,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    TextView percentage1,percentage2,percentage3,pending_text;
    DecoView decoView,decoView2,decoView3;
    long dcview1 =50, dcview2=50, dcview3=50,total_fees_value;
     ProgressDialog progressDialog;
    DBHandler_other_fees_list3 dbfees;

    /**
     * Rebuilds every per-student array, the list adapter, the term summary rows, the three
     * DecoViews and the pending-term text from the local fee database.
     */
    public void showstudentcategories( ) {

        // The dialog is created and shown on the calling thread before any work is posted.
        progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            public void run() {
                // The new thread only posts this runnable to a handler created on the calling
                // thread. So all cursor reads and view updates below run on that thread, not in
                // the background.
                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            // The old adapter is detached before the arrays it was built on are
                            // replaced below.
                            listview2.setAdapter(null);
                            Cursor cursor = dbfees.getstudents( File.getString("student_class",""),File.getString("student_section",""));

                            // Every array is sized to the row count, so index i stays in range
                            // while walking the cursor. All the arrays are parallel, and index i
                            // is one student in each.
                            int count = cursor.getCount();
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
                            categories= new String[count];

                            int i=0;
                            if (cursor.moveToFirst()) {

                                do {

                                    doc_name[i]= cursor.getString(cursor.getColumnIndex("student_name"));
                                    // Numeric columns are read as long and turned into decimal
                                    // strings, because the adapter takes only string arrays.
                                    doc_timing[i]= cursor.getLong(cursor.getColumnIndex("student_fees_total"))+"";
                                    sessions [i]= cursor.getLong(cursor.getColumnIndex("student_fees_paid"))+"";
                                    sessions1 [i]= cursor.getLong(cursor.getColumnIndex("student_fees_balance"))+"";
                                    web[i]= cursor.getString(cursor.getColumnIndex("admission_no"));
                                    code[i]= cursor.getString(cursor.getColumnIndex("random_admission"));
                                    student_reg_num[i]= cursor.getString(cursor.getColumnIndex("student_reg_num"));
                                    student_fees_termss[i]= cursor.getString(cursor.getColumnIndex("student_fees_terms"));
                                    categories[i]= cursor.getString(cursor.getColumnIndex("otherfees_categoty"));
                                    long term1_balance= cursor.getLong(cursor.getColumnIndex("term1_bal"));
                                    long term2_balance= cursor.getLong(cursor.getColumnIndex("term2_bal"));
                                    long term3_balance= cursor.getLong(cursor.getColumnIndex("term3_bal"));
                                    long term4_balance= cursor.getLong(cursor.getColumnIndex("term4_bal"));
                                    long term5_balance= cursor.getLong(cursor.getColumnIndex("term5_bal"));
                                    long term6_balance= cursor.getLong(cursor.getColumnIndex("term6_bal"));
                                    long term7_balance= cursor.getLong(cursor.getColumnIndex("term7_bal"));
                                    long term8_balance= cursor.getLong(cursor.getColumnIndex("term8_bal"));

                                    terms1[i]=term1_balance+"";
                                    terms2[i]=term2_balance+"";
                                    terms3[i]=term3_balance+"";
                                    terms4[i]=term4_balance+"";
                                    terms5[i]=term5_balance+"";
                                    terms6[i]=term6_balance+"";
                                    terms7[i]=term7_balance+"";
                                    terms8[i]=term8_balance+"";

                                   // next payment is the first term that still has a balance
                                   if ((term1_balance>0))
                                   {
                                       nextpay[i]=term1_balance+"";
                                       textings[i]="T1" ;
                                   }
                                   else if ((term2_balance>0)){
                                       nextpay[i]=term2_balance+"";
                                       textings[i]="T2" ;
                                   }
                                   else if ((term3_balance>0)){
                                       nextpay[i]=term3_balance+"";
                                       textings[i]="T3" ;
                                   }else if ((term4_balance>0)){
                                       nextpay[i]=term4_balance+"";
                                       textings[i]="T4" ;
                                   }else if ((term5_balance>0)){
                                       nextpay[i]=term5_balance+"";
                                       textings[i]="T5" ;
                                   } else if ((term6_balance>0)){
                                       nextpay[i]=term6_balance+"";
                                       textings[i]="T6" ;
                                   }else if ((term7_balance>0)){
                                       nextpay[i]=term7_balance+"";
                                       textings[i]="T7" ;
                                   }else if ((term8_balance>0)){
                                       nextpay[i]=term8_balance+"";
                                       textings[i]="T8" ;
                                   } else {
                                       // A student with no positive term balance gets "0" and the
                                       // "All Paid" label instead of a term tag.
                                       nextpay[i]="0";
                                       textings[i]="All Paid" ;

                                   }

                                    i++;

                                } while (cursor.moveToNext());
                            }

                            // The list layout is shown and the other panels are hidden only after
                            // the per-student data has been read.
                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);

                            // The adapter's arguments are positional parallel arrays, so their
                            // order has to match its constructor. Here the balance comes before
                            // paid, and paid before total.
                            mAdapter2 = new Hlv_Fees_Details3_Otherfees(Admin_Sc_Other_Fees_Details.this,  doc_name,student_reg_num,  sessions1,  sessions,doc_timing, nextpay, textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss,categories);

                            listview2.setAdapter(mAdapter2);
                            // The layout animation is attached after the adapter, so the freshly
                            // bound rows animate in from the right.
                            final LayoutAnimationController controller_hlst = AnimationUtils.loadLayoutAnimation(Admin_Sc_Other_Fees_Details.this, R.anim.item_animation_from_right);
                            listview2.setLayoutAnimation(controller_hlst);


                            long total_fees=0,paids=0,balances=0,term1_bal=0,term2_bal=0,term3_bal=0,term4_bal=0,term5_bal=0,term6_bal=0,term7_bal=0,term8_bal=0;
                            // The section totals come from a separate query with fixed column
                            // positions: 0 is total, 1 paid, 2 balance, and 3 to 10 are terms 1 to
                            // 8.
                            Cursor cursor1 = dbfees.sectotalfees( File.getString("student_class",""),File.getString("student_section",""));

                            // Each row overwrites the totals, so only the last row's values
                            // survive. If there are no rows, every total stays 0.
                            if (cursor1.moveToFirst()) {

                                do {

                                    total_fees= cursor1.getLong(0);
                                    paids= cursor1.getLong(1);
                                    balances= cursor1.getLong(2);

                                    term1_bal= cursor1.getLong(3);
                                    term2_bal= cursor1.getLong(4);
                                    term3_bal= cursor1.getLong(5);
                                    term4_bal= cursor1.getLong(6);
                                    term5_bal= cursor1.getLong(7);
                                    term6_bal= cursor1.getLong(8);
                                    term7_bal= cursor1.getLong(9);
                                    term8_bal= cursor1.getLong(10);

                                } while (cursor1.moveToNext());
                            }

                            textterm1.setText("₹ "+term1_bal);
                            textterm2.setText("₹ "+term2_bal);
                            textterm3.setText("₹ "+term3_bal);
                            textterm4.setText("₹ "+term4_bal);
                            textterm5.setText("₹ "+term5_bal);
                            textterm6.setText("₹ "+term6_bal);
                            textterm7.setText("₹ "+term7_bal);
                            textterm8.setText("₹ "+term8_bal);

                            // A term total below 1, meaning zero or negative, hides that term's
                            // row. Only a positive balance keeps it visible.
                            if (term1_bal<1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (term2_bal<1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (term3_bal<1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (term4_bal<1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (term5_bal<1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (term6_bal<1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (term7_bal<1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (term8_bal<1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // The section figures are kept as strings in fields so they can be
                            // used outside this runnable.
                            amount1s=total_fees+"";
                            amount2s=paids+"";
                            amount3s=balances+"";

                            // The paid share of the total as a whole percent, e.g. paid 30000 of
                            // 40000 gives 0.75, then 75.0, rounded to 75.
                            double aa=paids;
                            double bb=total_fees;
                            double c1=aa/bb;
                            double c2=c1*100;
                            long cc=Math.round(c2);

                            // The same calculation for the balance, e.g. 10000 of 40000 gives 25.
                            // Because of rounding, the two percentages need not add to exactly
                            // 100.
                            double aa1=balances;
                            double bb1=total_fees;
                            double c1a=aa1/bb1;
                            double c2a=c1a*100;
                            long cc1=Math.round(c2a);


                            percentage1.setText(cc+" %");
                            // The second label shows the same paid percentage as the first, not a
                            // separate figure.
                            percentage2.setText(cc+" %");
                            percentage3.setText(cc1+" %");
                            // Clearing the old series first keeps repeated refreshes from stacking
                            // arcs on top of each other.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();

                            // These fields are set before the call below, so the DecoViews are
                            // drawn from the new percentages.
                            dcview1= cc;
                            dcview2= cc;
                            dcview3= cc1;

                            loaddecodeview();


                            // Uses the same first-positive-term rule as the per-student loop, but
                            // on the section totals. Term 1 is checked first, so an earlier unpaid
                            // term always wins over a later one.
                            if (term1_bal>0 ){
                                total_fees_value=term1_bal;
                                pending_text.setText("Next Pending Term 1");

                            }else if (term2_bal>0 ){
                                total_fees_value=term2_bal;
                                pending_text.setText("Next Pending Term 2");

                            }else if (term3_bal>0 ){
                                total_fees_value=term3_bal;
                                pending_text.setText("Next Pending Term 3");

                            }else if (term4_bal>0 ){
                                total_fees_value=term4_bal;
                                pending_text.setText("Next Pending Term 4");

                            }else if (term5_bal>0 ){
                                total_fees_value=term5_bal;
                                pending_text.setText("Next Pending Term 5");

                            }else if (term6_bal>0 ){
                                total_fees_value=term6_bal;
                                pending_text.setText("Next Pending Term 6");

                            }else if (term7_bal>0 ){
                                total_fees_value=term7_bal;
                                pending_text.setText("Next Pending Term 7");

                            }else if (term8_bal>0 ){
                                total_fees_value=term8_bal;
                                pending_text.setText("Next Pending Term 8");

                            }else {
                                // When no term total is positive, the overall balance is shown
                                // instead, labelled as nothing pending.
                                total_fees_value=balances;
                                pending_text.setText("No Peding");

                            }

                            textanim();


                        } catch (Exception ignored) {
                        }
                    }

                });
            }
        });

        mThread.start();
        // This runs right after the thread starts, not when the posted work finishes.
        progressDialog.dismiss();
    }
}
