/*
 * Shows marks rows in a RecyclerView with the hlv_grades layout. Each row takes the element at its
 * position from seven parallel string arrays and puts it into one label. The row count comes from
 * snos. The holder finds the labels and sets their fonts once, and binding only writes text.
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
import android.widget.TextView;

class List_Adapter_Grades2 extends RecyclerView.Adapter<List_Adapter_Grades2.ViewHolder> {
    private final String[] snos;
    private final String[] reg_nums;
    private final String[] name;
    private final String[] total_markss;
    private final String[] subjects;
    private final String[] subject_marks;
    private final String[] internal_marks;

    Context context;
    /**
     * The constructor takes the arrays in a different order from the one the labels use. Every
     * array must be at least as long as snos, or binding throws ArrayIndexOutOfBoundsException.
     */
    List_Adapter_Grades2(Context context, String[] snos, String[] reg_nums,String[] name,String[] subjects,String[] subject_marks,String[] internal_marks,String[] total_markss) {
        this.context = context;
        this.snos = snos;
        this.reg_nums = reg_nums;this.name = name;this.total_markss = total_markss;
        this.subjects = subjects;this.subject_marks = subject_marks;this.internal_marks = internal_marks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_grades,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Mapping: snos to token_num, name to mobile_num, reg_nums to text_view1, total_markss to
        // tok_code, subject_marks to session1, subjects to total_marks and internal_marks to
        // percentage.
        holder.token_num.setText(snos[position]);
        holder.mobile_num.setText(name[position]);
        holder.textView1.setText(reg_nums[position]);
        holder.tok_code.setText(total_markss[position]);
        holder.session1.setText(subject_marks[position]);
        holder.total_marks.setText(subjects[position]);
        holder.percentage.setText(internal_marks[position]);

    }
    @Override
    public int getItemCount() {
        return snos.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        Context context;
        TextView mobile_num,tok_code,session1,token_num,total_marks,percentage,session2,session3,textView1,textView2,textView3,textView4,status;
        /**
         * Finds six data labels and gives them the Cronos semibold face, then finds text_view1 to
         * text_view4 and status and gives them Montserrat. text_view1 also receives the
         * registration number in onBindViewHolder, so it keeps the Montserrat face.
         */
        public ViewHolder(View itemView) {super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            token_num = itemView.findViewById(R.id.token_num);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            total_marks = itemView.findViewById(R.id.total_marks);
            percentage = itemView.findViewById(R.id.percentage);
            // Both typefaces are read from assets for each holder created, so the cost grows with
            // the number of holders, not with the number of binds.
            Typeface MontRegular = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            Typeface CronosProSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
           session1.setTypeface(CronosProSemibold);
            mobile_num.setTypeface(CronosProSemibold);
            tok_code.setTypeface(CronosProSemibold);
            token_num.setTypeface(CronosProSemibold);
            total_marks.setTypeface(CronosProSemibold);
            percentage.setTypeface(CronosProSemibold);

            textView1 = (TextView) itemView.findViewById(R.id.text_view1);
            textView2 = (TextView) itemView.findViewById(R.id.text_view2);
            textView3 = (TextView) itemView.findViewById(R.id.text_view3);
            textView4 = (TextView) itemView.findViewById(R.id.text_view4);
            status = (TextView) itemView.findViewById(R.id.status);
            textView1.setTypeface(MontRegular);textView2.setTypeface(MontRegular);
            textView3.setTypeface(MontRegular);textView4.setTypeface(MontRegular);
            status.setTypeface(MontRegular);
        }


    }

}
