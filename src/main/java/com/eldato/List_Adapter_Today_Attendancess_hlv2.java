/*
 * Shows one attendance summary row per entry: a token number, three session values, and a
 * present-to-total percentage drawn as both text and a progress bar. The adapter holds parallel
 * string arrays indexed by row position, and the ViewHolder looks up and styles the row's views
 * once when the row is inflated. onBindViewHolder then fills those views from the arrays and
 * derives the percentage from the second and third session values. The row count comes from the
 * token array alone.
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
import android.widget.ProgressBar;
import android.widget.TextView;

class List_Adapter_Today_Attendancess_hlv2 extends RecyclerView.Adapter<List_Adapter_Today_Attendancess_hlv2.ViewHolder> {
    Context context;
    /**
     * These are parallel arrays indexed by adapter position, and each must hold at least
     * token_nums.length entries, because that array alone sets the row count.
     */
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;

    /**
     * Stores the given array references as they are, so later changes to those arrays show up on
     * the next bind.
     */
    public List_Adapter_Today_Attendancess_hlv2(Context context,String[] token_nums, String[] sessions1, String[] sessions2,String[] sessions3) {
        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
    }

    @Override
    public List_Adapter_Today_Attendancess_hlv2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the row's layout params resolve.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_today_attendance12, parent, false);
        return new List_Adapter_Today_Attendancess_hlv2.ViewHolder(layout);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(List_Adapter_Today_Attendancess_hlv2.ViewHolder holder, int position) {
        // The token number is shown in the view named mobile_num.
        holder.mobile_num.setText(token_nums[position]);
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);
        // sessions2 and sessions3 must hold integer text, since any other string makes parseInt
        // throw NumberFormatException. The second value counts present classes and the third
        // counts the total.
        int session2 = Integer.parseInt(sessions2[position]);
        int session3 = Integer.parseInt(sessions3[position]);
        int Total_classes=session3;
        int Present_classes=session2;
        // Both counts are widened to double so the division keeps its fraction. For 7 present out
        // of 9 total, 7.0 / 9.0 * 100 = 77.78, which rounds to 78.
        double divide= Present_classes;
        double dividers= Total_classes;
        // A total of zero shows 0 rather than the NaN or Infinity the division yields.
        int percentag= Total_classes == 0 ? 0 : (int) (Math.round((divide/dividers)*100));
         // Concatenating with an empty string passes text. Calling setText with a bare int would
         // look the value up as a string resource id.
         holder.percentage.setText(""+percentag);
        // The bar gets the same rounded value as the text, so the two always agree.
        holder.simpleProgressBar.setProgress(percentag);

    }

    @Override
    public int getItemCount() {
        // The row count comes from token_nums only, so shorter session arrays throw
        // ArrayIndexOutOfBounds when a bind reaches past their end.
        return token_nums.length;
    }

    /**
     * Holds the views of one inflated row, so binding skips repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        TextView session1,token_num,mobile_num,tok_code,period;
        TextView session2,session3,percentage,text_view1,text_view2,text_view3,text_view4,text_view5;
        Typeface faces,facess;
        private ItemClickListener clickListener;
        Context context;
        ProgressBar simpleProgressBar;

        public ViewHolder(View v) {
            super(v);
            session1 = (TextView) v.findViewById(R.id.session1);
            session2 = (TextView) v.findViewById(R.id.session2);
            session3 = (TextView) v.findViewById(R.id.session3);
            mobile_num=(TextView) v.findViewById(R.id.mobile_num);
            // Both typefaces are read from assets once per created holder, not on every bind. The
            // semibold face styles values and the medium face styles labels.
            facess = Typeface.createFromAsset(v.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(v.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");
            simpleProgressBar=(ProgressBar) v.findViewById(R.id.simpleProgressBar);
            percentage= (TextView) v.findViewById(R.id.percentage);
            session1.setTypeface(faces);
            session2.setTypeface(faces);
            session3.setTypeface(faces);
            mobile_num.setTypeface(faces);

            text_view1= (TextView) v.findViewById(R.id.text_view1);
            text_view2= (TextView) v.findViewById(R.id.text_view2);
            text_view3= (TextView) v.findViewById(R.id.text_view3);
            text_view4= (TextView) v.findViewById(R.id.text_view4);
            text_view5= (TextView) v.findViewById(R.id.text_view5);

            text_view1.setTypeface(facess);
            text_view2.setTypeface(facess);
            text_view3.setTypeface(facess);
            text_view4.setTypeface(facess);
            percentage.setTypeface(facess);
            text_view5.setTypeface(facess);
        }
    }
}
