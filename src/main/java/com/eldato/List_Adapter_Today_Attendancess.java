/*
 * Lists attendance rows in a RecyclerView, each showing a token number, three session values, and
 * a percentage derived from the second and third values. The ViewHolder finds the views and
 * applies fonts, including the fixed header labels, once per holder. onBindViewHolder sets the
 * texts, then computes the percentage and shows it both as a number and on a progress bar. The row
 * count comes from token_nums, so the other three arrays must be at least as long.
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
import android.widget.ProgressBar;
import android.widget.TextView;

class List_Adapter_Today_Attendancess extends RecyclerView.Adapter<List_Adapter_Today_Attendancess.ViewHolder> {
    Context context;
    /**
     * Parallel arrays indexed by adapter position; the constructor keeps the caller's references.
     */
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private String[] requirements;
    private String[] name;
    private String[] salary;
    private String[] location;
    private String[] email;
    private String[] phone_num;
    private String[] sno;
    private String[] person;

    public List_Adapter_Today_Attendancess(Context context, String[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
    }


    @Override
    public List_Adapter_Today_Attendancess.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((R.layout.hlv_today_attendance1), viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(List_Adapter_Today_Attendancess.ViewHolder viewHolder, int i) {
         viewHolder.mobile_num.setText(token_nums[i]);
         viewHolder.session1.setText(sessions1[i]);
         viewHolder.session2.setText(sessions2[i]);
         viewHolder.session3.setText(sessions3[i]);

         // Both values must parse as ints. Empty, null or non-numeric text throws
         // NumberFormatException and stops the bind.
         int user1 = Integer.parseInt(sessions2[i]);
         int user2 = Integer.parseInt(sessions3[i]);

        double div = (user1);
        double total = (user2);
        // Converting to double first keeps the fraction: 7 of 8 gives 87.5, while int division 7 /
        // 8 would give 0.
        double result = (div / total) * 100;

        // A total of 0 shows 0. The progress bar clamps values outside its range.
        int ppp = user2 == 0 ? 0 : (int) Math.round(result);
        // The text and the bar get the same rounded number, so the two always agree.
        viewHolder.percentage.setText(ppp+"");
        viewHolder.simpleProgressBar.setProgress(ppp);

    }


    @Override
    public int getItemCount() {
        return token_nums.length;
    }



    /**
     * Finds the row's views and sets all fonts once per holder, so each bind only changes text and
     * progress.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1,session2,session3,mobile_num;
        Typeface facess,facess2;
        ProgressBar simpleProgressBar;
        TextView percentage;

        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            percentage = (TextView) itemView.findViewById(R.id.percentage);
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            // Header labels are looked up only to style them and are not kept in fields, since
            // binding never changes them.
            TextView session = (TextView) itemView.findViewById(R.id.text_view1);
            TextView present = (TextView) itemView.findViewById(R.id.text_view2);
            TextView total = (TextView) itemView.findViewById(R.id.text_view3);
            TextView percent = (TextView) itemView.findViewById(R.id.text_view4);


            session.setTypeface(facess);
            present.setTypeface(facess);
            total.setTypeface(facess);
            percent.setTypeface(facess);
            mobile_num.setTypeface(facess2);

            session1.setTypeface(facess2);
            session2.setTypeface(facess2);
            session3.setTypeface(facess2);
            percentage.setTypeface(facess);

        }
    }
}
