/*
 * Shows one row per class section in a RecyclerView. It takes three parallel lists: tokens, class
 * names and section names. Each row shows the section's student total split into boys and girls, a
 * section percentage with a progress bar, and up to eight per-subject percentages for that
 * section. onCreateViewHolder inflates a row and creates the four database helpers that every bind
 * shares. onBindViewHolder writes the counts at once, then posts the percentage and subject
 * queries through a Handler, and that work first checks that the holder still shows the position
 * it was bound for.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

class Hlv_Adapter_Student_Details_List2 extends RecyclerView.Adapter<Hlv_Adapter_Student_Details_List2.ViewHolder> {

    /**
     * Parallel lists read at the same position; getItemCount uses token_nums, so sclass and ssecs
     * must be at least as long or a bind throws IndexOutOfBoundsException.
     */
    private final List<String> token_nums;
    private final List<String> sclass;
    private final List<String> ssecs;
    /**
     * Shared helpers, null until the first onCreateViewHolder, then replaced each time another
     * holder is created.
     */
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_marks_bridge dbmb;
    Context context;
    DBHandler_students_list db;

    // data is passed into the constructor
    Hlv_Adapter_Student_Details_List2(Context context, List<String> snoss, List<String> sclass,List<String> ssecs) {
        this.context = context;
        this.token_nums = snoss;
        this.sclass = sclass;
        this.ssecs=ssecs;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.hlv_adapter_student_details_list2, parent, false);
        // Each new holder replaces these fields, so every existing row from then on queries
        // through the most recently created helpers.
        dbfees=new DBHandler_fees_list2(parent.getContext());
        dbgrades=new DB_Student_Grades(parent.getContext());
        db=new DBHandler_students_list(parent.getContext());
        dbmb=new DB_marks_bridge(parent.getContext());
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(Hlv_Adapter_Student_Details_List2.ViewHolder viewHolder, final int position) {
                viewHolder.student_class.setText(sclass.get(position));
                viewHolder.snos.setText(token_nums.get(position));
        // Each count is keyed by the class and section pair; the three are separate queries, so
        // the total is not computed from boys plus girls.
        int c=db.getseccount(sclass.get(position),ssecs.get(position));
        int b=db.getseccountboys(sclass.get(position),ssecs.get(position));
        int g=db.getsecountgirls(sclass.get(position),ssecs.get(position));

              // Concatenation passes a String; an int handed to setText would be looked up as a
              // string resource id.
              viewHolder.student_section.setText(""+c);
              viewHolder.section.setText(ssecs.get(position));
              viewHolder.session1.setText("" + b);
              viewHolder.session3.setText("" + g);

        // The no-argument Handler binds to the thread doing this bind; the spawned thread only
        // posts back to it, so the queries below run on that thread once this bind has returned.
        final Handler mHandler3 = new Handler();
                new Thread(new Runnable() {
                    public void run() {
                        mHandler3.post(new Runnable() {
                            @Override
                            public void run() {
                                // A recycled holder may now show a different position. For
                                // example, if it was bound at 2 and rebound at 7 before this runs,
                                // 7 differs from 2, so this block returns and row 7 keeps its own
                                // results.
                                if (viewHolder.getAdapterPosition() != position) return;

                                // Any exception stops the block silently; slots not yet reached
                                // keep the text and visibility left by an earlier bind of this
                                // holder.
                                try{
                                    // The integer is used both as label text and as the bar's
                                    // progress, so the bar fills in proportion only if the value
                                    // matches the bar's range.
                                    int a=dbgrades.getsecpercentage(sclass.get(position),ssecs.get(position));
                                    viewHolder.percentage.setText(""+a);
                                    viewHolder.simpleProgressBar.setProgress(a);
                                    Cursor c=dbmb.getsecsubjects(sclass.get(position),ssecs.get(position));
                                    String [] subs;
                                    // Sized from the cursor's row count and filled from column 0
                                    // in cursor order, so the index ends exactly at the array
                                    // length.
                                    subs = new String[c.getCount()];
                                    int xl=0;
                                    if (c.moveToFirst()) {
                                       do {
                                           subs[xl]=c.getString(0);
                                           xl++;
                                        } while (c.moveToNext());
                                    }
                                    c.close();
                                    // Slot n is filled from subs[n-1] with the section's
                                    // percentage for that subject, and subjects beyond eight are
                                    // not shown. With two subjects, slots 1 and 2 are written and
                                    // t3 to t8 are set to GONE.
                                    if (subs.length > 0 && !subs[0].isEmpty()){

                                       viewHolder.termv1.setText(subs[0]);
                                       // Printing the float keeps a decimal part, so a value of 65
                                       // is displayed as "65.0".
                                       float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position),subs[0]);
                                       viewHolder.term1.setText(""+b);



                                    }
                                    // If fewer subjects exist than the index read, the slot is
                                    // treated as empty.
                                    if(subs.length > 1 && !subs[1].isEmpty()) {

                                        viewHolder.termv2.setText(subs[1]);
                                        float b= dbmb.getsecspercentage(sclass.get(position), ssecs.get(position), subs[1]);
                                        viewHolder.term2.setText(""+b);

                                    }
                                    // From slot 3 on, each slot's container is hidden or shown;
                                    // slots 1 and 2 are never hidden here.
                                    if(subs.length > 2 && !subs[2].isEmpty()) {
                                        viewHolder.t3.setVisibility(View.VISIBLE);

                                        viewHolder.termv3.setText(subs[2]);
                                        float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position),subs[2]);
                                        viewHolder.term3.setText(""+b);

                                    } else {

                                        // A slot that has a subject is set back to VISIBLE, so a
                                        // reused row does not carry a hidden slot over.
                                        viewHolder.t3.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 3 && !subs[3].isEmpty()) {
                                        viewHolder.t4.setVisibility(View.VISIBLE);

                                        viewHolder.termv4.setText(subs[3]);
                                        float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position),subs[3]);
                                        viewHolder.term4.setText(""+b);

                                    } else {

                                        viewHolder.t4.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 4 && !subs[4].isEmpty()) {
                                        viewHolder.t5.setVisibility(View.VISIBLE);

                                        viewHolder.termv5.setText(subs[4]);
                                        float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position), subs[4]);
                                        viewHolder.term5.setText(""+b);

                                    } else {

                                        viewHolder.t5.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 5 && !subs[5].isEmpty()) {
                                        viewHolder.t6.setVisibility(View.VISIBLE);

                                        viewHolder.termv6.setText(subs[5]);
                                        float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position),subs[5]);
                                        viewHolder.term6.setText(""+b);

                                    } else {

                                        viewHolder.t6.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 6 && !subs[6].isEmpty()) {
                                        viewHolder.t7.setVisibility(View.VISIBLE);

                                        viewHolder.termv7.setText(subs[6]);
                                        float b= dbmb.getsecspercentage(sclass.get(position),ssecs.get(position),subs[6]);
                                        viewHolder.term7.setText(""+b);

                                    } else {

                                        viewHolder.t7.setVisibility(View.GONE);

                                    }

                                    if(subs.length > 7 && !subs[7].isEmpty()) {
                                        viewHolder.t8.setVisibility(View.VISIBLE);

                                        viewHolder.termv8.setText(subs[7]);
                                        float b= dbmb.getsecspercentage(sclass.get(position), ssecs.get(position), subs[7]);
                                        viewHolder.term8.setText(""+b);

                                    } else {

                                        viewHolder.t8.setVisibility(View.GONE);

                                    }

                                }
                                catch (Exception e) {

                                }



                            }
                        });
                    }
                }).start();




    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Rows are counted from token_nums only.
        return token_nums.size();
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView texting, nextPay, text_view5;
        TextView student_class,student_section,session1,session2,session3;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8;
        TextView term1,term2,term3,term4,term5,term6,term7,term8,percentage;
        /**
         * Subject slot containers; only t3 to t8 have their visibility changed by the adapter.
         */
        View t1,t2,t3,t4,t5,t6,t7,t8;
        ProgressBar simpleProgressBar;
        Typeface faces,facess;
        /**
         * section holds the section name that onBindViewHolder writes for each row.
         */
        TextView snos,gen,section;
        CircleImageView profile_image;
        TextView complaint_counts, abs, attendances;
        private ItemClickListener clickListener;
        CheckBox checkBox;



        /**
         * Looks up each view once so binds reuse these references instead of searching the row
         * each time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            text_view5 = itemView.findViewById(R.id.text_view5);
            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            percentage =  itemView.findViewById(R.id.percentage);
            t1=itemView.findViewById(R.id.t1);
            t2=itemView.findViewById(R.id.t2);
            t3=itemView.findViewById(R.id.t3);
            t4=itemView.findViewById(R.id.t4);
            t5=itemView.findViewById(R.id.t5);
            t6=itemView.findViewById(R.id.t6);
            t7=itemView.findViewById(R.id.t7);
            t8=itemView.findViewById(R.id.t8);
            termv1 =itemView.findViewById(R.id.termv1);
            termv2 =itemView.findViewById(R.id.termv2);
            termv3 =itemView.findViewById(R.id.termv3);
            termv4 =itemView.findViewById(R.id.termv4);
            termv5 =itemView.findViewById(R.id.termv5);
            termv6 =itemView.findViewById(R.id.termv6);
            termv7 =itemView.findViewById(R.id.termv7);
            termv8 =itemView.findViewById(R.id.termv8);
            term1 =itemView.findViewById(R.id.term1);
            term2 =itemView.findViewById(R.id.term2);
            term3 =itemView.findViewById(R.id.term3);
            term4 =itemView.findViewById(R.id.term4);
            term5 =itemView.findViewById(R.id.term5);
            term6 =itemView.findViewById(R.id.term6);
            term7 =itemView.findViewById(R.id.term7);
            term8 =itemView.findViewById(R.id.term8);
            student_class = itemView.findViewById(R.id.student_class);
            student_section =itemView.findViewById(R.id.student_section);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            snos=itemView.findViewById(R.id.snos);
            section=itemView.findViewById(R.id.section);

            // The font file is read from assets each time a holder is created, and creation throws
            // if it cannot be loaded.
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

            session2.setTypeface(faces);
            section.setTypeface(faces);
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
            percentage.setTypeface(faces);
            text_view5.setTypeface(faces);


        }



    }

}
