/*
 * Shows a period attendance list: each row shows three session values, a period, and two
 * identifier fields, taken from parallel arrays by position. The ViewHolder finds the six data
 * views and six label views and sets fonts on them once. onBindViewHolder only copies the strings
 * into the data views. The row count comes from mobiles.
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

class List_Adapter_Period_Attendancess2 extends RecyclerView.Adapter<List_Adapter_Period_Attendancess2.ViewHolder> {

    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] periods;

    /**
     * Keeps the caller's arrays as given. Index i of each array describes row i.
     */
    public List_Adapter_Period_Attendancess2(Context context,String[] token_nums, String[] mobiles,String[] sessions1, String[] sessions2, String[] sessions3,String[] periods) {
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles=mobiles;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.periods=periods;


    }

    @Override
    public List_Adapter_Period_Attendancess2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_adapter_attendance_period, parent, false);


        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        // The names cross over here: tok_code shows mobiles, and mobile_num below shows
        // token_nums.
        holder.tok_code.setText(mobiles[position]);
        holder.period.setText(periods[position]);
        holder.mobile_num.setText(token_nums[position]);


    }

    @Override
    public int getItemCount() {
        // The count comes from mobiles rather than token_nums, so every other array must be at
        // least as long as mobiles.
        return mobiles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        TextView tok_code,period, session1, session2, session3,mobile_num;


        public ViewHolder(View itemView) {
            super(itemView);

            tok_code = (TextView) itemView.findViewById(R.id.tok_code);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);
            period = (TextView) itemView.findViewById(R.id.period);
            mobile_num= (TextView) itemView.findViewById(R.id.mobile_num);

            // One typeface goes on the data views and the other on the labels. Both are loaded
            // from assets for each holder created.
            Typeface faces= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            Typeface faces1= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            session1.setTypeface(faces);
            session2.setTypeface(faces);
            session3.setTypeface(faces);
            mobile_num.setTypeface(faces);
            tok_code.setTypeface(faces);
            period.setTypeface(faces);
           // The label views are kept only as locals, because they need just a font and binding
           // never changes them.
           TextView textView1 = (TextView) itemView.findViewById(R.id.text_view1);
            TextView  textView2 = (TextView) itemView.findViewById(R.id.text_view2);
           TextView textView3 = (TextView) itemView.findViewById(R.id.text_view3);
            TextView textView4 = (TextView) itemView.findViewById(R.id.text_view4);
           TextView textView5 = (TextView) itemView.findViewById(R.id.text_view5);
            TextView textView6 = (TextView) itemView.findViewById(R.id.text_view6);

            textView1.setTypeface(faces1);
            textView2.setTypeface(faces1);
            textView3.setTypeface(faces1);
            textView4.setTypeface(faces1);
            textView5.setTypeface(faces1);
            textView6.setTypeface(faces1);


        }

        private ItemClickListener clickListener;



    }
}
