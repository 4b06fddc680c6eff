/*
 * Shows attendance rows in a RecyclerView from five parallel string arrays, one row per index.
 * onCreateViewHolder inflates hlv_adapter_attendance and builds a ViewHolder, which looks up five
 * text views and sets their fonts once. onBindViewHolder then copies the five entries for a
 * position into those views. The row count comes from token_nums alone.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class HLVAdapter_Attendance_List extends RecyclerView.Adapter<HLVAdapter_Attendance_List.ViewHolder> {

    Context context;
    private String[] token_nums;
    private String[] mobiles;
    private String[] sessions1,sessions2,sessions3;
    private String[] sess2comp;
    private String[] description;
    SharedPreferences File;
    /**
     * Keeps the row's text views so each bind only sets text. Only mobile_num, tok_code and
     * session1 to session3 are looked up; the other declared views stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView desc,mobile_num,tok_code,session1,session2,session3,next_token_num,next_token_mobile,next_token_time,next_token_code;
        ImageView imgThumbnail;
        SharedPreferences File;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            mobile_num = (TextView) v.findViewById(R.id.mobile_num);
            tok_code = (TextView) v.findViewById(R.id.tok_code);
            session1 = (TextView) v.findViewById(R.id.session1);
            session2 = (TextView) v.findViewById(R.id.session2);
            session3 = (TextView) v.findViewById(R.id.session3);
            // Each new holder reads both font files from the app assets again. session1 gets the
            // Cronos face and the other four views get Montserrat.
            Typeface custom_font = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface custom_font1 = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(custom_font1);
            session2.setTypeface(custom_font);
            session3.setTypeface(custom_font);
            mobile_num.setTypeface(custom_font);
            tok_code.setTypeface(custom_font);
            File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        }
    }
    /**
     * Keeps the caller's array references without copying or checking them, so later changes to
     * those arrays show on the next bind.
     */
    HLVAdapter_Attendance_List(Context context, String[] token_nums, String[] mobiles, String[] sessions1,String[] sessions2, String[] sessions3) {
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
    }

    @Override
    public HLVAdapter_Attendance_List.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_attendance, parent, false);
        // Reopens the "shopuser" preferences in private mode on every inflate. The field is
        // never read here.
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        return new HLVAdapter_Attendance_List.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HLVAdapter_Attendance_List.ViewHolder holder, final int position) {
        // token_nums fills the mobile_num view and mobiles fills tok_code. Each array needs an
        // entry at position, or this throws ArrayIndexOutOfBoundsException.
        holder.mobile_num.setText(token_nums[position]);
        holder.tok_code.setText(mobiles[position]);
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
    }

    @Override
    public int getItemCount() {
        // For example, with 4 tokens and 3 sessions3 entries, binding position 3 throws at the
        // sessions3 read.
        return token_nums.length;
    }

}
