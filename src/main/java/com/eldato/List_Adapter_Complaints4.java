/*
 * Fills the hlv_adapter_complaints4 layout, one row per token number, with text taken from five
 * parallel string arrays at the row's position. ViewHolder finds the five text views and sets
 * their fonts once when a row is inflated, so binding is only a set of setText calls. The
 * constructor keeps the arrays and clears isChecked, a map shared by all instances. Every array is
 * indexed by the same position, and the row count comes from token_nums alone.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

class List_Adapter_Complaints4 extends RecyclerView.Adapter<com.eldato.List_Adapter_Complaints4.ViewHolder> {
    Context context;
    /**
     * One static map serves all instances; clearing it in the constructor resets it each time a
     * new adapter is built.
     */
    private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] complaint_count;

    private String[] sno;
    private String[] name;
    private String[] location;
    private String[] phone_num;
    private String[] email;
    private String[] salary;
    private String[] requirements;
    private String[] person;


    List_Adapter_Complaints4(Context c, String[] token_nums, String[] sessions1, String[] sessions2, String[] sessions3, String[] complaint_count) {
        context = c;
        this.token_nums = token_nums;
        this.sessions1= sessions1;
        this.sessions2= sessions2;
        this.sessions3= sessions3;
        this.complaint_count = complaint_count;
        isChecked.clear();
    }


    @Override
    public  List_Adapter_Complaints4.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_complaints4, parent, false);
        com.eldato.List_Adapter_Complaints4.ViewHolder viewHolder = new com.eldato.List_Adapter_Complaints4.ViewHolder(view);
        return viewHolder;
    }



    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final com.eldato.List_Adapter_Complaints4.ViewHolder viewHolder, final int position) {
        // Every array is indexed with the same position, so each needs at least token_nums.length
        // entries. For instance, four tokens with three sessions2 entries fails when row 3 is
        // bound.
        viewHolder.session1.setText(sessions1[position]);
        viewHolder.session2.setText(sessions2[position]);
        viewHolder.session3.setText(sessions3[position]);
        viewHolder.snos.setText(token_nums[position]);

        viewHolder.complaint_counts.setText(complaint_count[position]);
    }

    @Override
    public int getItemCount() {
        // The count comes from token_nums only; the other arrays are never checked against it.
        return token_nums.length;
    }
    public static  class ViewHolder extends RecyclerView.ViewHolder {

        TextView abs,gen,sno;
        TextView session1, session2,session3,snos,complaint_counts;
        CheckBox checkBox;
        Typeface facess,faces;
        private ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);


            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);
            snos = (TextView) itemView.findViewById(R.id.snos);
            complaint_counts = (TextView) itemView.findViewById(R.id.complaint_count);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

            // Both typefaces are created when the holder is built, not on each bind, so scrolling
            // reuses them with the recycled views.
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");

            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);

            // Hidden for every row; no code in this adapter makes it visible again, and GONE frees
            // its layout space.
            checkBox.setVisibility(View.GONE);
        }

    }
}
