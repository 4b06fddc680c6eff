/*
 * Binds one row of a RecyclerView list of students for each index of several parallel string
 * arrays. Binding sets the text fields right away. It then posts three deferred tasks to the main
 * thread: decode a Base64 photo, show a grade percentage, and read fee balances for up to eight
 * terms. The fee task colours each term, picks the first term still owing and hides the rows for
 * unused terms. Each task first compares the row's tag with the position it was queued for, so a
 * row that has been recycled for another student is skipped. The two database helpers these tasks
 * call are created in onCreateViewHolder.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * Adapter over parallel arrays: entry i of every array describes the same student. getItemCount
 * uses token_nums, so each other array read during binding needs at least that many entries. Index
 * errors inside the posted tasks are caught and swallowed, but the direct setText calls at the top
 * of onBindViewHolder would throw.
 */
class Hlv_Adapter_Search_Students extends RecyclerView.Adapter<Hlv_Adapter_Search_Students.ViewHolder> {

    Context context;
    /**
     * Reassigned each time a view holder is created, so every row's posted task uses the helper
     * from the most recently created holder.
     */
    DBHandler_fees_list2 dbfees;
    /**
     * Grades helper, reassigned with each new view holder just like dbfees; the percentage task
     * reads from it.
     */
    DB_Student_Grades dbgrades;
    /**
     * Registration numbers; together with class and section they are the key for both the grade
     * lookup and the fee lookup.
     */
    private final String[] reg_num;
    private final String[] stu_name;
    private final String[] gender;
    /**
     * Base64 image data per student; the photo task treats a string of 10 characters or fewer as
     * having no photo.
     */
    private final String[] student_photo;
    /**
     * Also sets the row count through getItemCount, and is shown in the snos view.
     */
    private final String[] token_nums;
    private final String[] ssection;
    private final String[] sclass;
    private String[] sno;
    private String[] name;
    private String[] location;
    private String[] person;
    private String[] email;
    private String[] salary;
    private String[] requirements;
    private String[] phone_num;

    /**
     * Static, so every instance of this adapter shares the same map; constructing any new adapter
     * clears it for all of them.
     */
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();

    /**
     * Stores the array references as given, not copies, so later changes to a caller's arrays show
     * up on the next bind.
     */
    Hlv_Adapter_Search_Students(Context context, String[] token_nums, String[] reg_num, String[] stu_name, String[] gender, String[] ssection, String[] sclass, String[] student_photo) {
        this.context = context;
        this.token_nums = token_nums;
        this.reg_num = reg_num;
        this.stu_name = stu_name;
        this.gender = gender;
        this.ssection = ssection;
        this.sclass = sclass;
        this.student_photo = student_photo;
        isChecked.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_search_students, parent, false);
        // New helpers on every holder creation replace the shared fields that all pending bind
        // tasks read.
        dbfees = new DBHandler_fees_list2(parent.getContext());
        dbgrades = new DB_Student_Grades(parent.getContext());
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        // session1 shows the registration number, session2 the name and session3 the gender.
        viewHolder.session1.setText(reg_num[position]);
        viewHolder.session2.setText(stu_name[position]);
        viewHolder.session3.setText(gender[position]);
        viewHolder.snos.setText(token_nums[position]);
        viewHolder.student_section.setText(ssection[position]);
        viewHolder.student_class.setText(sclass[position]);
        // The position tag is what each deferred task below checks before it touches the row.
        viewHolder.itemView.setTag(position);



