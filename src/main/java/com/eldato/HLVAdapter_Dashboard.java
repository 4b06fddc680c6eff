/*
 * Lists dashboard rows from four parallel string arrays and records which row the user taps. Each
 * ViewHolder registers itself as click and long-click listener on its row. A tap writes the row
 * position to the "recycler" key of the "shopuser" preferences, and a long press writes it to
 * "recycler2", where other code can read it later. onBindViewHolder fills four text views per row,
 * and the count comes from sess1.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class HLVAdapter_Dashboard extends RecyclerView.Adapter<HLVAdapter_Dashboard.ViewHolder> implements View.OnClickListener {
    JSONParser jsonParser;
    private ArrayList<Integer> alImage;
    private ArrayList<String> alName;
    Context context;
    private String[] sess1;
    private String[] sess1comp;
    private String[] sess2;
    private String[] sess2comp;
    private String[] description;
    SharedPreferences File;
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView desc,next_token_num,next_token_mobile,next_token_time,next_token_code;
        ImageView imgThumbnail;
        SharedPreferences File;
        private ItemClickListener clickListener;

        public ViewHolder(View v) {
            super(v);
            next_token_num = (TextView) v.findViewById(R.id.next_token_num);
            next_token_mobile = (TextView) v.findViewById(R.id.next_token_mobile);
            next_token_time = (TextView) v.findViewById(R.id.next_token_time);
            next_token_code = (TextView) v.findViewById(R.id.next_token_code);
            desc = (TextView) v.findViewById(R.id.desc);
            File = v.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

            // getPosition() is read when the click happens, not at bind time, so a recycled holder
            // reports the row it currently shows.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }
        private void setClickListener(ItemClickListener itemClickListener) { this.clickListener = itemClickListener; }
        @Override
        public void onClick(View v) {
            // The position is stored as a decimal string; for example, row 2 becomes "2". apply()
            // writes in the background and reports no failure.
            File.edit().putString("recycler",getPosition()+"").apply();
            // clickListener is only set through setClickListener, which nothing here calls. If it
            // is still null, a tap only writes the preference.
            if (clickListener != null) clickListener.onClick(v, getPosition(), false);
        }
        @Override
        public boolean onLongClick(View v) {
            File.edit().putString("recycler2",getPosition()+"").apply();
            if (clickListener != null) clickListener.onClick(v, getPosition(), true);
            // Returning true consumes the long press, so onClick does not also run and "recycler"
            // keeps its previous value.
            return true;
        }
    }
    /**
     * The arguments are all String[], so the order matters: sess1, description, sess1comp, sess2,
     * sess2comp. A swap still compiles.
     */
    HLVAdapter_Dashboard(Context context, String[] sess1, String[] description, String[] sess1comp, String[] sess2, String[] sess2comp) {
        this.context = context;
        this.sess1 = sess1;
        this.description = description;
        this.sess1comp = sess1comp;
        this.sess2 = sess2;
        this.sess2comp = sess2comp;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlvadapter1_dashboard, parent, false);
        File = view.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // sess1comp, sess2 and sess2comp each need an entry at position. Any of them shorter than
        // sess1 throws ArrayIndexOutOfBoundsException.
        holder.next_token_num.setText(sess1[position]);
        holder.next_token_mobile.setText(sess1comp[position]);
        holder.next_token_time.setText(sess2[position]);
        holder.next_token_code.setText(sess2comp[position]);
    }
    @Override
    public int getItemCount() {
        return sess1.length;
    }
    @Override
    public void onClick(View view) {

    }

}
