/*
 * A RecyclerView adapter that shows a card per student. Text comes from parallel lists, and four
 * figures come from local databases: attendance, a Base64 photo, overall and per-subject marks,
 * and the complaint count. onCreateViewHolder opens three database helpers and the shopuser
 * preferences into adapter fields that binding reads, so binding relies on a holder having been
 * created first. Each lookup is wrapped in a thread that only posts a Runnable to a Handler on the
 * binding thread, so the work runs later on that thread. The class and sec preferences plus the
 * row's sessions1 entry select the student in every query.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

class List_Adapter_Students_All_details extends RecyclerView.Adapter<List_Adapter_Students_All_details.ViewHolder>{

    /**
     * These are the shopuser preferences. Their class and sec values, defaulting to empty strings,
     * scope every database lookup in onBindViewHolder.
     */
    SharedPreferences File;
    Context context;
    /**
     * This and the other two helpers are reassigned each time a holder is created and are null
     * until the first onCreateViewHolder call.
     */
    DBHandler_students_list db;
    DB_Student_Grades dbgrades;
    DBHandler_complaints_list dbcomp;
    String percentagea;
    /**
     * The lists are indexed by adapter position. getItemCount uses token_nums, so each other list
     * must be at least that long, or get(position) throws.
     */
    private final List<String> token_nums;
    private final List<String> sessions3;
    private final List<String> sessions1;
    private final List<String> sessions2;


    private final List<String> complaint_count;
    private final List<String> attendancess;
    private final List<String> student_photo;
    private String [] person,sno,phone_num,name,email,location,salary,requirements;

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<>();

    List_Adapter_Students_All_details(Context context, List<String>token_nums, List<String>sessions1 ,
                                      List<String>sessions2 , List<String>sessions3  , List<String>complaint_count, List<String>attendancess,
                                      List<String>student_photo) {
        this.context = context;
        this.token_nums = token_nums;

        this.sessions1 = sessions1; this.sessions2 = sessions2;this.sessions3 = sessions3;

        this.complaint_count = complaint_count;
        this.attendancess = attendancess;
        this.student_photo = student_photo;
        isChecked.clear();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_students_all_details, parent, false);
        // New helper instances and preferences are made per holder, replacing the previous ones.
        // Every later bind, for any holder, goes through the most recent instances.
        dbgrades = new DB_Student_Grades(parent.getContext());
        db = new DBHandler_students_list(parent.getContext());
        dbcomp = new DBHandler_complaints_list(parent.getContext());
        File = parent.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        return new List_Adapter_Students_All_details.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final List_Adapter_Students_All_details.ViewHolder viewHolder, final int position) {

        // These four fields are set right away. The computed fields below are filled only when
        // their posted Runnables run, after this method returns.
        viewHolder.sreg_num.setText(sessions1.get(position));
        viewHolder.session2.setText(sessions2.get(position));
        viewHolder.session3.setText(sessions3.get(position));
        viewHolder.snos.setText(token_nums.get(position));

        // new Handler() binds to the looper of the calling thread, which is the UI thread during
        // binding. The worker thread only posts, so getsingleattper and setText both run on the UI
        // thread.
        Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            public void run() {mHandler.post(new Runnable() {
                public void run() {
                    try {
                        int getsingleattper = db.getsingleattper(File.getString("class", ""),
                                    File.getString("sec", ""),sessions1.get(position));
                        // The integer result is shown with a percent sign, so 87 becomes "87 %".
                        // Any exception is swallowed, and the text keeps whatever it had.
                        viewHolder.attendances.setText(getsingleattper+" %");
                    } catch (Exception ignored) {                }
                }
            });}
        });
        thread.start();

        Handler mHandler222 = new Handler();
        Thread thread222 = new Thread(new Runnable() {
            public void run() {mHandler222.post(new Runnable() {
                public void run() {
                    try {
                        // Strings of 10 characters or fewer are taken as no photo; the old image
                        // is cleared first so a recycled holder does not keep another student's picture.
                        viewHolder.profile_image.setImageDrawable(null);
                        if (student_photo.get(position).length()>10) {
                            // A string that is not valid Base64 makes decode throw, and the catch
                            // ends the block. If the bytes are not a decodable image,
                            // decodeByteArray returns null and the view stays cleared.
                            byte[] decodedString = Base64.decode(student_photo.get(position), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            viewHolder.profile_image.setImageBitmap(decodedByte);
                        }
                    } catch (Exception ignored) {                }
                }
            });}
        });
        thread222.start();


        // The marks block follows the same pattern: the thread posts, and the Runnable computes
        // and writes on the UI thread.
        Handler mHandler1 = new Handler();
        Thread thread1 = new Thread(new Runnable() {
            public void run() {mHandler1.post(new Runnable() {
                public void run() {
                    try {
                        // The percentage, the progress bar and all sixteen subject fields are
                        // blanked first. Subjects with an empty name, and every field when the
                        // code below throws, therefore show nothing rather than values from an
                        // earlier student.
                        viewHolder.percentage.setText(""); viewHolder.simpleProgressBar.setProgress(0);
                        viewHolder.termv1.setText(""); viewHolder.termv2.setText(""); viewHolder.termv3.setText(""); viewHolder.termv4.setText("");
                        viewHolder.termv5.setText(""); viewHolder.termv6.setText(""); viewHolder.termv7.setText(""); viewHolder.termv8.setText("");
                        viewHolder.term1.setText(""); viewHolder.term2.setText(""); viewHolder.term3.setText(""); viewHolder.term4.setText("");
                        viewHolder.term5.setText(""); viewHolder.term6.setText(""); viewHolder.term7.setText(""); viewHolder.term8.setText("");
                        // Each returned row is one marks record for the student. It has an overall
                        // percentage column and eight pairs of sub_perN value and subjectN_name
                        // label.
                        Cursor getsinglemarks = dbgrades.getsinglepersonmarks(File.getString("class", ""),
                                File.getString("sec", "") ,
                                sessions1.get(position));

                    int cursorcount = getsinglemarks.getCount();
                    // Each name array has one slot per row so the loop can store a name at count,
                    // but only index 0 is read afterwards.
                    String[] subject1names = new String[cursorcount];
                    String[] subject2names = new String[cursorcount];
                    String[] subject3names = new String[cursorcount];
                    String[] subject4names = new String[cursorcount];
                    String[] subject5names = new String[cursorcount];
                    String[] subject6names = new String[cursorcount];
                    String[] subject7names = new String[cursorcount];
                    String[] subject8names = new String[cursorcount];

                    // These are running sums of the overall and per-subject percentages across all
                    // rows. count ends equal to cursorcount because the loop visits each row once.
                    int sub1 = 0;
                    int sub2 = 0;
                    int sub3 = 0;
                    int sub4 = 0;
                    int sub5 = 0;
                    int sub6 = 0;
                    int sub7 = 0;
                    int sub8 = 0;
                    int percentage = 0;
                    int count = 0;
                        // moveToFirst returns false on an empty result, so the loop is skipped and
                        // every sum and count stays 0.
                        if (getsinglemarks.moveToFirst()) {
                            do {
                                int mark1 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("percentage"));
                                percentage = percentage + mark1;
                                int mark2 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per1"));
                                subject1names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject1_name"));
                                sub1 = sub1 + mark2;
                                int mark3 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per2"));
                                subject2names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject2_name"));

                                sub2 = sub2 + mark3;
                                int mark4 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per3"));
                                subject3names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject3_name"));

                                sub3 = sub3 + mark4;
                                int mark5 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per4"));
                                subject4names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject4_name"));
                                sub4 = sub4 + mark5;

                                int mark6 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per5"));
                                subject5names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject5_name"));
                                sub5 = sub5 + mark6;
                                int mark7 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per6"));
                                subject6names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject6_name"));
                                sub6 = sub6 + mark7;
                                int mark8 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per7"));
                                subject7names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject7_name"));
                                sub7 = sub7 + mark8;
                                int mark9 = getsinglemarks.getInt(getsinglemarks.getColumnIndex("sub_per8"));
                                subject8names[count] = getsinglemarks.getString(getsinglemarks.getColumnIndex("subject8_name"));
                                sub8 = sub8 + mark9;
                                count++;
                            } while (getsinglemarks.moveToNext());
                        }
                        // The cursor is closed before any view is written, because everything
                        // after this point uses only the sums and name arrays.
                        getsinglemarks.close();

                        // averages of the summed percentages over all rows
                        int alldata2 = 100 * cursorcount;
                        // Worked example: rows with percentage 80 and 60 give a sum of 140 and
                        // countwork1 of 200, so 140 * 100 / 200 shows 70. Integer division
                        // truncates, so a sum of 155 over two rows shows 77. With no rows count is
                        // 0, the division throws ArithmeticException, and the catch leaves every
                        // field blank.
                        int countwork1 = 100 * count;
                        int overallpercentage = percentage * 100 / countwork1;
                        viewHolder.percentage.setText("" + overallpercentage);
                        // The progress bar receives the same integer that the percentage text
                        // shows.
                        viewHolder.simpleProgressBar.setProgress(overallpercentage);
                        // Subject names come from the first row only, and an empty name leaves
                        // that pair blank from the reset. With sub_per1 values 90 and 70 over two
                        // rows, alldata2 is 200 and 160 * 100 / 200 shows "80 %".
                        if (!subject1names[0].isEmpty()) {
                            viewHolder.termv1.setText(subject1names[0]);
                            viewHolder.term1.setText(sub1 * 100 / alldata2 + " %");
                        }
                        // Subjects two to eight repeat the same rule. Each uses its own sum and
                        // name array, and all share the alldata2 divisor.
                        if (!subject2names[0].isEmpty()) {
                            viewHolder.termv2.setText(subject2names[0]);
                            viewHolder.term2.setText(sub2 * 100 / alldata2 + " %");
                        }
                        if (!subject3names[0].isEmpty()) {
                            viewHolder.termv3.setText(subject3names[0]);

                            viewHolder.term3.setText(sub3 * 100 / alldata2 + " %");
                        }
                        if (!subject4names[0].isEmpty()) {
                            viewHolder.termv4.setText(subject4names[0]);
                            viewHolder.term4.setText(sub4 * 100 / alldata2 + " %");
                        }
                        if (!subject5names[0].isEmpty()) {
                            viewHolder.termv5.setText(subject5names[0]);
                            viewHolder.term5.setText(sub5 * 100 / alldata2 + " %");
                        }
                        if (!subject6names[0].isEmpty()) {
                            viewHolder.termv6.setText(subject6names[0]);
                            viewHolder.term6.setText(sub6 * 100 / alldata2 + " %");
                        }
                        if (!subject7names[0].isEmpty()) {
                            viewHolder.termv7.setText(subject7names[0]);
                            viewHolder.term7.setText(sub7 * 100 / alldata2 + " %");
                        }
                        if (!subject8names[0].isEmpty()) {
                            viewHolder.termv8.setText(subject8names[0]);
                            viewHolder.term8.setText(sub8 * 100 / alldata2 + " %");
                        }

                    } catch (Exception ignored) {                }
                }
            });}
        });
        thread1.start();


        // This complaint lookup posts through its own Handler in the same way, so it also runs on
        // the UI thread after binding returns.
        Handler mHandler2 = new Handler();
        Thread thread2 = new Thread(new Runnable() {
            public void run() {mHandler2.post(new Runnable() {
                public void run() {

                    try {
                        // The count is for the same class, section and sessions1 entry as the
                        // other lookups, and it is shown as a plain number.
                        int getsinglescomcount = dbcomp.getsinglecompcount(File.getString("class", ""),
                                File.getString("sec", ""),sessions1.get(position));
                        viewHolder.complaint_counts.setText(getsinglescomcount + "");
                      } catch (Exception ignored) {                }
                }
            });}
        });
        thread2.start();

    }
    @Override
    public int getItemCount() {
        // The item count comes from token_nums alone, so the other lists are never checked against
        // it.
        return token_nums.size();
    }

    /**
     * Holds every view of the card. The views are looked up once per created holder, so each bind
     * only writes values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView sreg_num,complaint_counts,snos ,abs , gen , sno, session2 ,session3,attendances,texting,
                text_view5,nextPay,section;

        Typeface facess,faces;
        CheckBox checkBox;
        CircleImageView profile_image;      ProgressBar simpleProgressBar;
        TextView  percentage,termv1,term1,term2,term3,term4,term5,term6,term7,term8,termv2,termv3,termv4,
        termv5,termv6,termv7,termv8;

        View t1,t2,t3,t4,t5,t6,t7,t8;


        private ItemClickListener clickListener;
        public ViewHolder(View itemView) {
            super(itemView);

            // simpleProgressBar shows the overall percentage as a bar next to the percentage text.
            simpleProgressBar=(ProgressBar)itemView.findViewById(R.id.simpleProgressBar);
            percentage = itemView.findViewById(R.id.percentage);

            // The field named sreg_num holds the view with id session1 and receives sessions1
            // entries during binding.
            sreg_num = itemView.findViewById(R.id.session1);
           session2 = itemView.findViewById(R.id.session2);
           session3 = itemView.findViewById(R.id.session3);
           attendances = itemView.findViewById(R.id.attendances);
            snos = itemView.findViewById(R.id.snos);
            complaint_counts = itemView.findViewById(R.id.complaint_count);
            profile_image = itemView.findViewById(R.id.profile_image);
            t1 = itemView.findViewById(R.id.t1);
            t2 = itemView.findViewById(R.id.t2);
            t3 = itemView.findViewById(R.id.t3);
            t4 = itemView.findViewById(R.id.t4);
            t5 = itemView.findViewById(R.id.t5);
            t6 = itemView.findViewById(R.id.t6);
            t7 = itemView.findViewById(R.id.t7);
            t8 = itemView.findViewById(R.id.t8);
            // termvN shows subject N's name and termN its average percentage. onBindViewHolder
            // fills them in pairs only when the name is non-empty.
            termv1 = itemView.findViewById(R.id.termv1);
            termv2 = itemView.findViewById(R.id.termv2);
            termv3 = itemView.findViewById(R.id.termv3);
            termv4 = itemView.findViewById(R.id.termv4);
            termv5 = itemView.findViewById(R.id.termv5);
            termv6 = itemView.findViewById(R.id.termv6);
            termv7 = itemView.findViewById(R.id.termv7);
            termv8 =itemView.findViewById(R.id.termv8);

         term1 =itemView.findViewById(R.id.term1);
            term2 =itemView.findViewById(R.id.term2);
            term3 =itemView.findViewById(R.id.term3);
            term4 =itemView.findViewById(R.id.term4);
            term5 =itemView.findViewById(R.id.term5);
            term6 =itemView.findViewById(R.id.term6);
            term7 =itemView.findViewById(R.id.term7);
            term8 =itemView.findViewById(R.id.term8);

            // Fonts are loaded from assets once per holder. Cronos goes to session2, attendances,
            // the percentage, complaint_counts and all subject fields, and Montserrat goes to
            // sreg_num and session3.
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
          session2.setTypeface(faces);
            sreg_num.setTypeface(facess);session3.setTypeface(facess);attendances.setTypeface(faces);
            percentage.setTypeface(faces); term1.setTypeface(faces);term2.setTypeface(faces);
            term3.setTypeface(faces);term4.setTypeface(faces);term5.setTypeface(faces);term6.setTypeface(faces);
            term7.setTypeface(faces);term8.setTypeface(faces);
            termv1.setTypeface(faces);
            termv2.setTypeface(faces);termv3.setTypeface(faces);termv4.setTypeface(faces);
            termv5.setTypeface(faces);termv6.setTypeface(faces);termv7.setTypeface(faces);termv8.setTypeface(faces);
            complaint_counts.setTypeface(faces); }
    }
}
