/*
 * Lists students in a RecyclerView with two editable mark fields per row and writes each edit
 * straight to DB_Add_Marks. Per-row values come from parallel arrays, and typed text is cached in
 * two static lists sized in the constructor; those lists also refill the fields when a recycled
 * view is rebound. onCreateViewHolder reads the "shopuser" preferences before building each
 * ViewHolder, whose constructor uses them to decide whether the second field is shown. Each bind
 * detaches the previous watchers, restores the cached text, then attaches new watchers that update
 * the cache and call updatesubmarks or updateinternal, keyed by the row's sessions1 value.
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

public class List_Adapter_Add_Marks extends RecyclerView.Adapter<List_Adapter_Add_Marks.ViewHolder> {
    Context context;
    private String[] sno;
    private String[] name;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] requirements;
    private String[] salary;
    /**
     * Static, so one list is shared by every instance; the constructor clears it and each bind
     * appends the bound row's sessions1 value, so a row bound twice appears twice.
     */
    private static List<String> student_reg_num = new ArrayList<>();
    private final String[] sessions1;
    private final String[] token_nums;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] student_photoss;
    DB_Add_Marks db;

    /**
     * Cache of the first marks field per position, read on bind and written by the watcher; being
     * static, a new adapter's constructor wipes the values of any earlier one.
     */
    private static List<String> mEditTextValues = new ArrayList<>();
    private static List<String> mEditTextValues2 = new ArrayList<>();

    /**
     * Assigned in onCreateViewHolder and read by the ViewHolder constructor, so it must be set
     * before any ViewHolder is built.
     */
    private SharedPreferences File;
    // data is passed into the constructor
    List_Adapter_Add_Marks(Context context, String[] token_nums,String[] sessions1,String[] sessions2,String[] sessions3,String[] student_photoss) {

        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.student_photoss = student_photoss;
        this.sessions3= sessions3;
        // Clearing first keeps the caches aligned with this adapter's rows rather than with values
        // typed into an earlier list.
        mEditTextValues.clear();
        mEditTextValues2.clear();
        student_reg_num.clear();
        int i=0;
        // The loop runs while i <= getItemCount(), so it adds one more blank than there are rows:
        // for three token_nums entries each list gets four "" entries, indices 0 to 3.
        while (i<=getItemCount()){
            mEditTextValues.add("");
            mEditTextValues2.add("");
            i++;
        }
        db=new DB_Add_Marks(context);
    }



    // inflates the row layout from xml when needed


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_students_marks, parent, false);
        // Reassigned for every new holder; the ViewHolder constructor on the next line reads it,
        // so this order must stay.
        File=parent.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);
        return new ViewHolder(view);

    }

    // binds the data to the textview in each row

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder vh, @SuppressLint("RecyclerView") final int position) {

        vh.session1.setText(this.sessions1[position]);
        vh.session2.setText(this.sessions2[position]);
        String second=this.sessions3[position];
        // Only the first character of sessions3 is shown, e.g. "Abc" becomes "A"; an empty string
        // here makes substring throw StringIndexOutOfBoundsException.
        String mm=second.substring(0, 1);
        vh.session3.setText(mm);
        vh.snos.setText(this.token_nums[position]);
        // The old watchers are removed before setText; otherwise showing the cached value would
        // fire a watcher and send a database update, storing "AB" or "0" when that value is empty.
        vh.nameEditText.removeTextChangedListener(vh.watcher);
        vh.nameEditText2.removeTextChangedListener(vh.watcher2);
        // The tag holds the bound position; the watcher uses it as the index into the cache, while
        // it uses getAdapterPosition to pick the database key.
        vh.nameEditText.setTag(position);
        vh.nameEditText.setText(mEditTextValues.get(position));


        vh.nameEditText2.setTag(position);
        vh.nameEditText2.setText(mEditTextValues2.get(position));
        // Strings longer than 10 characters are treated as Base64 image data and decoded to a
        // bitmap; shorter ones show the saloonatmicon drawable. Base64.decode throws
        // IllegalArgumentException on malformed input, and decodeByteArray returns null for bytes
        // that are not an image.
        if (student_photoss[position].length()>10){
            byte[] decodedString = Base64.decode(student_photoss[position], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            vh.profile_image.setImageBitmap(decodedByte);
        }else{
            vh.profile_image.setImageResource(R.drawable.saloonatmicon);
        }
        student_reg_num.add(sessions1[position]);
        // A new watcher is created on each bind and kept in vh.watcher, so the next bind of this
        // holder can remove exactly this instance.
        vh.nameEditText.addTextChangedListener(vh.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                // Non-empty text is saved as typed; cleared text is cached as empty but written to
                // the database as "AB".
                if (!val.isEmpty()) {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                    // has no valid position, and indexing sessions1 with it would throw
                    // ArrayIndexOutOfBoundsException.
                    int positions= vh.getAdapterPosition();
                    String val2=List_Adapter_Add_Marks.this.sessions1[positions];

                    // The cache is updated even if the database call below fails; the failure is
                    // reported to the user.
                    mEditTextValues.set((Integer) vh.nameEditText.getTag(), val);
                    try {
                        db.updatesubmarks(val2,val);
                    }catch(Exception e){
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }



                }else{
                    int positions= vh.getAdapterPosition();
                    String val2=List_Adapter_Add_Marks.this.sessions1[positions];

                    mEditTextValues.set((Integer) vh.nameEditText.getTag(), val);
                    try {
                        db.updatesubmarks(val2,"AB");
                    }catch(Exception e){
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        vh.nameEditText2.addTextChangedListener(vh.watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                // Same flow as the first field, but it calls updateinternal and stores "0" when
                // the field is cleared.
                if (!val.isEmpty()) {

                    int positions= vh.getAdapterPosition();
                    String val2=List_Adapter_Add_Marks.this.sessions1[positions];

                    mEditTextValues2.set((Integer) vh.nameEditText2.getTag(), val);
                    try {
                        db.updateinternal(val2,val);
                    }catch(Exception e){
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }



                }else{
                    int positions= vh.getAdapterPosition();
                    String val2=List_Adapter_Add_Marks.this.sessions1[positions];

                    mEditTextValues2.set((Integer) vh.nameEditText2.getTag(), val);
                    try {
                        db.updateinternal(val2,"0");
                    }catch(Exception e){
                        Toast.makeText(context, "Could not save marks", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });




    }

    // total number of rows
    @Override
    public int getItemCount() {
        // token_nums sets the row count; sessions1, sessions2, sessions3 and student_photoss are
        // indexed by the same positions and must be at least as long.
        return token_nums.length;
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1,session2,session3,sno,snos,gen,abs;
        Typeface facess,faces;
        EditText nameEditText,nameEditText2;
        TextWatcher watcher,watcher2;
        CircleImageView profile_image;
        private ItemClickListener clickListener;
        DB_Add_Marks db=new DB_Add_Marks(itemView.getContext());
        ViewHolder(View itemView) {
            super(itemView);
            session1 =  itemView.findViewById(R.id.session1);
            session2 =  itemView.findViewById(R.id.session2);
            session3= itemView.findViewById(R.id.session3);
            nameEditText= itemView.findViewById(R.id.marks);
            nameEditText2= itemView.findViewById(R.id.marks2);

            snos=itemView.findViewById(R.id.snos);
            facess= Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            profile_image=itemView.findViewById(R.id.profile_image);
            session2.setTypeface(faces);

            session1.setTypeface(facess);
            session3.setTypeface(facess);
            nameEditText.setTypeface(faces);
            nameEditText2.setTypeface(faces);
            // total_internal must hold an integer string, otherwise parseInt throws
            // NumberFormatException and the holder cannot be built; a value below 1, e.g. 0, hides
            // the second marks field so only the first is entered.
            int internal=Integer.parseInt(File.getString("total_internal",""));
            if (internal<1){
                nameEditText2.setVisibility(View.GONE);
            }


        }

    }

}
