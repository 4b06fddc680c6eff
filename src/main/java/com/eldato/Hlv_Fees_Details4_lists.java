/*
 * Shows one student fee record per row in a RecyclerView, taking its data as fourteen parallel
 * string arrays indexed by adapter position, with sclass alone setting the row count.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the views and applies asset fonts
 * once. onBindViewHolder fills the row by having a short-lived worker thread post back to a
 * Handler on the binding thread. Each row shows class, section, category, status, term count and
 * total, plus up to eight per-term amounts that are colored by an exact match with "0" and hidden
 * beyond the term count. Every array needs at least as many entries as sclass for a row to bind
 * fully.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

class Hlv_Fees_Details4_lists extends RecyclerView.Adapter<Hlv_Fees_Details4_lists.ViewHolder> {
    /**
     * Each of these is read at index position for every bound row, so each must be at least
     * sclass.length long; a shorter one throws inside the bind and leaves the rest of that row
     * unfilled.
     */
    private final String[] sclass;
    private final String[] ssection;
    private final String[] statuss;
    private final String[] categoryy;
    private final String[] student_fees_totals;
    private final String[] student_fees_termss;

    /**
     * Amounts for terms one to eight: terms1[p] through terms8[p] fill term1 to term8 of row p,
     * and each is compared as a string with "0" to pick its text color.
     */
    private final String[] terms1;
    private final String[] terms2;
    private final String[] terms3;
    private final String[] terms4;
    private final String[] terms5;
    private final String[] terms6;
    private final String[] terms7;
    private final String[] terms8;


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


    /**
     * Keeps the caller's arrays by reference, with no copy, so later changes to them show up on
     * the next bind. The term count comes before the total in the parameter list, which is the
     * reverse of the field order above.
     */
    Hlv_Fees_Details4_lists(Context c, String[] sclass,String[] ssection,String[] statuss,String[] categoryy,String[] terms1,String[] terms2,String[] terms3,
                            String[] terms4,String[] terms5,String[] terms6,String[] terms7,String[] terms8,String[] student_fees_termss,String[] student_fees_totals     )
    {
        this.context=c;
        this.sclass=sclass;
        this.ssection=ssection;
        this.statuss=statuss;
        this.categoryy=categoryy;
        this.sno=sno;
        this.nextpays=nextpays;
        this.student_fees_totals=student_fees_totals;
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
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details4_fees_list, parent, false);
        this.dbfees= new DBHandler_fees_list2(parent.getContext());

        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // A Handler built with no arguments belongs to the calling thread's Looper, which for
        // RecyclerView binding is the main thread, so the posted runnable touches the views on
        // that thread.
        final Handler mHandler = new Handler();
        // Set before the thread starts, so a rebind of the same recycled holder overwrites it
        // before an older post runs. For example, a holder bound to 3 and then to 9 has
        // boundPosition 9, and the post for 3 returns without touching it.
        viewHolder.boundPosition = position;
        // The worker thread does nothing but post to the handler, so binding happens a little
        // after onBindViewHolder returns; a post whose holder has since been bound to another
        // position is skipped.
        Thread mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewHolder.boundPosition != position) {
                            return;
                        }
                        // Any exception, such as an index past the end of a shorter array or a
                        // null entry, ends the binding at that step and is discarded, so the views
                        // not yet set keep whatever the holder's previous binding left.
                        try {
                            viewHolder.mobile_num.setText(sclass[position] );
                            // session1 shows the raw term-count string, the same value that
                            // decides which term rows are hidden below.
                            viewHolder.session1.setText( student_fees_termss[position]);
                            viewHolder.tok_code.setText(ssection[position]);
                            // Row numbers are one-based: position 0 shows "1" and position 4 shows
                            // "5".
                            int i=position+1;
                            viewHolder.titles.setText(""+i);
                            viewHolder.session3.setText(categoryy[position] );
                            // The total is shown as given with the rupee sign in front and no
                            // number formatting, so "1500" appears as "₹ 1500".
                            viewHolder.nextPay.setText( "₹ "+student_fees_totals[position]);
                            viewHolder.texting.setText( statuss[position]);

                            viewHolder.term1.setText(terms1[position]);
                            viewHolder.term2.setText(terms2[position]);
                            viewHolder.term3.setText(terms3[position]);
                            viewHolder.term4.setText(terms4[position]);
                            viewHolder.term5.setText(terms5[position]);
                            viewHolder.term6.setText(terms6[position]);
                            viewHolder.term7.setText(terms7[position]);
                            viewHolder.term8.setText(terms8[position]);

                            viewHolder.term1.setTag(position);
                            viewHolder.term2.setTag(position);
                            viewHolder.term3.setTag(position);
                            viewHolder.term4.setTag(position);
                            viewHolder.term5.setTag(position);
                            viewHolder.term6.setTag(position);
                            viewHolder.term7.setTag(position);
                            viewHolder.term8.setTag(position);

                            // green when nothing is due for the term, red otherwise
                            if (terms1[position].equals("0"))
                            {
                                // This is an exact string match: only "0" turns green, while
                                // "0.00", " 0" or an empty string take the red branch, and a null
                                // entry throws and skips the rest of the row.
                                viewHolder.term1.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            { viewHolder.term1.setTextColor(Color.parseColor("#940707"));
                            }
                            // Terms two to eight repeat the same test. Each branch sets a color,
                            // so a recycled holder never keeps the color from the row it showed
                            // before.
                            if (terms2[position].equals("0"))
                            {
                                viewHolder.term2.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                viewHolder.term2.setTextColor(Color.parseColor("#940707"));}

                            if (terms3[position].equals("0"))
                            {
                                viewHolder.term3.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                viewHolder.term3.setTextColor(Color.parseColor("#940707"));}
                            if (terms4[position].equals("0"))
                            {
                                viewHolder.term4.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                viewHolder.term4.setTextColor(Color.parseColor("#940707"));
                            }
                            if (terms5[position].equals("0"))
                            {
                                viewHolder.term5.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                 viewHolder.term5.setTextColor(Color.parseColor("#940707"));
                            }
                            if (terms6[position].equals("0"))
                            {
                                viewHolder.term6.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                viewHolder.term6.setTextColor(Color.parseColor("#940707"));
                            }
                            if (terms7[position].equals("0"))
                            {
                                viewHolder.term7.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                               viewHolder.term7.setTextColor(Color.parseColor("#940707"));
                            }
                            if (terms8[position].equals("0"))
                            {
                                viewHolder.term8.setTextColor(Color.parseColor("#ff08ae19"));
                            }
                            else
                            {
                                viewHolder.term8.setTextColor(Color.parseColor("#940707"));
                            }

                            // hide the rows of terms beyond the student's term count
                            viewHolder.t2.setVisibility(View.VISIBLE);
                            // All term rows except t1 are reset to VISIBLE first because holders
                            // are recycled. A holder last bound to a one-term row has t2 to t8
                            // GONE, and without this reset a later eight-term row would stay cut
                            // short.
                            viewHolder.t3.setVisibility(View.VISIBLE);
                            viewHolder.t4.setVisibility(View.VISIBLE);
                            viewHolder.t5.setVisibility(View.VISIBLE);
                            viewHolder.t6.setVisibility(View.VISIBLE);
                            viewHolder.t7.setVisibility(View.VISIBLE);
                            viewHolder.t8.setVisibility(View.VISIBLE);
                            // Each branch hides every row above the count, so "3" hides t4 to t8
                            // and leaves t1 to t3. Values outside "1" to "7", such as "8", "0",
                            // "10" or "", match no branch and leave all eight rows shown. t1 is
                            // never hidden.
                            if (student_fees_termss[position].equals("7"))
                            { viewHolder.t8.setVisibility(View.GONE);

                            }

                            else    if (student_fees_termss[position].equals("6"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                            }

                            else    if (student_fees_termss[position].equals("5"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                            }

                            else    if (student_fees_termss[position].equals("4"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                            }

                            else    if (student_fees_termss[position].equals("3"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                            }

                            else   if (student_fees_termss[position].equals("2"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                            }

                            else   if (student_fees_termss[position].equals("1"))
                            {  viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                                viewHolder.t2.setVisibility(View.GONE);
                            }

                        }catch (Exception e)
                        {

                        }
                    }
                });
            }
        });

        // The thread ends as soon as it has posted and is neither kept nor joined; every bind,
        // including each rebind while scrolling, starts a new one.
        mThread.start();

    }

    @Override
    public int getItemCount() {
        // The row count comes from sclass alone; the other arrays are not checked against it.
        return sclass.length;
    }

// stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {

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

        TextView  titles;
        TextView session3;
        TextView  nextPay;
        TextView  texting;
        TextView  session1;
        TextView session2;
        TextView mobile_num;
        TextView tok_code;
        private ItemClickListener clickListener;
        TextView balance, percentage;
        ProgressBar simpleProgressBar;
        Typeface facess,facess2;
        View t1,t2,t3,t4,t5,t6,t7,t8;
        /**
         * Starts at -1, which matches no adapter position, and onBindViewHolder overwrites it
         * before starting each worker thread.
         */
        int boundPosition = -1;

        /**
         * Runs once per inflated row, so these lookups and font loads are not repeated when the
         * holder is rebound to another position.
         */
        public ViewHolder(View view) {
            super(view);

            this.termv1 = (TextView) view.findViewById(R.id.termv1);
            this.termv2 = (TextView) view.findViewById(R.id.termv2);
            this.termv3 = (TextView) view.findViewById(R.id.termv3);
            this.termv4 = (TextView) view.findViewById(R.id.termv4);
            this.termv5 = (TextView) view.findViewById(R.id.termv5);
            this.termv6 = (TextView) view.findViewById(R.id.termv6);
            this.termv7 = (TextView) view.findViewById(R.id.termv7);
            this.termv8 = (TextView) view.findViewById(R.id.termv8);
            this.session3 =  view.findViewById(R.id.session3);

            this.term1 = (TextView) view.findViewById(R.id.term1);
            this.term2= (TextView) view.findViewById(R.id.term2);
            this.term3 = (TextView) view.findViewById(R.id.term3);
            this.term4= (TextView) view.findViewById(R.id.term4);
            this.term5= (TextView) view.findViewById(R.id.term5);
            this.term6= (TextView) view.findViewById(R.id.term6);
            this.term7= (TextView) view.findViewById(R.id.term7);
            this.term8 = (TextView) view.findViewById(R.id.term8);

            this.t1 = view.findViewById(R.id.t1);
            this.t2 = view.findViewById(R.id.t2);
            this.t3 = view.findViewById(R.id.t3);
            this.t4 = view.findViewById(R.id.t4);
            this.t5 = view.findViewById(R.id.t5);
            this.t6 = view.findViewById(R.id.t6);
            this.t7 = view.findViewById(R.id.t7);
            this.t8 = view.findViewById(R.id.t8);

            this.titles = (TextView) view.findViewById(R.id.titles);
            this.nextPay =  view.findViewById(R.id.nextPay);
            this.texting =  view.findViewById(R.id.texting);
            this.session1 = view.findViewById(R.id.session1);
            this.mobile_num =  view.findViewById(R.id.mobile_num);
            this.tok_code =  view.findViewById(R.id.tok_code);

            // Each new holder loads the font file from assets again. createFromAsset throws if the
            // asset is missing, and that would fail holder creation.
            Typeface facess= Typeface.createFromAsset(view.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(facess );
            session1.setTypeface(facess );
            mobile_num.setTypeface(facess );
            tok_code.setTypeface(facess );
            // text_view2 is looked up only to set its font; no reference is kept and no text is
            // set, so it shows what the layout defines.
            TextView sno = (TextView) view.findViewById(R.id.text_view2);
            Typeface facess2= Typeface.createFromAsset(view.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
            session3.setTypeface(facess );
            sno.setTypeface(facess2 );
            titles.setTypeface(facess2 );

            // termv1 to termv8 only get a font here, and the adapter never sets their text, so
            // they keep the layout's text on every row.
            termv1.setTypeface(facess );
            termv2.setTypeface(facess );
            termv3.setTypeface(facess );
            termv4.setTypeface(facess );
            termv5.setTypeface(facess );
            termv6.setTypeface(facess );
            termv7.setTypeface(facess );
            termv8.setTypeface(facess );

            term1.setTypeface(facess );
            term2.setTypeface(facess );
            term3.setTypeface(facess );
            term4.setTypeface(facess );
            term5.setTypeface(facess );
            term6.setTypeface(facess );
            term7.setTypeface(facess );
            term8.setTypeface(facess );


        }

    }

}
