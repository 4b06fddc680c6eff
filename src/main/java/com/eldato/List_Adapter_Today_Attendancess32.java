/*
 * Binds one RecyclerView row for each token_nums index using the hlv_today_attendances32 layout,
 * with three text fields, a session status whose colour depends on its value, and a round photo
 * built from Base64 text. Creating a ViewHolder looks up the views, sets fonts, and records the
 * status text's colours and the photo's drawable as inflated. Binding copies the values for one
 * position and restores those recorded defaults when a row does not qualify for the special colour
 * or for a decoded image. Every array is read at the same index, so each must have as many entries
 * as token_nums.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class List_Adapter_Today_Attendancess32 extends RecyclerView.Adapter<List_Adapter_Today_Attendancess32.ViewHolder> {
    Context context;


    private final String[] mobiles;

    private final String[] token_nums;
    private final String[] sessions;
    private final String[] student_photo;
    private final String[] tok_codes;

    /**
     * Saves the array references without copying or checking them; null sessions or student_photo
     * entries would throw when bound.
     */
    public List_Adapter_Today_Attendancess32(Context context, String[] token_nums, String[] mobiles, String[] tok_codes, String[] sessions, String[] student_photo) {

        this.context = context;
        this.token_nums = token_nums;
        this.mobiles = mobiles;
        this.sessions = sessions;
        this.student_photo = student_photo;
        this.tok_codes = tok_codes;

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_today_attendances32, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The mobiles entry goes into mobile_num, the tok_codes entry into tok_code, and the
        // token_nums entry into token_num.
        holder.mobile_num.setText(mobiles[position]);
        holder.tok_code.setText(tok_codes[position]);
        holder.token_num.setText(token_nums[position]);
        holder.session1.setText(sessions[position]);

        // The green colour is set only for exact, case-sensitive "PRESENT"; other values get
        // the layout's original text colour back.
        if (sessions[position].equals("PRESENT")) {
            holder.session1.setTextColor(Color.parseColor("#ff08ae19"));
        } else {
            // This reset matters because holders are reused; without it, a row that once showed
            // "PRESENT" would keep its colour for other statuses.
            holder.session1.setTextColor(holder.defaultSessionColors);
        }

        // Photo arrives as a Base64 string; short values carry no image
        if (student_photo[position].length()>10) {
            // Malformed Base64 makes decode throw IllegalArgumentException; if the decoded bytes
            // are not an image, decodeByteArray returns null and the view shows nothing.
            byte[] decodedString = Base64.decode(student_photo[position], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.profile_image.setImageBitmap(bitmap);
        } else {
            // Example: a 10-character string fails the length test, so the holder's original
            // drawable is put back and no photo from an earlier row remains.
            holder.profile_image.setImageDrawable(holder.defaultPhoto);
        }

    }


    @Override
    public int getItemCount() {
        // token_nums sets the item count, so any shorter companion array fails with
        // ArrayIndexOutOfBoundsException at that position.
        return token_nums.length;
    }


    /**
     * Keeps the looked-up views together with the starting colour and drawable, which
     * onBindViewHolder uses to undo per-row changes on recycled rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener clickListener;
        Context context;


        TextView tok_code;
        TextView session1;
        TextView session2;
        TextView session3;
        TextView mobile_num;

        TextView token_num;
        View layouts;
        CircleImageView profile_image;
        ColorStateList defaultSessionColors;
        Drawable defaultPhoto;



        public ViewHolder(final View itemView) {
            super(itemView);


            tok_code = (TextView) itemView.findViewById(R.id.tok_code);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            token_num = (TextView) itemView.findViewById(R.id.token_num);

            mobile_num = (TextView) itemView.findViewById(R.id.mobile_num);
            profile_image=(CircleImageView) itemView.findViewById(R.id.profile_image);
            // Captured in the constructor before any bind, so these are the inflated layout's own
            // values rather than anything left by a previous row.
            defaultSessionColors = session1.getTextColors();
            defaultPhoto = profile_image.getDrawable();


            Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Montserrat-Medium.ttf");


            // Fonts are read from assets for every holder; a missing file makes createFromAsset
            // throw and row creation fails.
            Typeface faces = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

            session1.setTypeface(faces);
            mobile_num.setTypeface(faces);
            tok_code.setTypeface(faces);
            token_num.setTypeface(faces);
        }


    }
}
