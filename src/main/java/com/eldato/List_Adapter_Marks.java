/*
 * Fills a marks list where each row shows a serial number, name, registration number, subject,
 * subject mark, internal mark, total, percentage and status, all taken from parallel arrays by
 * position. The ViewHolder finds its views and sets fonts once, and onBindViewHolder only sets
 * text. When a row has no internal mark, both the internal mark and its label are blanked. The
 * label's layout text is saved when the holder is created so a later row can put it back.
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

class List_Adapter_Marks extends RecyclerView.Adapter<List_Adapter_Marks.ViewHolder> {

    Context context;
    private final String[] subjects;
    private final String[] reg_nums;
    private final String[] snos;
    private final String[] names;
    private final String[] internal_marks;
    private final String[] subject_marks;
    private final String[] total_markss;
    private final String[] percentage2;
    private final String[] exam_status;


    /**
     * The parameters come in a different order from the field assignments: subject_marks comes
     * before internal_marks, and names comes after reg_nums, so callers must pass them in this
     * parameter order.
     */
    public List_Adapter_Marks(Context context, String[] snos, String[] reg_nums, String[] names, String[] subjects, String[] subject_marks, String[] internal_marks, String[] total_markss, String[] percentage2, String[] exam_status) {
        this.context = context;
        this.snos = snos;
        this.reg_nums = reg_nums;
        this.subjects = subjects;
        this.names = names;
        this.percentage2 = percentage2;
        this.exam_status = exam_status;
        this.subject_marks = subject_marks;
        this.internal_marks = internal_marks;
        this.total_markss = total_markss;

    }

    @Override
    public List_Adapter_Marks.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_marks, parent, false);


        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.token_num.setText(snos[position]);
        holder.mobile_num.setText(names[position]);

        holder.textView1.setText(reg_nums[position]);
        holder.textView2.setText(subjects[position]);
        holder.tok_code.setText(subject_marks[position]);
        // Only an empty string counts as having no internal mark. A null entry would throw
        // NullPointerException at length().
        if ((internal_marks[position].length())>0) {
            // The label has to be restored here, because a recycled holder may have had it cleared
            // by an earlier row with no mark.
            holder.textView3.setText(holder.textView3Label);
            holder.session1.setText(internal_marks[position]);
        }else{
            // textView3 is a label view; its original text is restored when a row has a mark.
            holder.textView3.setText("");
            holder.session1.setText("");

        }
        holder.total_marks.setText(total_markss[position]);
        holder.percentage.setText(percentage2[position]);
        holder.status.setText(exam_status[position]);

    }

    @Override
    public int getItemCount() {
        // The row count comes from snos, so each other array must be at least as long.
        return snos.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        TextView tok_code,token_num,mobile_num, session1, session2, session3,total_marks,percentage;
        TextView textView1, textView2, textView3, textView4,status;
        CharSequence textView3Label;


        public ViewHolder(View itemView) {
            super(itemView);

            tok_code = (TextView) itemView.findViewById(R.id.tok_code);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            token_num= (TextView) itemView.findViewById(R.id.token_num);
            mobile_num = (TextView) itemView.findViewById(R.id.mobile_num);
            total_marks = (TextView) itemView.findViewById(R.id.total_marks);
            percentage= (TextView) itemView.findViewById(R.id.percentage);

            Typeface faces1= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface faces= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(faces);
            mobile_num.setTypeface(faces);
           tok_code.setTypeface(faces);
            token_num.setTypeface(faces);
            total_marks.setTypeface(faces);
            percentage.setTypeface(faces);
            textView1 = (TextView) itemView.findViewById(R.id.text_view1);
            textView2 = (TextView) itemView.findViewById(R.id.text_view2);
            textView3 = (TextView) itemView.findViewById(R.id.text_view3);
            // The label is read right after lookup and before any binding, so it holds the text
            // from the inflated layout.
            textView3Label = textView3.getText();
            textView4 = (TextView) itemView.findViewById(R.id.text_view4);
            status = (TextView) itemView.findViewById(R.id.status);

            // The label views use the second typeface, while the data views above use the first.
            textView1.setTypeface(faces1);
            textView2.setTypeface(faces1);
            textView3.setTypeface(faces1);
            textView4.setTypeface(faces1);
            status.setTypeface(faces1);


        }

        private ItemClickListener clickListener;

    }
}
