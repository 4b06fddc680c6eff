/*
 * Fills RecyclerView rows from parallel string arrays as a fee summary: a token, a description,
 * three rupee amounts, a row number, a next-payment amount and label, and a payment mode and
 * number. Binding tags the row view with a fresh object and starts a thread whose only job is
 * posting a runnable through a Handler made on the binding thread. That runnable writes the row
 * only if the tag is still that same object. The row count is the length of token_nums, and every
 * array read during binding is indexed by the same position. Each ViewHolder looks up its child
 * views and loads two fonts from assets.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

class Hlv_Fees_Details_Logss3 extends RecyclerView.Adapter<Hlv_Fees_Details_Logss3.ViewHolder> {
    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private final String[] descriptions;
    private final String[] terms1;
    private final String[] terms2;
    private final String[] terms3;
    private final String[] terms4;
    private final String[] terms5;
    private final String[] terms6;
    private final String[] terms7;
    private final String[] terms8;
    private final String[] payment_mode;
    private final String[] payment_no;
    private final String[] student_fees_termss;
    private String[] textings;
    private String[] email;
    private String[] location;
    private String[] phone_num;
    private String[] salary;
    private String[] requirements;
    private String[] person;
    private String[] name;
    private String[] nextpays;
    private String[] sno;
    DBHandler_fees_list2 dbfees;

    /**
     * Arrays are matched to fields only by their place in this long argument list, so swapping two
     * of them still compiles but shows the wrong values in a row.
     */
    Hlv_Fees_Details_Logss3(Context context, String[] token_nums, String[] descriptions, String[] sessions1, String[] sessions2, String[] sessions3, String[] nextpays,
                            String[] textings, String[] terms1, String[] terms2, String[] terms3, String[] terms4, String[] terms5, String[] terms6, String[] terms7,
                            String[] terms8, String[] student_fees_termss, String[] payment_mode, String[] payment_no ) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.descriptions = descriptions;
        this.sno = sno;
        this.nextpays = nextpays;
        this.payment_no = payment_no;
        this.payment_mode = payment_mode;
        this.textings = textings;
        this.terms1 = terms1;
        this.terms2 = terms2;
        this.terms3 = terms3;
        this.terms4 = terms4;
        this.terms5 = terms5;
        this.terms6 = terms6;
        this.terms7 = terms7;
        this.terms8 = terms8;
        this.student_fees_termss = student_fees_termss;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details_logss3, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Made on the main thread that binds rows, so the runnable posted from the worker thread
        // runs back on it, after this method has returned.
        final Handler mHandler = new Handler();
        // A new object for each bind makes the tag unique to this call; rebinding the same view
        // replaces it, and the check below then rejects the older runnable even when the position
        // is unchanged.
        final Object bindToken = new Object();
        viewHolder.itemView.setTag(bindToken);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Identity comparison: only the exact object set by this bind passes, not
                        // merely an equal one.
                        if (viewHolder.itemView.getTag() != bindToken) {
                            return;
                        }
                        // One catch covers all the writes, so an array shorter than token_nums
                        // stops at the line that reads it and leaves the later views of the row as
                        // they were.
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            // Amounts get a rupee sign and a space, so "1200" shows as "₹ 1200".
                            viewHolder.session1.setText("₹ "+sessions1[position]);
                            viewHolder.session2.setText("₹ "+sessions2[position]);
                            viewHolder.session3.setText("₹ "+sessions3[position]);
                            viewHolder.tok_code.setText(descriptions[position]);
                            // Row label counts from 1, so position 0 shows "1".
                            viewHolder.titles.setText(String.valueOf(position + 1));
                            viewHolder.nextPay.setText("₹ "+nextpays[position]);
                            // The textings value follows a fixed "Next Pay " prefix.
                            viewHolder.texting.setText("Next Pay "+textings[position]);
                            // term1 and term2 show payment_mode and payment_no, not terms1 or
                            // terms2.
                            viewHolder.term1.setText(payment_mode[position]);
                            viewHolder.term2.setText(payment_no[position]);


                        } catch (Exception ex) {

                        }
                    }
                });
            }
        });
        t.start();


    }

    @Override
    public int getItemCount() {
        // The row count comes only from token_nums; the other arrays are never checked against it.
        return token_nums.length;
    }

    /**
     * Holds one row's views; the semibold font goes to the value views and the regular font to
     * text_view2 to text_view4, the row number and the term views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView termv1, term1, termv2, term2, termv3, term3, termv4, term4, termv5, term5, termv6, term6, termv7, term7, termv8, term8;
        TextView session1, session2, session3, mobile_num, tok_code,nextPay, titles,texting,balance;
        ProgressBar simpleProgressBar;
        TextView percentage;
        Typeface facess,facess2;
        View t1, t2,t3,t4,t5,t6,t7,t8;

        public ViewHolder(View itemView) {
            super(itemView);
            termv1 = itemView.findViewById(R.id.termv1);
            term1 = itemView.findViewById(R.id.term1);
            termv2 = itemView.findViewById(R.id.termv2);
            term2 = itemView.findViewById(R.id.term2);
            titles = itemView.findViewById(R.id.titles);
            nextPay = itemView.findViewById(R.id.nextPay);
            texting = itemView.findViewById(R.id.texting);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            tok_code = itemView.findViewById(R.id.tok_code);
            Typeface semiBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(semiBold);
            session1.setTypeface(semiBold);
            session2.setTypeface(semiBold);
            session3.setTypeface(semiBold);
            mobile_num.setTypeface(semiBold);
            tok_code.setTypeface(semiBold);
            TextView textView2 = itemView.findViewById(R.id.text_view2);
            TextView textView3 = itemView.findViewById(R.id.text_view3);
            TextView textView4 = itemView.findViewById(R.id.text_view4);
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            textView2.setTypeface(font);
            textView3.setTypeface(font);
            textView4.setTypeface(font);
            titles.setTypeface(font);
            termv1.setTypeface(font);
            term1.setTypeface(font);
            termv2.setTypeface(font);
            term2.setTypeface(font);

        }


    }
}
