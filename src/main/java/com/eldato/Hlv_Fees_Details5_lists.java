/*
 * Lists fee rows with a checkbox on each, keeping the checked state in a static map keyed by
 * adapter position so a recycled holder shows the state of the row it is now bound to. Binding
 * posts to a Handler from a short-lived thread and skips the post when the itemView tag no longer
 * equals that position. Only the row number, category and total are filled, and sclass sets the
 * row count. Toggling a checkbox writes its new state back into the map.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

class Hlv_Fees_Details5_lists extends RecyclerView.Adapter<Hlv_Fees_Details5_lists.ViewHolder> {
    private final String[] sclass;
    private final String[] ssection;
    private final String[] statuss;
    private final String[] categoryy;
    private final String[] student_fees_totals;
    private final String[] student_fees_termss;

     private String[] sno;
    private String[] requirements;
    private String [] textings;
    private String [] person;
    private String [] name;
    private String [] location;
    Context context;
    private String [] email ;
    private String []phone_num ;
    private String []salary ;
   private String[] nextpays;
   DBHandler_fees_list2 dbfees;
    // checked state of each row, keyed by adapter position
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();


    /**
     * Keeps the arrays by reference. ssection, statuss and student_fees_termss are stored, but
     * this class never displays them.
     */
    Hlv_Fees_Details5_lists(Context c, String[] sclass,String[] ssection,String[] statuss,String[] categoryy,String[] student_fees_termss,String[] student_fees_totals     )
    {
        this.context=c;
        this.sclass=sclass;
        this.ssection=ssection;
        this.statuss=statuss;
        this.categoryy=categoryy;
        this.sno=sno;
        this.nextpays=nextpays;
        this.student_fees_totals=student_fees_totals;
        this.student_fees_termss=student_fees_termss;
        isChecked.clear();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details5_fees_list, parent, false);
        this.dbfees= new DBHandler_fees_list2(parent.getContext());

        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The Handler belongs to the binding thread's Looper, normally the main thread, so the
        // posted runnable runs there.
        final Handler mHandler = new Handler();
        // The row's Integer position is kept as the itemView tag. If the holder is rebound to
        // position 9 before the post for 4 runs, the tag holds 9 and the post for 4 returns.
        viewHolder.itemView.setTag(position);
        Thread mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Integer.equals compares values, so the check works for any position
                            // and not only small cached Integers; a tag that is not an Integer
                            // fails the check.
                            if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) {
                                return;
                            }
                            int i = position + 1;
                            viewHolder.titles.setText("" + i);
                            viewHolder.session3.setText(categoryy[position]);
                            viewHolder.nextPay.setText("₹ " + student_fees_totals[position]);
                         // A position with no entry shows unchecked. setChecked fires the listener
                         // only when the state actually changes, and the listener then writes that
                         // same value back under the holder's adapter position.
                         if(isChecked.containsKey(position)) {
                        viewHolder.checkBox.setChecked(isChecked.get(position));
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });

        mThread.start();
    }


    @Override
    public int getItemCount() {
        // The row count comes from sclass alone, even though sclass is never displayed.
        return sclass.length;
    }

// stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View t1,t2,t3,t4,t5,t6,t7,t8;
        TextView session3;
        TextView  titles;
        TextView  nextPay;
        TextView  texting;
        TextView  session1;
        TextView term1;
        TextView term2;
        TextView term3;
        TextView term4;
        TextView term5;
        TextView term6;
        TextView term7;
        TextView term8;
        TextView termv1;
        TextView termv2;
        TextView termv3;
        TextView termv4;
        TextView termv5;
        TextView termv6;
        TextView termv7;
        TextView termv8;
        TextView mobile_num;
        TextView tok_code;
        private ItemClickListener clickListener;
        TextView balance, percentage;
        ProgressBar simpleProgressBar;
        Typeface facess,facess2;
        TextView session2;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);

            // Only checkBox, titles, nextPay, texting, tok_code and session3 are looked up; the
            // other view fields stay null in this holder.
            this.session3 =  view.findViewById(R.id.session3);
            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.titles = (TextView) view.findViewById(R.id.titles);
            this.nextPay =  view.findViewById(R.id.nextPay);
            this.texting =  view.findViewById(R.id.texting);
            this.tok_code =  view.findViewById(R.id.tok_code);

            Typeface facess= Typeface.createFromAsset(view.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(facess );
            tok_code.setTypeface(facess );
            session3.setTypeface(facess );
            nextPay.setTypeface(facess );
 Typeface facess2= Typeface.createFromAsset(view.getContext().getAssets(),"font/MyriadPro-Regular.ttf");

            titles.setTypeface(facess2 );
            // This replaces the Cronos face set on tok_code above, so tok_code ends up in
            // MyriadPro.
            tok_code.setTypeface(facess2 );

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes to the static map named isChecked, not to the boolean parameter of
                    // the same name. The key is getAdapterPosition() at the moment the change
                    // fires, which is NO_POSITION (-1) if the holder is not bound at that time.
                    Hlv_Fees_Details5_lists.isChecked.put(getAdapterPosition(), isChecked);

                }
            });

        }


    }

}
