/*
 * Shows one card per record in a RecyclerView, built from parallel string arrays passed to the
 * constructor: three session texts, a number, a count, class, section, a date and time pair and an
 * optional Base64 photo. getItemCount uses token_nums, and onCreateViewHolder inflates
 * hlv_adapter_allabsents. The ViewHolder finds the views and sets their fonts once per holder.
 * onBindViewHolder fills those views from the arrays at the bound position, so each array must be
 * at least as long as token_nums.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

class List_Adapter_All_Absents extends RecyclerView.Adapter<List_Adapter_All_Absents.ViewHolder> {
    Context context;
    private String[] sno;
    private String[] name;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] requirements;
    private String[] salary;

    private final String[] sessions1;
    private final String[] token_nums;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] student_photoss;
    private final String[] datesss;
    private final String[] timess;
    private final String[] classess;
    private final String[] sections;
    private final String[] complaint_count;
    /**
     * Static, so one map is shared by all instances, and each constructor's clear resets it for
     * every one of them.
     */
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<>();
    // data is passed into the constructor
    List_Adapter_All_Absents(Context context,String[] token_nums,String[] sessions1, String[] sessions2, String[] sessions3,String[] complaint_count,String[] student_photoss,String[] datesss,String[] timess,String[] classess, String[] sections) {

        // The arrays are kept by reference, not copied, so the caller's later edits appear on the
        // next bind.
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.complaint_count= complaint_count;
        this.student_photoss=student_photoss;
        this.datesss = datesss;
        this.timess = timess;
        this.classess = classess;
        this.sections = sections;
        isChecked.clear();
    }

    // inflates the row layout from xml when needed

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_allabsents, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder vh,  final int position) {

        vh.session1.setText(this.sessions1[position]);
        vh.session2.setText(this.sessions2[position]);
        vh.session3.setText(this.sessions3[position]);
        vh.snos.setText(this.token_nums[position]);
        vh.complaint_counts.setText(this.complaint_count[position]);
        vh.student_class.setText(this.classess[position]);
        vh.student_section.setText(this.sections[position]);
        // Date and time are joined with a newline so they show on two lines, e.g. "a" and "b"
        // become "a\nb".
        String datess=datesss[position]+"\n"+timess[position];
        vh.datetime.setText(datess);

        // Strings longer than 10 characters are decoded as Base64 into a bitmap; anything shorter
        // shows the saloonatmicon drawable. Malformed Base64 makes decode throw
        // IllegalArgumentException, and bytes that are not an image make decodeByteArray return
        // null.
        if (student_photoss[position].length()>10){
            byte[] decodedString = Base64.decode(student_photoss[position], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            vh.profile_image.setImageBitmap(decodedByte);
        }else{
            vh.profile_image.setImageResource(R.drawable.saloonatmicon);
        }


    }


    // total number of rows
    @Override
    public int getItemCount() {
        // token_nums alone sets the row count; with four entries, positions 0 to 3 are bound and
        // every other array is read at those indices.
        return token_nums.length;
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,session2,session3,sno,snos,gen,abs,student_section,datetime;
        TextView student_class,complaint_counts;
        private ItemClickListener clickListener;
        Typeface facess,faces;
        CheckBox checkBox;
        CircleImageView profile_image;
        public ViewHolder(View itemView) {
            super(itemView);
            session1 =  itemView.findViewById(R.id.session1);
            session2 =  itemView.findViewById(R.id.session2);
            session3= itemView.findViewById(R.id.session3);
            student_class=itemView.findViewById(R.id.student_class);
            student_section=itemView.findViewById(R.id.student_section);

            snos=itemView.findViewById(R.id.snos);
            datetime=itemView.findViewById(R.id.datetime);

            complaint_counts=itemView.findViewById(R.id.complaint_count);
            profile_image=itemView.findViewById(R.id.profile_image);

            // Typefaces are loaded from assets for each new holder; recycled rows reuse them, so
            // this cost is paid only when a fresh row view is created.
            facess= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");

            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);

            session1.setTypeface(facess);
            session3.setTypeface(facess);
            student_class.setTypeface(facess);
            student_section.setTypeface(facess);
            datetime.setTypeface(facess);
            complaint_counts.setTypeface(facess);



        }

    }

}
