/*
 * Lists employees, one row each with a serial value, three text fields, a round photo decoded from
 * a Base64 string and a percentage from DB_marks_bridge shown as text and on a progress bar.
 * onCreateViewHolder inflates hlv_adapter_employee_list and sets the shared bridge.
 * onBindViewHolder sets the text fields at once, tags the row with its position, then starts a
 * thread that posts the photo and percentage work back to the binding thread through a Handler.
 * The tag lets that queued work detect a row that was rebound in the meantime.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

class Hlv_Adapter_Employee_List extends RecyclerView.Adapter<Hlv_Adapter_Employee_List.ViewHolder> {

    /**
     * Static, so one map is shared by every instance of this adapter; each constructor empties it.
     */
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    Context context;
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] emp_id;
    private final String[] student_photo;
    private String[] sno;
    private String[] name;
    private String[] phone_num;
    private String[] person;
    private String[] requirements;
    private String[] email;
    private String[] location;
    private String[] salary;
    DB_marks_bridge db;



    /**
     * The arrays are parallel by index: roll_numbers feeds the serial column, the three string
     * arrays feed session1 to session3, and photo holds the Base64 images.
     */
    Hlv_Adapter_Employee_List(Context context, String[] roll_numbers, String[] string_array_1,
                              String[] string_array_2, String[] string_array_3,
                              String[] photo, String[] employee_id) {

        this.context = context;
        this.token_nums = roll_numbers;
        this.sessions1 = string_array_1;
        this.sessions2 = string_array_2;
        this.sessions3 = string_array_3;
        this.emp_id = employee_id;
        this.student_photo = photo;
        isChecked.clear();
    }

    @Override
    public Hlv_Adapter_Employee_List.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hlv_adapter_employee_list, viewGroup, false);
        // Each created holder replaces this shared bridge; queued runnables use whichever was set
        // last.
        db = new DB_marks_bridge(viewGroup.getContext());

        return new Hlv_Adapter_Employee_List.ViewHolder(view);
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final Hlv_Adapter_Employee_List.ViewHolder viewHolder, final int position) {

        // These four reads sit outside any try, so an array shorter than token_nums throws here
        // during binding.
        viewHolder.session1.setText(sessions1[position]);
        viewHolder.session2.setText(sessions2[position]);
        viewHolder.session3.setText(sessions3[position]);
        viewHolder.snos.setText(token_nums[position]);
        // Set before the runnable is queued; a later bind of the same holder overwrites it, which
        // the check in the runnable relies on.
        viewHolder.itemView.setTag(position);
        final Handler mHandler = new Handler();
        Thread mThread = new Thread(new Runnable(){
            public void run() {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Boxing the position lets equals compare values with the boxed tag; a
                        // mismatch means the holder now shows another row, so nothing is written.
                        if (!Integer.valueOf(position).equals(viewHolder.itemView.getTag())) return;
                        try {


                            // Only strings longer than 10 characters are decoded. For shorter ones
                            // the image is cleared.
                            try {
                                if (student_photo[position].length() > 10){
                                    byte[] decodedArray = Base64.decode(student_photo[position], Base64.DEFAULT);
                                    // decodeByteArray returns null for bytes it cannot decode, and
                                    // setting that null bitmap clears the image. Invalid Base64 throws
                                    // instead and the image is cleared below.
                                    Bitmap image = BitmapFactory.decodeByteArray(decodedArray, 0, decodedArray.length);
                                    viewHolder.profile_image.setImageBitmap(image);
                                } else {
                                    viewHolder.profile_image.setImageBitmap(null);
                                }
                            } catch (Exception e) {
                                viewHolder.profile_image.setImageBitmap(null);
                            }

                            // The lookup is keyed by the first text field's value. Example: 88.5
                            // rounds to 89 for the bar and shows as "89.0", since the text uses
                            // the rounded value kept as a double.
                            double percent = db.getsingleemp_percentage(sessions1[position]);
                            int per = (int) Math.round(percent);
                            double get_persentage = Math.round(percent);
                            viewHolder.simpleProgressBar.setProgress(per);
                            viewHolder.percentage.setText(""+get_persentage);

                        }catch (Exception e){}
                    }
                });
            }
        });

        mThread.start();

    }


    /**
     * The count is the length of the roll number array.
     */
    @Override
    public int getItemCount() {
        return token_nums.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ItemClickListener clickListener;
        ProgressBar simpleProgressBar;
        Typeface facess, faces;
        TextView session1,session2,session3;
        TextView percentage;
        TextView sno;
        TextView snos;
        TextView gen;
        TextView abs;
        TextView complaint_counts;
        TextView text_view5;
        CircleImageView profile_image;
        CheckBox checkBox;
        TextView attendances;






        /**
         * Finds the row's views once per holder and loads two fonts into the holder's fields:
         * medium for session1 and session3, semibold for session2, attendances, percentage and
         * text_view5.
         */
        public ViewHolder(final View view){
            super(view);

            text_view5 = view.findViewById(R.id.text_view5);
            simpleProgressBar = view.findViewById(R.id.simpleProgressBar);
            percentage = view.findViewById(R.id.percentage);

            session1 = view.findViewById(R.id.session1);
            session2 = view.findViewById(R.id.session2);
            session3 = view.findViewById(R.id.session3);
            attendances = view.findViewById(R.id.attendances);
            snos = view.findViewById(R.id.snos);
            complaint_counts = view.findViewById(R.id.complaint_count);
            profile_image = view.findViewById(R.id.profile_image);
             facess = Typeface.createFromAsset(view.getContext().getAssets(), "font/Montserrat-Medium.ttf");
             faces = Typeface.createFromAsset(view.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            session2.setTypeface(faces);

            session1.setTypeface(facess);
            session3.setTypeface(facess);
            attendances.setTypeface(faces);
            percentage.setTypeface(faces);
            text_view5.setTypeface(faces);
        }

    }
}
