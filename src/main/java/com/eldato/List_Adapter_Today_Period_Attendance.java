/*
 * Shows one row per entry with three period attendance statuses, coloring each status by whether
 * it reads "PRESENT". The adapter keeps parallel string arrays indexed by row position.
 * onCreateViewHolder inflates the row and the ViewHolder looks up and styles its views once.
 * onBindViewHolder then writes each status and its color, and setting the color in both branches
 * keeps a recycled row from keeping an earlier row's color. The row count comes from token_nums.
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
import android.widget.TextView;

class List_Adapter_Today_Period_Attendance extends RecyclerView.Adapter<List_Adapter_Today_Period_Attendance.ViewHolder>{

    /**
     * Parallel arrays indexed by adapter position. Each must be at least as long as token_nums,
     * since that array sets the row count.
     */
    private final String[] token_nums;
    private final String[] mobiles;
    private final String[] sessions;
    private final String[] student_photo;
    private final String[] period2;
    private final String[] period3;
    private final String[] tok_codes;
    Context context;
    /**
     * The arguments are positional parallel arrays, and tok_codes comes third, before sessions.
     * Swapping them would bind the wrong data without any error.
     */
    public List_Adapter_Today_Period_Attendance(Context context,String[] token_nums, String[] mobiles,String[] tok_codes, String[] sessions,String[] student_photo,String[] period2,String[] period3) {
        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.sessions = sessions;
        this.student_photo = student_photo;
        this.period2 = period2;
        this.period3 = period3;
        this.tok_codes = tok_codes;
    }
    @Override
    public List_Adapter_Today_Period_Attendance.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_today_attendances_period, parent, false);
        return new List_Adapter_Today_Period_Attendance.ViewHolder(layout);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(List_Adapter_Today_Period_Attendance.ViewHolder holder,  final int position) {
        // The text is set first and its color is chosen below from the same array entry.
        holder.session1.setText(sessions[position]);
        holder.periods2.setText(period2[position]);
        holder.periods3.setText(period3[position]);
        // The bound position is stored as the view's tag and refreshed on every bind, so a
        // recycled view always carries its current row.
        holder.session1.setTag(position);
        // The comparison is exact and case-sensitive. Any other value, such as "Present", "ABSENT"
        // or an empty string, takes the red branch, and a null entry throws NullPointerException.
        if (sessions[position].equals("PRESENT")) {
           holder.session1.setTextColor(Color.parseColor("#ff08ae19"));
        }
        else{
            holder.session1.setTextColor(Color.RED);
        }
        // Tagged and colored the same way as the first period.
        holder.periods2.setTag(position);
        if (period2[position].equals("PRESENT")) {
            holder.periods2.setTextColor(Color.parseColor("#ff08ae19"));
        }
        else{
            holder.periods2.setTextColor(Color.RED);
        }
        // Tagged and colored the same way as the first period.
        holder.periods3.setTag(position);
        if (period3[position].equals("PRESENT")) {
            holder.periods3.setTextColor(Color.parseColor("#ff08ae19"));
        }
        else{
            holder.periods3.setTextColor(Color.RED);
        }
    }
    @Override
    public int getItemCount() {
        // The row count comes from token_nums only, so the other arrays must not be shorter.
        return token_nums.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,token_num,mobile_num,tok_code;
        TextView session2,session3,periods2,periods3,periods1_name,periods2_name,periods3_name;
        private ItemClickListener clickListener;
        Context context;
        View layouts;
        /**
         * Runs once per inflated row. The semibold face styles the status and identity fields and
         * the medium face styles the period labels.
         */
        public ViewHolder(View v) {
            super(v);
            session1 = (TextView) v.findViewById(R.id.session1);
            token_num = (TextView) v.findViewById(R.id.token_num);
            mobile_num = (TextView) v.findViewById(R.id.mobile_num);
            periods2= (TextView) v.findViewById(R.id.periods2);
            periods3= (TextView) v.findViewById(R.id.periods3);
            periods1_name= (TextView) v.findViewById(R.id.periods1_name);
            periods2_name= (TextView) v.findViewById(R.id.periods2_name);
            periods3_name= (TextView) v.findViewById(R.id.periods3_name);
            Typeface facess = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface fonts = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(fonts);
            mobile_num.setTypeface(fonts);
            token_num.setTypeface(fonts);
            periods1_name.setTypeface(facess);
            periods2_name.setTypeface(facess);
            periods3_name.setTypeface(facess);
            periods2.setTypeface(fonts);
            periods3.setTypeface(fonts);
        }

    }
}
