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
 * Admin screen listing other-fee totals per section of the class stored under "student_class",
 * with ring charts and per-term balances.
 */
public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private SharedPreferences File;
    DBHandler_other_fees_list3 dbfees;

    View layout2,listview_view,listview_view1,termview1,termview2,termview3,termview4,
            termview5,termview6,termview7,termview8;

    RecyclerView listview3;
    RecyclerView.Adapter mAdapter3;

    DecoView decoView,decoView2,decoView3;
    TextView percentage1,percentage2,percentage3,
            pending_text,textterm1,textterm2,textterm3,textterm4,textterm5,
            textterm6,textterm7,textterm8;

    String amount1s,amount2s,amount3s;
    ProgressDialog progressDialog;

    /**
     * Ring values fed to loaddecodeview(); they start at 50 and are replaced by the computed
     * percentages in showsectionfees().
     */
    long  dcview1 = 50;
    long  dcview2 = 50;
    long  dcview3 = 50;
    long total_fees_value;
    String[] doc_name,descriptions,doc_codes,sessions1,sessions2,sno;

    /**
     * Rebuilds the section list, term balances and percentage rings from dbfees for the stored
     * class.
     */
    public void showsectionfees(){

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The Handler is created on the calling (UI) thread, so the posted block below runs on the
        // UI thread; the new thread only does the post.
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try
                        {

                            // Detach the old adapter before the arrays it reads are reallocated.
                            listview3.setAdapter(null);

                            // An empty "student_class" default is passed straight to the query
                            // when the preference is missing.
                            Cursor mcur = dbfees.getsectionfees(File.getString("student_class",""));
                            int rows_c = mcur.getCount();

                            // Arrays are sized to the cursor row count, and rr indexes them in
                            // step with the cursor, so every slot is filled once per row.
                            doc_name = new String[rows_c];
                            descriptions = new String[rows_c];
                            sessions1 = new String[rows_c];
                            sessions2 = new String[rows_c];
                            doc_codes = new String[rows_c];
                            sno = new String[rows_c];

                            int rr = 0;
                            if (mcur.moveToFirst()) {

                                do {
                                    // Every row shares the same class name; only the section
                                    // differs per row.
                                    doc_name[rr] = File.getString("student_class","");
                                    descriptions[rr] = mcur.getString(mcur.getColumnIndex("student_section"));
                                    sessions1[rr] = dbfees.getsectotalcounts(doc_name[rr],descriptions[rr])+"";
                                    sessions2[rr] = dbfees.getsecpaidcounts(doc_name[rr],descriptions[rr])+"";
                                    doc_codes[rr] = dbfees.getsecpendingcounts(doc_name[rr],descriptions[rr])+"";
                                    sno[rr] = dbfees.getsecamount(doc_name[rr],descriptions[rr])+"";
                                    rr++;

                                } while (mcur.moveToNext());

                            }

                            layout2.setVisibility(View.GONE);
                            listview_view.setVisibility(View.GONE);
                            listview_view1.setVisibility(View.VISIBLE);

                            // The argument order matters: pending counts (doc_codes), paid counts
                            // (sessions2), total counts (sessions1), then amounts (sno).
                            mAdapter3 = new Hlv_Fees_Details2(Admin_Sc_Other_Fees_Details.this,doc_name,descriptions,doc_codes,sessions2,sessions1,sno);
                            listview3.setAdapter(mAdapter3);
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(Admin_Sc_Other_Fees_Details.this,
                                    R.anim.item_animation_from_right);
                            listview3.setLayoutAnimation(controller);

                            //get records
                            long total_amount,total_amount_paid,total_amount_pending,term1_amount,term2_amount,term3_amount,
                                    term4_amount,term5_amount,term6_amount,term7_amount,term8_amount;

                            // Expects columns in this order: total, paid, pending, then terms 1 to
                            // 8.
                            Cursor cursor = dbfees.classtotalfees(File.getString("student_class",""));
                            // With several rows, the last row's values are kept.
                            if(cursor.moveToFirst()){
                                do {
                                    total_amount = cursor.getLong(0);
                                    total_amount_paid = cursor.getLong(1);
                                    total_amount_pending = cursor.getLong(2);
                                    term1_amount = cursor.getLong(3);
                                    term2_amount = cursor.getLong(4);
                                    term3_amount = cursor.getLong(5);
                                    term4_amount = cursor.getLong(6);
                                    term5_amount = cursor.getLong(7);
                                    term6_amount = cursor.getLong(8);
                                    term7_amount = cursor.getLong(9);
                                    term8_amount = cursor.getLong(10);
                                }while (cursor.moveToNext());
                            }else{
                                // With no rows, every amount defaults to 0, so all term views hide
                                // and the text shows "No Peding".
                                total_amount = 0;
                                total_amount_paid = 0;
                                total_amount_pending =0;
                                term1_amount = 0;
                                term2_amount = 0;
                                term3_amount =0;
                                term4_amount = 0;
                                term5_amount =0;
                                term6_amount = 0;
                                term7_amount = 0;
                                term8_amount = 0;
                            }

                            //Add text balances
                            textterm1.setText("\u20B9 "+term1_amount);
                            textterm2.setText("\u20B9 "+term2_amount);
                            textterm3.setText("\u20B9 "+term3_amount);
                            textterm4.setText("\u20B9 "+term4_amount);
                            textterm5.setText("\u20B9 "+term5_amount);
                            textterm6.setText("\u20B9 "+term6_amount);
                            textterm7.setText("\u20B9 "+term7_amount);
                            textterm8.setText("\u20B9 "+term8_amount);

                            //hide and visible condition
                            if(term1_amount < 1){ termview1.setVisibility(View.GONE);}else{termview1.setVisibility(View.VISIBLE);}
                            if(term2_amount < 1){ termview2.setVisibility(View.GONE);}else{termview2.setVisibility(View.VISIBLE);}
                            if(term3_amount < 1){ termview3.setVisibility(View.GONE);}else{termview3.setVisibility(View.VISIBLE);}
                            if(term4_amount < 1){ termview4.setVisibility(View.GONE);}else{termview4.setVisibility(View.VISIBLE);}

                            if(term5_amount < 1){ termview5.setVisibility(View.GONE);}else{termview5.setVisibility(View.VISIBLE);}
                            if(term6_amount < 1){ termview6.setVisibility(View.GONE);}else{termview6.setVisibility(View.VISIBLE);}
                            if(term7_amount < 1){ termview7.setVisibility(View.GONE);}else{termview7.setVisibility(View.VISIBLE);}
                            if(term8_amount < 1){ termview8.setVisibility(View.GONE);}else{termview8.setVisibility(View.VISIBLE);}

                            amount1s = total_amount+"";
                            amount2s = total_amount_paid+"";
                            amount3s = total_amount_pending+"";

                            // Converting to double keeps the fraction; long division would make
                            // any partial payment 0. For example, paid 3000 of 12000 gives 0.25,
                            // which becomes 25 %.
                            double tzao = total_amount_paid;
                            double taomt = total_amount;

                            // With a total of 0, this gives NaN (or Infinity if paid is above 0)
                            // rather than throwing; Math.round(NaN) is 0.
                            double percentge1 = tzao/taomt;
                            long p1 = 0;

                            try
                            {
                                percentge1 = percentge1 * 100;
                                p1 = Math.round(percentge1);
                            }catch (Exception ex)
                            {
                            }


                            double tapt = total_amount_pending;
                            double percentge3 = tapt/taomt;
                            long p3 = 0;
                            try
                            {
                                percentge3 = percentge3 * 100;
                                p3 = Math.round(percentge3);
                            }catch (Exception ex)
                            {
                            }

                            percentage1.setText(p1+" %");
                            // The second ring and its label reuse the paid percentage p1.
                            percentage2.setText(p1+" %");
                            percentage3.setText(p3+" %");
                            // Clear the existing series so loaddecodeview() draws fresh rings from
                            // the new dcview values.
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = p1;
                            dcview2 = p1;
                            dcview3 = p3;
                            loaddecodeview();


                            // Terms are checked in order from 1 to 8, and the first one with a
                            // positive balance becomes the "next pending" amount.
                            if(term1_amount > 0){ total_fees_value = term1_amount; pending_text.setText("Next Pending Term 1");}
                            else if(term2_amount > 0){  total_fees_value = term2_amount; pending_text.setText("Next Pending Term 2");}
                            else if(term3_amount > 0){ total_fees_value = term3_amount; pending_text.setText("Next Pending Term 3");}
                            else if(term4_amount > 0){ total_fees_value = term4_amount; pending_text.setText("Next Pending Term 4");}
                            else if(term5_amount > 0){ total_fees_value = term5_amount; pending_text.setText("Next Pending Term 5");}
                            else if(term6_amount > 0){ total_fees_value = term6_amount; pending_text.setText("Next Pending Term 6");}
                            else if(term7_amount > 0){ total_fees_value = term7_amount; pending_text.setText("Next Pending Term 7");}
                            else if(term8_amount > 0){ total_fees_value = term8_amount; pending_text.setText("Next Pending Term 8");}
                            else{ total_fees_value = total_amount_pending; pending_text.setText("No Peding");}

                            // Runs after total_fees_value is set, since it comes last in the
                            // block.
                            textanim();

                        }catch (Exception e)
                        {
                        }

                    }
                });
            }
        });
        // The thread only posts the block, so dismiss() runs before the posted UI work has
        // finished.
        mThread.start();
        progressDialog.dismiss();
    }

}
