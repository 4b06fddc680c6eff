/*
 * Shows subject marks rows in a RecyclerView using the hlv_adapter_grades_adapter layout. Each row
 * copies the elements at its position from eight parallel string arrays into labels, and the row
 * count comes from snos. The holder finds the labels and sets their fonts when it is created, so
 * binding only writes text.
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

class List_Adapter_Grades_Adapter extends RecyclerView.Adapter<List_Adapter_Grades_Adapter.ViewHolder> {
    private final String[] snos;
    private final String[] subject_marks;
    private final String[] reg_nums;
    private final String[] names;
    private final String[] subjects;
    private final String[] subject_names;
    private final String[] internal_marks;
    private final String[] total_markss;

    Context context;
    /**
     * Nine parameters, with subject_names last. Every array must be at least as long as snos, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    List_Adapter_Grades_Adapter(Context context, String[] snos, String[] reg_nums, String[] names, String[] subjects, String[] subject_marks, String[] internal_marks, String[] total_markss, String[] subject_names) {
        this.context = context;
        this.snos = snos;
        this.reg_nums = reg_nums;this.names = names;
        this.subjects = subjects;this.subject_names = subject_names;this.subject_marks = subject_marks;
        this.internal_marks = internal_marks;this.total_markss = total_markss;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_grades_adapter, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Mapping: snos to token_num, names to mobile_num, reg_nums to text_view1, total_markss to
        // tok_code, subject_marks to session1 and subjects to total_marks.
        holder.token_num.setText(snos[position]);
        holder.mobile_num.setText(names[position]);
        holder.textView1.setText(reg_nums[position]);
        holder.tok_code.setText(total_markss[position]);
        holder.session1.setText(subject_marks[position]);
        holder.total_marks.setText(subjects[position]);
        // Appends a space and a percent sign, so "82" shows as "82 %". The SetTextI18n warning is
        // suppressed because of this concatenation.
        holder.percentage.setText(internal_marks[position]+" %");
        // subject_names has its own label, separate from the subjects column shown in total_marks.
        holder.subject_namess.setText(subject_names[position]);
    }

    @Override
    public int getItemCount() {
        return snos.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        Context context;
        TextView subject_marks, mobile_num, tok_code, session1, token_num, total_marks, percentage, session2, session3, textView1, textView2, textView3, textView4, status,subject_namess;

        /**
         * Finds seven data labels and gives them the Cronos semibold face. It then finds
         * text_view1 to text_view4 and status and gives them the Montserrat face. Both font assets
         * are read for every holder constructed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            token_num = itemView.findViewById(R.id.token_num);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            total_marks = itemView.findViewById(R.id.total_marks);
            percentage = itemView.findViewById(R.id.percentage);
            subject_namess = itemView.findViewById(R.id.subject_namess);
            Typeface MontRegular = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface CronosProSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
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
            // subject_namess gets the same semibold face as the other data labels, even though it
            // is set after the fixed labels are looked up.
            subject_namess.setTypeface(CronosProSemibold);
            textView1.setTypeface(MontRegular);
            textView2.setTypeface(MontRegular);
            textView3.setTypeface(MontRegular);
            textView4.setTypeface(MontRegular);
            status.setTypeface(MontRegular);
        }


    }

}
