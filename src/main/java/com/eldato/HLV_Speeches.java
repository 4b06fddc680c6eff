/*
 * Shows rows of two parallel string arrays, the first in mobile_num and the second in session1,
 * with one row per entry of the first. Each bind tags the row view with its position, then starts
 * a thread that posts a runnable through a main-thread Handler. The runnable writes the texts only
 * if the tag still matches, so a holder rebound in the meantime is left alone.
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
import android.widget.TextView;

@SuppressWarnings("ALL")
class HLV_Speeches extends RecyclerView.Adapter<HLV_Speeches.ViewHolder> {
    private final String[] sessions1;
    private final String[] token_nums;

    Context context;


    public HLV_Speeches(Context ct, String[] mobile, String[] sessions2){
        this.context=ct;
        this.token_nums =mobile;
        this.sessions1=sessions2;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_speeches, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})    // Replace the contents of a view (invoked by the layout manager)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The tag written here is the value the runnable below compares against. A later bind of
        // the same holder overwrites it.
        holder.itemView.setTag(position);
        final Handler mHandler = new Handler();
        Thread t = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // The comparison boxes the position and uses equals. A holder bound to row
                        // 4 and then to row 9 carries tag 9, so the runnable for row 4 returns. A
                        // second bind to the same row passes and writes the same data again.
                        if (!Integer.valueOf(position).equals(holder.itemView.getTag())) return;
                        try {

                            // Exceptions such as a shorter sessions2 array are caught, and the row
                            // keeps its previous text.
                            holder.mobile_num.setText(token_nums[position]);
                            holder.session1.setText(sessions1[position]);

                        } catch (Exception e) {
                        }

                    }});
            }
        });
        t.start();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the first constructor array.
        return token_nums.length;
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView session1;
        TextView mobile_num;

        Typeface facess;

        /**
         * The semibold face is loaded once per created holder and applied to both views. Binding
         * only changes text, so recycled rows keep the font.
         */
        public ViewHolder(View itemView) {
            super(itemView);


            session1= itemView.findViewById(R.id.session1);

            mobile_num= itemView.findViewById(R.id.mobile_num);

            Typeface cronosFace = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");
            session1 .setTypeface(cronosFace);

            mobile_num.setTypeface(cronosFace);
        }
    }
}
