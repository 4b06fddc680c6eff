/*
 * Shows one row per token_nums entry in a RecyclerView, filling five text views with the
 * same-position entries of token_nums, mobiles, tok_codes, sessions and session2. The ViewHolder
 * finds these views and four other text views once and applies one font to the data views and
 * another to the rest. Binding then only sets text.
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
import android.widget.TextView;

/**
 * All five arrays are indexed by adapter position and must hold at least token_nums.length
 * entries.
 */
class List_Adapter_Exam_adapter3 extends RecyclerView.Adapter<List_Adapter_Exam_adapter3.ViewHolder> {
    Context context;
    private final String[] token_nums;
    private final String[] sessions;
 private final String[] session2;
    private final String[] mobiles;
    private final String[] tok_codes;


/**
 * The argument order is token_nums, mobiles, tok_codes, sessions, session2, which differs from the
 * field order, and callers must pass the arrays in this order.
 */
public List_Adapter_Exam_adapter3(Context context, String[] token_nums, String[] mobiles, String[] tok_codes,
                           String[] sessions,String[] session2) {
        this.context = context;
        this.token_nums = token_nums;
        this.session2 = session2;

        this.mobiles = mobiles;

        this.sessions = sessions;

        this.tok_codes = tok_codes;

                }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hlvexam_list3, parent, false);
        return new ViewHolder(view);
            }


    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Binding only sets text, so each view's font stays as the constructor left it.
        holder.mobile_num.setText(mobiles[position]);
        holder.tok_code.setText(tok_codes[position]);
        holder.token_num.setText(token_nums[position]);
        holder.session1.setText(sessions[position]);
        holder.session2.setText(session2[position]);

            }
    @Override
    public int getItemCount() {
        // The row count comes from token_nums alone.
        return token_nums.length;
            }

    //Holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        Context context;
        TextView token_num;
        TextView mobile_num;
        TextView tok_code;
        TextView session1;
        TextView session2;
        TextView session3;
        /**
         * Looks up the views once per holder; text_view1 to text_view4 are fetched only to set
         * their font and are not kept as fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            token_num = itemView.findViewById(R.id.token_num);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            session2 = itemView.findViewById(R.id.session2);

            TextView textView1=itemView.findViewById(R.id.text_view1);

            TextView textView2=itemView.findViewById(R.id.text_view2);
            TextView textView3=itemView.findViewById(R.id.text_view3);
            TextView textView4=itemView.findViewById(R.id.text_view4);

            // faces is applied to the four text_view fields and facess to the five data views.
            Typeface faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            Typeface facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(facess);
            mobile_num.setTypeface(facess);
            tok_code.setTypeface(facess);
            token_num.setTypeface(facess);
            session2.setTypeface(facess);
            textView1.setTypeface(faces);
            textView2.setTypeface(faces);
            textView3.setTypeface(faces);
            textView4.setTypeface(faces);
        }




    }
}
