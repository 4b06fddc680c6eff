/*
 * Shows one row per entry of a set of parallel string arrays in a RecyclerView, each row with five
 * text fields. The constructor keeps the arrays and getItemCount takes the row count from
 * token_nums. onCreateViewHolder inflates hlv_absent_dates3 and builds a ViewHolder that looks up
 * the views and sets their fonts once. onBindViewHolder then copies the values at the bound
 * position into those views, so every array must hold at least as many entries as token_nums or
 * binding a later row throws ArrayIndexOutOfBoundsException.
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

class List_Adapter_Absent_Dates3 extends RecyclerView.Adapter<List_Adapter_Absent_Dates3.ViewHolder> {


    Context context;
    private String[] sno;
    private String[] name;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] requirements;
    private String[] salary;
    private final String[] sessions1;
    private final String[] token_nums;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] mobiles;
    // data is passed into the constructor
    public List_Adapter_Absent_Dates3(Context context,String[] token_nums,String[] mobiles,String[] sessions1, String[] sessions2, String[] sessions3) {

        // The arrays are stored by reference, so later changes by the caller show up on the next
        // bind, but the RecyclerView only learns of a new row count when it is notified of a
        // change.
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.mobiles = mobiles;

    }



    // inflates the row layout from xml when needed


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_absent_dates3, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The pairing is crossed: tok_code takes mobiles and mobile_num takes token_nums, so row 0
        // shows mobiles[0] in tok_code and token_nums[0] in mobile_num.
        holder.tok_code.setText(this.mobiles[position]);
        holder.session1.setText(this.sessions1[position]);
        holder.session2.setText(this.sessions2[position]);
        holder.session3.setText(this.sessions3[position]);
        holder.mobile_num.setText(this.token_nums[position]);

    }

    // total number of rows

    @Override
    public int getItemCount() {
        // token_nums alone sets the row count: with three entries, positions 0 to 2 are bound, and
        // every other array is read at those same indices.
        return token_nums.length;
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,session2,session3;
        TextView mobile_num,tok_code;
        ProgressBar simpleProgressBar;
        private ItemClickListener clickListener;
        Typeface facess,facess2;

        public ViewHolder(View itemView) {
            super(itemView);

            tok_code=itemView.findViewById(R.id.tok_code);
            session1=itemView.findViewById(R.id.session1);
            session2 =  itemView.findViewById(R.id.session2);
            session3= itemView.findViewById(R.id.session3);
            mobile_num=itemView.findViewById(R.id.mobile_num);
            // Both typefaces are loaded from the app assets for each new holder, not once per
            // adapter; recycled rows reuse the holder and so skip this work.
            facess= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            // text_view1 and text_view2 are looked up only to set their font; the adapter never
            // sets their text.
            TextView textView=itemView.findViewById(R.id.text_view1);
            TextView textView2=itemView.findViewById(R.id.text_view2);
            textView.setTypeface(facess);
            textView2.setTypeface(facess);
            mobile_num.setTypeface(facess2);
            session1.setTypeface(facess2);
            session2.setTypeface(facess2);
            session3.setTypeface(facess2);
            tok_code.setTypeface(facess2);



        }


    }

}
