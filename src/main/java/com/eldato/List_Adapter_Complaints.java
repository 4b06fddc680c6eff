/*
 * Shows rows of five text fields from parallel string arrays: a token, three text fields and a
 * count, with no images or colour logic. The constructor keeps the arrays. onCreateViewHolder
 * inflates a row, and the ViewHolder looks up its views and sets fonts once. onBindViewHolder
 * copies the element at the row's position into each view. The row count is the token array's
 * length.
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

class List_Adapter_Complaints extends RecyclerView.Adapter<List_Adapter_Complaints.ViewHolder> {
    private final String[] complaint_count;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] token_nums;
    Context context;
    private String[] sno;
    private String[] phone_num;
    private String[] email;
    private String[] location;
    private String[] person;
    private String[] name;
    private String[] requirements;
    private String[] salary;
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer,Boolean> isChecked = new HashMap<>();
    /**
     * The arrays are stored by reference, so element changes appear on the next bind. Each of s1,
     * s2, s3 and co must be at least as long as tnos.
     */
    List_Adapter_Complaints(Context context1, String[] tnos, String[] s1, String[] s2, String[] s3, String[] co) {
        this.context = context1;
        this.token_nums = tnos;
        this.sessions1 = s1;
        this.sessions2= s2;
        this.sessions3= s3;
        this.complaint_count=co;
        isChecked.clear();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_complaints, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every view is overwritten on each bind, so a recycled holder shows nothing left over
        // from its previous position.
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.snos.setText(token_nums[position]);
        holder.complaint_counts.setText(complaint_count[position]);

    }
    @Override
    public int getItemCount() {
        // With tnos of length 4 and co of length 3, binding position 3 reads past the end of co.
        return token_nums.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1, session2, session3;
        TextView gen,abs,sno,snos,complaint_counts;
        private ItemClickListener clickListener;
        Typeface facess,faces;
        CheckBox checkBox;
        /**
         * Only the three session views get a custom typeface. The token and count views keep the
         * font from the layout, and all five ids must exist in it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3= (TextView) itemView.findViewById(R.id.session3);
            snos= (TextView) itemView.findViewById(R.id.snos);
            complaint_counts= (TextView) itemView.findViewById(R.id.complaint_count);
            facess=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
        }
    }
}
