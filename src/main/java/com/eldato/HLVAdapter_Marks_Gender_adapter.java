/*
 * Shows a row per index of five parallel string arrays in the hlv_marks_gender layout, and reports
 * taps and long presses with a toast. sess1's length sets the row count, so the other arrays need
 * at least as many entries. Each bind gives the holder a new ItemClickListener. The holder
 * registers itself as the row's click and long-click listener and forwards both to that listener,
 * passing its current position and a long-click flag. The listener then looks up sess1 at that
 * position.
 */
package com.eldato;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class HLVAdapter_Marks_Gender_adapter extends RecyclerView.Adapter<HLVAdapter_Marks_Gender_adapter.ViewHolder> {
    Context context;
    private ArrayList<Integer> alImage;
    private ArrayList<String> alName;
    private String[] sess1;
    private String[] description;
    private String[] sess1comp;
    private String[] sess2;
    private String[] sess2comp;

    /**
     * The arrays are stored by reference, so changes the caller makes later show up on the next
     * bind.
     */
    public HLVAdapter_Marks_Gender_adapter(Context context, String[] sess1, String[] description, String[] sess1comp,String[] sess2,
                                           String[] sess2comp) {
        this.alImage = alImage;
        this.alName = alName;
        this.context = context;
        this.sess1 = sess1;
        this.sess1comp = sess1comp;
        this.sess2 = sess2;
        this.sess2comp = sess2comp;
        this.description = description;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_marks_gender, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Maps the arrays to views: sess1 to next_token_num, description to next_token_mobile,
        // sess1comp to next_token_time, sess2 to next_token_code and sess2comp to last.
        viewHolder.next_token_num.setText(sess1[i]);
        viewHolder.next_token_mobile.setText(description[i]);
        viewHolder.next_token_time.setText(sess1comp[i]);
        viewHolder.next_token_code.setText(sess2[i]);
        viewHolder.last.setText(sess2comp[i]);
        // The listener is replaced on every bind, so a recycled holder never keeps the previous
        // row's listener. It reads the position passed at click time, not the bound i.
        viewHolder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (position == RecyclerView.NO_POSITION) return;
                if (isLongClick) {
                    // position comes from getPosition() and can be -1 while the row is being
                    // removed; such clicks are ignored above.
                    Toast.makeText(context, "#" + position + " - " + sess1[position] + " (Long click)", Toast.LENGTH_SHORT).show();
                } else {
                    // A short tap on position 2, where sess1[2] is "X", shows "#2 - X".
                    Toast.makeText(context, "#" + position + " - " + sess1[position], Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows sess1.
        return sess1.length;
    }


    /**
     * Finds the five bound text views plus desc and four static labels, gives all ten the Aharoni
     * Bold font, and makes itself the handler for both taps and long presses on the whole row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imgThumbnail;
        private ItemClickListener clickListener;
        TextView next_token_num, next_token_mobile, next_token_time, next_token_code,desc,last;

        public ViewHolder(View itemView) {
            super(itemView);
            next_token_num = (TextView) itemView.findViewById(R.id.next_token_num);
            next_token_mobile = (TextView) itemView.findViewById(R.id.next_token_mobile);
            next_token_time = (TextView) itemView.findViewById(R.id.next_token_time);
            next_token_code = (TextView) itemView.findViewById(R.id.next_token_code);
            last = (TextView) itemView.findViewById(R.id.last);
            desc = (TextView) itemView.findViewById(R.id.desc);
            TextView textview_1 = (TextView) itemView.findViewById(R.id.textview1);
            TextView textview_2 = (TextView) itemView.findViewById(R.id.textview2);
            TextView textview_3 = (TextView) itemView.findViewById(R.id.textview3);
            TextView textview_4 = (TextView) itemView.findViewById(R.id.textview4);

            Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Aharoni Bold.ttf");

            next_token_num.setTypeface(face);
            next_token_mobile.setTypeface(face);
            next_token_time.setTypeface(face);
            next_token_code.setTypeface(face);
            last.setTypeface(face);
            desc.setTypeface(face);
            textview_1.setTypeface(face);
            textview_2.setTypeface(face);
            textview_3.setTypeface(face);
            textview_4.setTypeface(face);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Forwards a tap as isLongClick false; clickListener is set only by onBindViewHolder.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);
            // Returning true marks the long press as consumed, so Android does not also deliver a
            // normal click for the same gesture.
            return true;
        }
    }
}
