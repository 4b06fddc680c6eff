/*
 * Shows one row per class in a RecyclerView: a class label and a token from two parallel lists,
 * the student total split into boys and girls, a class percentage with a progress bar, and up to
 * eight per-subject percentages. onCreateViewHolder inflates a row and creates the four database
 * helpers that every later bind reads through. RecyclerView always creates a holder before binding
 * one, so the helpers exist by the time binding runs. onBindViewHolder writes the counts at once,
 * then posts the percentage and subject work through a Handler, and that work checks the row still
 * shows the same position before writing.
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

class Hlv_Adapter_Student_Details_List extends RecyclerView.Adapter<Hlv_Adapter_Student_Details_List.ViewHolder> {

    /**
     * Parallel lists indexed by adapter position; getItemCount uses token_nums, so sclass must
     * hold at least as many entries or a bind throws IndexOutOfBoundsException.
     */
    private final List<String> token_nums;
    private final List<String> sclass;
    /**
     * Helpers shared by every row; they are null until the first onCreateViewHolder and are
     * replaced each time another holder is created.
     */
    DBHandler_fees_list2 dbfees;
    DB_Student_Grades dbgrades;
    DB_marks_bridge dbmb;
    Context context;
    DBHandler_students_list db;

    // data is passed into the constructor
    Hlv_Adapter_Student_Details_List(Context context, List<String> snoss, List<String> sclass) {
        this.context = context;
        this.token_nums = snoss;
        this.sclass = sclass;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.hlv_adapter_student_details_list, parent, false);
        // Each new holder overwrites these fields, so all rows, including ones created earlier,
        // then query through the newest instances.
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
    public void onBindViewHolder(Hlv_Adapter_Student_Details_List.ViewHolder viewHolder, final int position) {
                viewHolder.student_class.setText(sclass.get(position));
                viewHolder.snos.setText(token_nums.get(position));
        // Three separate queries keyed by the class name; the total is not derived from boys plus
        // girls, so the three can disagree if the table does.
        int c=db.getclasscount(sclass.get(position));
        int b=db.getclasscountboys(sclass.get(position));
        int g=db.getclasscountgirls(sclass.get(position));

              // Concatenation turns the int into a String; passing the int straight to setText
              // would be read as a string resource id.
              viewHolder.student_section.setText(""+c);
              viewHolder.session1.setText("" + b);
              viewHolder.session3.setText("" + g);

        // A Handler built with no Looper attaches to the thread running this bind. The new thread
        // only posts back to it, so the block below runs on that same thread, after this bind has
        // returned.
        final Handler mHandler3 = new Handler();
                new Thread(new Runnable() {
                    public void run() {
                        mHandler3.post(new Runnable() {
                            @Override
                            public void run() {

                                // By the time the posted block runs, the holder may have been
                                // recycled for another row. For example, if it was bound at 4 and
                                // then rebound at 9, this block sees 9 and returns, so results for
                                // 4 never overwrite row 9.
                                if (viewHolder.getAdapterPosition() != position) {
                                    return;
                                }
                                // Any exception ends the block without output, leaving every field
                                // not yet reached with whatever text and visibility it had from an
                                // earlier bind.
                                try{
                                    // The same integer is shown as text and used as the progress
                                    // value, so the bar only fills in proportion if the value
                                    // shares the bar's range.
                                    int a=dbgrades.getclasspercentage(sclass.get(position));
                                    viewHolder.percentage.setText(""+a);
                                    viewHolder.simpleProgressBar.setProgress(a);
                                    Cursor c=dbmb.getclasssubjects(sclass.get(position));
                                    String [] subs;
                                    // The array is sized from the cursor's row count and filled in
                                    // cursor order from column 0, so xl never passes the last
                                    // index.
                                    subs = new String[c.getCount()];
                                    int xl=0;
                                    if (c.moveToFirst()) {
                                       do {
                                           subs[xl]=c.getString(0);
                                           xl++;
                                        } while (c.moveToNext());
                                    }
                                    c.close();
                                    // Slot n shows subs[n-1] and its percentage, and subjects past
                                    // the eighth are not shown. With three subjects, slots 1 to 3
                                    // are written and the containers t4 to t8 are set to GONE.
                                    if (subs.length > 0 && !subs[0].isEmpty()){

                                       viewHolder.termv1.setText(subs[0]);
                                       // Float concatenation prints at least one decimal, so 80
                                       // shows as "80.0".
                                       float b= dbmb.getclasspercentage(sclass.get(position),subs[0]);
                                       viewHolder.term1.setText(""+b);



                                    }
                                    // A slot past the subject count is treated like an empty
                                    // subject name.
                                    if(subs.length > 1 && !subs[1].isEmpty()) {

                                        viewHolder.termv2.setText(subs[1]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[1]);
                                        viewHolder.term2.setText(""+b);

                                    }
                                    // Only slots 3 to 8 toggle their container; slots 1 and 2
                                    // never change visibility here.
                                    if(subs.length > 2 && !subs[2].isEmpty()) {

                                        viewHolder.t3.setVisibility(View.VISIBLE);
                                        viewHolder.termv3.setText(subs[2]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[2]);
                                        viewHolder.term3.setText(""+b);

                                    } else {

                                        // A hidden slot is made visible again when a later bind
                                        // fills it.
                                        viewHolder.t3.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 3 && !subs[3].isEmpty()) {

                                        viewHolder.t4.setVisibility(View.VISIBLE);
                                        viewHolder.termv4.setText(subs[3]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[3]);
                                        viewHolder.term4.setText(""+b);

                                    } else {

                                        viewHolder.t4.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 4 && !subs[4].isEmpty()) {

                                        viewHolder.t5.setVisibility(View.VISIBLE);
                                        viewHolder.termv5.setText(subs[4]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[4]);
                                        viewHolder.term5.setText(""+b);

                                    } else {

                                        viewHolder.t5.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 5 && !subs[5].isEmpty()) {

                                        viewHolder.t6.setVisibility(View.VISIBLE);
                                        viewHolder.termv6.setText(subs[5]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[5]);
                                        viewHolder.term6.setText(""+b);

                                    } else {

                                        viewHolder.t6.setVisibility(View.GONE);

                                    }
                                    if(subs.length > 6 && !subs[6].isEmpty()) {

                                        viewHolder.t7.setVisibility(View.VISIBLE);
                                        viewHolder.termv7.setText(subs[6]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[6]);
                                        viewHolder.term7.setText(""+b);

                                    } else {

                                        viewHolder.t7.setVisibility(View.GONE);

                                    }

                                    if(subs.length > 7 && !subs[7].isEmpty()) {

                                        viewHolder.t8.setVisibility(View.VISIBLE);
                                        viewHolder.termv8.setText(subs[7]);
                                        float b= dbmb.getclasspercentage(sclass.get(position),subs[7]);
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
        // Row count comes from token_nums alone.
        return token_nums.size();
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView texting, nextPay, text_view5;
        TextView student_class,student_section,session1,session2,session3;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8;
        TextView term1,term2,term3,term4,term5,term6,term7,term8,percentage;
        /**
         * Containers for the eight subject slots; the adapter changes visibility only on t3 to t8.
         */
        View t1,t2,t3,t4,t5,t6,t7,t8;
        ProgressBar simpleProgressBar;
        Typeface faces,facess;
        TextView snos,gen;
        CircleImageView profile_image;
        TextView complaint_counts, abs, attendances;
        private ItemClickListener clickListener;
        CheckBox checkBox;



        /**
         * Views are looked up once per holder, so binds reuse these references instead of
         * searching the row again.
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

            // The font is read from assets once per created holder, not per bind, and creation
            // throws if the asset cannot be loaded.
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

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
            percentage.setTypeface(faces);
            text_view5.setTypeface(faces);


        }



    }

}
