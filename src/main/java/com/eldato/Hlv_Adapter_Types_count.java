/*
 * Shows a RecyclerView list where each row pairs a label from sessions2 with a count from
 * complaint_count at the same index. Both arrays are parallel, and only sessions2 decides how many
 * rows there are. Each holder looks up its two text views once, and binding only copies strings
 * into them.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class Hlv_Adapter_Types_count extends RecyclerView.Adapter<Hlv_Adapter_Types_count.ViewHolder> {
    Context context;
    private final String[] sessions2;
    private final String[] complaint_count;
    private String[] sno, person, name, email, phone_num, requirements, location, salary;

    /**
     * The arrays are kept by reference, so changes to them show up only after the adapter is told
     * to refresh.
     */
    Hlv_Adapter_Types_count(Context context, String[] sessions2, String[] complaint_count) {
        this.context = context;
        this.sessions2 = sessions2;
        this.complaint_count = complaint_count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself, and parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_adapter_employee_types_count, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.session2.setText(sessions2[position]);
        // complaint_count needs at least sessions2.length entries, or this index throws.
        holder.complaint_counts.setText(complaint_count[position]);
    }



    @Override
    public int getItemCount() {
        // The row count comes from sessions2 only, so an empty sessions2 shows an empty list
        // whatever complaint_count holds.
        return sessions2.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        TextView session2, gen, session1, abs, complaint_counts,session3, sno, snos, attendances;
        CheckBox checkBox;
        CircleImageView profile_image;
        Typeface facess, faces;

        public ViewHolder(View itemView) {
            super(itemView);
            session2 = itemView.findViewById(R.id.session2);
            complaint_counts = itemView.findViewById(R.id.complaint_count);

            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            // Both font assets are loaded again for every holder created. Only faces is applied to
            // the two text views below.
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            session2.setTypeface(faces);
            complaint_counts.setTypeface(faces);

        }


    }

}