        // A Handler built with no Looper argument uses the current thread's looper, here the main
        // thread. The new thread only posts the runnable back, so the decoding itself runs on the
        // main thread after this bind call returns.
        Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag holds a boxed Integer, so equals compares values. If a row bound
                        // for position 3 is rebound to position 7 before this runs, the tag is 7
                        // and the task returns without changing anything.
                        if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) return;

                        try {


                            // Strings of 10 characters or fewer are treated as no photo, and the
                            // image view is cleared.
                            if (student_photo[position].length() > 10) {

                                // Malformed Base64 makes decode throw. The catch below swallows
                                // it, and the view keeps whatever image it showed before.
                                byte[] encodeByte = Base64.decode(student_photo[position], Base64.DEFAULT);
                                // BitmapFactory returns null when the bytes are not a decodable
                                // image, and setting a null bitmap leaves the view empty.
                                Bitmap bitmp = BitmapFactory.decodeByteArray(encodeByte, 0,
                                        encodeByte.length);

                                viewHolder.profile_image.setImageBitmap(bitmp);

                            } else {
                                // Clearing matters because the view may still hold another
                                // student's photo from an earlier bind.
                                viewHolder.profile_image.setImageDrawable(null);
                            }


                        } catch (Exception e) {

                        }
                    }
                });
            }
        }).start();






        // Second deferred task, built the same way: a handler on the binding thread and a thread
        // that only posts back to it.
        Handler mHandler3 = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler3.post(new Runnable() {
                    @Override
                    public void run() {

                        // Same guard as the photo task: if the row now shows a different position,
                        // this percentage is not written.
                        if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) return;
                        try {


                           // One integer feeds both the label and the bar. ProgressBar.setProgress
                           // clamps to the bar's range, so a value above its maximum fills the bar
                           // while the label still shows the raw number.
                           int getsinglepercentage = dbgrades.getsinglepercentage(sclass[position],ssection[position],reg_num[position]);
                           viewHolder.percentage.setText(""+getsinglepercentage);
                           viewHolder.simpleProgressBar.setProgress(getsinglepercentage);




                        } catch (Exception e) {

                        }
                    }
                });
            }
        }).start();



        // Third deferred task, for fees; it also runs on the main thread and makes a cursor query
        // for each bound row.
        Handler mHandler2 = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler2.post(new Runnable() {
                    @Override
                    public void run() {

                        // Guard against writing fee data into a row that has been rebound to
                        // another student.
                        if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) return;
                        try {
                            // Fees are looked up with the same class, section and registration key
                            // as grades.
                            Cursor cur = dbfees.getstudent(sclass[position], ssection[position], reg_num[position]);
                            // Balances start at 0, so a student with no fee row shows every term
                            // as 0 and "No Pending".
                            int payment_term1 = 0;
                            int payment_term2 = 0;
                            int payment_term3 = 0;
                            int payment_term4 = 0;
                            int payment_term5 = 0;
                            int payment_term6 = 0;
                            int payment_term7 = 0;
                            int payment_term8 = 0;



                            // Starts empty, so with no fee row none of the term-count checks below
                            // match and all term rows stay visible.
                            String student_fees_terms = "";
                            try {
                            if (cur.moveToFirst()) {
                                // Every matching row overwrites the same variables, so if several
                                // rows match, the last one read wins.
                                do {

                                    payment_term1 = cur.getInt(cur.getColumnIndex("term1_bal"));
                                    payment_term2 = cur.getInt(cur.getColumnIndex("term2_bal"));
                                    payment_term3 = cur.getInt(cur.getColumnIndex("term3_bal"));
                                    payment_term4 = cur.getInt(cur.getColumnIndex("term4_bal"));
                                    payment_term5 = cur.getInt(cur.getColumnIndex("term5_bal"));
                                    payment_term6 = cur.getInt(cur.getColumnIndex("term6_bal"));
                                    payment_term7 = cur.getInt(cur.getColumnIndex("term7_bal"));
                                    payment_term8 = cur.getInt(cur.getColumnIndex("term8_bal"));
                                    // The term count is kept as a string and matched below as the
                                    // literal text "1" to "7".
                                    student_fees_terms=cur.getString(cur.getColumnIndex("student_fees_terms"));


                                } while (cur.moveToNext());
                            }
                            } finally {
                                // Runs even if reading a column throws. That exception then
                                // reaches the outer catch, which skips every view update below, so
                                // the row keeps its earlier fee display.
                                cur.close();
                            }

                            // Balances are shown as whole numbers; "" + int turns each into its
                            // decimal string.
                            viewHolder.term1.setText("" + payment_term1);
                            viewHolder.term2.setText("" + payment_term2);
                            viewHolder.term3.setText("" + payment_term3);
                            viewHolder.term4.setText("" + payment_term4);
                            viewHolder.term5.setText("" + payment_term5);
                            viewHolder.term6.setText("" + payment_term6);
                            viewHolder.term7.setText("" + payment_term7);
                            viewHolder.term8.setText("" + payment_term8);


                            // Checks terms from 1 to 8 and stops at the first positive balance.
                            // Example: balances 0, 500, 300 show "₹500" and "Next Pay T 2". A zero
                            // or negative balance does not count as pending here.
                            if (payment_term1 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term1);
                                viewHolder.texting.setText("Next Pay T 1");
                            }else if (payment_term2 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term2);
                                viewHolder.texting.setText("Next Pay T 2");
                            }else if (payment_term3 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term3);
                                viewHolder.texting.setText("Next Pay T 3");
                            }else if (payment_term4 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term4);
                                viewHolder.texting.setText("Next Pay T 4");
                            }else if (payment_term5 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term5);
                                viewHolder.texting.setText("Next Pay T 5");
                            }else if (payment_term6 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term6);
                                viewHolder.texting.setText("Next Pay T 6");
                            }else if (payment_term7 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term7);
                                viewHolder.texting.setText("Next Pay T 7");
                            }else if (payment_term8 > 0) {
                                viewHolder.nextPay.setText("₹"+payment_term8);
                                viewHolder.texting.setText("Next Pay T 8");
                            }else{
                                // The no-pending case shows "0.00" without the currency sign that
                                // the other branches add.
                                viewHolder.nextPay.setText("0.00");
                                viewHolder.texting.setText("No Pending");
                            }

                            // Each term view is tagged with the row position, like itemView.
                            viewHolder.term1.setTag(position);
                            viewHolder.term2.setTag(position);
                            viewHolder.term3.setTag(position);
                            viewHolder.term4.setTag(position);
                            viewHolder.term5.setTag(position);
                            viewHolder.term6.setTag(position);
                            viewHolder.term7.setTag(position);
                            viewHolder.term8.setTag(position);


                            // Paid terms in green, pending terms in red
                            if (payment_term1 == 0) {
                                // The test here is equality with zero, so a negative balance gets
                                // the pending colour even though the next-pay chain above passed
                                // over it.
                                viewHolder.term1.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term1.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term2 == 0) {
                                viewHolder.term2.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term2.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term3 == 0) {
                                viewHolder.term3.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term3.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term4 == 0) {
                                viewHolder.term4.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term4.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term5 == 0) {
                                viewHolder.term5.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term5.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term6 == 0) {
                                viewHolder.term6.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term6.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term7 == 0) {
                                viewHolder.term7.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term7.setTextColor(Color.parseColor("#940707"));

                            }


                            if (payment_term8 == 0) {
                                viewHolder.term8.setTextColor(Color.parseColor("#ff08ae19"));
                            } else {

                                viewHolder.term8.setTextColor(Color.parseColor("#940707"));

                            }

                            // Hide term rows beyond the student's number of fee terms
                            viewHolder.t2.setVisibility(View.VISIBLE);
                            // All rows are made visible first because holders are reused. Without
                            // this, a row last bound to a student with 3 terms would keep t4 to t8
                            // hidden for a student with 8.
                            viewHolder.t3.setVisibility(View.VISIBLE);
                            viewHolder.t4.setVisibility(View.VISIBLE);
                            viewHolder.t5.setVisibility(View.VISIBLE);
                            viewHolder.t6.setVisibility(View.VISIBLE);
                            viewHolder.t7.setVisibility(View.VISIBLE);
                            viewHolder.t8.setVisibility(View.VISIBLE);
                            // Example: "5" hides t6, t7 and t8. Any value other than "1" to "7",
                            // including "8", an empty string or "05", leaves all eight rows shown.
                            // Nothing here hides t1.
                            if (student_fees_terms.equals("7")) {

                                viewHolder.t8.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("6")) {

                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("5")) {

                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("4")) {

                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("3")) {

                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("2")) {

                                viewHolder.t8.setVisibility(View.GONE);
                                viewHolder.t7.setVisibility(View.GONE);
                                viewHolder.t6.setVisibility(View.GONE);
                                viewHolder.t5.setVisibility(View.GONE);
                                viewHolder.t4.setVisibility(View.GONE);
                                viewHolder.t3.setVisibility(View.GONE);
                            }else if (student_fees_terms.equals("1")) {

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
        }).start();



    }

    @Override
    public int getItemCount() {

        // The list size comes from token_nums alone; the other arrays are assumed to be the same
        // length.
        return token_nums.length;
    }



    /**
     * Looks up every child view once per holder and sets the shared typeface, so binding only has
     * to set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * termv1 to termv8 get the typeface in the constructor but are not written during binding;
         * term1 to term8 hold the balances.
         */
        TextView sno, gen, abs, session1, session2, session3, attendances, student_section, student_class, text_view5,
                term1, term2, term3, term4, term5, term6, term7, term8, nextPay,
                termv1, termv2, termv3, termv4, termv5, termv6, termv7, termv8, texting;
        CircleImageView profile_image;
        Typeface faces;
        CheckBox checkBox;
        TextView snos;
        TextView complaint_counts;
        /**
         * Container views for the eight term rows; the fee task switches t2 to t8 between VISIBLE
         * and GONE.
         */
        View t1, t2, t3, t4, t5, t6, t7, t8;
        TextView percentage;
        /**
         * Shows the same percentage number that the percentage label displays.
         */
        ProgressBar simpleProgressBar;

        Typeface facess;


        private ItemClickListener clickListener;

        /**
         * Every id looked up here has to exist in hlv_adapter_search_students, because most of the
         * results have setTypeface called on them below.
         */
        public ViewHolder(final View itemView) {
            super(itemView);


            text_view5 = (TextView) itemView.findViewById(R.id.text_view5);
            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);

            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
            t3 = itemView.findViewById(R.id.t3);
            t4 = itemView.findViewById(R.id.t4);
            t5 = itemView.findViewById(R.id.t5);
            t6 = itemView.findViewById(R.id.t6);
            t7 = itemView.findViewById(R.id.t7);
            t8 = itemView.findViewById(R.id.t8);

            texting = (TextView) itemView.findViewById(R.id.texting);
            nextPay = (TextView) itemView.findViewById(R.id.nextPay);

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

            student_class = (TextView) itemView.findViewById(R.id.student_class);
            student_section = (TextView) itemView.findViewById(R.id.student_section);

            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);
            snos = (TextView) itemView.findViewById(R.id.snos);
            complaint_counts = (TextView) itemView.findViewById(R.id.complaint_count);
            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);



            // The font is loaded from app assets each time a holder is created.
            // Typeface.createFromAsset throws if the asset path is missing.
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");


            // Only these views get the asset font; nextPay, snos and the others keep the layout's
            // typeface.
            session2.setTypeface(faces);
            session1.setTypeface(faces);
            session3.setTypeface(faces);


            student_class.setTypeface(faces);
            student_section.setTypeface(faces);

            term1.setTypeface(faces);
            term2.setTypeface(faces);
            term3.setTypeface(faces);
            term4.setTypeface(faces);
            term5.setTypeface(faces);
            term6.setTypeface(faces);
            term7.setTypeface(faces);
            term8.setTypeface(faces);



            termv1.setTypeface(faces);
            termv2.setTypeface(faces);
            termv3.setTypeface(faces);
            termv4.setTypeface(faces);
            termv5.setTypeface(faces);
            termv6.setTypeface(faces);
            termv7.setTypeface(faces);
            termv8.setTypeface(faces);

            texting.setTypeface(faces);
            percentage.setTypeface(faces);
            text_view5.setTypeface(faces);

        }


    }
}
