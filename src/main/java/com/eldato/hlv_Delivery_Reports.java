/*
 * Binds delivery-report rows to a RecyclerView from six parallel string arrays, one index per row:
 * serial number, contact name, contact number and three attempt results. A row is marked "No Ans"
 * on the absent background when all three attempts are "-", and "Answered" otherwise. Binding is
 * deferred through a Handler that a short-lived thread posts to, and a per-holder token makes a
 * recycled holder ignore posts queued by its earlier binds. The row count comes from the
 * serial-number array alone.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

class hlv_Delivery_Reports extends RecyclerView.Adapter<hlv_Delivery_Reports.ViewHolder> {
    /**
     * All six arrays are indexed by adapter position and must be at least as long as sno; a
     * shorter one throws inside the bind's try block, which leaves the rest of that row unset.
     */
    private final String[] sno,contacts_name,contact,  attempt1,attempt2, attempt3;
    @SuppressLint("UseSparseArrays")
    SharedPreferences File;

    Context context;

    /**
     * db and File are recreated in onCreateViewHolder for every new holder, so they hold whatever
     * the latest creation set.
     */
    DBHandler_students_list db;
    String percentagea;

    /**
     * The arrays are kept by reference, so later changes the caller makes to them show up on the
     * next bind.
     */
    hlv_Delivery_Reports(Context context, String[] sno, String[] contacts_name, String[] contact, String[] attempt1, String[] attempt2, String[] attempt3) {



        this.context = context;
        this.sno=sno;
        this.contacts_name=contacts_name;
        this.contact=contact;

          this.attempt1=attempt1;
          this.attempt2=attempt2;
          this.attempt3=attempt3;


    }

    @Override
    public hlv_Delivery_Reports.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_delivery_reports, parent, false);
        db=new DBHandler_students_list(parent.getContext());
        File = parent.getContext().getSharedPreferences("shopuser",Context.MODE_PRIVATE);

        return new hlv_Delivery_Reports.ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 19)
    public void onBindViewHolder(final hlv_Delivery_Reports.ViewHolder viewHolder, final int position) {

        // Created on the main thread during binding, so its posts run on the main looper.
        final Handler mHandler = new Handler();
        // Storing the handler marks this bind as the holder's latest; any later bind of the same
        // holder replaces it.
        viewHolder.bindToken = mHandler;

        // The background thread only posts back to the main thread, so binding still runs there,
        // just one message later; a post from an earlier bind of a recycled holder is skipped.
        new Thread(new Runnable() {
                       public void run() {

                           mHandler.post(new Runnable() {
                                             public void run() {
                                                 // Example: a holder is bound for position 2 and then
                                                 // rebound for 5 before the first post runs; the
                                                 // first runnable sees a different token and returns,
                                                 // so position 2's text never overwrites 5.
                                                 if (viewHolder.bindToken != mHandler) {
                                                     return;
                                                 }
                                                 // Any exception, such as an index past the end of an
                                                 // array, is swallowed and the row is left partly
                                                 // bound.
                                                 try{
                                                 viewHolder.contact_name.setText(contacts_name[position]);
                                                 viewHolder.contact_mobile.setText(contact[position]);
                                                 viewHolder.titles.setText(sno[position]);

                                                 viewHolder.term1.setText(attempt1[position]);
                                                 viewHolder.term2.setText(attempt2[position]);
                                                 viewHolder.term3.setText(attempt3[position]);

                                                 // The tag keeps the position as it was at bind time.
                                                 viewHolder.view_border.setTag(position);

                                                 // Objects.equals is null-safe and available from API
                                                 // 19, matching the method's annotation; a null
                                                 // attempt counts as answered, and "-","-","2" also
                                                 // gives Answered.
                                                 if(Objects.equals(attempt1[position], "-")&&Objects.equals(attempt2[position], "-")&&Objects.equals(attempt3[position], "-")){
                                                    viewHolder.nextPay.setText("No Ans");
                                                    viewHolder.view_border.setBackgroundResource(R.drawable.bg_absent);
                                                 }else{

                                                     viewHolder.nextPay.setText("Answered");
                                                     viewHolder.view_border.setBackgroundResource(R.drawable.bg_presenet);
                                                 }
                                                 }catch (Exception e){
                                                 }

                                             }

                                         });

                       }
                   }).start();

    }

    @Override
    public int getItemCount() {
        // Only sno sets the count; the other arrays are not checked against it.
        return  sno.length;
    }



    /**
     * Looks up the views for name, number, serial, the three attempt values and status, then
     * applies fonts; the other declared view fields are not assigned here and stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder   {
        CheckBox checkBox;
        Typeface faces,facess;
        View view_border;
        View t1,t2,t3,t4,t5,t6,t7,t8;
        private ItemClickListener clickListener;
        Object bindToken;
        CircleImageView profile_image;
        TextView section,sno, titles,term1,term2,term3,term4,term5,term6,term7,term8,text_view5,snos,gen,abs,texting;
        TextView termv1,termv2,termv3,termv4,termv5,termv6,termv7,termv8,contact_name,contact_mobile,session1,session2;
        TextView session3,nextPay;


        public ViewHolder(View itemView) {
            super(itemView);
            view_border = itemView.findViewById(R.id.view_border);


            nextPay =  itemView.findViewById(R.id.nextPay);
            titles =  itemView.findViewById(R.id.titles);
            term1 =  itemView.findViewById(R.id.term1);
            term2 =  itemView.findViewById(R.id.term2);
            term3 =  itemView.findViewById(R.id.term3);

            termv1 = itemView.findViewById(R.id.termv1);
            termv2 = itemView.findViewById(R.id.termv2);
            termv3 = itemView.findViewById(R.id.termv3);

            contact_name= itemView.findViewById(R.id.contact_name);
            contact_mobile= itemView.findViewById(R.id.contact_mobile);
            //FONTS
            facess= Typeface.createFromAsset( itemView.getContext().getAssets(),  "font/Montserrat-Medium.ttf");
           // Both typefaces are loaded from assets again for every new holder rather than shared.
           faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");


            //SET FONTS

            contact_name.setTypeface(faces);
            // The name uses the Cronos face; the number, the status and the term fields use
            // Montserrat.
            contact_mobile.setTypeface(facess);
            nextPay.setTypeface(facess);
            term1.setTypeface(facess);
            term2.setTypeface(facess);
            term3.setTypeface(facess);
            termv1.setTypeface(facess);
            termv2.setTypeface(facess);
            termv3.setTypeface(facess);

        }


    }
}
