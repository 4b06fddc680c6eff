/*
 * Shows an admin view of each student's attendance for one day: token number, mobile, code, a
 * Base64 photo and three period statuses. The adapter holds parallel string arrays indexed by row
 * position. The ViewHolder finds and styles its views once per inflated row. onBindViewHolder
 * writes every field, colors each status by whether it reads "PRESENT", and hides the label of any
 * period whose value is empty. Each visual property it changes is set on both branches, so
 * recycled rows never keep state from an earlier row.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

class List_Adapter_Today_Period_Attendance_Admin extends RecyclerView.Adapter<List_Adapter_Today_Period_Attendance_Admin.ViewHolder>{

        /**
         * Parallel arrays indexed by adapter position. Each must be at least as long as
         * token_nums, which sets the row count.
         */
        private String[] token_nums;
        private String[] mobiles;
        private String[] sessions;
        private String[] student_photo;
        private String[] period2;
        private String[] period3;
        private String[] tok_codes;
        private Context context;

        /**
         * Arguments are positional, with tok_codes before sessions, so swapping same-typed arrays
         * binds the wrong columns without any error.
         */
        List_Adapter_Today_Period_Attendance_Admin(Context context, String[] token_nums, String[] mobiles, String[] tok_codes, String[] sessions, String[] student_photo, String[] period2, String[] period3) {
                this.context = context;
                this.token_nums = token_nums;
                this.mobiles = mobiles;
                this.sessions = sessions;
                this.student_photo = student_photo;
                this.period2 = period2;
                this.period3 = period3;
                this.tok_codes = tok_codes;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView adds the row itself.
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_today_attendances_period_admin, parent, false);
                return new ViewHolder(layout);
        }

        @SuppressLint("ResourceAsColor")
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                holder.session1.setText(sessions[position]);
                holder.periods2.setText(period2[position]);
                holder.periods3.setText(period3[position]);
                // The identity fields are written on every bind, so a recycled row shows only the
                // current student's data.
                holder.token_num.setText(token_nums[position]);
                holder.mobile_num.setText(mobiles[position]);
                holder.tok_code.setText(tok_codes[position]);
                // Strings of ten characters or fewer are treated as no photo. The image is
                // cleared in that case, so a recycled row does not keep an earlier student's picture.
                if (student_photo[position].length() > 10) {
                        // DEFAULT mode accepts standard Base64 with line breaks. Malformed input
                        // makes decode throw IllegalArgumentException. If the bytes are not a
                        // supported image, decodeByteArray returns null and the image view ends up
                        // empty.
                        byte[] decodedString = Base64.decode(student_photo[position], Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        holder.profile_image.setImageBitmap(decodedByte);
                }
                else {
                        holder.profile_image.setImageDrawable(null);
                }
                // The match is exact and case-sensitive. Any other value, including an empty
                // period, gets the fixed red-toned color, and a null entry throws
                // NullPointerException.
                if (sessions[position].equals("PRESENT")) {
                        holder.session1.setTextColor(Color.parseColor("#ff08ae19"));
                }
                else{
                        holder.session1.setTextColor(Color.parseColor("#d63f41"));
                }
                // Colored the same way as the first period.
                if (period2[position].equals("PRESENT")) {
                        holder.periods2.setTextColor(Color.parseColor("#ff08ae19"));
                }
                else{
                        holder.periods2.setTextColor(Color.parseColor("#d63f41"));
                }
                // Colored the same way as the first period.
                if (period3[position].equals("PRESENT")) {
                        holder.periods3.setTextColor(Color.parseColor("#ff08ae19"));
                }
                else{
                        holder.periods3.setTextColor(Color.parseColor("#d63f41"));
                }
                // An empty period means that period did not occur, so its label is hidden. A
                // filled period makes the label visible again, so a recycled row shows it.
                if(Objects.equals(period2[position], "")){
                        holder.periods2_name.setVisibility(View.GONE);
                }
                else{
                        holder.periods2_name.setVisibility(View.VISIBLE);
                }
                // Hidden or shown under the same rule as the second period label.
                if(Objects.equals(period3[position], "")){
                        holder.periods3_name.setVisibility(View.GONE);
                }
                else{
                        holder.periods3_name.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public int getItemCount() {
                // The row count comes from token_nums only.
                return token_nums.length;
        }
       /**
        * A non-static inner class, so each holder keeps an implicit reference to its adapter.
        */
       class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,token_num,mobile_num,tok_code;
        TextView session2,session3,periods2,periods3,periods1_name,periods2_name,periods3_name;
        Context context;
        View layouts;
        CircleImageView profile_image;
        public ViewHolder(View v) {
            super(v);
            tok_code=(TextView) v.findViewById(R.id.tok_code);
            session1 = (TextView) v.findViewById(R.id.session1);
            token_num = (TextView) v.findViewById(R.id.token_num);
            mobile_num = (TextView) v.findViewById(R.id.mobile_num);
            periods2= (TextView) v.findViewById(R.id.periods2);
            periods3= (TextView) v.findViewById(R.id.periods3);
            periods1_name= (TextView) v.findViewById(R.id.periods1_name);
            periods2_name= (TextView) v.findViewById(R.id.periods2_name);
            periods3_name= (TextView) v.findViewById(R.id.periods3_name);
            // The circular photo view, set or cleared on every bind.
            profile_image= (CircleImageView) v.findViewById(R.id.profile_image);
            // The fonts are loaded once per inflated row. The semibold face styles values and the
            // medium face styles period labels.
            Typeface facess = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface fonts = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(fonts);
            mobile_num.setTypeface(fonts);
            token_num.setTypeface(fonts);
            periods1_name.setTypeface(facess);
            periods2_name.setTypeface(facess);
            periods3_name.setTypeface(facess);
            periods2.setTypeface(fonts);
            periods3.setTypeface(fonts);
        }

    }
}
