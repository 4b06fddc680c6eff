/*
 * Shows one fee log entry per row, filling five text views straight from five parallel string
 * arrays indexed by adapter position. Binding is synchronous, with no worker thread or position
 * check, and the row count comes from token_nums. The ViewHolder looks up the bound views once and
 * applies two asset fonts, one to the bound fields and one to three fixed labels.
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

class Hlv_Fees_Details_Logs extends RecyclerView.Adapter<Hlv_Fees_Details_Logs.ViewHolder> {
    private final String[] token_nums;
    private final String[] sessions1;
    private final String[] sessions2;
    private final String[] sessions3;
    private final String[] descriptions;

    private String[] sno;
    private String[] requirements;
    private String [] person;
    private String [] name;
    private String [] location;
    Context context;
    private String [] email ;
    private String []phone_num ;
    private String []salary ;


    /**
     * descriptions is the second parameter, ahead of the three session arrays, and it is displayed
     * in tok_code, not mobile_num.
     */
    Hlv_Fees_Details_Logs(Context c, String[] token_nums, String[] descriptions,String[] sessions1, String[] sessions2, String[] sessions3)
    {
        this.context=c;
        this.token_nums=token_nums;
        this.sessions1=sessions1;
        this.sessions2=sessions2;
        this.sessions3=sessions3;
        this.descriptions=descriptions;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_fees_details_logs, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

                    // There is no try block here, so an array shorter than token_nums throws
                    // ArrayIndexOutOfBoundsException out of onBindViewHolder for that position.
                    holder.mobile_num.setText(token_nums[position] );
                    holder.session1.setText( sessions1[position]);
                    holder.session2.setText( sessions2[position]);
                    holder.session3.setText( sessions3[position]);
                    holder.tok_code.setText( descriptions[position]);
            }


    @Override
    public int getItemCount() {
        // The row count comes from token_nums, so the other four arrays must each be at least this
        // long.
        return token_nums.length;
    }

// stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView session3;
        TextView session2;
        TextView  session1;
        TextView mobile_num;
        TextView tok_code;
        private ItemClickListener clickListener;
        TextView percentage;
        ProgressBar simpleProgressBar;
        Typeface facess,facess2;
        public ViewHolder(View view) {
            super(view);

            this.session1 =  view.findViewById(R.id.session1);
            this.session2 =  view.findViewById(R.id.session2);
            this.session3 =  view.findViewById(R.id.session3);
            this.mobile_num =  view.findViewById(R.id.mobile_num);
            this.tok_code =  view.findViewById(R.id.tok_code);

            // Every new holder loads this font from assets again; rebinding reuses the face
            // already set.
            Typeface facess= Typeface.createFromAsset(view.getContext().getAssets(),"font/Cronos-Pro-Semibold.ttf");
            session1.setTypeface(facess );
            session2.setTypeface(facess );
            session3.setTypeface(facess );
            mobile_num.setTypeface(facess );
            tok_code.setTypeface(facess );
            // These three labels are looked up only to set the Montserrat face; no reference is
            // kept, and their text stays as the layout defines.
            TextView sno = (TextView) view.findViewById(R.id.text_view2);
            TextView req_d = (TextView) view.findViewById(R.id.text_view3);
            TextView vacancy = (TextView) view.findViewById(R.id.text_view4);
            Typeface facess2= Typeface.createFromAsset(view.getContext().getAssets(),"font/Montserrat-Medium.ttf");
            sno.setTypeface(facess2 );
            req_d.setTypeface(facess2 );
            vacancy.setTypeface(facess2 );

        }

    }

}
