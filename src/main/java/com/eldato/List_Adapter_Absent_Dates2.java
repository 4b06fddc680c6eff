/*
 * Fills RecyclerView rows from parallel string arrays, one element per row: mobiles go to
 * tok_code, token_nums to mobile_num, and the three session arrays to their matching views. Values
 * are written directly during onBindViewHolder, with no thread, handler or stale-row check, and no
 * exception is caught. The row count is the length of token_nums. Each holder loads two fonts from
 * assets, one for the label views and one for the value views.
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

class List_Adapter_Absent_Dates2 extends RecyclerView.Adapter<List_Adapter_Absent_Dates2.ViewHolder> {
    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private final String[] mobiles;
    private String[] email;
    private String[] location;
    private String[] phone_num;
    private String[] salary;
    private String[] requirements;
    private String[] person;
    private String[] name;
    private String[] sno;

    /**
     * mobiles comes second in the argument list, before the three session arrays; arrays are
     * matched to fields only by this order.
     */
    public List_Adapter_Absent_Dates2(Context context, String[] token_nums, String[] mobiles, String[] sessions1, String[] sessions2, String[] sessions3) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.mobiles = mobiles;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_absent_dates, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Writes happen at once, so a recycled holder never keeps an older row's values after this
        // returns; an array shorter than token_nums throws ArrayIndexOutOfBoundsException out of
        // the bind.
        viewHolder.tok_code.setText(mobiles[position]);
        viewHolder.session1.setText(sessions1[position]);
        viewHolder.session2.setText(sessions2[position]);
        viewHolder.session3.setText(sessions3[position]);
        viewHolder.mobile_num.setText(token_nums[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes only from token_nums, so every other array must be at least this
        // long.
        return token_nums.length;
    }

    /**
     * Holds one row's views and the two fonts applied to them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session1, session2, session3, mobile_num, tok_code;
        ProgressBar simpleProgressBar;
        Typeface facess,facess2;

        public ViewHolder(View itemView) {
            super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            // Montserrat is applied to the two label views and Cronos semibold to the five value
            // views; both are loaded again for every holder created.
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            TextView textView1 = itemView.findViewById(R.id.text_view1);
            TextView textView2 = itemView.findViewById(R.id.text_view2);
            textView1.setTypeface(facess);
            textView2.setTypeface(facess);
            mobile_num.setTypeface(facess2);
            session1.setTypeface(facess2);
            session2.setTypeface(facess2);
            session3.setTypeface(facess2);
            tok_code.setTypeface(facess2);
        }


    }
}
