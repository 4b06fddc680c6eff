/*
 * Binds parallel string arrays, one entry per student, into RecyclerView rows. Each row shows a
 * token number, three text fields, a complaint count, an attendance status and a Base64-encoded
 * photo. The ViewHolder finds the row's views and sets their fonts once, when the row is created.
 * onBindViewHolder then copies the entry at each position into those views. The row count comes
 * from token_nums, so every other array must be at least that long or binding throws
 * ArrayIndexOutOfBoundsException.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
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

class List_Adapter_Students_With_Attendance extends RecyclerView.Adapter<List_Adapter_Students_With_Attendance.ViewHolder> {
    Context context;

    /**
     * Parallel arrays read at the same adapter position. The constructor stores the caller's
     * references as they are, so later changes to those arrays appear on the next bind.
     */
    private final String[] token_nums,sessions1,sessions2,sessions3,complaint_count,attendancess,student_photo;
    /**
     * Static, so one map is shared by every instance of this adapter, and each constructor call
     * empties it for all of them.
     */
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<>();
    private String[] requirements, name, salary, location, email, phone_num, sno, person;

    List_Adapter_Students_With_Attendance(Context context, String[] token_nums, String[] parent_names,String[] student_names, String[] time, String[] complaint_count,String[] attendance,String[] student_photo) {
        this.context = context;
        this.token_nums = token_nums;
        // Parameters land in differently named fields: parent_names goes to sessions1,
        // student_names to sessions2 and time to sessions3, which fill the session1, session2 and
        // session3 views.
        this.sessions1 = parent_names;
        this.sessions2 = student_names;
        this.sessions3 = time;
        this.complaint_count = complaint_count;
        this.attendancess = attendance;
        this.student_photo = student_photo;

        isChecked.clear();
    }


    @Override
    public List_Adapter_Students_With_Attendance.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate((R.layout.hlv_adapter_students_with_attendance), viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(List_Adapter_Students_With_Attendance.ViewHolder viewHolder, int i) {
         // A null element here shows as empty text, but a null in attendancess or student_photo
         // throws NullPointerException below, because methods are called on those elements.
         viewHolder.session1.setText(sessions1[i]);
         viewHolder.session2.setText(sessions2[i]);
         viewHolder.session3.setText(sessions3[i]);
        viewHolder.snos.setText(token_nums[i]);
        viewHolder.complaint_counts.setText(complaint_count[i]);
        viewHolder.attendances.setText(attendancess[i]);
        
        // Only the exact, case-sensitive string PRESENT gets the first color; any other status,
        // such as "Present" or "ABSENT", gets the second.
        if(attendancess[i].equals("PRESENT")){
            viewHolder.attendances.setTextColor(Color.parseColor("#ff08ae19"));
        }else {
            viewHolder.attendances.setTextColor(Color.parseColor("#d63f41"));
        }
        // Strings of ten characters or fewer are treated as no photo and clear the image.
        if (student_photo[i].length() > 10) {
            // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
            // returns null when the bytes are not an image, which clears the view like the else
            // branch does.
            byte[] decodedByte = Base64.decode(student_photo[i], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            viewHolder.profile_image.setImageBitmap(bitmap);
        } else {
            // Clearing is needed because RecyclerView reuses holders; without it, a row with no
            // photo would keep the picture from an earlier row.
            viewHolder.profile_image.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() {
        return token_nums.length;
    }



    /**
     * Looks up the row's views and applies typefaces once per holder, so each bind only has to
     * change text, colors and the image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,session2,session3,gen,abs,sno, attendances,snos,complaint_counts;
        Typeface facess,faces;
        CircleImageView profile_image;
        CheckBox checkBox;


        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);

            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            attendances = itemView.findViewById(R.id.attendances);
            snos = itemView.findViewById(R.id.snos);
            complaint_counts = itemView.findViewById(R.id.complaint_count);
            profile_image = itemView.findViewById(R.id.profile_image);

            // Both fonts are loaded from assets for every new holder, and createFromAsset throws a
            // RuntimeException if a font file is missing.
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
            attendances.setTypeface(faces);

        }
    }
}
