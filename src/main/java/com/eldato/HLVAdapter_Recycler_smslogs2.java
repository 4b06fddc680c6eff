/*
 * Lists SMS log rows in the hlvadapter_smslogs layout, each showing four strings taken from
 * parallel arrays at the same index. sess1's length sets the row count. onCreateViewHolder
 * replaces the stored context with the parent's and opens the "shopuser" preferences before
 * inflating, and onBindViewHolder only copies text.
 */
package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

class HLVAdapter_Recycler_smslogs2 extends RecyclerView.Adapter<HLVAdapter_Recycler_smslogs2.MyCardViewHolder> {
    private Intent changeview= new Intent();
    SharedPreferences File;
    Context context;
    private ArrayList<Integer> alImage;
    private ArrayList<String> alName;
    private String[] sess1;
    private String[] sess1comp;
    private String[] sess2;
    private String[] sess2comp;
    private String[] description;
    private String[] time;
    private String[] snos;


    /**
     * Parameter mapping: sesss goes to snos and the titles view, sess1 to reason, description to
     * reason_count, and times to the time view.
     */
    HLVAdapter_Recycler_smslogs2(Context context, String[] sesss, String[] sess1, String[] description, String[] times) {
        this.context = context;
        this.alName = alName;
        this.alImage = alImage;
        this.sess1 = sess1;
        this.sess1comp = sess1comp;
        this.sess2 = sess2;
        this.sess2comp = sess2comp;
        this.description = description;
        this.time = times;
        this.snos = sesss;

    }
    @Override
    public MyCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context is what the inflater on the next line uses.
        this.context = viewGroup.getContext();
        File = viewGroup.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.hlvadapter_smslogs, viewGroup, false);
        return new MyCardViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyCardViewHolder holder, int position) {
        // Every array is read at the same position, so description, time and snos each need at
        // least sess1.length entries.
        holder.reason.setText(sess1[position]);
        holder.reason_count.setText(description[position]);
        holder.times.setText(time[position]);
        holder.titles.setText(snos[position]);
    }

    @Override
    public int getItemCount() {
        // The row count follows sess1.
        return sess1.length;
    }


    /**
     * Finds the row's views. titles gets Montserrat and reason and reason_count get Cronos, while
     * the time view keeps the layout's font.
     */
    class MyCardViewHolder extends RecyclerView.ViewHolder {
        TextView reason;
        TextView reason_count;
        TextView times;
        TextView titles;
        View first_token_layout;
        Typeface facesss;
        RecyclerView mRecyclerView6;
        RecyclerView.Adapter mAdapter6;
        RecyclerView.LayoutManager mLayoutManager6;
        Typeface facess;
        MyCardViewHolder(View view) {
            super(view);
            reason = view.findViewById(R.id.reason);
            reason_count = view.findViewById(R.id.reason_count);
            times = view.findViewById(R.id.time);
            titles = view.findViewById(R.id.titles);
            first_token_layout=view.findViewById(R.id.first_token_layout);

            facesss = Typeface.createFromAsset(view.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            titles.setTypeface(facesss);

            facess = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            reason_count.setTypeface(facess);
            reason.setTypeface(facess);
        }
    }
}
