/*
 * Shows a fee row with up to eight term cells in a RecyclerView, one row per index of parallel
 * string arrays whose count is set by token_nums. Each holder looks up its views and applies two
 * font assets once, when it is created. onBindViewHolder defers the filling to the Handler of the
 * binding thread through a short-lived thread. It is guarded by a per-bind token kept in the
 * holder, so an outdated post skips itself. A bind writes rupee-prefixed amounts and the next
 * payment, fills and colors the eight term values by whether each equals "0", and hides trailing
 * term cells according to the row's term count.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

class Hlv_Fees_Details3 extends RecyclerView.Adapter<Hlv_Fees_Details3.ViewHolder> {

    /**
     * The row count comes from token_nums. Every other array read during a bind is indexed by the
     * same position and must be at least that long.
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
    private String[] nextpays;
    private String[] textings;

    Context context;
    DBHandler_fees_list2 dbfees;
    /**
     * terms1 to terms8 hold one string per row for each of the eight term cells. A value of
     * exactly "0" selects the first text color, and anything else selects the second.
     */
    private final String[] terms1;
    private final String[] terms2;
    private final String[] terms3;
    private final String[] terms4;
    private final String[] terms5;
    private final String[] terms6;
    private final String[] terms7;
    private final String[] terms8;
    /**
     * The number of terms for each row, held as a string. Only "1" to "7" hide any cells.
     */
    private final String[] student_fees_termss;

    /**
     * Each array is kept as the given reference, not copied, so the caller's arrays must stay at
     * least as long as token_nums while the adapter is in use.
     */
    Hlv_Fees_Details3(Context context, String[] token_nums, String[] descriptions, String[] sessions1, String[] sessions2,
                       String[] sessions3, String[] nextpays,String[] textings, String[] terms1, String[] terms2, String[] terms3,
                       String[] terms4, String[] terms5, String[] terms6, String[] terms7, String[] terms8, String[] student_fees_termss) {
        this.context = context;
        this.token_nums=token_nums;
        this.sessions1=sessions1;
        this.sessions2=sessions2;
        this.sessions3=sessions3;
        this.descriptions=descriptions;
        this.sno=sno;
        this.nextpays=nextpays;
        this.textings=textings;
        this.terms1=terms1;
        this.terms2=terms2;
        this.terms3=terms3;
        this.terms4=terms4;
        this.terms5=terms5;
        this.terms6=terms6;
        this.terms7=terms7;
        this.terms8=terms8;
        this.student_fees_termss=student_fees_termss;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details3, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The Handler belongs to the thread calling onBindViewHolder, and the runnable posted
        // below runs on that thread.
        final Handler mHandler = new Handler();
        final Object token = new Object();
        // A new token replaces the one from any earlier bind of this holder. The posted runnable
        // compares against it, so only the latest bind updates the views.
        viewHolder.bindToken = token;
        // The thread only posts, so all view changes happen on the Handler's thread, after
        // onBindViewHolder has returned.
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: the holder is bound to position 2, then to position 5 before
                        // the first post runs. The first runnable sees a token that differs from
                        // bindToken and returns, leaving position 5's data in place.
                        if (viewHolder.bindToken != token) return;
                        // Any exception, such as a short array or a null entry, ends the bind
                        // silently. Views after the failing statement keep what a previous row put
                        // there.
                        try {
                            viewHolder.mobile_num.setText(token_nums[position]);
                            // Amounts get a rupee sign and a space, so "1200" shows as "₹ 1200".
                            viewHolder.session1.setText("₹ "+sessions1[position]);
                            viewHolder.session2.setText("₹ "+sessions2[position]);
                            viewHolder.session3.setText("₹ "+sessions3[position]);
                            viewHolder.tok_code.setText(descriptions[position]);
                            viewHolder.titles.setText(position+1+"");

                            // nextPay gets the same rupee prefix as the amounts, while texting
                            // gets the literal prefix "Next Pay " followed by the row's textings
                            // entry.
                            viewHolder.nextPay.setText("₹ "+nextpays[position]);
                            viewHolder.texting.setText("Next Pay "+textings[position]);

                            viewHolder.term1.setText(terms1[position]);
                            viewHolder.term2.setText(terms2[position]);
                            viewHolder.term3.setText(terms3[position]);
                            viewHolder.term4.setText(terms4[position]);
                            viewHolder.term5.setText(terms5[position]);
                            viewHolder.term6.setText(terms6[position]);
                            viewHolder.term7.setText(terms7[position]);
                            viewHolder.term8.setText(terms8[position]);

                            // Each term view carries its row position as its tag.
                            viewHolder.term1.setTag(position);
                            viewHolder.term2.setTag(position);
                            viewHolder.term3.setTag(position);
                            viewHolder.term4.setTag(position);
                            viewHolder.term5.setTag(position);
                            viewHolder.term6.setTag(position);
                            viewHolder.term7.setTag(position);
                            viewHolder.term8.setTag(position);

                            // Only the exact string "0" picks the first color, so "0.00" or " 0"
                            // take the second one. A null entry throws here and ends the bind.
                            if (terms1[position].equals("0")){viewHolder.term1.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term1.setTextColor(Color.parseColor("#940707"));}
                            if (terms2[position].equals("0")){viewHolder.term2.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term2.setTextColor(Color.parseColor("#940707"));}
                            if (terms3[position].equals("0")){viewHolder.term3.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term3.setTextColor(Color.parseColor("#940707"));}
                            if (terms4[position].equals("0")){viewHolder.term4.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term4.setTextColor(Color.parseColor("#940707"));}
                            if (terms5[position].equals("0")){viewHolder.term5.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term5.setTextColor(Color.parseColor("#940707"));}
                            if (terms6[position].equals("0")){viewHolder.term6.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term6.setTextColor(Color.parseColor("#940707"));}
                            if (terms7[position].equals("0")){viewHolder.term7.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term7.setTextColor(Color.parseColor("#940707"));}
                            if (terms8[position].equals("0")){viewHolder.term8.setTextColor(Color.parseColor("#ff08ae19"));
                            }else {viewHolder.term8.setTextColor(Color.parseColor("#940707"));}

                            // Any term count other than "1" to "7", including "8", hides no cells.
                            // Cells t2 to t8 are made visible first, so a recycled holder does not
                            // keep cells hidden by the row it showed before.
                            viewHolder.t2.setVisibility(View.VISIBLE);
                            viewHolder.t3.setVisibility(View.VISIBLE);
                            viewHolder.t4.setVisibility(View.VISIBLE);
                            viewHolder.t5.setVisibility(View.VISIBLE);
                            viewHolder.t6.setVisibility(View.VISIBLE);
                            viewHolder.t7.setVisibility(View.VISIBLE);
                            viewHolder.t8.setVisibility(View.VISIBLE);
                            // A count n hides cells n+1 to 8, so "3" hides t4 to t8 and leaves t1
                            // to t3. t1 is never hidden, so even "1" leaves one cell showing.
                            if (student_fees_termss[position].equals("7")){
                                viewHolder.t8.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("6")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("5")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("4")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("3")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("2")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                            }else if (student_fees_termss[position].equals("1")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                                viewHolder.t2.setVisibility(View.GONE);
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
        // The row count is the length of token_nums, so an empty array shows no rows and no bind
        // takes place.
        return token_nums.length;
    }

    /**
     * Holds the looked-up views of one row plus bindToken, which only onBindViewHolder writes and
     * reads.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * t1 to t8 are the term cells whose visibility the bind sets. term1 to term8 show the
         * values, and termv1 to termv8 only receive a font in this class.
         */
        View t1,t2,t3,t4,t5,t6,t7,t8;
        TextView session1,session2,session3,balance,percentage,texting,nextPay;
        TextView titles,term1,term2,term3,term4,term5,term6,term7,term8;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8;
        TextView mobile_num,tok_code;
        ProgressBar simpleProgressBar;
        private ItemClickListener clickListener;
        /**
         * The identity of the latest bind, compared by reference.
         */
        Object bindToken;
        Typeface facess;
        Typeface facess2;

        /**
         * Runs once per created holder. It looks up every view and loads both font assets from the
         * app's assets each time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            termv1=itemView.findViewById(R.id.termv1);
            termv2=itemView.findViewById(R.id.termv2);
            termv3=itemView.findViewById(R.id.termv3);
            termv4=itemView.findViewById(R.id.termv4);
            termv5=itemView.findViewById(R.id.termv5);
            termv6=itemView.findViewById(R.id.termv6);
            termv7=itemView.findViewById(R.id.termv7);
            termv8=itemView.findViewById(R.id.termv8);
            term1=itemView.findViewById(R.id.term1);
            term2=itemView.findViewById(R.id.term2);
            term3=itemView.findViewById(R.id.term3);
            term4=itemView.findViewById(R.id.term4);
            term5=itemView.findViewById(R.id.term5);
            term6=itemView.findViewById(R.id.term6);
            term7=itemView.findViewById(R.id.term7);
            term8=itemView.findViewById(R.id.term8);
            t1=itemView.findViewById(R.id.t1);
            t2=itemView.findViewById(R.id.t2);
            t3=itemView.findViewById(R.id.t3);
            t4=itemView.findViewById(R.id.t4);
            t5=itemView.findViewById(R.id.t5);
            t6=itemView.findViewById(R.id.t6);
            t7=itemView.findViewById(R.id.t7);
            t8=itemView.findViewById(R.id.t8);
            titles=itemView.findViewById(R.id.titles);
            nextPay=itemView.findViewById(R.id.nextPay);
            texting=itemView.findViewById(R.id.texting);

            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);

            mobile_num = (TextView) itemView.findViewById(R.id.mobile_num);
            tok_code = (TextView) itemView.findViewById(R.id.tok_code);

            // The first font goes to the amounts, the next-pay label, the codes and all term
            // views. The second goes to the fixed text views and the row number.
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(facess);
            session1.setTypeface(facess);
            session2.setTypeface(facess);
            session3.setTypeface(facess);

            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);

            TextView text_view2 = itemView.findViewById(R.id.text_view2);
            TextView text_view3 = itemView.findViewById(R.id.text_view3);
            TextView text_view4 = itemView.findViewById(R.id.text_view4);

            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            text_view2.setTypeface(facess2);
            text_view3.setTypeface(facess2);
            text_view4.setTypeface(facess2);
            titles.setTypeface(facess2);

            termv1.setTypeface(facess);
            termv2.setTypeface(facess);
            termv3.setTypeface(facess);
            termv4.setTypeface(facess);
            termv5.setTypeface(facess);
            termv6.setTypeface(facess);
            termv7.setTypeface(facess);
            termv8.setTypeface(facess);

            term1.setTypeface(facess);
            term2.setTypeface(facess);
            term3.setTypeface(facess);
            term4.setTypeface(facess);
            term5.setTypeface(facess);
            term6.setTypeface(facess);
            term7.setTypeface(facess);
            term8.setTypeface(facess);
        }
    }
}
