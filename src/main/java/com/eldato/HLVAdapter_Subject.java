/*
 * Shows one row per entry of eight parallel string arrays, filling eight text views from the
 * entries at the row's index. onCreateViewHolder inflates the row and the ViewHolder looks up its
 * views once. onBindViewHolder writes the texts and installs a listener that the holder calls on
 * tap or long press, showing a toast with the row number and its token_nums entry. The row count
 * comes from token_nums.
 */
package com.eldato;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("ALL")
class HLVAdapter_Subject extends RecyclerView.Adapter<HLVAdapter_Subject.ViewHolder> {
    private final String[] subname;
    private final String[] subtime;
    private final String[] token_nums;
    private final String[] date;
    private final String[] subdate;
    private final String[] classess;
    private final String[] sectionss;
    private final String[] daysss;
    Context context;


    /**
     * Arguments land in fields whose names differ from theirs: sno goes to token_nums, date1 to
     * subdate, name to subname and tkn to subtime. Callers must pass them in this order.
     */
    public HLVAdapter_Subject(Context ct, String[] sno, String[] date, String[] date1, String[] name, String[] tkn, String[] classes, String[] sec, String[] days){
        this.context=ct;
        this.token_nums = sno;
        this.date = date;
        this.subtime = tkn;
        this.subdate = date1;
        this.subname = name;
        this.classess = classes;
        this.sectionss= sec;
        this.daysss= days;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_subject, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Array-to-view pairing is not by name: token_nums fills sno, subtime fills total_subs,
        // date fills marks, subdate fills gde, and subname fills faculty.
        holder.sno.setText(token_nums[position]);
        holder.total_subs.setText(subtime[position]);
        holder.marks.setText(date[position]);
        holder.gde.setText(subdate[position]);
        holder.faculty.setText(subname[position]);
        holder.class_names.setText(classess[position]);
        holder.sec_names.setText(sectionss[position]);
        holder.days_name.setText(daysss[position]);

        // Replaced on every bind, so a recycled holder reports the row it currently shows rather
        // than an earlier one.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (isLongClick) {
                    // The position here is the holder's position at click time. For example, a
                    // long press on the third row shows "#2 - " followed by token_nums[2] and "
                    // (Long click)".
                    Toast.makeText(context, "#" + position + " - " + token_nums[position] + " (Long click)", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "#" + position + " - " + token_nums[position], Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    // total number of rows
    @Override
    public int getItemCount() {
        // Every other array must hold at least this many entries, or binding the later rows throws
        // ArrayIndexOutOfBoundsException.
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView next_token_num;
        TextView next_token_mobile;
        TextView next_token_time;
        TextView next_token_code;
        TextView sno;
        TextView std_reg;
        TextView marks;
        TextView percent;
        TextView total_subs;
        TextView desc;
        TextView faculty;
        TextView gde;
        TextView class_names;
        TextView sec_names;
        TextView days_name;
        ImageView imgThumbnail;

        private ItemClickListener clickListener;

        /**
         * Looks up the bound views and registers the holder as the row's click and long-click
         * handler. Both handlers forward to the listener set during bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            sno =itemView.findViewById(R.id.sno);
            std_reg =itemView.findViewById(R.id.std_reg);
            marks =itemView.findViewById(R.id.marks);
            percent =itemView.findViewById(R.id.percent);
            total_subs =itemView.findViewById(R.id.total_subs);
            faculty = itemView.findViewById(R.id.faculty);
            gde =itemView.findViewById(R.id.gde);
            class_names =itemView.findViewById(R.id.class_names);
            sec_names = itemView.findViewById(R.id.sec_names);
            days_name = itemView.findViewById(R.id.days_name);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }
        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Reports a plain tap with false as the long-click flag.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Consuming the long press stops Android from also sending the plain click for the
            // same touch.
            return true;
        }


    }
}
