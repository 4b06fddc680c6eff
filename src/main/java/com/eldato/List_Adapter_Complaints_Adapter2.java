/*
 * Binds one hlv_complaints row per entry of sno, writing four parallel string arrays into text
 * views at the bound position. ViewHolder looks up the views, opens the preferences file, sets
 * fonts and registers itself for taps and long presses when a row is inflated. onBindViewHolder
 * fills exam_name, count, total_subjects and subjectss and hides text_view1, leaving titles with
 * whatever the layout holds. Clicks go to an ItemClickListener only after one has been set,
 * carrying the holder's position and a flag that marks a long press.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.eazegraph.lib.charts.PieChart;

class List_Adapter_Complaints_Adapter2 extends RecyclerView.Adapter<com.eldato.List_Adapter_Complaints_Adapter2.ViewHolder> {
    Context context;
    private ArrayList<String> alName;
    private ArrayList<Integer> alImage;
    private String[] sno;
    private String[] student_class;
    private String[] total_subjects;
    private String[] percentages;
    private String[] exam_names;
    private String[] subjects;
    private String[] sess2comp;
    private String[] titles;
    private String[] sess2;
    SharedPreferences File;


    /**
     * Stores the caller's arrays; sno sets how many rows exist and the other arrays must each
     * cover that many positions.
     */
    List_Adapter_Complaints_Adapter2(Context context, String[] sno, String[] exam_name, String[] student_class, String[] total_subjects, String[] subjects) {
        this.alImage = alImage;
        this.alName = alName;
        this.context = context;
        this.sno = sno;
        this.student_class = student_class;
        this.total_subjects = total_subjects;
        this.sess2comp = sess2comp;
        this.exam_names = exam_name;
        this.subjects = subjects;
    }


    @Override
    public List_Adapter_Complaints_Adapter2.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new List_Adapter_Complaints_Adapter2.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_complaints, parent, false));
    }

    @Override
    public void onBindViewHolder(final List_Adapter_Complaints_Adapter2.ViewHolder viewHolder, final int position) {


        // The pairing follows position, not names: count takes student_class, total_subjects takes
        // subjects and subjectss takes total_subjects.
        viewHolder.exam_name.setText(exam_names[position]);
        viewHolder.count.setText(student_class[position]);
        viewHolder.total_subjects.setText(subjects[position]);
        viewHolder.subjectss.setText(total_subjects[position]);
        // Hiding it on every bind keeps recycled rows consistent.
        viewHolder.text_view1.setVisibility(View.GONE);




    }


    @Override
    public int getItemCount() {
        // Row count comes only from sno; an empty array gives an empty list.
        return sno.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        SharedPreferences File;
        PieChart mPieChart;
        TextView percentage;
        TextView exam_name;
        TextView subjectss,titles;
        TextView total_subjects;
        TextView count,text_view1;

        ProgressBar simpleProgressBar;

        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);


            File= itemView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            exam_name = itemView.findViewById(R.id.exam_name);
            count = itemView.findViewById(R.id.counts);
            subjectss=itemView.findViewById(R.id.subjects);
            total_subjects=itemView.findViewById(R.id.total_subjects);
            titles=itemView.findViewById(R.id.titles);
            text_view1=itemView.findViewById(R.id.text_view1);
            TextView text_view2=itemView.findViewById(R.id.text_view2);
            TextView text_view3=itemView.findViewById(R.id.text_view3);



            // The first face styles the five data views; the variable is then reassigned so the
            // three text_view labels get the second face. text_view2 and text_view3 stay local
            // because they are only styled.
            Typeface facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            exam_name.setTypeface(facess);
            count.setTypeface(facess);
            subjectss.setTypeface(facess);
            total_subjects.setTypeface(facess);
            titles.setTypeface(facess);


            facess =Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            text_view1.setTypeface(facess);
            text_view2.setTypeface(facess);
            text_view3.setTypeface(facess);


            // The holder itself handles both tap kinds for the whole row view.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Sets the listener that onClick and onLongClick forward to; nothing is forwarded before
         * it is called.
         */
        private void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // Passes false to mark a short tap. Taps are ignored while clickListener is unset.
            if (this.clickListener != null) {
                this.clickListener.onClick(view, getPosition(), false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (this.clickListener != null) {
                // Same callback as onClick, with true to mark a long press.
                this.clickListener.onClick(view, getPosition(), true);
            }
            // Consumes the long press whether or not a listener is set, so no short click follows
            // it.
            return true;
        }

    }
}
