/*
 * Shows one exam summary row per sno entry, with text fields, a progress bar and a two-slice pie
 * chart driven by the row's percentage. Each ViewHolder reads the "usertype" and "user" values
 * from the "shopuser" preferences when it is created. It hides two views for a student or an
 * admin, then sets the fonts and registers itself for clicks and long clicks. Clicks are forwarded
 * to an ItemClickListener only if one has been set on the holder.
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

/**
 * The arrays are indexed by adapter position; each must hold at least sno.length entries.
 */
class List_Adapter_Exam_adapter2 extends RecyclerView.Adapter<List_Adapter_Exam_adapter2.ViewHolder> {


    private ArrayList<String> alName;
    private ArrayList<Integer> alImage;
    Context context;



    private  String sno[];
    private  String student_class[];
    private  String total_subjects[];
    private  String sess2comp[];
    private  String exam_names[];
    private  String  subjects[];
    private  String  percentages[];
    private  String  titles[];
    /**
     * The parameter order differs from the field order: exam_names comes second and student_class
     * third.
     */
    List_Adapter_Exam_adapter2(Context context, String sno[], String exam_names[], String student_class[],
                               String total_subjects[], String  subjects[],
                               String  percentages[],String  titles[]) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder listHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvexam_list2, parent, false));
        return listHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {




        // The view held as titles shows sno, while text_view1 shows the titles array.
        holder.titles.setText(sno[position]);
        holder.exam_name.setText(exam_names[position]);
holder.count.setText(student_class[position]);
holder.total_subjects.setText(total_subjects[position]);
holder.subjectss.setText(subjects[position]);
holder.percentage.setText(percentages[position]);
holder.text_view1.setText(titles[position]);

// percentages entries must be integer strings, or Integer.parseInt throws NumberFormatException
// during binding.
holder.simpleProgressBar.setProgress(Integer.parseInt(percentages[position]));
        int field1=Integer.parseInt( percentages[position]);
        // The two slices add up to 100: for a percentage of 72, field1 is 72 and field2 is 28.
        int field2=100-Integer.parseInt( percentages[position]);


        //Slice
        holder.mPieChart.clearChart();
        // The chart is cleared just above, so a recycled holder shows only this row's two slices
        // instead of adding them to the last row's.
        holder.mPieChart.addPieSlice(new PieModel("Freetime", field1, Color.parseColor("#085E52")));

        holder.mPieChart.addPieSlice(new PieModel("Sleep",field2, Color.parseColor("#ee4370")));


    }

    @Override
    public int getItemCount() {
        // The row count is taken from sno.
        return sno.length;
    }

    /**
     * Implements both click interfaces and registers itself on the row view in its constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        SharedPreferences File;
        TextView exam_name,total_subjects,count,subjectss;
        private ItemClickListener clickListener;
        TextView percentage,titles;
        ProgressBar simpleProgressBar;
        TextView text_view1;
        PieChart mPieChart;
        public ViewHolder(View itemView) {
            super(itemView);
            // Preferences are read once here, so visibility is fixed for the holder's lifetime; a
            // later change to usertype or user does not reach holders already built.
            File = itemView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            exam_name = itemView.findViewById(R.id.exam_name);
            count = itemView.findViewById(R.id.counts);
            subjectss = itemView.findViewById(R.id.subjects);
            total_subjects = itemView.findViewById(R.id.total_subjects);
            percentage = itemView.findViewById(R.id.percentage);
            titles = itemView.findViewById(R.id.titles);
            mPieChart = itemView.findViewById(R.id.piechart);
            simpleProgressBar=itemView.findViewById(R.id.simpleProgressBar);
            text_view1=itemView.findViewById(R.id.text_view1);
            // text_view2 to text_view4 are looked up only to set their font and are not kept as
            // fields.
            TextView text_view2=itemView.findViewById(R.id.text_view2);
            TextView text_view3=itemView.findViewById(R.id.text_view3);
            TextView text_view4=itemView.findViewById(R.id.text_view4);

            String usertype=File.getString("usertype","");
            // When usertype is "student" or user is "admin", text_view1 and count are hidden; in
            // every other case they keep their layout visibility.
            if (usertype.equals("student")) {
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);

            }
            String user=File.getString("user","");
            if (user.equals("admin")) {
                text_view1.setVisibility(View.GONE);
                count.setVisibility(View.GONE);
            }

            Typeface facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            exam_name.setTypeface(facess);
            count.setTypeface(facess);
            subjectss.setTypeface(facess);
            total_subjects.setTypeface(facess);
            percentage.setTypeface(facess);
            titles.setTypeface(facess);

            Typeface faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            text_view1.setTypeface(faces);
            text_view2.setTypeface(faces);
            text_view3.setTypeface(faces);
            text_view4.setTypeface(faces);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;

        }



        @Override
        public void onClick(View view) {
            // With no listener set, a click does nothing.
            if (clickListener != null) {
                // Passes false as the last argument for a short click; onLongClick passes true.
                clickListener.onClick(view, getPosition(), false);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view, getPosition(), true);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
