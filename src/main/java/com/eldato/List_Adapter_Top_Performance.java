/*
 * Shows one exam performance row per entry: serial, exam name, class, subject counts, and a
 * percentage drawn as text, a progress bar and a two-slice pie chart. The adapter holds parallel
 * string arrays indexed by position, with sno setting the row count. When a row is inflated, the
 * ViewHolder reads the "shopuser" SharedPreferences to hide the class fields for students and
 * admins. It also registers itself for clicks, which reach an ItemClickListener only once one has
 * been set.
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

class List_Adapter_Top_Performance extends RecyclerView.Adapter<List_Adapter_Top_Performance.ViewHolder> {
    Context context;
    private String[] exam_names;
    private String[] subjects;
    private String[] percentages;
    private ArrayList<Integer> alImage;
    private ArrayList<String> alName;
    private String[] titles;
    private String[] student_class;
    private String[] total_subjects;
    private String[] sess2comp;
    private String[] sess2;
    private String[] sno;

    /**
     * Arguments are positional parallel arrays in this order: sno, exam_names, student_class,
     * total_subjects, subjects, percentages, titles. They must all be at least as long as sno.
     */
    List_Adapter_Top_Performance(Context context, String[] sno, String[] exam_names, String[] student_class,String[] total_subjects,String[] subjects,String[] percentages, String[] titles) {
        alImage=alImage;
        alName=alName;
        this.context = context;
        this.sno = sno;
        this.student_class = student_class;
        this.total_subjects = total_subjects;
        this.sess2comp = sess2comp;
        this.exam_names = exam_names;
        this.subjects = subjects;
        this.percentages = percentages;
        this.titles = titles;
    }
    @Override
    public List_Adapter_Top_Performance.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvexam_top_performance, parent, false);
        return new List_Adapter_Top_Performance.ViewHolder(layout);
    }
    @Override
    public void onBindViewHolder(List_Adapter_Top_Performance.ViewHolder holder, int position) {


        // The names cross over here: sno goes to the view named titles, and the titles array goes
        // to text_view1 below.
        holder.titles.setText(sno[position]);
        holder.exam_name.setText(exam_names[position]);
        holder.count.setText(student_class[position]);
        holder.total_subjects.setText(total_subjects[position]);
        holder.subjectss.setText(subjects[position]);
        holder.percentage.setText(percentages[position]);

        holder.text_view1.setText(titles[position]);
        // Each percentage must be integer text, since a value like "85.5" makes parseInt throw
        // NumberFormatException. The same entry feeds the bar, the first slice and the remainder.
        holder.simpleProgressBar.setProgress(Integer.parseInt(percentages[position]));
        int percentage1 = Integer.parseInt(percentages[position]);
        // The second slice fills the chart up to 100. For "85", the slices are 85 and 15.
        int remainder=100-Integer.parseInt(percentages[position]);
        // The chart is cleared before slices are added. Otherwise a recycled row would pile its
        // new slices onto the previous row's.
        holder.mPieChart.clearChart();
        holder.mPieChart.addPieSlice(new PieModel("Freetime", percentage1, Color.parseColor("#085E52")));
        holder.mPieChart.addPieSlice(new PieModel("Sleep", remainder, Color.parseColor("#ee4370")));

    }
    @Override
    public int getItemCount() {
        // The row count comes from sno, not from exam_names or percentages.
        return sno.length;
    }

    /**
     * Holds one row's views, and acts as that row's click and long-click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView exam_name,count,subjectss,total_subjects,percentage,titles,text_view1;
        private ItemClickListener clickListener;
        PieChart mPieChart;
        SharedPreferences File;
        ProgressBar simpleProgressBar;
        public ViewHolder(View v) {
            super(v);
            // The preferences are read only when the holder is created. A later change to usertype
            // or user affects only rows inflated after it.
            File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            exam_name = (TextView) v.findViewById(R.id.exam_name);
            count = (TextView) v.findViewById(R.id.counts);
            subjectss = (TextView) v.findViewById(R.id.subjects);
            total_subjects = (TextView) v.findViewById(R.id.total_subjects);
            percentage = (TextView) v.findViewById(R.id.percentage);
            titles = (TextView) v.findViewById(R.id.titles);
            mPieChart = (PieChart) v.findViewById(R.id.piechart);
            simpleProgressBar=(ProgressBar) v.findViewById(R.id.simpleProgressBar);

            text_view1= (TextView) v.findViewById(R.id.text_view1);
            TextView  text_view2= (TextView) v.findViewById(R.id.text_view2);
            TextView text_view3= (TextView) v.findViewById(R.id.text_view3);
            TextView text_view4= (TextView) v.findViewById(R.id.text_view4);

            // Students do not see the class label or class value. Once hidden in this constructor,
            // they are not shown again for this holder.
            if (File.getString("usertype", "").equals("student")) {
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);
            }

            // The same fields are hidden when the stored user is "admin", which checks a different
            // key from the student test above.
            if (File.getString("user", "").equals("admin")) {
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);
            }
            Typeface fonts = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            exam_name.setTypeface(fonts);
            count.setTypeface(fonts);
            subjectss.setTypeface(fonts);
            total_subjects.setTypeface(fonts);
            percentage.setTypeface(fonts);
            titles.setTypeface(fonts);


            Typeface facess = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");

            text_view1.setTypeface(facess);
            text_view2.setTypeface(facess);
            text_view3.setTypeface(facess);
            text_view4.setTypeface(facess);
            // The holder registers itself so taps on anywhere in the row reach onClick and
            // onLongClick.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }
        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
        @Override
        public void onClick(View v) {
            // Taps do nothing until a listener is set. The listener receives the row's adapter
            // position and false for a short press.
            if (clickListener != null) {
                clickListener.onClick(v, getPosition(), false);
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                // Passes true to tell the listener this was a long press.
                clickListener.onClick(v, getPosition(), true);
            }
            // Returning true consumes the long press, so the short-click handler does not also
            // fire for the same touch.
            return true;
        }

    }
}
