/*
 * Binds one RecyclerView row for each token_nums index through the hlv_today_attendance23 layout,
 * displaying four strings, a mobiles value, and a rounded share of sessions2 over sessions3. The
 * constructor stores the given arrays, and getItemCount reports token_nums.length.
 * onCreateViewHolder inflates a row, and its ViewHolder finds the views and fonts them once.
 * onBindViewHolder then copies one position's values into that holder, so all arrays it reads must
 * be as long as token_nums.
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

class List_Adapter_Today_Attendancess23 extends RecyclerView.Adapter<List_Adapter_Today_Attendancess23.ViewHolder> {
    Context context;
    private String[] location;
    private String[] requirements;
    private String[] email;
    private String[] phone_num;
    private String[] person;
    private String[] salary;
    private String[] sno;
    private String[] name;

    private final Integer[] tok_num_imgs;
    private final String[] mobiles;

    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;

    /**
     * Holds the caller's arrays directly with no checks, so nulls or mismatched lengths only fail
     * later in onBindViewHolder.
     */
    public List_Adapter_Today_Attendancess23(Context context, String[] token_nums, String[] mobiles, Integer[] tok_num_imgs, String[] sessions1, String[] sessions2, String[] sessions3) {

        this.context = context;
        this.token_nums = token_nums;
        this.sessions1 = sessions1;
        this.sessions2 = sessions2;
        this.sessions3 = sessions3;
        this.mobiles = mobiles;
        this.tok_num_imgs = tok_num_imgs;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_today_attendance23, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The token_nums value goes into mobile_num, and the mobiles value goes into tok_code
        // after the session texts.
        holder.mobile_num.setText(token_nums[position]);
        holder.session1.setText(sessions1[position]);
        holder.session2.setText(sessions2[position]);
        holder.session3.setText(sessions3[position]);


        holder.tok_code.setText(mobiles[position]);

        // Share of sessions2 out of sessions3, as a rounded percentage
        int perc = Integer.parseInt(sessions2[position]);
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so sessions2
        // and sessions3 entries must be plain integers.
        int percs = Integer.parseInt(sessions3[position]);
        // No exception comes from dividing a double by zero; the result is Infinity or NaN, and
        // the next check maps that case to 0.
        double divv = ((double) perc / percs);
        double percent = divv * 100;

        // Example: "5" over "6" gives 0.8333 * 100 = 83.33, which rounds to 83; "0" over "0" gives
        // 0 through the percs check.
        int rounded = percs == 0 ? 0 : (int) Math.round(percent);

        holder.percentage.setText(""+rounded);
        // The bar gets the same number and ProgressBar keeps it inside its range, so shares above
        // its maximum show as full.
        holder.simpleProgressBar.setProgress(rounded);

    }


    @Override
    public int getItemCount() {
        // The row count comes only from token_nums; a shorter companion array throws
        // ArrayIndexOutOfBoundsException when that position is bound.
        return token_nums.length;
    }


    /**
     * Finds each view once per inflated row and fonts it, so rebinding a recycled row costs only
     * the text and progress calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener clickListener;
        Context context;


        ProgressBar simpleProgressBar;
         TextView tok_code;
         TextView session1;
        TextView session2;
        TextView session3;
        TextView mobile_num;
        TextView percentage;

        public ViewHolder(final View itemView) {
            super(itemView);


            tok_code = (TextView) itemView.findViewById(R.id.tok_code);
            session1= (TextView) itemView.findViewById(R.id.session1);
            session2= (TextView) itemView.findViewById(R.id.session2);
            session3 = (TextView) itemView.findViewById(R.id.session3);

            mobile_num= (TextView) itemView.findViewById(R.id.mobile_num);

            simpleProgressBar = (ProgressBar) itemView.findViewById(R.id.simpleProgressBar);
            percentage=(TextView) itemView.findViewById(R.id.percentage);


            // Each holder loads these fonts from assets again; a missing font file makes
            // createFromAsset throw during row creation.
            Typeface face = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Montserrat-Medium.ttf");




            Typeface faces = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

            session1.setTypeface(faces);
            session2.setTypeface(faces);
            session3.setTypeface(faces);
            mobile_num.setTypeface(faces);
            tok_code.setTypeface(faces);

            // These five labels never receive bound data, so they are fetched only to have their
            // font set.
            TextView text_view1 = (TextView) itemView.findViewById(R.id.text_view1);
            TextView text_view2 = (TextView) itemView.findViewById(R.id.text_view2);
            TextView text_view3 = (TextView) itemView.findViewById(R.id.text_view3);
            TextView text_view4 = (TextView) itemView.findViewById(R.id.text_view4);
            TextView text_view5 = (TextView) itemView.findViewById(R.id.text_view5);


            text_view1.setTypeface(face);
            text_view2.setTypeface(face);
            text_view3.setTypeface(face);
            text_view4.setTypeface(face);
            text_view5.setTypeface(face);
            percentage.setTypeface(face);


        }

    }
}
