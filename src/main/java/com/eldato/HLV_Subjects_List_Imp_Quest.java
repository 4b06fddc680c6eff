/*
 * Lists important questions by unit, each row showing a serial value, a unit name and a title
 * taken from three parallel arrays at the same index. onCreateViewHolder inflates
 * hlv_subjects_imp_ques into a ViewHolder, and onBindViewHolder copies the three strings straight
 * into its text views, with no background thread or database use.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

class HLV_Subjects_List_Imp_Quest extends RecyclerView.Adapter<HLV_Subjects_List_Imp_Quest.ViewHolder> {

    Context context;
    private String[] unitname;
    private String[] sno;
    private String[] titles;




    /**
     * Arrays are kept by reference; the parameter order is serial, unit name, titles, which
     * differs from the field order.
     */
    HLV_Subjects_List_Imp_Quest(Context context, String[] sno, String[] unitname, String[] titles) {
        this.context = context;
        this.unitname = unitname;
        this.titles = titles;
        this.sno = sno;

    }

    @Override
    public HLV_Subjects_List_Imp_Quest.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlv_subjects_imp_ques, viewGroup, false);
        return new HLV_Subjects_List_Imp_Quest.ViewHolder(view);
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final HLV_Subjects_List_Imp_Quest.ViewHolder viewHolder, final int position) {

        // titles shows the serial value, mobile_num the unit name and tok_code the title; an array
        // shorter than sno throws ArrayIndexOutOfBoundsException here.
        viewHolder.titles.setText(sno[position]);
        viewHolder.mobile_num.setText(unitname[position]);
        viewHolder.tok_code.setText(titles[position]);




    }


    /**
     * The count follows sno alone.
     */
    @Override
    public int getItemCount() {
        return sno.length;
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
         * Only the three bound views are looked up; the serial view gets the regular font and the
         * other two the semibold one.
         */
        public ViewHolder(View view){
            super(view);

            titles = view.findViewById(R.id.titles);

            mobile_num = view.findViewById(R.id.mobile_num);
            tok_code = view.findViewById(R.id.tok_code);

            Typeface facess = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            Typeface facess1 = Typeface.createFromAsset(view.getContext().getAssets(), "font/MyriadPro-Regular.ttf");

            titles.setTypeface(facess1);
            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);

        }

    }
}
