/*
 * Shows one row per subject of a class and section, with the subject's name, code, serial number
 * and three mark values from parallel arrays, plus a percentage read from DB_marks_bridge.
 * RecyclerView calls onCreateViewHolder to inflate hlv_subjects_list into a ViewHolder that caches
 * its views and fonts, then onBindViewHolder to fill a row. Binding starts a thread whose only job
 * is to post the row update back through a Handler, so the text and the database read happen later
 * in a queued runnable. That runnable reads the shared bridge field that onCreateViewHolder sets.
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

class HLV_Subjects_List extends RecyclerView.Adapter<HLV_Subjects_List.ViewHolder> {

    Context context;
    private final String[] sclass;
    private final String[] ssection;
    private final String[] subject_name;
    private final String[] subject_code;
    private final String[] maximum_marks;
    private final String[] minimum_marks;
    private final String[] internal_marks;
    private final String[] employee_id;
    private String[] sno;
    private String[] name;
    private String[] person;
    private String[] requirements;
    private String[] phone_num;
    private String[] nextpays;
    private String[] email;
    private String[] location;
    private String[] salary;
    private String[] textings;
    /**
     * Replaced by a new instance each time a holder is created; each queued bind runnable reads
     * whichever instance was set last.
     */
    DB_marks_bridge dbmb;

    /**
     * The eight arrays are parallel, so index i of each describes the same subject row; they are
     * kept by reference.
     */
    HLV_Subjects_List(Context context, String[] class_name, String[] section, String[] subject_name, String[] subject_code, String[] maximum_marks,
                      String[] minimum_marks, String[] internal_marks,String[] employee_id) {

        this.context = context;
        this.sclass = class_name;
        this.ssection = section;
        this.subject_name = subject_name;
        this.subject_code = subject_code;
        this.maximum_marks = maximum_marks;
        this.minimum_marks = minimum_marks;
        this.internal_marks = internal_marks;
        this.employee_id = employee_id;

    }

    @Override
    public HLV_Subjects_List.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlv_subjects_list, viewGroup, false);
        dbmb = new DB_marks_bridge(viewGroup.getContext());
        return new HLV_Subjects_List.ViewHolder(view);
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final HLV_Subjects_List.ViewHolder viewHolder, final int position) {

        // A Handler built with no looper argument uses the calling thread's looper; RecyclerView
        // binds on the main thread, so the posted runnable changes views there.
        final Handler mHandler = new Handler();

        Thread mThread = new Thread(new Runnable(){
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may be reused for another row, or its item removed, before
                        // this runs; returning then keeps old data out of the reused view.
                        if (viewHolder.getAdapterPosition() != position) {
                            return;
                        }
                        // Every array access and the database call are inside this try, so an
                        // array shorter than sclass or a failing lookup ends the update quietly
                        // and leaves fields already set in place.
                        try {

                            viewHolder.mobile_num.setText(subject_name[position]);
                            viewHolder.session1.setText(minimum_marks[position]);
                            viewHolder.tok_code.setText(subject_code[position]);
                            int serial_number = position+1;
                            viewHolder.titles.setText(""+serial_number);
                            viewHolder.session3.setText(maximum_marks[position]);
                            viewHolder.nextPay.setText(internal_marks[position]);
                            // Math.round yields an int here; a stored value of 72.6 becomes 73,
                            // used both for the progress bar and for the text.
                            int percent_marks = Math.round(dbmb.getpercent(sclass[position],ssection[position],employee_id[position],subject_name[position]));
                            // Rounding an int changes nothing; widening to double makes the text
                            // read "73.0" rather than "73".
                            double correct_percentage = Math.round(percent_marks);
                            viewHolder.percentage.setText(""+correct_percentage);
                            viewHolder.simpleProgressBar.setProgress(percent_marks);

                        }catch (Exception e){}
                    }
                });
            }
        });

        mThread.start();

    }




    /**
     * The row count comes from the class array alone, so the other arrays need at least this many
     * entries.
     */
    @Override
    public int getItemCount() {
        return sclass.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView balance;
        TextView session2;
        View t1,t2,t3,t4,t5,t6,t7,t8;
        TextView term1,term2,term3,term4,term5,term6,term7,term8;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8;
        Typeface facess,facess2;
        private ItemClickListener clickListener;
        EditText session1;
        EditText session3;
        TextView titles;
        TextView mobile_num;
        TextView tok_code;
        TextView texting;
        TextView text_view4;
        EditText nextPay;
        TextView percentage;
        ProgressBar simpleProgressBar;
        TextView text_view6;





        /**
         * Looks up the row's views once per holder and loads two font assets: semibold for the
         * subject name, code and mark fields, regular for the serial number, percentage and the
         * text_view labels.
         */
        public ViewHolder(View view){
            super(view);

            text_view6 = view.findViewById(R.id.text_view6);
            percentage = view.findViewById(R.id.percentage);
            simpleProgressBar = view.findViewById(R.id.simpleProgressBar);
            session3 = view.findViewById(R.id.session3);
            text_view4 = view.findViewById(R.id.text_view4);



            titles = view.findViewById(R.id.titles);
            nextPay = view.findViewById(R.id.nextPay);
            texting = view.findViewById(R.id.texting);
            session1 = view.findViewById(R.id.session1);

            mobile_num = view.findViewById(R.id.mobile_num);
            tok_code = view.findViewById(R.id.tok_code);

            Typeface facess = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            texting.setTypeface(facess);
            session1.setTypeface(facess);
            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);
            TextView text_view2 = view.findViewById(R.id.text_view2);

            Typeface facess1 = Typeface.createFromAsset(view.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            session3.setTypeface(facess);
            nextPay.setTypeface(facess);
            text_view2.setTypeface(facess1);
            titles.setTypeface(facess1);
            percentage.setTypeface(facess1);
            text_view6.setTypeface(facess1);
            text_view4.setTypeface(facess1);

        }

    }
}
