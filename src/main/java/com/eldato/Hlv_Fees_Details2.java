/*
 * Shows one fee row per index of a set of parallel string arrays in a RecyclerView, with
 * token_nums setting how many rows there are. Each holder looks up its views and applies two font
 * assets once, when it is created. onBindViewHolder does not fill the views directly. It starts a
 * short-lived thread that only posts a runnable back to a Handler made on the binding thread, and
 * it tags the row view with a fresh token so a post that arrives after the holder was rebound does
 * nothing. A bound row shows text from the arrays, a 1-based row number, a rupee-prefixed balance,
 * and a percentage and progress value computed from sessions2 over sessions3.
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

class Hlv_Fees_Details2 extends RecyclerView.Adapter<Hlv_Fees_Details2.ViewHolder> {

    /**
     * The row count comes from this array. Every other array read in onBindViewHolder is indexed
     * by the same position and must be at least as long, or the bind stops at the first short
     * array.
     */
    private final String[] token_nums;
    private final String[] descriptions;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private String[] sno;
    private String[] name;
    private String[] email;
    private String[] phone_num;
    private String[] person;
    private String[] location;
    private String[] salary;
    private String[] requirements;

    Context context;
    DBHandler_fees_list2 dbfees;

    Hlv_Fees_Details2(Context context, String[] token_nums, String[] descriptions, String[] sessions1,String[] sessions2,String[] sessions3,String[] sno) {
        this.context = context;
        this.token_nums=token_nums;
        this.sessions1=sessions1;
        this.sessions2=sessions2;
        this.sessions3=sessions3;
        this.descriptions=descriptions;
        this.sno=sno;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details2, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final Handler mHandler = new Handler();
        // Each bind puts a new token in the row's tag, and a later bind of the same holder
        // replaces it; that is how the posted runnable below recognises that it is stale.
        final Object bindToken = new Object();
        viewHolder.itemView.setTag(bindToken);
        // The thread does nothing but post to mHandler, so every view update still runs on the
        // thread that created the Handler, after onBindViewHolder has returned.
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHolder.itemView.getTag() != bindToken) {
                            return;
                        }
                        // Any exception, such as an out-of-range index or a non-numeric session
                        // value, is swallowed, and the views not yet set keep whatever they showed
                        // before.
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            viewHolder.session1.setText(sessions1[position]);
                            viewHolder.session2.setText(sessions2[position]);
                            viewHolder.session3.setText(sessions3[position]);
                            viewHolder.tok_code.setText(descriptions[position]);
                            // Row numbers are 1-based: position 0 shows "1".
                            viewHolder.titles.setText(position+1+"");
                            int s2=Integer.parseInt(sessions2[position]);
                            int s3=Integer.parseInt(sessions3[position]);
                            double xx=s2;
                            double yy=s3;
                            // Example: sessions2 "3" and sessions3 "4" give 3.0 / 4.0 * 100 =
                            // 75.0. The division is in double, so a zero sessions3 yields infinity
                            // or NaN rather than an exception.
                            double percents=(xx/yy)*100;
                            try {
                                // Math.round turns 74.5 into 75. The same rounded value feeds both
                                // the percentage text and the progress bar.
                                int xxxsa=(int)Math.round(percents);
                                viewHolder.percentage.setText(xxxsa+"");
                                int mProgress = xxxsa;
                                viewHolder.simpleProgressBar.setProgress(mProgress);
                                // The balance gets a rupee sign and a space, so sno "500" shows as
                                // "₹ 500".
                                viewHolder.balance.setText("₹ "+sno[position]);
                            }catch (Exception e)
                            {

                            }
                        }catch (Exception e){}
                    }
                });
            }
        });
        mThread.start();
    }

    @Override
    public int getItemCount() {
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView session1,session2,session3,balance,percentage,titles;
        TextView mobile_num,tok_code;
        ProgressBar simpleProgressBar;
        private ItemClickListener clickListener;
        Typeface facess;
        Typeface facess2;

        /**
         * Runs once per created holder. It looks up every view and loads both font assets, so
         * binding only has to set text and progress.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            balance=itemView.findViewById(R.id.balance);
            simpleProgressBar=itemView.findViewById(R.id.simpleProgressBar);
            percentage=itemView.findViewById(R.id.percentage);
            titles=itemView.findViewById(R.id.titles);

            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);

            mobile_num = (TextView) itemView.findViewById(R.id.mobile_num);
            tok_code = (TextView) itemView.findViewById(R.id.tok_code);

            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(facess);
            session2.setTypeface(facess);
            session3.setTypeface(facess);

            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);

            TextView text_view2 = itemView.findViewById(R.id.text_view2);
            TextView text_view3 = itemView.findViewById(R.id.text_view3);
            TextView text_view4 = itemView.findViewById(R.id.text_view4);
            TextView text_view5 = itemView.findViewById(R.id.text_view5);
            TextView percentage = itemView.findViewById(R.id.percentage);

            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            text_view2.setTypeface(facess2);
            text_view3.setTypeface(facess2);
            text_view4.setTypeface(facess2);
            text_view5.setTypeface(facess2);
            percentage.setTypeface(facess2);
            titles.setTypeface(facess2);
        }
    }
}
