/*
 * Shows fee rows in a RecyclerView from parallel string arrays: an identifier, three amounts, a
 * balance and a 1-based serial. It also shows the paid amount as a percentage of the total, in
 * text and on a progress bar. As in the course list, binding is deferred through a thread that
 * posts back to a Handler. Each holder records the position it was last bound to, and a posted
 * update for an older position is dropped.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

class Hlv_Fees_Details extends RecyclerView.Adapter<Hlv_Fees_Details.ViewHolder> {
    DBHandler_fees_list2 dbfees;
    Context context;
    private final String[]token_nums,sessions1, sessions2, sessions3;
    private String[] sno, person, name, email, phone_num, requirements, location, salary;
    /**
     * The arrays are read at the same index and kept by reference. sno provides the balance shown
     * with a rupee prefix.
     */
    public Hlv_Fees_Details(Context context, String[] token_nums, String[] session1, String[] session2, String[] session3, String[] sno) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = session1;
        this.sessions2 = session2;
        this.sessions3 = session3;
        this.sno = sno;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @SuppressWarnings("deprecation")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final Handler mHandler = new Handler();
        // The position is recorded before the update is scheduled, so the posted Runnable can tell
        // whether the holder has since been bound to another row.
        viewHolder.boundPosition = position;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // Suppose a holder is bound to position 3 and then to 10 before the first
                        // post runs. boundPosition is then 10, so the update for 3 returns and the
                        // later post for 10 fills the row.
                        if (viewHolder.boundPosition != position) {
                            return;
                        }
                        // A failure anywhere, for example a non-numeric amount reaching parseInt,
                        // is swallowed. Fields set before the failure stay, and the percentage and
                        // progress are cleared.
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            viewHolder.session1.setText(sessions1[position]);
                            viewHolder.session2.setText(sessions2[position]);
                            viewHolder.session3.setText(sessions3[position]);
                            viewHolder.balance.setText("₹"+sno[position]);
                            viewHolder.titles.setText(""+(position + 1));


                            // sessions2 is read as the paid amount and sessions3 as the total.
                            // Both must be plain integers, so "1,500" or "12.5" throws
                            // NumberFormatException into the outer catch.
                            int paid = Integer.parseInt(sessions2[position]);
                            int total = Integer.parseInt(sessions3[position]);
                            // The cast to double comes before the division, so 750 / 1000 gives
                            // 0.75 and not the integer quotient 0. That becomes 75.0 below, which
                            // shows as "75" with the bar at 75.
                            double mulValue = (double) paid / total;
                            double percentage = mulValue * 100;
                            try {
                                // Math.round(float) returns an int, saturating at the int range.
                                // Infinity becomes Integer.MAX_VALUE and NaN becomes 0, so
                                // this inner catch never fires on a zero total. Overpayment can
                                // exceed 100, and the ProgressBar clamps it to its max.
                                int p1 = Math.round((float) percentage);
                                viewHolder.percentage.setText(p1 + "");
                                viewHolder.simpleProgressBar.setProgress(p1);
                            } catch (Exception e) {

                            }

                        } catch (Exception e) {
                            // Only the percentage and the bar are reset here, so a failed parse
                            // still shows the amounts and balance set above it.
                            viewHolder.percentage.setText("");
                            viewHolder.simpleProgressBar.setProgress(0);
                        }
                    }
                });
            }
        }).start();
    }
//    <editor-fold desc="GetSingleItemCount">
    @Override
    public int getItemCount() {
        // The row count comes from token_nums, so the other arrays need at least that many
        // entries.
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session1, session2, session3, titles,balance,percentage;
        ProgressBar simpleProgressBar;
        TextView mobile_num;
        /**
         * -1 means never bound. Positions start at 0, so no posted update can match before the
         * first bind.
         */
        int boundPosition = -1;
        Typeface facess, facess2;
        public ViewHolder(View itemView) {
            super(itemView);
            balance = itemView.findViewById(R.id.balance);
            titles = itemView.findViewById(R.id.titles);
            simpleProgressBar = itemView.findViewById(R.id.simpleProgressBar);
            percentage = itemView.findViewById(R.id.percentage);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(face);
            session2.setTypeface(face);
            session3.setTypeface(face);
            mobile_num.setTypeface(face);

            TextView view = itemView.findViewById(R.id.text_view2);
            TextView view2 = itemView.findViewById(R.id.text_view3);
            TextView view3 = itemView.findViewById(R.id.text_view4);
            TextView view4 = itemView.findViewById(R.id.text_view5);
            // This looks up the same view as the percentage field, so the percentage text also
            // gets the second font.
            TextView view5 = itemView.findViewById(R.id.percentage);
            Typeface facess2= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
            view.setTypeface(facess2);
            view2.setTypeface(facess2);
            view3.setTypeface(facess2);
            view4.setTypeface(facess2);
            view5.setTypeface(facess2);
            titles.setTypeface(facess2);
        }
    }
//</editor-fold>
}
