/*
 * Lists feedback entries from three parallel arrays (date, time and feedback text), one row per
 * index. The ViewHolder finds the three text views and sets their fonts when created.
 * onBindViewHolder copies the entries for a position into them. The count comes from date.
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
import android.widget.ImageView;
import android.widget.TextView;

class HLVAdapter_Feedbacks extends RecyclerView.Adapter<HLVAdapter_Feedbacks.ViewHolder> {
    private String[] date;
    Context context;
    private String[] time;
    private String[] feedbacks;

    /**
     * The arrays are kept as given. time and feedbacks must have at least date.length entries.
     */
    public HLVAdapter_Feedbacks(Context context, String[] date, String[] time, String[] feedbacks) {
        this.context = context;
        this.date = date;
        this.time = time;
        this.feedbacks = feedbacks;
    }

    @Override
    public HLVAdapter_Feedbacks.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlvapadapter_feedbacks, parent, false);
        return new HLVAdapter_Feedbacks.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(HLVAdapter_Feedbacks.ViewHolder holder, final int position) {

        // If time or feedbacks is shorter than date, this throws ArrayIndexOutOfBoundsException.
        holder.dates.setText(date[position]);
        holder.times.setText(time[position]);
        holder.feedbackss.setText(feedbacks[position]);
    }
    @Override
    public int getItemCount() {
        return date.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView dates,feedbackss,times;
        ImageView imgThumbnail;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            dates = (TextView) v.findViewById(R.id.dates);
            feedbackss = (TextView) v.findViewById(R.id.feedback);
            times = (TextView) v.findViewById(R.id.times);

            // Montserrat goes on the date and time views and Cronos on the feedback text. Both are
            // read from assets for each new holder.
            Typeface custom_font1 = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            Typeface custom_font = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");

            dates.setTypeface(custom_font);
            feedbackss.setTypeface(custom_font1);
            times.setTypeface(custom_font);
        }

        /**
         * The setter is private, so a listener can only be set from code inside this file.
         */
        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
        /**
         * The constructor does not attach this holder to the item view, so taps on the row do not
         * reach these handlers. When they are called, clickListener must already be set, or the
         * call throws NullPointerException.
         */
        @Override
        public void onClick(View v) {
            clickListener.onClick(v, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            // The third argument is true for a long press. Returning true consumes the event.
            clickListener.onClick(v, getPosition(), true);
            return true;
        }
    }
}
