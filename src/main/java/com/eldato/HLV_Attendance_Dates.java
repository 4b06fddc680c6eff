/*
 * Shows a two-column list in which each row displays the entry at the row's index from two
 * parallel string arrays. The ViewHolder looks up both text views and loads the asset fonts once
 * per created holder. Binding only sets the two texts. The row count comes from the mobile array.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressWarnings("ALL")
class HLV_Attendance_Dates extends RecyclerView.Adapter<HLV_Attendance_Dates.ViewHolder> {
    private final String[] sessions3;
    private final String[] mobiles;
    private String[] sno;
    private String[] name;
    private String[] person;
    private String[] phone_num;
    private String[] location;
    private String[] requirements;
    private String[] email;
    private String[] salary;
    Context context;


    /**
     * The first array feeds the mobile_num view and sets the row count. The second array feeds
     * session3 and must be at least as long as the first.
     */
    public HLV_Attendance_Dates(Context ct, String[] mobile, String[] st){
        this.context=ct;
        this.sessions3=st;
        this.mobiles=mobile;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_dates, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @SuppressLint("ResourceAsColor")    // Replace the contents of a view (invoked by the layout manager)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Only text changes on bind, so recycled rows keep the semibold face set in the
        // constructor.
        holder.session3.setText(sessions3[position]);
        holder.mobile_num.setText(mobiles[position]);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // For example, mobile arrays of 5 entries give 5 rows, which read st[0] through st[4].
        return mobiles.length;
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder   {
        TextView session1;
        TextView session2;
        TextView mobile_num;
        TextView session3;
        ProgressBar simpleProgressBar;
        TextView tok_code;
        Typeface facess;
        Typeface facess2;
        private ItemClickListener clickListener;

        /**
         * The fonts are created from assets each time a holder is built, which happens only when
         * RecyclerView needs a new view. Recycled holders reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            session3= itemView.findViewById(R.id.session3);
            mobile_num= itemView.findViewById(R.id.mobile_num);

            facess = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Montserrat-Medium.ttf");
            facess2 = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

        mobile_num.setTypeface(facess2);
            session3 .setTypeface(facess2);


        }
    }
}
