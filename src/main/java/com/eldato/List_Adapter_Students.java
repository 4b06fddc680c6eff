/*
 * A RecyclerView adapter that shows one card per token_nums entry, with three session strings and
 * a complaint count taken from parallel arrays at the same position. onCreateViewHolder inflates
 * the card. The ViewHolder looks up its views once, loads two bundled fonts and hides the
 * checkbox. onBindViewHolder then only copies strings into those cached views. The item count is
 * token_nums.length, so each of the other arrays needs at least that many entries.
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

class List_Adapter_Students extends RecyclerView.Adapter<List_Adapter_Students.ViewHolder>{

    Context context;

    private final String[] token_nums;
    private final String[] sessions3;
    private final String[] sessions1;
    private final String[] sessions2;


    private final String[] complaint_count;

    private String [] person,sno,phone_num,name,email,location,salary,requirements;

    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<>();

    List_Adapter_Students(Context context, String[] token_nums, String[] sessions1 , String[] sessions2 , String[] sessions3  , String[] complaint_count) {
        this.context = context;
        this.token_nums = token_nums;

        this.sessions1 = sessions1; this.sessions2 = sessions2;this.sessions3 = sessions3;

        this.complaint_count = complaint_count;
        isChecked.clear();
    }

    @Override
    public List_Adapter_Students.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent so its layout params apply, but it is not
        // attached, because RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_adapter_students, parent, false);
        return new List_Adapter_Students.ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final List_Adapter_Students.ViewHolder holder, final int position) {

        // All five text fields are overwritten on every bind, so a recycled holder shows nothing
        // from the position it displayed before.
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.snos.setText(token_nums[position]);

        holder.complaint_counts.setText(complaint_count[position]);
     }
    @Override
    public int getItemCount() {
        // The count comes from token_nums alone, so a shorter sessions or complaint_count array
        // throws when a later position is bound.
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView session1,complaint_counts,snos ,abs , gen , sno, session2 ,session3;
        Typeface facess,faces;
        CheckBox checkBox;

        private ItemClickListener clickListener;
        /**
         * The constructor runs once per created holder, not once per bind, so the fonts and the
         * hidden checkbox carry over to every position the holder is reused for.
         */
        public ViewHolder(View itemView) {
            super(itemView);


            session1 = itemView.findViewById(R.id.session1);
           session2 = itemView.findViewById(R.id.session2);
           session3 = itemView.findViewById(R.id.session3);
            snos = itemView.findViewById(R.id.snos);
            complaint_counts = itemView.findViewById(R.id.complaint_count);
            checkBox = itemView.findViewById(R.id.checkBox);
            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
          // session2 gets the Cronos face, while session1 and session3 get Montserrat.
          session2.setTypeface(faces);
            session1.setTypeface(facess);session3.setTypeface(facess);
            // GONE removes the checkbox from the layout as well as hiding it, so it takes no space
            // in the card.
            checkBox.setVisibility(View.GONE);

             }
    }
}
