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

    View layout1,layout2;
    private SharedPreferences File;
    RecyclerView listview2;
    RecyclerView.Adapter mAdapter2;
    long total_fees_value;
    DBHandler_fees_list2 dbfees;
    ProgressDialog progressDialog;
    String amount1s,amount2s,amount3s;
    String[] web,nextpay,textings;
    String[] doc_name,doc_timing,code,codes,sessions,sessions1,student_reg_num,student_fees_termss,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8;
    TextView percentage1,percentage2,percentage3;
    TextView pending_text,textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    View listview_view1,token_view_layout,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    DecoView decoView,decoView2,decoView3;
    /**
     * These are the values shown on the three DecoViews. They start at 50 and are replaced by the
     * computed percentages on each load.
     */
    long dcview1 = 50L;
    long dcview2 = 50L;
    long dcview3 = 50L;


    /**
     * This loads the per-student fee rows and the section totals for the saved class and section.
     * It swaps the layouts to show the list, and sets the term rows, percentages, dials and
     * next-pending label. Any exception in the posted block is swallowed, so the UI may be left
     * only partly updated.
     */
    public void showstudentsfees(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The Handler is bound to the Looper of the thread that calls showstudentsfees. Views may
        // only be touched from that thread.
        Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All cursor reads and view updates are posted back to mHandler. The new Thread
                // only hands the work over and does nothing else off that thread.
                mHandler.post(new Runnable() {
                    public void run() {
                        try{

                            // The old adapter is detached before the arrays it reads are replaced
                            // below.
                            listview2.setAdapter(null);
                            // The filter values come from the saved "student_class" and
                            // "student_section" preferences. If either is missing, an empty string
                            // is passed.
                            Cursor crs = dbfees.getstudents(File.getString("student_class", ""), File.getString("student_section", ""));
                            int cts = crs.getCount();
                            // Every per-student array is sized from the same row count. Index i
                            // lines up across all of them, and the adapter relies on that. With
                            // zero rows the arrays are empty and the adapter gets no items.
                            nextpay = new String[cts];
                            web = new String[cts];
                            doc_name = new String[cts];
                            doc_timing = new String[cts];
                            codes = new String[cts];
                            code = new String[cts];
                            sessions = new String[cts];
                            sessions1 = new String[cts];
                            student_reg_num = new String[cts];
                            textings = new String[cts];
                            terms1 = new String[cts];
                            terms2 = new String[cts];
                            terms3 = new String[cts];
                            terms4 = new String[cts];
                            terms5 = new String[cts];
                            terms6 = new String[cts];
                            terms7 = new String[cts];
                            terms8 = new String[cts];
                            student_fees_termss = new String[cts];
                            if (crs.moveToFirst()) {
                                int i = 0;
                                do {
                                    doc_name[i] = crs.getString(crs.getColumnIndex("student_name"));
                                    // Amounts are read as long and turned into strings. A SQL NULL
                                    // in these columns is read as "0".
                                    doc_timing[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_total"));
                                    sessions[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_paid"));
                                    sessions1[i] =""+ crs.getLong(crs.getColumnIndex("student_fees_balance"));
                                    web[i] = crs.getString(crs.getColumnIndex("admission_no"));
                                    code[i] = crs.getString(crs.getColumnIndex("random_admission"));
                                    student_reg_num[i] = crs.getString(crs.getColumnIndex("student_reg_num"));
                                    student_fees_termss[i] = crs.getString(crs.getColumnIndex("student_fees_terms"));
                                    long term1 = crs.getLong(crs.getColumnIndex("term1_bal"));
                                    long term2 = crs.getLong(crs.getColumnIndex("term2_bal"));
                                    long term3 = crs.getLong(crs.getColumnIndex("term3_bal"));
                                    long term4 = crs.getLong(crs.getColumnIndex("term4_bal"));
                                    long term5 = crs.getLong(crs.getColumnIndex("term5_bal"));
                                    long term6 = crs.getLong(crs.getColumnIndex("term6_bal"));
                                    long term7 = crs.getLong(crs.getColumnIndex("term7_bal"));
                                    long term8 = crs.getLong(crs.getColumnIndex("term8_bal"));
                                    terms1[i] = "" + term1;
                                    terms2[i] = "" + term2;
                                    terms3[i] = "" + term3;
                                    terms4[i] = "" + term4;
                                    terms5[i] = "" + term5;
                                    terms6[i] = "" + term6;
                                    terms7[i] = "" + term7;
                                    terms8[i] = "" + term8;
                                    // The next payment is the first term with a balance above
                                    // zero, checked in order T1 to T8. If a term has a zero or
                                    // negative balance it is skipped. Example: term1 0, term2 1500
                                    // gives nextpay "1500" and "T2". If no term is above zero, the
                                    // row shows "0" and "All Paid".
                                    if (term1 > 0){
                                        nextpay[i] = "" + term1;
                                        textings[i] = "T1";
                                    }else if (term2 > 0){
                                        nextpay[i] = "" + term2;
                                        textings[i] = "T2";
                                    }else if (term3 > 0){
                                        nextpay[i] = "" + term3;
                                        textings[i] = "T3";
                                    }else if (term4 > 0){
                                        nextpay[i] = "" + term4;
                                        textings[i] = "T4";
                                    }else if (term5 > 0){
                                        nextpay[i] = "" + term5;
                                        textings[i] = "T5";
                                    }else if (term6 > 0){
                                        nextpay[i] = "" + term6;
                                        textings[i] = "T6";
                                    }else if (term7 > 0){
                                        nextpay[i] = "" + term7;
                                        textings[i] = "T7";
                                    }else if (term8 > 0){
                                        nextpay[i] = "" + term8;
                                        textings[i] = "T8";
                                    }else {
                                        nextpay[i] = "0";
                                        textings[i] = "All Paid";
                                    }
                                    i++;
                                } while (crs.moveToNext());
                            }

                            layout1.setVisibility(View.GONE);
                            token_view_layout.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);

                            // The order of these arguments must match the Hlv_Fees_Details3
                            // constructor. Note that balance (sessions1) comes before paid
                            // (sessions) here.
                            mAdapter2 = new Hlv_Fees_Details3(getActivity(),
                                    doc_name,student_reg_num,sessions1,sessions,doc_timing,nextpay,textings,terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss);
                            listview2.setAdapter(mAdapter2);

                            // The layout animation is set after the adapter. It applies the next
                            // time the list lays out its children.
                            final LayoutAnimationController controller =
                                    AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.item_animation_from_right);

                            listview2.setLayoutAnimation(controller);

                            // Columns are read by position: 0 total, 1 paid, 2 balance, and 3 to
                            // 10 the term totals 1 to 8. The query must return them in this order.
                            Cursor crst = dbfees.sectotalfees(File.getString("student_class", ""), File.getString("student_section", ""));
                            long total = 0, fees = 0, balance = 0,fee1 = 0,fee2 = 0,fee3 = 0,fee4 = 0,fee5 = 0,fee6 = 0,fee7 = 0,fee8 = 0;
                            if (crst.moveToFirst()) {
                                // Each row overwrites the previous one, so only the last row of
                                // sectotalfees counts. With no rows, every total stays 0 and all
                                // term rows below are hidden.
                                do {
                                    total = crst.getLong(0);
                                    fees = crst.getLong(1);
                                    balance = crst.getLong(2);
                                    fee1 = crst.getLong(3);
                                    fee2 = crst.getLong(4);
                                    fee3 = crst.getLong(5);
                                    fee4 = crst.getLong(6);
                                    fee5 = crst.getLong(7);
                                    fee6 = crst.getLong(8);
                                    fee7 = crst.getLong(9);
                                    fee8 = crst.getLong(10);
                                } while (crst.moveToNext());
                            }

                            textterm1.setText("₹ "+fee1);
                            textterm2.setText("₹ "+fee2);
                            textterm3.setText("₹ "+fee3);
                            textterm4.setText("₹ "+fee4);
                            textterm5.setText("₹ "+fee5);
                            textterm6.setText("₹ "+fee6);
                            textterm7.setText("₹ "+fee7);
                            textterm8.setText("₹ "+fee8);

                            // A term row is shown only when its section total is 1 or more. Zero
                            // or negative totals hide the row, and its text is still set.
                            if (fee1 < 1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (fee2 < 1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (fee3 < 1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (fee4 < 1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (fee5 < 1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (fee6 < 1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (fee7 < 1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (fee8 < 1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            amount1s = "" + total;
                            amount2s = "" + fees;
                            amount3s = "" + balance;

                            // paid and balance as rounded percentages of the total
                            long ft1 = Math.round((double) fees / (double) total * 100.0);
                            long fts2 = Math.round((double) balance / (double) total * 100.0);
                            percentage1.setText(ft1+" %");
                            // percentage1 and percentage2 both show the paid share. Only
                            // percentage3 shows the balance share.
                            percentage2.setText(ft1+" %");
                            percentage3.setText(fts2+" %");
                            decoView.deleteAll();
                            decoView2.deleteAll();
                            decoView3.deleteAll();
                            dcview1 = ft1;
                            dcview2 = ft1;
                            dcview3 = fts2;

                            // dcview1 to dcview3 must be assigned before loaddecodeview runs,
                            // because they carry the new percentages. The deleteAll calls above
                            // clear series left over from an earlier load.
                            loaddecodeview();
                            // This uses the same first-positive-term rule as each student row, but
                            // applied to the section totals. When all eight totals are 0 or less,
                            // the overall balance is used instead.
                            if (fee1 > 0) {
                                total_fees_value = fee1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (fee2 > 0) {
                                total_fees_value = fee2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (fee3 > 0) {
                                total_fees_value = fee3;
                                pending_text.setText("Next Pending Term 3");
                            } else if (fee4 > 0) {
                                total_fees_value = fee4;
                                pending_text.setText("Next Pending Term 4");
                            } else if (fee5 > 0) {
                                total_fees_value = fee5;
                                pending_text.setText("Next Pending Term 5");
                            } else if (fee6 > 0) {
                                total_fees_value = fee6;
                                pending_text.setText("Next Pending Term 6");
                            } else if (fee7 > 0) {
                                total_fees_value = fee7;
                                pending_text.setText("Next Pending Term 7");
                            } else if (fee8 > 0) {
                                total_fees_value = fee8;
                                pending_text.setText("Next Pending Term 8");
                            } else {
                                total_fees_value = balance;
                                pending_text.setText("No Peding");
                            }

                            textanim();

                        }catch(Exception e){
                        }
                    }
                });
            }
        }).start();
        // This runs right after start(), before the posted Runnable has loaded anything, so the
        // dialog closes at once. All the loading happens later on the thread that owns mHandler.
        progressDialog.dismiss();
    }


}
