/*
 * Shows one editable marks row per entry of token_nums, with a student photo decoded from Base64,
 * and saves typed marks to DB_Student_Marks. Each row's two marks fields show entries of two
 * static lists. These are filled lazily with the initial subject_marks and internal values and
 * overwritten by edits, so typed text reappears when a row is rebound. Edits in the first field go
 * to updatesubmarks and edits in the second to updateinternal, both keyed by the row's sessions1
 * value. The static lists are shared by all instances of this adapter and emptied by its
 * constructor.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every array is indexed by adapter position and must hold at least token_nums.length entries.
 */
public class List_Adapter_Edit_Marks3 extends RecyclerView.Adapter<List_Adapter_Edit_Marks3.ViewHolder> {


    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] internal;
    private final String[] subject_marks;
    private final String[] student_photoss;
    Context context;
    private static List<String> student_reg_num = new ArrayList<String>();
    /**
     * Holds the first field's text per position: the subject_marks value at first, then the last
     * non-empty edit.
     */
    private static List<String> mEditTextValues = new ArrayList<String>();
    /**
     * Holds the second field's text per position: the internal value at first, then the last
     * non-empty edit.
     */
    private static List<String> mEditTextValues2 = new ArrayList<String>();

    DB_Student_Marks db;
    private String person[];
    private String phone_num[];
    private String sno[];
    private String location[];
    private String requirements[];
    private String name[];
    private String salary[];
    private String email[];

    private SharedPreferences File;
    List_Adapter_Edit_Marks3(Context context, String[] token_nums, String[] sessions1,
                             String[] sessions2, String[] sessions3, String[] student_photoss, String[] internal, String[] subject_marks) {
        this.context = context;

        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.student_photoss = student_photoss;
        this.internal=internal;
        this.subject_marks=subject_marks;

        // Emptied here and refilled lazily in onBindViewHolder, so a new adapter does not show
        // values left by an earlier one.
        mEditTextValues.clear();
        mEditTextValues2.clear();
        student_reg_num.clear();



        db = new DB_Student_Marks(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_students_marks, parent, false);
        File = parent.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        return new ViewHolder(view);
    }










    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        // Only the first character of sessions3 is shown, so each entry must be at least one
        // character long.
        holder.session3.setText(sessions3[position].substring(0,1));
        holder.snos.setText(token_nums[position]);
        // The lists are filled up to this position with each row's initial value, so get(position)
        // below returns this row's value whatever order rows are bound in.
        while (mEditTextValues.size() <= position) mEditTextValues.add(""+subject_marks[mEditTextValues.size()]);
        while (mEditTextValues2.size() <= position) mEditTextValues2.add(""+internal[mEditTextValues2.size()]);
        // Detaching before setText keeps the previous row's watchers from saving the restored
        // value as an edit; on a holder's first bind these watcher fields are still null.
        holder.nameEditText.removeTextChangedListener(holder.watcher);
        holder.nameEditText2.removeTextChangedListener(holder.watcher2);
        holder.nameEditText.setTag(position);
        // Example: if row 3 is the first one bound, the fill loop appends subject_marks[0] through
        // [3], so get(3) is subject_marks[3]; a later edit overwrites slot 3, and rebinding row 3
        // shows the edited text.
        holder.nameEditText.setText(mEditTextValues.get(position));

        holder.nameEditText2.setTag(position);
        holder.nameEditText2.setText(mEditTextValues2.get(position));
        // Strings longer than 10 characters are decoded as Base64 image bytes; shorter ones,
        // including empty strings, get the default drawable.
        if (student_photoss[position].length()>10) {
            byte[] decodedString = Base64.decode(student_photoss[position], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.profile_image.setImageBitmap(decodedByte);
        }
        else {
            // Set explicitly so a recycled holder does not keep the previous row's photo.
            holder.profile_image.setImageResource(R.drawable.saloonatmicon);

        }
        // Appended on every bind, so a row scrolled back into view is added again.
        student_reg_num.add(sessions1[position]);


        //Text Change Listener
        holder.nameEditText.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
             //store the typed value at the row's index in `mEditTextValues` and save it to the database
                        if (editable.length()>0) {
                        String val = editable.toString();
                            // The adapter position selects the sessions1 key for the database,
                            // while the tag selects the list slot.
                            int pos = holder.getAdapterPosition();
                        String reg_num=sessions1[pos];
                        // Indexes the list with the bind-time tag.
                        mEditTextValues.set((int) holder.nameEditText.getTag(), val);
                        try {
                            // A failed database write is reported to the user.
                            db.updatesubmarks(reg_num,val);
                        } catch (Exception e) {
                            Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            });

        // Mirrors the first watcher for the second field, writing to mEditTextValues2 and calling
        // updateinternal.
        holder.nameEditText2.addTextChangedListener(holder.watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
             //store the typed value at the row's index in `mEditTextValues2` and save it to the database
                if (editable.length()>0) {
                    // Empty text never gets here, so clearing the field keeps the earlier value in
                    // the list and in the database.
                    String val = editable.toString();
                    int pos = holder.getAdapterPosition();
                    String reg_num=sessions1[pos];
                    mEditTextValues2.set((int) holder.nameEditText2.getTag(), val);
                    try {
                        db.updateinternal(reg_num,val);
                    } catch (Exception e) {
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }
                }



            }
        });






    }
    /**
     * The row count comes from token_nums alone.
     */
    @Override
    public int getItemCount() {
        return token_nums.length;
    }

    //Holder
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView sno;
        TextView gen;
        EditText nameEditText;
        EditText nameEditText2;
        /**
         * The current listeners, kept so the next bind can remove them before calling setText.
         */
        TextWatcher watcher, watcher2;
        TextView session1,snos;
        TextView session2,session3;
        DB_Add_Marks db;
        TextView abs;
        private ItemClickListener clickListener;
        Typeface facess,faces;
CircleImageView profile_image;


        /**
         * A non-static inner class; it finds the row's views, including the circular photo view,
         * and sets the fonts once per holder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            db = new DB_Add_Marks(itemView.getContext());
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            nameEditText = itemView.findViewById(R.id.marks);
            nameEditText2 = itemView.findViewById(R.id.marks2);
            snos = itemView.findViewById(R.id.snos);



              facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
             faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
              profile_image = itemView.findViewById(R.id.profile_image);
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
            nameEditText.setTypeface(faces);
            nameEditText2.setTypeface(faces);

        }




    }

}
