/*
 * Shows one editable row per entry of token_nums in a RecyclerView and saves what the user types.
 * Each row has four text views and two marks fields. onCreateViewHolder inflates a row, and its
 * ViewHolder sets the fonts once. onBindViewHolder fills the row, then attaches one TextWatcher
 * per field. A non-empty edit in the first field is stored in mEditTextValues and passed to
 * updatesubmarks; one in the second field goes to mEditTextValues2 and updateinternal, both keyed
 * by the row's sessions1 value. The three lists are static, so every instance of this adapter
 * shares them, and the constructor empties them.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * All six arrays are indexed by adapter position, so each must hold at least token_nums.length
 * entries, the row count that getItemCount reports.
 */
class List_Adapter_Edit_Marks2 extends RecyclerView.Adapter<List_Adapter_Edit_Marks2.ViewHolder> {


    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] internal;
    private final String[] subject_marks;

    Context context;
    /**
     * Static, so it is shared by all instances; the constructor clears it, and each bind appends
     * that row's sessions1 value, so a row bound twice appears twice.
     */
    private static List<String> student_reg_num = new ArrayList<String>();
    /**
     * Typed values of the first marks field, indexed by the bind-time position stored in the
     * field's tag; shared by all instances because it is static.
     */
    private static List<String> mEditTextValues = new ArrayList<String>();
    /**
     * Typed values of the second marks field, indexed the same way as mEditTextValues and shared
     * in the same way.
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

    List_Adapter_Edit_Marks2(Context context, String[] token_nums,String[] sessions1,
                             String[] sessions2,  String[] sessions3,String[] internal,String[] subject_marks) {
        this.context = context;

        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.internal=internal;
        this.subject_marks=subject_marks;

        // Clearing before filling keeps values written through an earlier adapter instance, which
        // shares these static lists, from carrying over into this one.
        mEditTextValues.clear();
        mEditTextValues2.clear();
        student_reg_num.clear();


        // Runs from 0 to getItemCount() inclusive, so for 5 rows it adds 6 empty strings to each
        // list, and set() with any bound position stays in range.
        for(int i=0; i<=getItemCount(); i++) {
            mEditTextValues.add("");
            mEditTextValues2.add("");

        }

        // One database helper per adapter, used by both watchers of every row.
        db = new DB_Student_Marks(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_students_marks_edit2, parent, false);
        return new ViewHolder(view);
    }








    /**
     * Binds one row and attaches two text watchers; watchers from an earlier bind of a recycled
     * holder are removed first.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Without this, setText below would fire the watchers left over from the holder's previous
        // row, and they would write this row's bound value back into the lists and the database.
        if (holder.watcher1 != null) holder.nameEditText.removeTextChangedListener(holder.watcher1);
        if (holder.watcher2 != null) holder.nameEditText2.removeTextChangedListener(holder.watcher2);
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.snos.setText(token_nums[position]);

            // The tag records the bound position, which the watcher later uses as the list index;
            // the database key comes from getAdapterPosition instead.
            holder.nameEditText.setTag(position);
            holder.nameEditText.setText(internal[position]);

        holder.nameEditText2.setTag(position);
        holder.nameEditText2.setText(subject_marks[position]);
        student_reg_num.add(sessions1[position]);


            //Text Change Listener
            holder.watcher1 = new TextWatcher() {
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
                        // Only reached for non-empty text, so clearing the field leaves both the
                        // stored value and the database untouched.
                        String val = editable.toString();
                        // The current adapter position selects the sessions1 entry used as the
                        // database key for this save.
                        int pos = holder.getAdapterPosition();
                        String reg_num=sessions1[pos];
                        mEditTextValues.set((int) holder.nameEditText.getTag(), val);
                        try {
                            // A failed database write is reported to the user.
                            db.updatesubmarks(reg_num,val);
                        } catch (Exception e) {
                            Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            };
            // Added after setText, so filling in the bound value does not trigger a save; only
            // later edits do.
            holder.nameEditText.addTextChangedListener(holder.watcher1);

        // Same flow as the first watcher, but for the second field: it fills mEditTextValues2 and
        // calls updateinternal.
        holder.watcher2 = new TextWatcher() {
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
        };
        holder.nameEditText2.addTextChangedListener(holder.watcher2);






    }
    /**
     * The row count comes from token_nums alone; the other arrays are read with the same
     * positions.
     */
    @Override
    public int getItemCount() {
        return token_nums.length;
    }

    //Holder
    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView sno;
        TextView gen;
        EditText nameEditText;
        EditText nameEditText2;
        TextView session1,snos;
        TextView session2,session3;

        TextView abs;
        private ItemClickListener clickListener;
        /**
         * Kept on the holder so the next bind can detach them before the views are reused.
         */
        TextWatcher watcher1, watcher2;
        /**
         * Loaded from assets once per holder in the constructor rather than on every bind.
         */
        Typeface facess,faces;



        /**
         * Looks up the row's views once and applies the fonts; snos keeps the font its layout
         * gives it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            session1 = itemView.findViewById(R.id.session1);
            session2 = itemView.findViewById(R.id.session2);
            session3 = itemView.findViewById(R.id.session3);
            nameEditText = itemView.findViewById(R.id.marks);
            nameEditText2 = itemView.findViewById(R.id.marks2);
            snos = itemView.findViewById(R.id.snos);


            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
            nameEditText.setTypeface(faces);
            nameEditText2.setTypeface(faces);


        }



    }

}
