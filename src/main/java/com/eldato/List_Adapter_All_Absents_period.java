/*
 * Shows one card per record in a RecyclerView: besides session texts, class, section, date and
 * time and an optional Base64 photo, each row carries three status texts (complaint_count,
 * period2, period3) that turn green when equal to "PRESENT". The constructor keeps the parallel
 * arrays, getItemCount uses token_nums, and onCreateViewHolder inflates
 * hlv_adapter_allabsents_periods. The ViewHolder finds the views, sets fonts and captures the
 * default text colour of periods2. onBindViewHolder fills the texts and picks each status colour,
 * falling back to that captured colour for any other value.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

class List_Adapter_All_Absents_period extends RecyclerView.Adapter<List_Adapter_All_Absents_period.ViewHolder> {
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
    private final String[] period2;
    private final String[] period3;
    /**
     * Static, so one map is shared by all instances, and each constructor's clear resets it for
     * every one of them.
     */
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<>();
    // data is passed into the constructor
    List_Adapter_All_Absents_period(Context context,String[] token_nums,String[] sessions1, String[] sessions2, String[] sessions3,String[] complaint_count,String[] student_photoss,String[] datesss,String[] timess,String[] classess, String[] sections,String[] period2,String[] period3) {

        // The arrays are kept by reference; every one must hold at least token_nums.length
        // entries, because each is indexed by the bound position.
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
        this.period2=period2;
        this.period3=period3;
        isChecked.clear();
    }

    // inflates the row layout from xml when needed

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_allabsents_periods, parent, false);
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

        vh.student_class.setText(this.classess[position]);
        vh.student_section.setText(this.sections[position]);
        // The period texts and the complaint_count text are always set.
        vh.complaint_counts.setText(this.complaint_count[position]);
        vh.periods2.setText(this.period2[position]);
        vh.periods3.setText(this.period3[position]);
        // equals is case-sensitive, so only the exact string "PRESENT" turns the text green, and a
        // null entry throws NullPointerException here.
        if (complaint_count[position].equals("PRESENT")){
            vh.complaint_counts.setTag(position);
            // Color.parseColor reads this string as #AARRGGBB and parses it again on every bind.
            vh.complaint_counts.setTextColor(Color.parseColor("#ff08ae19"));
        } else {
            // Without this reset, a holder last bound to a "PRESENT" row would keep green text for
            // a row that is not.
            vh.complaint_counts.setTextColor(vh.colors);
        }

        // The green colour is applied for "PRESENT" rows, and the layout colour is restored
        // for rows that are not present.
        if (period2[position].equals("PRESENT")){

            vh.periods2.setTag(position);
            vh.periods2.setTextColor(Color.parseColor("#ff08ae19"));

        } else {
            vh.periods2.setTextColor(vh.colors);
        }
        if (period3[position].equals("PRESENT")){
            vh.periods3.setTag(position);
            vh.periods3.setTextColor(Color.parseColor("#ff08ae19"));
        } else {
            vh.periods3.setTextColor(vh.colors);
        }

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
        // token_nums alone sets the row count, so all the other arrays, period2 and period3
        // included, must be at least this long.
        return token_nums.length;
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,session2,session3,sno,snos,gen,abs,student_section,datetime;
        TextView student_class,complaint_counts,periods2,periods3,periods1_name,periods2_name,periods3_name;
        private ItemClickListener clickListener;
        ColorStateList colors;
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
            periods2= itemView.findViewById(R.id.periods2);
            periods3= itemView.findViewById(R.id.periods3);
            // Read right after lookup, before any bind changes it, so it holds the colour from the
            // layout; complaint_counts and periods3 are also reset to this periods2 colour, not to
            // their own.
            colors = periods2.getTextColors();
            periods1_name= itemView.findViewById(R.id.periods1_name);
            periods2_name= itemView.findViewById(R.id.periods2_name);
            periods3_name= itemView.findViewById(R.id.periods3_name);

            // Typefaces are loaded from assets once per new holder; recycled rows keep them, so
            // binds never reload fonts.
            facess= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");

            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);

            session3.setTypeface(facess);
            student_class.setTypeface(facess);
            student_section.setTypeface(facess);
            datetime.setTypeface(facess);
            periods1_name.setTypeface(facess);
            periods2_name.setTypeface(facess);
            periods3_name.setTypeface(facess);

            session1.setTypeface(faces);
            periods2.setTypeface(faces);
            periods3.setTypeface(faces);
            complaint_counts.setTypeface(faces);



        }


    }

}
