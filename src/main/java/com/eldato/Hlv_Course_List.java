/*
 * Builds fee rows for a RecyclerView, where each position reads one entry from many parallel
 * string arrays, and token_nums sets the row count. Binding is deferred. onBindViewHolder starts a
 * thread that only posts a Runnable back through a Handler, and that Runnable fills in the
 * amounts, the 1-based serial, up to eight term amounts and their colors. It also sets how many
 * term rows are visible from the student's term count. A ViewHolder finds its views and applies
 * font assets once, so binding only sets text, tags, colors and visibility.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

class Hlv_Course_List extends RecyclerView.Adapter<Hlv_Course_List.ViewHolder> {
    DBHandler_fees_list2 dbfees;
    Context context;
    private final String[]token_nums,sessions1, sessions2, sessions3,descriptions;
    private String[] sno, person, name, email, phone_num, requirements, location, salary;
    private String[] nextpays, textings;
    private final String[] terms1,terms2,terms3,terms4,terms5,terms6,terms7,terms8,student_fees_termss;
    /**
     * Each array is read at the same position, so every one must have at least token_nums.length
     * entries. A shorter array makes its row fail part way through, and the catch below logs the
     * failure. The arrays are stored as given, not copied.
     */
    Hlv_Course_List(Context context, String[] token_nums, String[] descriptions, String[] session1, String[] session2, String[] session3, String[] nextpay, String[] texting, String[] terms1, String[] terms2, String[] terms3, String[] terms4, String[] terms5, String[] terms6, String[] terms7, String[] terms8, String[] student_fees_terms) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = session1;
        this.sessions2 = session2;
        this.sessions3 = session3;
        this.descriptions = descriptions;
        this.sno = sno;
        this.nextpays = nextpay;
        this.textings = texting;

        this.terms1 = terms1;
        this.terms2 = terms2;
        this.terms3 = terms3;
        this.terms4 = terms4;
        this.terms5 = terms5;
        this.terms6 = terms6;
        this.terms7 = terms7;
        this.terms8 = terms8;
        this.student_fees_termss = student_fees_terms;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_course_list, parent, false);
        // A new handler object is created and kept in dbfees each time a holder is created,
        // replacing the previous one.
        dbfees = new DBHandler_fees_list2(parent.getContext());
        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The no-argument Handler is tied to the Looper of the thread running this method. Binding
        // runs on the UI thread, so the posted Runnable also runs there, on a later turn of the
        // main loop after this method returns.
        final Handler mHandler = new Handler();
        // The thread does no work of its own and only posts. So the row is filled after
        // onBindViewHolder returns, and until then a recycled holder still shows the text of the
        // row it showed before.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        // Any exception here, such as an index out of range or a null entry, is
                        // logged, leaving the row partly filled with whatever was set before
                        // the failure.
                        try {
                            // The views are set in a fixed order, so a failure at one array leaves
                            // every earlier view updated and every later view still holding its
                            // old contents.
                            viewHolder.mobile_num.setText(token_nums[position]);
                            // The three session amounts and nextPay get a rupee prefix. For
                            // example, "1200" shows as "₹ 1200", while the term amounts are shown
                            // as they are.
                            viewHolder.session1.setText("₹ " + sessions1[position]);
                            viewHolder.session2.setText("₹ " + sessions2[position]);
                            viewHolder.session3.setText("₹ " + sessions3[position]);
                            viewHolder.tok_code.setText(descriptions[position]);
                            // The serial is 1-based, so position 0 shows "1". String concatenation
                            // turns the int into text, avoiding the setText(int) overload that
                            // would treat it as a resource id.
                            viewHolder.titles.setText(""+(position + 1));
                            viewHolder.nextPay.setText("₹ " + nextpays[position]);
                            // The label is built as "Next Pay " plus the entry, so an entry
                            // "March" shows "Next Pay March".
                            viewHolder.texting.setText("Next Pay " + textings[position]);
                            viewHolder.term1.setText(terms1[position]);
                            viewHolder.term2.setText(terms2[position]);
                            viewHolder.term3.setText(terms3[position]);
                            viewHolder.term4.setText(terms4[position]);
                            viewHolder.term5.setText(terms5[position]);
                            viewHolder.term6.setText(terms6[position]);
                            viewHolder.term7.setText(terms7[position]);
                            viewHolder.term8.setText(terms8[position]);

                            // Each term view's tag holds the row position as a boxed Integer,
                            // updated on every bind so it follows the holder through recycling.
                            viewHolder.term1.setTag(position);
                            viewHolder.term2.setTag(position);
                            viewHolder.term3.setTag(position);
                            viewHolder.term4.setTag(position);
                            viewHolder.term5.setTag(position);
                            viewHolder.term6.setTag(position);
                            viewHolder.term7.setTag(position);
                            viewHolder.term8.setTag(position);


                            // Only the exact string "0" gets the first color, and any other value
                            // such as "0.00", " 0" or "" gets the second. A null entry throws here
                            // and ends the bind. The same rule repeats for terms 2 to 8.
                            if (terms1[position].equals("0")) {
                                viewHolder.term1.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term1.setTextColor(Color.parseColor("#940707"));
                            }
                            if (terms2[position].equals("0")) {
                                viewHolder.term2.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term2.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms3[position].equals("0")) {
                                viewHolder.term3.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term3.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms4[position].equals("0")) {
                                viewHolder.term4.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term4.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms5[position].equals("0")) {
                                viewHolder.term5.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term5.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms6[position].equals("0")) {
                                viewHolder.term6.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term6.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms7[position].equals("0")) {
                                viewHolder.term7.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term7.setTextColor(Color.parseColor("#940707"));
                            }

                            if (terms8[position].equals("0")) {
                                viewHolder.term8.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {
                                viewHolder.term8.setTextColor(Color.parseColor("#940707"));
                            }
                            // hide the term rows beyond the student's number of fee terms; rows t2
                            // to t8 are shown first, so a recycled holder does not keep rows hidden
                            // by the row it showed before
                            viewHolder.t2.setVisibility(View.VISIBLE);
                            viewHolder.t3.setVisibility(View.VISIBLE);
                            viewHolder.t4.setVisibility(View.VISIBLE);
                            viewHolder.t5.setVisibility(View.VISIBLE);
                            viewHolder.t6.setVisibility(View.VISIBLE);
                            viewHolder.t7.setVisibility(View.VISIBLE);
                            viewHolder.t8.setVisibility(View.VISIBLE);
                            // The count is compared as text. "7" hides t8, "1" hides t2 to t8 and
                            // leaves only t1, and each value in between hides the rows above it.
                            // "8" or any unmatched value such as "9" or "" leaves all eight rows
                            // visible. t1 is never hidden by this chain.
                            if(student_fees_termss[position].equals("7")){
                                viewHolder.t8.setVisibility(View.GONE);
                            }
                            else  if(student_fees_termss[position].equals("6")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);

                            }
                            else  if(student_fees_termss[position].equals("5")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                            }
                            else  if(student_fees_termss[position].equals("4")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);

                            }
                            else  if(student_fees_termss[position].equals("3")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);

                            }
                            else  if(student_fees_termss[position].equals("2")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);

                            }
                            else  if(student_fees_termss[position].equals("1")){
                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                                viewHolder.t2.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            // The row position is logged with the exception, so a failing row can
                            // be traced back to its entry in the arrays.
                            Log.e("Hlv_Course_List", "Failed to bind row " + position, e);
                        }
                    }
                });
            }
        }).start();
    }
