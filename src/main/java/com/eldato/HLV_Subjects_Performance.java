/*
 * Shows one row per subject with its name, code, serial number and a percentage from
 * DB_marks_bridge, drawn as text and on a progress bar. onCreateViewHolder inflates
 * hlv_subjects_performance and sets the shared bridge, and onBindViewHolder starts a thread that
 * posts the row update back through a Handler. A row's class, section, employee id and subject
 * name together form the lookup for its percentage.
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
import android.widget.ProgressBar;
import android.widget.TextView;

class HLV_Subjects_Performance extends RecyclerView.Adapter<HLV_Subjects_Performance.ViewHolder> {

    Context context;
    private final String[] sclass;
    private final String[] ssection;
    private final String[] subject_name;
    private final String[] subject_code;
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
    DB_marks_bridge dbmb;

    /**
     * The five arrays are parallel by index and stored by reference.
     */
    HLV_Subjects_Performance(Context context, String[] class_name, String[] section, String[] subject_name, String[] subject_code, String[] employee_id) {
        this.context = context;
        this.sclass = class_name;
        this.ssection = section;
        this.subject_name = subject_name;
        this.subject_code = subject_code;
        this.employee_id = employee_id;

    }

    @Override
    public HLV_Subjects_Performance.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlv_subjects_performance, viewGroup, false);
        // Each created holder replaces this shared bridge; queued bind runnables use whichever was
        // set last.
        dbmb = new DB_marks_bridge(viewGroup.getContext());
        return new HLV_Subjects_Performance.ViewHolder(view);
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final HLV_Subjects_Performance.ViewHolder viewHolder, final int position) {

        // Created on the binding thread, so posted work runs on the main thread where views may be
        // changed.
        final Handler mHandler = new Handler();

        Thread mThread = new Thread(new Runnable(){
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the update if the holder now shows another row or was removed, so
                        // a late runnable cannot write old data into a reused view.
                        if (viewHolder.getAdapterPosition() != position) {
                            return;
                        }
                        // A short array or a failing lookup throws into the empty catch, leaving
                        // fields set before it and the rest as they were.
                        try {

                            viewHolder.mobile_num.setText(subject_name[position]);
                            viewHolder.tok_code.setText(subject_code[position]);
                            // Positions are zero-based, so the first row shows 1.
                            int serial_number = position+1;
                            viewHolder.titles.setText(""+serial_number);
                            // Example: a stored 45.4 rounds to 45, giving progress 45 and, after
                            // widening to double below, the text "45.0".
                            int percent_marks = Math.round(dbmb.getpercent(sclass[position],ssection[position],employee_id[position],subject_name[position]));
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
     * The count follows sclass only.
     */
    @Override
    public int getItemCount() {
        return sclass.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView balance;
        TextView session2;
        TextView session3;
        TextView session1;
        View t1,t2,t3,t4,t5,t6,t7,t8;
        TextView term1,term2,term3,term4,term5,term6,term7,term8;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8;
        Typeface facess,facess2;
        private ItemClickListener clickListener;
        TextView titles;
        TextView mobile_num;
        TextView tok_code;
        TextView texting;
        TextView percentage;
        ProgressBar simpleProgressBar;
        TextView text_view6;




        /**
         * Fonts: semibold for the subject name and code, regular for the serial number, percentage
         * and text_view6.
         */
        public ViewHolder(View view){
            super(view);
            text_view6 = view.findViewById(R.id.text_view6);
            percentage = view.findViewById(R.id.percentage);
            simpleProgressBar = view.findViewById(R.id.simpleProgressBar);

            titles = view.findViewById(R.id.titles);

            mobile_num = view.findViewById(R.id.mobile_num);
            tok_code = view.findViewById(R.id.tok_code);


            Typeface facess = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);

            Typeface facess1 = Typeface.createFromAsset(view.getContext().getAssets(), "font/MyriadPro-Regular.ttf");
            titles.setTypeface(facess1);
            percentage.setTypeface(facess1);
            text_view6.setTypeface(facess1);
        }

    }
}
