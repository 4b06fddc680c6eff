/*
 * Shows one list row per entry, filling three text views, a date and a photo from parallel string
 * arrays read at the row's position. The constructor keeps the caller's arrays. onCreateViewHolder
 * inflates a row, and the ViewHolder looks up its views and applies two typefaces once per
 * inflated row. onBindViewHolder then fills those views each time a row is shown. The row count
 * comes from the token array, so every array read during binding must be at least that long.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

class List_Adapter_All_Cameras extends RecyclerView.Adapter<List_Adapter_All_Cameras.ViewHolder> {
    private final String[] complaint_count;
    private final String[] student_photoss;
    private final String[] timess;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] classess;
    private final String[] sections;
    private final String[] token_nums;
    private final String[] datesss;
    private final String[]status;
    private final String[]tname;
    private final String[]emp_type;
    Context context;
    private String[] sno;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] name;
    private String[] requirements;
    private String[] salary;
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer,Boolean> isChecked = new HashMap<>();
    /**
     * The arrays are stored by reference, not copied, so later changes to their elements appear
     * the next time a row is bound. Binding reads only s1, s2, s3, da and photo, and tnos supplies
     * just the row count.
     */
    List_Adapter_All_Cameras(Context context1, String[] tnos, String[] s1, String[] s2, String[] s3, String[] co, String[] photo,String[]da,String[]ti,String[]cs,String[]se,String[]st,String[] tnam,String[] emptype) {
        this.context = context1;
        this.token_nums = tnos;
        this.sessions1 = s1;
        this.sessions2= s2;
        this.sessions3= s3;
        this.tname=tnam;
        this.emp_type=emptype;
        this.complaint_count=co;
        this.student_photoss=photo;
        this.datesss=da;
        this.timess=ti;
        this.classess=cs;
        this.sections=se;
        this.status=st;
        isChecked.clear();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_allcameras, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.datetime.setText(datesss[position]);
        // A photo string of ten characters or fewer shows the drawable placeholder. A longer one
        // is Base64-decoded and turned into a bitmap right here on the binding thread. A null
        // entry or malformed Base64 raises an exception out of this method. Bytes that are not an
        // image give a null bitmap, which leaves the view without an image.
        if (student_photoss[position].length() > 10) {
            byte[] decodedString = Base64.decode(student_photoss[position], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.profile_image.setImageBitmap(decodedByte);
        } else {
            holder.profile_image.setImageResource(R.drawable.saloonatmicon);
        }

    }
    @Override
    public int getItemCount() {
        // With tnos of length 5 and sessions1 of length 4, binding position 4 indexes past the end
        // of sessions1. A longer sessions1 just has entries that are never shown.
        return token_nums.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1, session2, session3, datetime;
        ImageView profile_image;
        TextView gen,abs,sno,snos,student_class,student_section,tnames,complaint_counts;
        private ItemClickListener clickListener;
        Typeface facess,faces;
        CheckBox checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3= (TextView) itemView.findViewById(R.id.session3);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            profile_image=(ImageView) itemView.findViewById(R.id.profile_image);
            // Fonts are created from asset files when a holder is built, not on every bind, so a
            // recycled holder keeps the typefaces it was given here.
            facess=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            datetime.setTypeface(faces);
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
        }
    }
}
