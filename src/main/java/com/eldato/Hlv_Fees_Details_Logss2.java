/*
 * Fills RecyclerView rows from parallel string arrays, showing for each position a token, a
 * description, three session values, a row number, a percentage with a progress bar, and a rupee
 * amount. Binding tags the row view with its position and starts a thread whose only job is
 * posting a runnable through a Handler made on the binding thread. The runnable returns early if
 * the tag no longer equals that position, and otherwise fills the views. The percentage is
 * sessions2 over sessions3 times 100, rounded. The row count is the length of token_nums, and each
 * ViewHolder looks up its child views and loads two asset fonts.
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

/**
 * Every array is read at the same position, so each must be at least as long as token_nums; a
 * shorter one throws inside the runnable, and the catch leaves the remaining views of that row
 * unset.
 */
class Hlv_Fees_Details_Logss2 extends RecyclerView.Adapter<Hlv_Fees_Details_Logss2.ViewHolder> {
    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private final String[] descriptions;
    private String[] email;
    private String[] location;
    private String[] phone_num;
    private String[] salary;
    private String[] requirements;
    private String[] person;
    private String[] name;
    private String[] sno;
    DBHandler_fees_list2 dbfees;

    /**
     * Arrays are matched to fields by their place in the argument list, so swapping two of them
     * still compiles but shows the wrong column.
     */
    Hlv_Fees_Details_Logss2(Context context, String[] token_nums, String[] descriptions, String[] sessions1, String[] sessions2, String[] sessions3, String[] sno ) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.descriptions = descriptions;
        this.sno = sno;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details_logss2, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The tag records the position this view was last bound to; a later bind of the same
        // recycled view overwrites it, so the older runnable fails the check below and writes
        // nothing.
        viewHolder.itemView.setTag(position);
        // Made on the main thread that binds rows, so the posted runnable runs there, after this
        // bind has returned.
        final Handler mHandler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer.valueOf boxes the position so that equals compares values with
                        // the boxed tag; a tag of 4 matches position 4 even when the two are
                        // different objects.
                        if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) {
                            return;
                        }
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            viewHolder.session1.setText(sessions1[position]);
                            viewHolder.session2.setText(sessions2[position]);
                            viewHolder.session3.setText(sessions3[position]);
                            // tok_code shows the descriptions array, which this adapter takes in
                            // addition to the session arrays.
                            viewHolder.tok_code.setText(descriptions[position]);
                            viewHolder.titles.setText(String.valueOf(position + 1));
                            // A non-integer in either count throws here and is caught by the outer
                            // catch, which also skips the percentage, progress bar and balance
                            // below.
                            int a = Integer.parseInt(sessions2[position]);
                            int b = Integer.parseInt(sessions3[position]);
                            double y = a;
                            double x = b;
                            // For example 1 of 8 gives 12.5, which rounds to 13; a zero divisor
                            // gives 0, not an exception.
                            double sum = x == 0 ? 0 : (y / x) * (double) 100;
                            try {
                                // Math.round gives a long, which is cast to int for the text and
                                // the progress value; 2 of 3 gives 66.67, shown as 67.
                                int roundOff = (int) Math.round(sum);
                                viewHolder.percentage.setText(""+roundOff);
                                viewHolder.simpleProgressBar.setProgress(roundOff);
                                // The balance is written only after the percentage succeeds, with
                                // a rupee sign and a space, so "500" shows as "₹ 500"; a row whose
                                // counts fail to parse keeps the balance text from its earlier
                                // use.
                                viewHolder.balance.setText("₹ "+sno[position]);

                            } catch (Exception ex) {

                            }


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
        // The row count comes only from token_nums.
        return token_nums.length;
    }

    /**
     * Holds one row's views; the semibold font goes to the value views and the regular font to the
     * labels, percentage and row number, both loaded from assets per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session1, session2, session3, mobile_num, tok_code,balance, titles;
        ProgressBar simpleProgressBar;
        TextView percentage;
        Typeface facess,facess2;

        public ViewHolder(View itemView) {
            super(itemView);
            balance = itemView.findViewById(R.id.balance);
            simpleProgressBar=(ProgressBar)itemView.findViewById(R.id.simpleProgressBar);
            percentage = itemView.findViewById(R.id.percentage);
            titles = itemView.findViewById(R.id.titles);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            tok_code = itemView.findViewById(R.id.tok_code);
            Typeface semiBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(semiBold);
            session2.setTypeface(semiBold);
            session3.setTypeface(semiBold);
            mobile_num.setTypeface(semiBold);
            tok_code.setTypeface(semiBold);

            TextView textView2 = itemView.findViewById(R.id.text_view2);
            TextView textView3 = itemView.findViewById(R.id.text_view3);
            TextView textView4 = itemView.findViewById(R.id.text_view4);
            TextView textView5 = itemView.findViewById(R.id.text_view5);
            TextView percentage = itemView.findViewById(R.id.percentage);
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            textView2.setTypeface(font);
            textView3.setTypeface(font);
            textView4.setTypeface(font);
            textView5.setTypeface(font);
            percentage.setTypeface(font);
            titles.setTypeface(font);

        }


    }
}
