/*
 * Shows rows of five text fields (a token, three text fields and a count) taken from parallel
 * string arrays by position. The constructor keeps the arrays, onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks up its views once. The holder also sets fonts and hides the
 * row's check box. onBindViewHolder copies each array's element into its view, and the row count
 * is the token array's length.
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

class List_Adapter_Complaints2 extends RecyclerView.Adapter<List_Adapter_Complaints2.ViewHolder> {
    private final String[] complaint_count;
    private final String[] sessions1;
    private final String[] sessions2;
    private final  String[] sessions3;
    private final  String[] token_nums;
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
     * The arrays are kept by reference, not copied. s1, s2, s3 and co must each be at least as
     * long as tnos, or binding the last rows indexes past their ends.
     */
    List_Adapter_Complaints2(Context context1, String[] tnos, String[] s1, String[] s2, String[] s3, String[] co) {
        this.context = context1;
        this.token_nums = tnos;
        this.sessions1 = s1;
        this.sessions2= s2;
        this.sessions3= s3;
        this.complaint_count=co;
        isChecked.clear();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_complaints2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // All five views are overwritten on every bind, so recycled holders carry no text from an
        // earlier position.
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        holder.snos.setText(token_nums[position]);
        holder.complaint_counts.setText(complaint_count[position]);
    }

    @Override
    public int getItemCount() {
        // The row count is taken from tnos alone, so it sets how many positions the other arrays
        // must cover.
        return token_nums.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session1, session2, session3;
        TextView gen,abs,sno,snos,complaint_counts;
        private ItemClickListener clickListener;
        CheckBox checkBox;
        Typeface facess,faces;
        public ViewHolder(View itemView) {
            super(itemView);
            session1 = (TextView) itemView.findViewById(R.id.session1);
            session2 = (TextView) itemView.findViewById(R.id.session2);
            session3= (TextView) itemView.findViewById(R.id.session3);
            snos= (TextView) itemView.findViewById(R.id.snos);
            complaint_counts= (TextView) itemView.findViewById(R.id.complaint_count);
            // The layout must contain a view with this id, or the later setVisibility call throws
            // on null. It is hidden once per holder, and nothing in binding shows it again.
            checkBox=(CheckBox) itemView.findViewById(R.id.checkBox);
            facess=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces=Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            // Only the three session views get the asset typefaces. The token and count views keep
            // the layout's font.
            session2.setTypeface(faces);
            session1.setTypeface(facess);
            session3.setTypeface(facess);
            checkBox.setVisibility(View.GONE);
        }
    }
}
