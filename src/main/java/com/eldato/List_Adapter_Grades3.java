/*
 * Shows per-student marks in a RecyclerView using the hlv_grades_student layout, with a progress
 * bar and a two-slice pie in each row. Rows come from parallel string arrays read at the row's
 * position, and the row count comes from snos. A row's internal_marks value fills the percentage
 * label and also drives both charts. Holders look up their views and set fonts once, so binding
 * only writes text and redraws the chart.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

class List_Adapter_Grades3 extends RecyclerView.Adapter<List_Adapter_Grades3.ViewHolder> {
    private final String[] snos;private final String[] subject_marks;
    private final String[] reg_nums;    private final String[] total_markss;
    private final String[] names;private final String[] subjects;
    private final String[] internal_marks;
    Context context;
    /**
     * Every array must be at least as long as snos, because each is read at every row position up
     * to snos.length - 1.
     */
    public List_Adapter_Grades3(Context context, String[] snos,String[] reg_nums,String[] names,String[] subjects,String[] subject_marks,String[] internal_marks,String[] total_markss) {
        this.context = context;
        this.snos = snos;
        this.reg_nums = reg_nums;this.names = names;this.total_markss = total_markss;
        this.subjects = subjects;this.subject_marks = subject_marks;
        this.internal_marks = internal_marks;
    }

    @Override
    public List_Adapter_Grades3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_grades_student,parent,false);
        return new List_Adapter_Grades3.ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(List_Adapter_Grades3.ViewHolder holder, int position) {

        // Mapping: snos to token_num, names to mobile_num, total_markss to tok_code, subject_marks
        // to session1, subjects to total_marks and internal_marks to percentage.
        holder.token_num.setText(snos[position]);
        holder.mobile_num.setText(names[position]);
        holder.tok_code.setText(total_markss[position]);
        holder.session1.setText(subject_marks[position]);
        holder.total_marks.setText(subjects[position]);
        holder.percentage.setText(internal_marks[position]);
        // internal_marks must parse as a decimal integer, or binding throws NumberFormatException.
        // The parsed number is passed to the bar unchanged.
        holder.simpleProgressBar.setProgress(Integer.parseInt(internal_marks[position]));

        // Example: "65" gives a = 65 and b = 35, so the pie shows 65 against 35. The two slices
        // add up to 100 only while the value stays between 0 and 100.
        int a=Integer.parseInt(internal_marks[position]);
        int b=100-Integer.parseInt(internal_marks[position]);
        // Reused holders still hold the previous row's slices, so the chart is cleared before the
        // new ones are added.
        holder.mPieChart.clearChart();
        holder.mPieChart.addPieSlice(new PieModel("Freetime", a, Color.parseColor("#085E52")));
        holder.mPieChart.addPieSlice(new PieModel("Sleep", b, Color.parseColor("#ee4370")));

    }
    @Override
    public int getItemCount() {
        return snos.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        Context context;
        TextView mobile_num,tok_code,session1,token_num,total_marks,percentage,session2,session3,textView1,textView2,textView3,textView4,status;
        PieChart mPieChart;
        ProgressBar simpleProgressBar;
        /**
         * Looks up the charts along with the labels. It gives the six data labels the Cronos
         * semibold face and gives text_view2 to text_view4 and status the Montserrat face.
         */
        public ViewHolder(View itemView) {super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            token_num = itemView.findViewById(R.id.token_num);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            mPieChart = (PieChart) itemView.findViewById(R.id.piechart);
            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            total_marks = itemView.findViewById(R.id.total_marks);
            percentage = itemView.findViewById(R.id.percentage);
            // Both font assets are read once per created holder, not on each bind.
            Typeface MontRegular = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            Typeface CronosProSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(CronosProSemibold);
            mobile_num.setTypeface(CronosProSemibold);
            tok_code.setTypeface(CronosProSemibold);
            token_num.setTypeface(CronosProSemibold);
            total_marks.setTypeface(CronosProSemibold);
            percentage.setTypeface(CronosProSemibold);
            textView2 = (TextView) itemView.findViewById(R.id.text_view2);
            textView3 = (TextView) itemView.findViewById(R.id.text_view3);
            textView4 = (TextView) itemView.findViewById(R.id.text_view4);
            status = (TextView) itemView.findViewById(R.id.status);
            textView2.setTypeface(MontRegular);textView3.setTypeface(MontRegular);
            textView4.setTypeface(MontRegular);status.setTypeface(MontRegular);
        }


    }

}
