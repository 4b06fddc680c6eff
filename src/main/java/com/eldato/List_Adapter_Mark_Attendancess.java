/*
 * Shows one attendance row per student: three session values, a token number, a checkbox, a photo
 * decoded from Base64 text, and three absence marks read from a local database. Checkbox state
 * lives in a static map keyed by adapter position, because views are recycled; the constructor
 * clears the map, so a new adapter starts with every box unchecked. Binding starts three threads,
 * and each one only posts a Runnable to a Handler created during binding, so the view updates run
 * on that Handler's looper after onBindViewHolder returns. The database helper and the preferences
 * used by the absence lookup are set in onCreateViewHolder, which RecyclerView always calls before
 * the first bind.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.CompoundButton;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

class List_Adapter_Mark_Attendancess extends RecyclerView.Adapter<List_Adapter_Mark_Attendancess.ViewHolder> {

    Context context;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    private final String[] student_photo;
    SharedPreferences File;
    DBHandler_students_list db;
    String percentagea;
    // checkbox state per adapter position, kept across recycled holders
    @SuppressLint("UseSparseArrays")
    private static  HashMap<Integer, Boolean> isChecked=new HashMap<Integer, Boolean>();    private String[] person;
    private String[] sno;
    private String[] name;
    private String[] email;
    private String[] location;
    private String[] salary;
    private String[] requirements;
    private String[] phone_num;

    /**
     * Index i of each array belongs to row i. token_nums sets the row count, and sessions1 also
     * serves as the lookup key for the database query.
     */
    List_Adapter_Mark_Attendancess(Context context, String[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3, String[] student_photo) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 =sessions3;
        this.student_photo =student_photo;
        // Since the map is static and shared by every instance of this adapter, clearing it here
        // drops the choices made under any earlier adapter.
        isChecked.clear();
    }

    @Override
    public List_Adapter_Mark_Attendancess.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_adapter_mark_attendancess, parent, false);
        // A new helper is created for each holder and replaces the field, so binding always
        // queries through the most recently created one.
        db = new DBHandler_students_list(parent.getContext());
        File = parent.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);


        return new ViewHolder(view);
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A Handler made with the no-argument constructor is tied to the looper of the current
        // thread. Because binding runs on the main thread, the posted Runnables update the views
        // there.
        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        try {

                            holder.session1.setText(sessions1[position]);
                            holder.session2.setText(sessions2[position]);
                            holder.session3.setText(sessions3[position]);
                            holder.snos.setText(token_nums[position]);
                            // The state must be set in both branches, because a recycled checkbox
                            // still shows the previous row's state. setChecked also fires the
                            // listener, which writes the same value back under this holder's
                            // adapter position.
                            if (isChecked.containsKey(position)) {
                                holder.checkBox.setChecked(isChecked.get(position));
                            } else {
                                holder.checkBox.setChecked(false);
                            }


                        } catch (Exception e) {


                        }
                    }
                });
            }
        });




        thread.start();

        final Handler mHandler5 = new Handler();
        Thread thread5 = new Thread(new Runnable() {
            public void run() {
                mHandler5.post(new Runnable() {
                    public void run() {
                        try {
                            // photo is stored as a Base64 string; short values mean no photo
                            if ((student_photo[position].length()) > 10) {
                                // If the decoded bytes are not an image, decodeByteArray returns
                                // null, and setImageBitmap(null) leaves the image empty.
                                byte[] imageAsBytes = Base64.decode(student_photo[position], Base64.DEFAULT);
                                Bitmap image = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                holder.profile_image.setImageBitmap(image);
                            } else {
                                // Clearing the image keeps a recycled holder from showing the
                                // previous student's photo.
                                holder.profile_image.setImageDrawable(null);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });

        thread5.start();
        final Handler mHandler1 = new Handler();
        Thread thread1 = new Thread(new Runnable() {
            public void run() {
                mHandler1.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        try {
                            String total_marks = "";
                            String subject_marks = "";
                            String period = "";
                            String total_marks2 = "";
                            String subject_marks2 = "";
                            String period2 = "";
                            String total_marks3 = "";
                            String subject_marks3 = "";
                            String period3 = "";
                            // The query is filtered by the class and section stored in preferences
                            // and by this row's sessions1 value. When several rows match, the loop
                            // keeps only the last row's values.
                            Cursor res = db.getsingleattendance3(File.getString("class", ""), File.getString("sec", ""),
                                    sessions1[position]);
                            if (res.moveToFirst()) {
                                do {
                                    total_marks = res.getString(res.getColumnIndex("period_absent"));
                                    subject_marks = res.getString(res.getColumnIndex("period"));
                                    total_marks2 = res.getString(res.getColumnIndex("period2_absent"));
                                    subject_marks2 = res.getString(res.getColumnIndex("period2"));
                                    total_marks3 = res.getString(res.getColumnIndex("period3_absent"));
                                    subject_marks3 = res.getString(res.getColumnIndex("period3"));

                                } while (res.moveToNext());
                            }
                            res.close();
                            // a period is marked absent when its last "<"-separated entry
                            // matches the last entry of the absent list
                            final String[] nums1 = total_marks.split("<");
                            final String[] nums2 = subject_marks.split("<");
                            // Example: a period value of "1<2<3" and an absent value of "5<3" both
                            // end in "3", so "A" is shown. An empty absent value is excluded by
                            // isEmpty, because "".split("<") gives [""], which would otherwise
                            // match an empty period.
                            if (!total_marks.isEmpty() && nums2[nums2.length - 1].equals(nums1[nums1.length - 1])) {
                                holder.term1.setText("A");
                            } else {
                                holder.term1.setText("");
                            }
                            final String[] nums12 = total_marks2.split("<");
                            final String[] nums22 = subject_marks2.split("<");
                            if (!total_marks2.isEmpty() && nums22[nums22.length - 1].equals(nums12[nums12.length - 1])) {
                                holder.term2.setText("A");
                            } else {
                                holder.term2.setText("");
                            }
                            final String[] nums13 = total_marks3.split("<");
                            final String[] nums23 = subject_marks3.split("<");
                            if (!total_marks3.isEmpty() && nums23[nums23.length - 1].equals(nums13[nums13.length - 1])) {
                                holder.term3.setText("A");
                            } else {
                                holder.term3.setText("");
                            }

                        } catch (Exception e) {
                            // Any failure, such as a null column value reaching split or a query
                            // error, blanks all three marks, so a recycled row never keeps marks
                            // from another row. When no row matches, the values stay "" and the
                            // checks above blank them anyway.
                            holder.term1.setText("");
                            holder.term2.setText("");
                            holder.term3.setText("");


                        }
                    }
                });
            }
        });

        thread1.start();


    }

    @Override
    public int getItemCount() {
        // The row count comes from token_nums alone, so the other arrays must be at least as long.
        return token_nums.length;
    }

    /**
     * Many views are looked up and given fonts here, but binding sets only the session, token,
     * checkbox, photo and term1 to term3 views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView sno, abs, nextPay, term1, term2, term3, term4, term5, term6, term7, term8, texting, session1, session2, session3;
        Typeface facess, faces;
        TextView termv1, termv2, termv3, termv4, termv5, termv6, termv7, termv8;
        CircleImageView profile_image;
        View t1, t2, t3, t4, t5, t6, t7, t8;
         CheckBox checkBox;
        TextView section, gen, text_view5, snos;
        public ViewHolder(View itemView) {
            super(itemView);

            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
            t3 = itemView.findViewById(R.id.t3);
            t4 = itemView.findViewById(R.id.t4);
            t5 = itemView.findViewById(R.id.t5);
            t6 = itemView.findViewById(R.id.t6);
            t7 = itemView.findViewById(R.id.t7);
            t8 = itemView.findViewById(R.id.t8);

            termv1 = (TextView) itemView.findViewById(R.id.termv1);
            termv2 = (TextView) itemView.findViewById(R.id.termv2);
            termv3 = (TextView) itemView.findViewById(R.id.termv3);
            termv4 = (TextView) itemView.findViewById(R.id.termv4);
            termv5 = (TextView) itemView.findViewById(R.id.termv5);
            termv6 = (TextView) itemView.findViewById(R.id.termv6);
            termv7 = (TextView) itemView.findViewById(R.id.termv7);
            termv8 = (TextView) itemView.findViewById(R.id.termv8);

            term1 = (TextView) itemView.findViewById(R.id.term1);
            term2 = (TextView) itemView.findViewById(R.id.term2);
            term3 = (TextView) itemView.findViewById(R.id.term3);
            term4 = (TextView) itemView.findViewById(R.id.term4);
            term5 = (TextView) itemView.findViewById(R.id.term5);
            term6 = (TextView) itemView.findViewById(R.id.term6);
            term7 = (TextView) itemView.findViewById(R.id.term7);
            term8 = (TextView) itemView.findViewById(R.id.term8);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);

            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
            snos= (TextView) itemView.findViewById(R.id.snos);
           checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);
           facess= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces= Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);
            session1.setTypeface(faces);
            session3.setTypeface(faces);
            // Records every change, both the user's taps and the setChecked calls made during
            // binding, under the holder's current adapter position, so the state survives
            // recycling and rebinding.
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isChecked.put(getAdapterPosition(), b);
                }
            });
            // The same typeface is applied to all eight term and termv views, whether or not
            // binding fills them.
            term1.setTypeface(faces);
            term2.setTypeface(faces);
            term3.setTypeface(faces);
            term4.setTypeface(faces);
            term5.setTypeface(faces);
            term6.setTypeface(faces);
            term7.setTypeface(faces);
            term8.setTypeface(faces);

            termv1.setTypeface(faces);
            termv2.setTypeface(faces);
            termv3.setTypeface(faces);
            termv4.setTypeface(faces);
            termv5.setTypeface(faces);
            termv6.setTypeface(faces);
            termv7.setTypeface(faces);
            termv8.setTypeface(faces);
        }

        private ItemClickListener clickListener;
    }
}
