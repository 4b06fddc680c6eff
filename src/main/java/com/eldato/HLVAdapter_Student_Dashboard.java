/*
 * Shows one row per entry of four parallel string arrays, putting the entries at the row's index
 * into four text views. onCreateViewHolder inflates the row layout, and the ViewHolder looks up
 * its views once per created holder. onBindViewHolder writes the texts and hands the holder a
 * listener, which the holder calls on tap or long press to show a toast with the row number and
 * its sess1 entry. The row count comes from sess1, so the other three arrays must be at least as
 * long.
 */
package com.eldato;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressWarnings("ALL")
class HLVAdapter_Student_Dashboard extends RecyclerView.Adapter<HLVAdapter_Student_Dashboard.ViewHolder> {
    private ArrayList<String> alName;
     private ArrayList<Integer> alImage;
     private String[] sess1;
     Context context;
      private String[] description;
    private String[] sess1comp;
    private String[] sess2comp;
    private String[] sess2;


    /**
     * Keeps references to the caller's arrays, not copies, so later changes to those arrays show
     * up the next time a row is bound.
     */
    public HLVAdapter_Student_Dashboard(Context ct, String[] sno, String[] desc, String[] tkn, String[] tkn3, String[] tkn4){
        alImage = alImage;
        alName = alName;
        this.sess1 = sno;
        this.context=ct;
        this.sess1comp=tkn;
        this.sess2=tkn3;
        this.sess2comp=tkn4;
        this.description = desc;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlvadapter_student_dashboard, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each view reads the same index from a different array, so a shorter array throws
        // ArrayIndexOutOfBoundsException for the rows past its end.
        holder.next_token_num.setText(sess1[position]);
        holder.next_token_mobile.setText(sess1comp[position]);
        holder.next_token_time.setText(sess2[position]);
        holder.next_token_code.setText(sess2comp[position]);
        // A new listener is installed on every bind and replaces the one from the holder's
        // previous row. Its position parameter hides the bound position and is filled from
        // getPosition() at click time.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (isLongClick) {
                    Toast.makeText(context, "#" + position + " - " + sess1[position] + " (Long click)", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "#" + position + " - " + sess1[position], Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return sess1.length;
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView next_token_num;
        TextView next_token_mobile;
        TextView next_token_time;
        TextView next_token_code;
        TextView desc;
        ImageView imgThumbnail;

        private ItemClickListener clickListener;

        /**
         * Registers the holder itself as the click and long-click handler of the whole row view,
         * so a tap anywhere in the row reaches onClick or onLongClick below.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            next_token_num = itemView.findViewById(R.id.next_token_num);
            next_token_mobile = itemView.findViewById(R.id.next_token_mobile);
            next_token_time = itemView.findViewById(R.id.next_token_time);
            next_token_code = itemView.findViewById(R.id.next_token_code);
            desc = itemView.findViewById(R.id.desc);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }
        // Setter for the ItemClickListener

        private void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }


        @Override

        public void onClick(View view) {

            // Forwards the tap with the holder's current position and false, so the adapter's
            // listener shows the short toast.
            clickListener.onClick(view, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onClick(view, getPosition(), true);

            // Returning true consumes the long press, so Android does not also fire onClick for
            // the same touch.
            return true;
        }


    }
         }
