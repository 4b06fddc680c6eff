/*
 * Shows one row per entry of several parallel string arrays, where index i of each array describes
 * row i, as text fields, a progress bar and a two-slice pie chart. The constructor only stores the
 * arrays. onCreateViewHolder inflates the row layout and builds a ViewHolder that finds its views,
 * applies fonts and may hide two views based on shared preferences. onBindViewHolder then fills
 * those views for a position. The pie and the progress bar are both driven by the same percentage
 * string. The holder passes taps and long presses to an ItemClickListener once one has been set.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

class List_Adapter_Low_Performance extends RecyclerView.Adapter<List_Adapter_Low_Performance.ViewHolder>{

    Context context;
    private ArrayList<String> alName;
    private ArrayList<Integer> alImage;
    private String[] sno;
    private String[] student_class;
    private String[] total_subjects;
    private String[] subjects;
    private String[] sess2;
    private String[] sess2comp;
    private String[] percentages;
    private String[] exam_names;
    private String[] titles;
    /**
     * Keeps the caller's arrays as given. The sno length sets the row count, so every other array
     * read during binding must be at least that long. Percentages must be integer text because
     * binding parses them.
     */
    List_Adapter_Low_Performance(Context context, String[] sno, String[] exam_names, String[] student_class, String[] total_subjects, String[] subjects, String[] percentages, String[] titles) {
        this.context = context;
        this.alImage = alImage;
        this.alName = alName;
        this.sno = sno;
        this.student_class=student_class;
        this.total_subjects=total_subjects;
        this.sess2comp=sess2comp;
        this.exam_names=exam_names;
        this.subjects=subjects;
        this.percentages=percentages;
        this.titles=titles;
    }

    @Override
    public List_Adapter_Low_Performance.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvexam_low_performance, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // sno feeds the view named titles, while the titles array feeds text_view1, so the field
        // names and the array names do not line up here.
        holder.titles.setText(sno[position]);
        holder.exam_name.setText(exam_names[position]);
        holder.count.setText(student_class[position]);
        holder.total_subjects.setText(total_subjects[position]);
        holder.subjectss.setText(subjects[position]);
        holder.percentage.setText(percentages[position]);
        holder.text_view1.setText(titles[position]);
        // Integer.parseInt needs plain integer text: "72" works, but "72.5" or "" throws
        // NumberFormatException and binding for the row fails.
        holder.simpleProgressBar.setProgress(Integer.parseInt(percentages[position]));
        int numberOfFreeHours = Integer.parseInt(percentages[position]);
        // The two slices always add up to 100, so the pie shows the percentage as a share of the
        // whole. For example, "85" gives slices of 85 and 15.
        int numberOfBusyHours= 100- Integer.parseInt(percentages[position]);
        // recycled holders still carry the previous item's slices
        holder.mPieChart.clearChart();
        // The first slice holds the percentage in one fixed color, and the second holds the
        // remainder in another.
        holder.mPieChart.addPieSlice(new PieModel("Freetime", numberOfFreeHours, Color.parseColor("#085E52")));
        holder.mPieChart.addPieSlice(new PieModel("Sleep", numberOfBusyHours, Color.parseColor("#ee4370")));
    }

    @Override
    public int getItemCount() {
        // The row count comes only from sno.
        return sno.length;
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so binding only sets
     * values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        TextView count, exam_name, subjectss,total_subjects,percentage,titles;
        private ItemClickListener clickListener;
        SharedPreferences File;
        PieChart mPieChart;
        ProgressBar simpleProgressBar;
        TextView text_view1;
        public ViewHolder(View itemView) {
            super(itemView);
            // Preferences are read once, when the holder is created, so changes to them made later
            // do not reach holders that already exist.
            File = itemView.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
            exam_name=(TextView) itemView.findViewById(R.id.exam_name);
            count=(TextView) itemView.findViewById(R.id.counts);
            subjectss=(TextView) itemView.findViewById(R.id.subjects);
            total_subjects=(TextView) itemView.findViewById(R.id.total_subjects);
            percentage=(TextView) itemView.findViewById(R.id.percentage);
            titles=(TextView) itemView.findViewById(R.id.titles);
            mPieChart=(PieChart) itemView.findViewById(R.id.piechart);
            simpleProgressBar=(ProgressBar)itemView.findViewById(R.id.simpleProgressBar);
            text_view1=(TextView)itemView.findViewById(R.id.text_view1);
            TextView text_view2=(TextView)itemView.findViewById(R.id.text_view2);
            TextView text_view3=(TextView)itemView.findViewById(R.id.text_view3);
            TextView text_view4=(TextView)itemView.findViewById(R.id.text_view4);
            // If either check matches, text_view1 and count are hidden. Binding never makes them
            // visible again, so a holder keeps them hidden for as long as it lives. The two checks
            // are independent and hide the same views.
            if (File.getString("usertype","").equals("student")){
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);
            }
            if (File.getString("user","").equals("admin")){
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);
            }
            // Both typefaces are loaded from assets again for every holder created; a missing
            // asset file makes createFromAsset throw here.
            Typeface face2= Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");
            exam_name.setTypeface(face2);
            count.setTypeface(face2);
            subjectss.setTypeface(face2);
            total_subjects.setTypeface(face2);
            percentage.setTypeface(face2);
            titles.setTypeface(face2);
            Typeface face1= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            text_view1.setTypeface(face1);
           text_view2.setTypeface(face1);
          text_view3.setTypeface(face1);
            text_view4.setTypeface(face1);




            // The holder itself handles both gestures and hands them on to clickListener.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * clickListener stays null until this is called; until then, onClick does nothing and
         * onLongClick only consumes the press.
         */
        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The third argument tells a normal tap (false) from a long press (true), so one
                // listener handles both.
                clickListener.onClick(view, getPosition(), false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view, getPosition(), true);
            }
            // Returns true even when no listener is set, so the long press is consumed and never
            // also counts as a click.
            return true;
        }
    }
}
