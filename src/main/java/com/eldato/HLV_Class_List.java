/*
 * Lists classes with their sections and a 1-based row number. Each bind starts a thread that only
 * posts a runnable back through a Handler on the binding thread, so the texts are written later on
 * that thread. Before writing, the runnable checks that the holder still holds the token that this
 * bind stored in it. That shared bindToken keeps a delayed update from overwriting a holder that
 * has since been rebound to another row.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

@SuppressWarnings("ALL")
class HLV_Class_List extends RecyclerView.Adapter<HLV_Class_List.ViewHolder> {
    private final String[] sclass;
    private final String[] ssection;
    private String[] sno;
    private String[] name;
    private String[] textings;
    private String[] nextpays;

    DBHandler_fees_list2 dbfees;
    Context context;
    private String[] person;
    private String[] phone_num;
    private String[] location;
    private String[] requirements;
    private String[] email;
    private String[] salary;



    HLV_Class_List(Context ct, String[] mobile, String[] st){
        this.context=ct;
        this.sclass =mobile;
        this.ssection =st;


    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hlv_class_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @SuppressLint("ResourceAsColor")    // Replace the contents of a view (invoked by the layout manager)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A Handler made without arguments uses the current thread's Looper. Binding runs on the
        // main thread, so the posted runnable also runs there, where views may be changed.
        final Handler mHandler = new Handler();
        // Each bind makes a new token. If the holder is rebound, for example from position 3 to
        // position 10, before the first runnable runs, that runnable sees the token from the later
        // bind and returns without writing the text for row 3.
        final Object token = new Object();
        holder.bindToken = token;
         Thread t = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                          if (holder.bindToken != token) return;
                          // Any exception while filling the row, such as ssection being shorter
                          // than sclass, is caught, and the row keeps the text it had before.
                          try {
                           holder.mobile_num.setText(sclass[position]);
                            holder.tok_code.setText(ssection[position]);
                            // The number shown is one more than the index, so position 0 displays
                            // "1".
                            holder.titles.setText(""+(position+1));

                        } catch (Exception e) {
                        }

                    }});
            }
        }); t.start();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows sclass, and ssection is read at the same indexes.
        return sclass.length;
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        EditText session1;
        TextView session2;
        TextView mobile_num;
        EditText session3;
        ProgressBar simpleProgressBar;
        TextView tok_code;
        Typeface facess;
        Typeface facess2;
        EditText nextPay;
        TextView titles;
        TextView texting;

        TextView termv1, termv2,termv3, termv4,termv5,termv6,termv7,termv8;
        TextView term1,term2, term3, term4, term5,term6,term7,term8;
        TextView balance;
        TextView percentage;
        View t1,t2,t3, t4, t5,t6,t7,t8;





        private ItemClickListener clickListener;
        /**
         * Written in onBindViewHolder and read by the posted runnable. Both run on the main
         * thread, so the comparison sees the latest bind.
         */
        Object bindToken;

        /**
         * Only titles, mobile_num and tok_code are kept. The text_view2 label is looked up just to
         * style it.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titles= itemView.findViewById(R.id.titles);
            mobile_num= itemView.findViewById(R.id.mobile_num);
            tok_code= itemView.findViewById(R.id.tok_code);



            Typeface cronosFace = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/Cronos-Pro-Semibold.ttf");

            mobile_num.setTypeface(cronosFace);
            tok_code.setTypeface(cronosFace);


            // A missing text_view2 id would make findViewById return null, and the setTypeface
            // call below would then throw.
            TextView texts = itemView.findViewById(R.id.text_view2);

            Typeface myriadFace = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "font/MyriadPro-Regular.ttf");

            texts.setTypeface(myriadFace);

            titles .setTypeface(myriadFace);
              }
    }
}
