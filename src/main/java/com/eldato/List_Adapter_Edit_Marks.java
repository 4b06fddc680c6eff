/*
 * Shows an editable row per entry of token_nums, with two EditTexts whose text is buffered in the
 * static lists mEditTextValues and mEditTextValues2 and saved to DB_Student_Marks as the user
 * types. The constructor fills both buffers from the internal and subject_marks arrays, so rows
 * bind from the buffers rather than the arrays and typed values survive view recycling.
 * onBindViewHolder detaches the holder's previous watchers before setting text, then attaches new
 * ones. The first field starts from internal and saves through updatesubmarks; the second starts
 * from subject_marks and saves through updateinternal, both keyed by the sessions1 entry of the
 * edited row.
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

class List_Adapter_Edit_Marks extends RecyclerView.Adapter<List_Adapter_Edit_Marks.ViewHolder> {
    Context context;
    DB_Student_Marks db;
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] internal;
    private final String[] subject_marks;
    private String[] sno;
    private String[] name;
    private String[] location;
    private String[] phone_num;
    private String[] email;
    private String[] salary;
    private String[] requirements;
    private String[] person;
    /**
     * Static, so these buffers are shared by every instance; the constructor clears and refills
     * them, replacing values from any earlier adapter.
     */
    private static List<String> mEditTextValues = new ArrayList<>();
    private static List<String> mEditTextValues2 = new ArrayList<>();
    private static List<String> student_reg_num = new ArrayList<>();


    List_Adapter_Edit_Marks(Context c, String[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3, String[] internal, String[] subject_marks) {
        context = c;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.internal = internal;
        this.subject_marks = subject_marks;
        mEditTextValues.clear();
        mEditTextValues2.clear();
        student_reg_num.clear();
        // getItemCount reads token_nums, already assigned above, so the loop runs
        // token_nums.length times and internal and subject_marks must be at least that long. For
        // example, three tokens with two internal entries throws at i = 2.
        for (int i = 0; i < getItemCount(); i++) {
            mEditTextValues.add(internal[i]);
            mEditTextValues2.add(subject_marks[i]);

        }

        db = new DB_Student_Marks(c);
    }


    @Override
    public List_Adapter_Edit_Marks.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_students_marks_edit, parent, false);
        List_Adapter_Edit_Marks.ViewHolder viewHolder = new List_Adapter_Edit_Marks.ViewHolder(view);
        return viewHolder;
    }


    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final List_Adapter_Edit_Marks.ViewHolder viewHolder, final int position) {
        viewHolder.session1.setText(sessions1[position]);
        viewHolder.session2.setText(sessions2[position]);
        viewHolder.session3.setText(sessions3[position]);
        viewHolder.snos.setText(token_nums[position]);
        // Removal must come before setText: otherwise loading a value would fire the old watcher
        // and write to the database, and each bind would stack one more watcher on the same field.
        viewHolder.nameEditText.removeTextChangedListener(viewHolder.watcher);
        viewHolder.nameEditText2.removeTextChangedListener(viewHolder.watcher2);
        // The tag records which buffer slot this field edits; the watcher reads it back when text
        // changes.
        viewHolder.nameEditText.setTag(position);
        viewHolder.nameEditText.setText(mEditTextValues.get(position));
        viewHolder.nameEditText2.setTag(position);
        viewHolder.nameEditText2.setText(mEditTextValues2.get(position));
        student_reg_num.add(sessions1[position]);
        student_reg_num.add(sessions1[position]);

        // Storing the new watcher in the holder field is what lets the next bind of this holder
        // remove it.
        viewHolder.nameEditText.addTextChangedListener(viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is neither buffered nor saved, so clearing the field leaves the
                // previous value in the buffer and database, and a later rebind shows that old
                // value again.
                if (s.length() > 0) {
                    String nameString = s.toString();
                    // The database key comes from sessions1 at the holder's current adapter
                    // position, while the buffer slot comes from the tag set at bind time.
                    int insertedPosition = viewHolder.getAdapterPosition();
                    String name = sessions1[insertedPosition];
                    mEditTextValues.set((Integer) viewHolder.nameEditText.getTag(), nameString);
                    try {
                        // A failed database update is reported to the user. The in-memory buffer
                        // keeps the new value anyway.
                        db.updatesubmarks(name, nameString);
                    } catch (Exception e) {
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        viewHolder.nameEditText2.addTextChangedListener(viewHolder.watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first field: clearing the text changes nothing stored.
                if (s.length() > 0) {
                    String nameString = s.toString();
                    int insertedPosition = viewHolder.getAdapterPosition();
                    String name = sessions1[insertedPosition];
                    // This buffer feeds nameEditText2 on later binds; the save below goes through
                    // updateinternal with the same sessions1 key.
                    mEditTextValues2.set((Integer) viewHolder.nameEditText2.getTag(), nameString);

                    try {
                        // Failures are reported here too, since the buffer and the database can
                        // drift apart.
                        db.updateinternal(name, nameString);
                    } catch (Exception e) {
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Sets both the row count and, through the constructor loop, the buffer sizes.
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView abs, gen, sno;
        TextView session1, session2, session3, snos;
        EditText nameEditText, nameEditText2;
        TextWatcher watcher, watcher2;
        Typeface facess, faces;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);


            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);

            nameEditText = (EditText) itemView.findViewById(R.id.marks);
            nameEditText2 = (EditText) itemView.findViewById(R.id.marks2);
            snos = (TextView) itemView.findViewById(R.id.snos);

            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");

            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);

            // Both edit fields use the semibold face, loaded once per holder rather than on each
            // bind.
            nameEditText.setTypeface(faces);
            nameEditText2.setTypeface(faces);
        }

    }
}
