/*
 * Fills hlvapadapter_news rows from four parallel string arrays, copying each string into its text
 * view for the same index. date's length sets the row count, so time, feedbacks and snos need at
 * least that many entries or bind throws ArrayIndexOutOfBoundsException.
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

class HLVAdapter_NewsEvents extends RecyclerView.Adapter<HLVAdapter_NewsEvents.ViewHolder> {
    Context context;
    private String[] date;
    private String[] time;
    private String[] feedbacks;
    private String[] snos;


    public HLVAdapter_NewsEvents(Context context, String[] date, String[] time, String[] feedbacks, String[] snos) {
        this.context = context;
        this.date = date;
        this.time = time;
        this.feedbacks = feedbacks;
        this.snos = snos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvapadapter_news, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // One index i selects matching entries from all four arrays: date, time, feedback text and
        // serial number.
        viewHolder.dates.setText(date[i]);
        viewHolder.times.setText(time[i]);
        viewHolder.feedbackss.setText(feedbacks[i]);
        viewHolder.token_num.setText(snos[i]);
    }
    @Override
    public int getItemCount() {
        // The row count comes from date only.
        return date.length;
    }

    /**
     * Finds the four text views once per inflated row. The feedback text gets the Cronos font and
     * the date, time and number get Montserrat, both loaded from assets for each new holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbnail;
        private ItemClickListener clickListener;
        TextView dates,times,feedbackss,token_num;
        public ViewHolder(View itemView) {
            super(itemView);
            dates = (TextView) itemView.findViewById(R.id.dates);
            feedbackss = (TextView)itemView.findViewById(R.id.feedback);
            times = (TextView) itemView.findViewById(R.id.times);
            token_num = (TextView) itemView.findViewById(R.id.token_num);

            Typeface faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            Typeface facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            dates.setTypeface(facess);
            feedbackss.setTypeface(faces);
            times.setTypeface(facess);
            token_num.setTypeface(facess);
        }
    }
}
