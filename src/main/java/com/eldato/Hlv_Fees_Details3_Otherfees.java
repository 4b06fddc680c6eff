/*
 * Binds a RecyclerView list of fee rows, where row i takes element i from each of the parallel
 * string arrays given to the constructor. The item count comes from token_nums alone, so every
 * other array read during binding must be at least that long. Binding is deferred.
 * onBindViewHolder starts a thread whose only job is to post a runnable to a Handler. That
 * runnable fills the holder's text views, colours the eight term amounts and hides the term rows
 * beyond the row's term count. A per-holder bind counter lets a late runnable skip a holder that
 * has since been bound to another position.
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

class Hlv_Fees_Details3_Otherfees extends RecyclerView.Adapter<Hlv_Fees_Details3_Otherfees.ViewHolder> {

    /**
     * Each of these arrays is indexed by adapter position. The constructor stores the caller's
     * arrays as given rather than copies, so later changes to their elements show up at the next
     * bind of that row.
     */
    private final String[] token_nums;
    private final String[] descriptions;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] nextpays;
    private final String[] textings;
    private final String[] categorys;
    private final String[] terms1;
    private final String[] terms2;
    private final String[] terms3;
    private final String[] terms4;
    private final String[] terms5;
    private final String[] terms6;
    private final String[] terms7;
    private final String[] terms8;
    /**
     * Holds each row's term count as a string. It is compared only against the exact strings "1"
     * through "7" when deciding which term rows to hide.
     */
    private final String[] student_fees_termss;
    Context context;
    private String[] sno, person, phone_num, salary, name, email, location, requirements;
    /**
     * Rebuilt from the parent's context every time a holder is created, so this field keeps only
     * the most recently made handler.
     */
    DBHandler_fees_list2 dbfees;

    /**
     * Every parameter after context is a String[], so the compiler cannot catch two arguments
     * given in the wrong order. Note that the term arrays come before student_fees_termss, and
     * categorys is last.
     */
    Hlv_Fees_Details3_Otherfees(Context context, String[] token_nums, String[] descriptions, String[] sessions1, String[] sessions2, String[] sessions3, String[] nextpays, String[] textings,String[] terms1,String[] terms2,String[] terms3,String[] terms4,String[] terms5,String[] terms6,String[] terms7,String[] terms8, final String[] student_fees_termss, final String[] categorys) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.descriptions = descriptions;
        this.sno = sno;
        this.nextpays = nextpays;
        this.categorys = categorys;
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
        // attachToRoot is false because RecyclerView attaches the item view itself; attaching it
        // here as well would add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details3_other, parent, false);
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {


        // A Handler built with no arguments uses the calling thread's looper. RecyclerView calls
        // onBindViewHolder on the main thread, so the posted runnable also runs there, where
        // touching views is allowed.
        final Handler mHandler = new Handler();
        // Incrementing the counter before anything else gives each bind of this holder a fresh id,
        // which the posted runnable compares against.
        final int bindId = ++viewHolder.bindCount;
        // The background thread does nothing except post to the Handler. As a result, the view
        // updates run on a later pass of the main loop rather than inside this bind call.
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                mHandler.post(
                        new Runnable() {
                            public void run() {
                                // Example: a holder is bound to position 3 (bindId 1) and then
                                // rebound to position 7 (bindId 2) before the first runnable runs.
                                // The first runnable then sees bindCount 2 rather than 1 and
                                // returns, so position 3's data never overwrites position 7's.
                                if (viewHolder.bindCount != bindId) {
                                    return;
                                }
                                // Any exception, such as an array shorter than getItemCount or a
                                // null element, is caught and dropped. Views set before the
                                // failure keep their new values; those after it keep whatever the
                                // previous bind left.
                                try {
                                    viewHolder.category.setText(categorys[i]);
                                    viewHolder.mobile_num.setText(token_nums[i]);
                                    // Each amount is shown with a fixed symbol and a space before
                                    // the array's string, which is used unchanged with no number
                                    // formatting.
                                    viewHolder.session1.setText("\u20b9 " + sessions1[i]);
                                    viewHolder.session2.setText("\u20b9 " + sessions2[i]);
                                    viewHolder.session3.setText("\u20b9 " + sessions3[i]);
                                    viewHolder.tok_code.setText(descriptions[i]);
                                    // Shows a one-based serial number, so position 0 displays "1"
                                    // and position 4 displays "5".
                                    viewHolder.titles.setText("" + (i + 1));
                                    viewHolder.nextPay.setText("\u20b9 " + nextpays[i]);
                                    viewHolder.texting.setText("Next Pay " + textings[i]);

                                    viewHolder.term1.setText(terms1[i]);
                                    viewHolder.term2.setText(terms2[i]);
                                    viewHolder.term3.setText(terms3[i]);
                                    viewHolder.term4.setText(terms4[i]);
                                    viewHolder.term5.setText(terms5[i]);
                                    viewHolder.term6.setText(terms6[i]);
                                    viewHolder.term7.setText(terms7[i]);
                                    viewHolder.term8.setText(terms8[i]);

                                    // Each term view's tag is replaced with this bind's position,
                                    // boxed as an Integer, so a recycled holder never keeps the
                                    // previous row's tag.
                                    viewHolder.term1.setTag(i);
                                    viewHolder.term2.setTag(i);
                                    viewHolder.term3.setTag(i);
                                    viewHolder.term4.setTag(i);
                                    viewHolder.term5.setTag(i);
                                    viewHolder.term6.setTag(i);
                                    viewHolder.term7.setTag(i);
                                    viewHolder.term8.setTag(i);

                                    // Only the exact string "0" gets the green colour. Any other
                                    // value, including "0.00", "" or " 0", gets the dark red one.
                                    // A null entry throws here and ends the bind through the catch
                                    // below, leaving the later views unset.
                                    if (terms1[i].equals("0")){
                                        viewHolder.term1.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term1.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms2[i].equals("0")){
                                        viewHolder.term2.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term2.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms3[i].equals("0")){
                                        viewHolder.term3.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term3.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms4[i].equals("0")){
                                        viewHolder.term4.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term4.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms5[i].equals("0")){
                                        viewHolder.term5.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term5.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms6[i].equals("0")){
                                        viewHolder.term6.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term6.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms7[i].equals("0")){
                                        viewHolder.term7.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term7.setTextColor(Color.parseColor("#940707"));
                                    }
                                    if (terms8[i].equals("0")){
                                        viewHolder.term8.setTextColor(Color.parseColor("#ff08ae19"));
                                    }else {
                                        viewHolder.term8.setTextColor(Color.parseColor("#940707"));
                                    }

                                    // The term count picks how many of the eight term rows stay:
                                    // "7" hides t8, and each lower count down to "1" also hides
                                    // the next row up, so "1" leaves only t1. Any other
                                    // value, including "8", shows all eight rows.
                                    viewHolder.t2.setVisibility(View.VISIBLE);
                                    // All rows are reset to visible before any are hidden because
                                    // holders are recycled. Without the reset, a holder that
                                    // showed a two-term row and is then rebound to an eight-term
                                    // row would keep rows t3 to t8 hidden. t1 is never changed by
                                    // this code.
                                    viewHolder.t3.setVisibility(View.VISIBLE);
                                    viewHolder.t4.setVisibility(View.VISIBLE);
                                    viewHolder.t5.setVisibility(View.VISIBLE);
                                    viewHolder.t6.setVisibility(View.VISIBLE);
                                    viewHolder.t7.setVisibility(View.VISIBLE);
                                    viewHolder.t8.setVisibility(View.VISIBLE);
                                    if (student_fees_termss[i].equals("7")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("6")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("5")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                        viewHolder.t6.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("4")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                        viewHolder.t6.setVisibility(View.GONE);
                                        viewHolder.t5.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("3")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                        viewHolder.t6.setVisibility(View.GONE);
                                        viewHolder.t5.setVisibility(View.GONE);
                                        viewHolder.t4.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("2")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                        viewHolder.t6.setVisibility(View.GONE);
                                        viewHolder.t5.setVisibility(View.GONE);
                                        viewHolder.t4.setVisibility(View.GONE);
                                        viewHolder.t3.setVisibility(View.GONE);
                                    } else if (student_fees_termss[i].equals("1")) {
                                        viewHolder.t8.setVisibility(View.GONE);
                                        viewHolder.t7.setVisibility(View.GONE);
                                        viewHolder.t6.setVisibility(View.GONE);
                                        viewHolder.t5.setVisibility(View.GONE);
                                        viewHolder.t4.setVisibility(View.GONE);
                                        viewHolder.t3.setVisibility(View.GONE);
                                        viewHolder.t2.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
            }
        });
        // The thread is started and not joined, so onBindViewHolder returns before any view of
        // this holder is filled.
        t.start();


    }


    @Override
    public int getItemCount() {
        // The row count depends on token_nums alone. The other arrays are not checked against it,
        // and a shorter one makes binding of the extra rows fail silently through the catch.
        return token_nums.length;
    }


    // nested class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Declared but never assigned in the shown code, so it stays null.
         */
        private ItemClickListener clickListener;
        /**
         * Starts at 0 for a new holder. It is incremented in onBindViewHolder and read in the
         * posted runnable, both on the main thread, so the comparison sees the latest bind.
         */
        int bindCount;


        /**
         * termv1 to termv8 are only given a typeface in this class; their text is whatever the
         * layout supplies.
         */
        TextView tok_code, mobile_num, session1, session2, session3, titles, nextPay, texting, term1, term2, term3, term4, term5, term6, term7, term8, category,termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8,balance,percentage;
        Typeface facess, facess2;
        /**
         * t1 to t8 are the per-term row containers. They are looked up as plain Views because only
         * their visibility is changed.
         */
        View t1, t2, t3, t4, t5, t6, t7, t8;
        ProgressBar simpleProgressBar;


        /**
         * Every view is looked up once per holder. If an id is missing from the inflated layout,
         * its field stays null and the first setTypeface call on it throws, so the holder is never
         * created.
         */
        public ViewHolder(View itemView) {

            super(itemView);
            termv1 = (TextView) itemView.findViewById(R.id.termv1);
            termv2 = (TextView) itemView.findViewById(R.id.termv2);
            termv3 = (TextView) itemView.findViewById(R.id.termv3);
            termv4 = (TextView) itemView.findViewById(R.id.termv4);
            termv5 = (TextView) itemView.findViewById(R.id.termv5);
            termv6 = (TextView) itemView.findViewById(R.id.termv6);
            termv7 = (TextView) itemView.findViewById(R.id.termv7);
            termv8 = (TextView) itemView.findViewById(R.id.termv8);

            term1 = (TextView) itemView.findViewById(R.id.term1);
            term2 = (TextView) itemView.findViewById(R.id.term2);
            term3 = (TextView) itemView.findViewById(R.id.term3);
            term4 = (TextView) itemView.findViewById(R.id.term4);
            term5 = (TextView) itemView.findViewById(R.id.term5);
            term6 = (TextView) itemView.findViewById(R.id.term6);
            term7 = (TextView) itemView.findViewById(R.id.term7);
            term8 = (TextView) itemView.findViewById(R.id.term8);

            t1 =  itemView.findViewById(R.id.t1);
            t2 =  itemView.findViewById(R.id.t2);
            t3 =  itemView.findViewById(R.id.t3);
            t4 =  itemView.findViewById(R.id.t4);
            t5 =  itemView.findViewById(R.id.t5);
            t6 =  itemView.findViewById(R.id.t6);
            t7 =  itemView.findViewById(R.id.t7);
            t8 =  itemView.findViewById(R.id.t8);

            category = (TextView) itemView.findViewById(R.id.category);
            titles = (TextView) itemView.findViewById(R.id.titles);
            nextPay = (TextView) itemView.findViewById(R.id.nextPay);
            texting = (TextView) itemView.findViewById(R.id.texting);

            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);
            mobile_num = (TextView) itemView.findViewById(R.id.mobile_num);
            tok_code = (TextView) itemView.findViewById(R.id.tok_code);

            // The semibold font is loaded from assets each time a holder is built, so it is
            // reloaded for every holder RecyclerView creates, not shared across them. It is kept
            // in a local variable and applied below to the amount, label and term views.
            Typeface facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(facess);
            session1.setTypeface(facess);
            session2.setTypeface(facess);
            session3.setTypeface(facess);
            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);


            // These three views are looked up only to receive the regular font. They are not
            // stored in fields and are not touched when a row is bound.
            TextView text_view2 = (TextView) itemView.findViewById(R.id.text_view2);
            TextView text_view3 = (TextView) itemView.findViewById(R.id.text_view3);
            TextView text_view4 = (TextView) itemView.findViewById(R.id.text_view4);
            // A second asset font, used for the three text_view labels and the serial-number view.
            Typeface faces2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/MyriadPro-Regular.ttf");

            text_view2.setTypeface(faces2);
            text_view3.setTypeface(faces2);
            text_view4.setTypeface(faces2);
            titles.setTypeface(faces2);

            // termv and term views get the same semibold font as the amounts. Their colours and
            // visibility are handled per bind, not here.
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

            category.setTypeface(facess);

        }
    }
}
