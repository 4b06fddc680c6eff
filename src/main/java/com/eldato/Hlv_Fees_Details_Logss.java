/*
 * Fills the rows of a RecyclerView list from parallel string arrays, one element of each array per
 * row, with the row count taken from the length of token_nums. Binding a row starts a thread whose
 * only work is posting a runnable back through a Handler made on the binding thread, so the real
 * view updates run later on the main thread. That runnable first checks that the holder still
 * shows the same position. It then writes the values, a row number counted from 1, and sessions2
 * as a percentage of sessions3 into both a text view and a progress bar. Each ViewHolder finds its
 * child views and applies two fonts loaded from assets.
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
 * All arrays are indexed by the same adapter position, so each must have at least
 * token_nums.length elements; a shorter one throws inside the posted runnable, where the exception
 * is caught and the rest of that row is left unset.
 */
class Hlv_Fees_Details_Logss extends RecyclerView.Adapter<Hlv_Fees_Details_Logss.ViewHolder> {
    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private String[] email;
    private String[] location;
    private String[] phone_num;
    private String[] salary;
    private String[] requirements;
    private String[] person;
    private String[] name;
    private String[] sno;
    DBHandler_fees_list2 dbfees;

    public Hlv_Fees_Details_Logss(Context context, String[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3,String[] sno ) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.sno = sno;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details_logss, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Created here, on the main thread where RecyclerView binds, so its posts run back on that
        // thread's looper; the extra thread below only defers the update and does no work of its
        // own.
        final Handler mHandler = new Handler();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skip if the holder has since been rebound to another row.
                        if (viewHolder.getAdapterPosition() != position) {
                            return;
                        }
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            viewHolder.session2.setText(sessions2[position]);
                            viewHolder.session3.setText(sessions3[position]);
                            // sno is shown as an amount with a rupee sign and no space, so "500"
                            // becomes "₹500".
                            viewHolder.balance.setText("₹" + sno[position]);
                            // Row label counts from 1, so position 0 shows "1".
                            viewHolder.titles.setText(String.valueOf(position + 1));
                            // Both counts must parse as whole numbers; a value such as "3.5"
                            // throws NumberFormatException, which the outer catch takes, leaving
                            // the percentage text and progress bar with what the recycled view
                            // showed before.
                            int a = Integer.parseInt(sessions2[position]);
                            int b = Integer.parseInt(sessions3[position]);
                            double y = a;
                            double x = b;
                            // The values are widened to double first so the ratio is not cut to 0
                            // by integer division: 3 of 4 gives 0.75 * 100 = 75.0.
                            double sum = (y / x) * (double) 100;
                            try {
                                // Math.round returns a long, which is cast to int for setText and
                                // setProgress; 2 of 3 gives 66.67, which rounds to 67.
                                int roundOff = (int) Math.round(sum);
                                viewHolder.percentage.setText(""+roundOff);
                                viewHolder.simpleProgressBar.setProgress(roundOff);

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
        // The row count comes only from token_nums; the other arrays are never checked against it.
        return token_nums.length;
    }

    /**
     * Holds one row's views; both fonts are loaded from assets each time a holder is constructed,
     * not once per adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session1, session2, session3, mobile_num,balance, titles;
        ProgressBar simpleProgressBar;
        TextView percentage;
        Typeface facess,facess2;

        public ViewHolder(View itemView) {
            super(itemView);
            balance = itemView.findViewById(R.id.balance);
            titles = itemView.findViewById(R.id.titles);
            simpleProgressBar=(ProgressBar)itemView.findViewById(R.id.simpleProgressBar);
            percentage = itemView.findViewById(R.id.percentage);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            Typeface semiBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(semiBold);
            session2.setTypeface(semiBold);
            session3.setTypeface(semiBold);
            mobile_num.setTypeface(semiBold);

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
