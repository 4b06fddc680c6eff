/*
 * Shows an activity log row per index. Each row has a reason, description, time, title, employee
 * name with type, the action code, a round photo decoded from Base64 text, and a coloured strip
 * chosen by the action code. The data come as parallel arrays kept by reference, and sess1's
 * length sets the row count. onCreateViewHolder replaces the stored context with the parent's and
 * opens the "shopuser" preferences before inflating. onBindViewHolder then reads every array at
 * the same position.
 */
package com.eldato;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

class HLVAdapter_Recycler_ActivitiesList extends RecyclerView.Adapter<HLVAdapter_Recycler_ActivitiesList.MyCardViewHolder> {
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
    private String[] name;
    private String[] emp_type;
    private String[] emp_photo;
    private String[] action_done;


    /**
     * Parameter mapping: sesss is stored as snos and shown in titles, times is stored as time, and
     * sess1 gives the reason text.
     */
    HLVAdapter_Recycler_ActivitiesList(Context context, String[] sesss, String[] sess1, String[] description, String[] times, String[] name, String[] emp_type, String[] emp_photo, String[] action_done) {
        this.context = context;
        this.name = name;
        this.emp_type = emp_type;
        this.emp_photo = emp_photo;
        this.action_done = action_done;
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
    public MyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater on the next line uses this replaced context, not the one passed to the
        // constructor.
        this.context = parent.getContext();
        File = parent.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.hlvadapter_activities, parent, false);
        return new MyCardViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyCardViewHolder holder, int position) {
        holder.reason.setText(sess1[position]);
        holder.reason_count.setText(description[position]);
        holder.times.setText(time[position]);
        holder.titles.setText(snos[position]);
        // Joins the two arrays with " - ", so name "N" and type "Driver" show "N - Driver".
        holder.employee_name.setText(name[position] + " - " + emp_type[position]);
        holder.action_dones.setText(action_done[position]);
        // Only strings longer than 10 characters are treated as Base64 photos. Otherwise the image
        // is cleared. If decoding
        // fails, decodeByteArray returns null and the image is cleared.
        if(emp_photo[position].length()>10){
            // Base64.DEFAULT accepts line breaks inside the text. Malformed Base64 makes decode
            // throw IllegalArgumentException, which leaves bind.
            byte[] decodeString = Base64.decode(emp_photo[position], Base64.DEFAULT);
            Bitmap yourBitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
            holder.profile_image.setImageBitmap(yourBitmap);
        } else {
            // Clearing is needed because a recycled holder would otherwise still show the previous
            // row's photo.
            holder.profile_image.setImageDrawable(null);
        }
        // A String switch compares with equals, so matching is case-sensitive. "marks" falls to
        // the default, and a null action code throws NullPointerException. Several codes share a
        // drawable: COMPLAINT, DELETEMARKS and the default use bg_gradient_6, ATTENDANCE and FEES
        // use bg_gradient5, and ANNOUNCE and HOMEWORK use bg_gradient4.
        switch(action_done[position]){
            case "COMPLAINT":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_6);
                break;
            case "ATTENDANCE":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient5);
                break;
            case "ANNOUNCE":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient4);
                break;
            case "HOMEWORK":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient4);
                break;
            case "FEES":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient5);
                break;
            case "MARKS":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient9_purple);
                break;
            case "DELETEMARKS":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_6);
                break;
            case "DEMOSMS":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_navy);
                break;
            case "ADDSTUDENT":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_gray);
                break;
            case "ADDSTUDENTCSV":
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_blue);
                break;
            default:
                holder.action_color.setBackgroundResource(R.drawable.bg_gradient_6);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows sess1, so every other array, including emp_photo and action_done,
        // needs at least as many entries.
        return sess1.length;
    }


    /**
     * An inner class that finds the row's views once per inflated row and gives the six text views
     * the Cronos font.
     */
    class MyCardViewHolder extends RecyclerView.ViewHolder {
        TextView reason;
        TextView reason_count;
        TextView times;
        TextView titles;
        TextView employee_name;
        TextView action_dones;
        View first_token_layout;
        View action_color;
        Typeface facesss;
        RecyclerView mRecyclerView6;
        RecyclerView.Adapter mAdapter6;
        RecyclerView.LayoutManager mLayoutManager6;
        Typeface facess;
        de.hdodenhof.circleimageview.CircleImageView profile_image;
        MyCardViewHolder(View view) {
            super(view);
            reason = view.findViewById(R.id.reason);
            reason_count = view.findViewById(R.id.reason_count);
            times = view.findViewById(R.id.time);
            titles = view.findViewById(R.id.titles);
            employee_name = view.findViewById(R.id.employee_name);
            first_token_layout=view.findViewById(R.id.first_token_layout);
            action_dones=(TextView) view.findViewById(R.id.action_done);
            action_color=view.findViewById(R.id.action_color);
            profile_image=(de.hdodenhof.circleimageview.CircleImageView)view.findViewById(R.id.profile_image);
            facesss = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            reason_count.setTypeface(facesss);
            reason.setTypeface(facesss);
            times.setTypeface(facesss);
            employee_name.setTypeface(facesss);
            action_dones.setTypeface(facesss);
            titles.setTypeface(facesss);

        }
    }
}