//    <editor-fold desc="GetSingleItemCount">
    @Override
    public int getItemCount() {
        // The count comes from token_nums alone, and the other arrays are expected to match its
        // length.
        return token_nums.length;
    }

    /**
     * Holds the row's views, which are looked up once when the holder is created and reused on
     * every rebind of that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session1, session2, session3, tok_code, titles, term1, term2, term3, term4, term5, term6, term7, term8;
        TextView mobile_num, nextPay, texting;
        View t1, t2, t3, t4, t5, t6, t7, t8;
        TextView termv1, termv2, termv3, termv4, termv5, termv6, termv7, termv8;
        TextView balance, percentage;

        ProgressBar simpleProgressBar;
        Typeface facess, facess2;


        /**
         * Two font assets are loaded for each holder created. The first goes to the value fields
         * and the second to the static labels and the serial.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titles = itemView.findViewById(R.id.titles);
            nextPay = itemView.findViewById(R.id.nextPay);
            texting = itemView.findViewById(R.id.texting);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            tok_code = itemView.findViewById(R.id.tok_code);
            term1 = itemView.findViewById(R.id.term1);
            term2 = itemView.findViewById(R.id.term2);
            term3 = itemView.findViewById(R.id.term3);
            term4 = itemView.findViewById(R.id.term4);
            term5 = itemView.findViewById(R.id.term5);
            term6 = itemView.findViewById(R.id.term6);
            term7 = itemView.findViewById(R.id.term7);
            term8 = itemView.findViewById(R.id.term8);
            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
            t3 = itemView.findViewById(R.id.t3);
            t4 = itemView.findViewById(R.id.t4);
            t5 = itemView.findViewById(R.id.t5);
            t6 = itemView.findViewById(R.id.t6);
            t7 = itemView.findViewById(R.id.t7);
            t8 = itemView.findViewById(R.id.t8);
            Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(face);
            session1.setTypeface(face);
            session2.setTypeface(face);
            session3.setTypeface(face);
            mobile_num.setTypeface(face);
            tok_code.setTypeface(face);

            // These three label views get only a font. They are not kept in fields because binding
            // never changes them.
            TextView view = itemView.findViewById(R.id.text_view2);
            TextView view2 = itemView.findViewById(R.id.text_view3);
            TextView view3 = itemView.findViewById(R.id.text_view4);
            Typeface facess2= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/MyriadPro-Regular.ttf");
            view.setTypeface(facess2);
            view2.setTypeface(facess2);
            view3.setTypeface(facess2);
            titles.setTypeface(facess2);
        }
    }
//</editor-fold>
}
