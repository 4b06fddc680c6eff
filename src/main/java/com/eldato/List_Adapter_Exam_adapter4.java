/*
 * Shows one row per entry of five parallel string arrays in a RecyclerView, inflating
 * hlvexam_list4 for each row. The constructor only keeps the arrays it is given, onBindViewHolder
 * copies the values at the row's position into five labels of the holder, and getItemCount takes
 * the row count from token_nums alone. Fonts are set once, when a holder is created, so recycled
 * rows keep them and binding changes only text.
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
 * All five arrays are read at the same row position, so each must be at least as long as
 * token_nums, or binding that row throws ArrayIndexOutOfBoundsException.
 */
class List_Adapter_Exam_adapter4 extends RecyclerView.Adapter<List_Adapter_Exam_adapter4.ViewHolder> {private final String[] token_nums;private final String[] mobiles;private final String[] tok_codes;private final String[] sessions;
    private final String[] session2;

    Context context;
    /**
     * The last parameter, session3, is stored as the session2 array and fills the session2 label.
     */
    public List_Adapter_Exam_adapter4(Context context, String[] token_nums,String[] mobiles,String[] tok_codes,String[] sessions,String[] session3) {
        this.context = context;
        this.token_nums = token_nums;
        this.session2 = session3;
        this.mobiles=mobiles;
        this.sessions=sessions;
        this.tok_codes=tok_codes;
    }

    @Override
    public List_Adapter_Exam_adapter4.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlvexam_list4,parent,false);
        return new List_Adapter_Exam_adapter4.ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(List_Adapter_Exam_adapter4.ViewHolder holder, int position) {

        // Each label gets the element at position: mobiles to mobile_num, tok_codes to tok_code,
        // token_nums to token_num, sessions to session1 and session2 to session2.
        holder.mobile_num.setText(mobiles[position]);
        holder.tok_code.setText(tok_codes[position]);
        holder.token_num.setText(token_nums[position]);
        holder.session1.setText(sessions[position]);
        holder.session2.setText(session2[position]);
    }
    @Override
    public int getItemCount() {
        return token_nums.length;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ItemClickListener clickListener;
        Context context;
        TextView mobile_num,tok_code,session1,token_num,session2,session3;
        /**
         * Finds the five data labels and the four fixed labels text_view1 to text_view4. It then
         * gives the data labels the Cronos semibold face and the fixed labels the Montserrat face.
         * Both font assets are read again for every holder that is constructed.
         */
        public ViewHolder(View itemView) {super(itemView);
            tok_code = itemView.findViewById(R.id.tok_code);
            session1 = itemView.findViewById(R.id.session1);
            token_num = itemView.findViewById(R.id.token_num);
            mobile_num = itemView.findViewById(R.id.mobile_num);
            session2 = itemView.findViewById(R.id.session2);
            Typeface MontRegular = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            Typeface CronosProSemibold = Typeface.createFromAsset(itemView.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(CronosProSemibold);
            mobile_num.setTypeface(CronosProSemibold);
            tok_code.setTypeface(CronosProSemibold);
            token_num.setTypeface(CronosProSemibold);
            session2.setTypeface(CronosProSemibold);


            TextView text_view1 = (TextView) itemView.findViewById(R.id.text_view1);
            TextView text_view2 = (TextView) itemView.findViewById(R.id.text_view2);
            TextView text_view3 = (TextView) itemView.findViewById(R.id.text_view3);
            TextView text_view4 = (TextView) itemView.findViewById(R.id.text_view4);

            text_view1.setTypeface(MontRegular);
            text_view2.setTypeface(MontRegular);
            text_view3.setTypeface(MontRegular);
            text_view4.setTypeface(MontRegular);

        }


    }

}
