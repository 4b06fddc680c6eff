/*
 * Builds invoice rows for a RecyclerView from six parallel string lists, one row per index, using
 * the hlv_invoices layout. The constructor keeps the lists as given, and getItemCount uses
 * customer_name, so every other list needs at least that many entries. onCreateViewHolder inflates
 * a row and lets ViewHolder find its views and set fonts. onBindViewHolder does not write the
 * views directly: a background thread posts the update through a Handler, so the row is filled
 * shortly after bind returns. Each holder remembers the Handler of its latest bind, so a post left
 * over from an earlier bind is dropped.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

class HLVAdapter_Invoice_List extends RecyclerView.Adapter<HLVAdapter_Invoice_List.ViewHolder> {
    Context context;
    String percentagea;
    private String[] name;
    private String[] location;
    private String[] phone_num;
    private String[] email;
    private String[] salary;
    private String[] requirements;
    private List<ClipData.Item> cartList;
    private String[] person;
    @SuppressLint("UseSparseArrays")
    private static HashMap<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    /**
     * Parallel per-invoice lists indexed by adapter position; total_balances must hold integer
     * text because bind parses it.
     */
    private final List<String> sno;
    private final List<String> customer_name;
    private final List<String> invoice_no;
    private final List<String> invoice_date;
    private final List<String> total_amount;
    private final List<String> total_balances;
    android.content.SharedPreferences File;

    HLVAdapter_Invoice_List(Context context, List<String> sno, List<String> customer_name, List<String> invoice_no,List<String> invoice_date,List<String> total_amount,List<String> total_balances) {

        this.context = context;
        this.customer_name = customer_name;
        this.invoice_no = invoice_no;
        this.sno = sno;
        this.invoice_date = invoice_date;
        this.total_amount = total_amount;
        this.total_balances = total_balances;

    }


    /**
     * Looks up the row's five text views and its status background once per inflated row, and
     * gives all five text views the Cronos font loaded from assets.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView profile_image;
        private ItemClickListener clickListener;
        TextView inv_no,customer_name,sno,amount,texting;
        View status_bg;
        Typeface facess,faces;
        /**
         * Set on every bind and compared by the posted update to tell whether this holder has been
         * bound again since that update was queued.
         */
        Handler lastBindHandler;
        public ViewHolder(View itemView) {
            super(itemView);
            inv_no= (TextView)itemView.findViewById(R.id.inv_no);
            customer_name= (TextView)itemView.findViewById(R.id.customer_name);
            amount= (TextView)itemView.findViewById(R.id.amount);
            sno= (TextView)itemView.findViewById(R.id.snos);
            texting= (TextView)itemView.findViewById(R.id.texting);
            status_bg=itemView.findViewById(R.id.status_bg);

            facess = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Montserrat-Medium.ttf");
            faces = Typeface.createFromAsset(itemView.getContext().getAssets(), "font/Cronos-Pro-Semibold.ttf");

            customer_name.setTypeface(faces);
            inv_no.setTypeface(faces);
            sno.setTypeface(faces);
            amount.setTypeface(faces);
            texting.setTypeface(faces);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hlv_invoices, parent, false);
        // Opens the "invacto" preferences in private mode each time a holder is created; the
        // handle is stored on the adapter and is not read anywhere in this class.
        File = parent.getContext().getSharedPreferences("invacto", Context.MODE_PRIVATE);

        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The Handler attaches to the thread that calls bind, which is the UI thread, so the
        // posted Runnable runs there and can safely touch the views.
        final Handler mHandler = new Handler();
        viewHolder.lastBindHandler = mHandler;
        // The worker thread only posts the Runnable; all view changes happen back on the Handler's
        // thread.
        final Thread reloadUserData = new Thread(new Runnable() {
            public void run() {
                mHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Skips a stale update: if this holder was bound to row 3 and then rebound
                        // to row 7 before the row-3 task ran, lastBindHandler now points to row
                        // 7's Handler, so the row-3 task returns instead of overwriting row 7.
                        if (viewHolder.lastBindHandler != mHandler) {
                            return;
                        }
                        // Any exception, such as an index past the end of a shorter list, stops
                        // the update at that line; text set before it stays and the rest keeps its
                        // old values.
                        try{
                            // Shows the invoice date, then " / ", then the invoice number.
                            viewHolder.inv_no.setText(invoice_date.get(i)+ " / " + invoice_no.get(i));
                            viewHolder.customer_name.setText(customer_name.get(i));
                            viewHolder.sno.setText(sno.get(i));
                            viewHolder.amount.setText("₹ "+ total_amount.get(i));
                            // A balance of "250" gives "Pending" on bg_absent, while "0" or a
                            // negative value gives "Amount" on bg_total. Text such as "250.50"
                            // throws NumberFormatException, so the status views keep whatever the
                            // previous bind left.
                            if(Integer.parseInt(total_balances.get(i))>0){
                                viewHolder.texting.setText("Pending");
                                viewHolder.status_bg.setTag(i);
                                viewHolder.status_bg.setBackgroundResource(R.drawable.bg_absent);
                            } else {
                                viewHolder.texting.setText("Amount");
                                viewHolder.status_bg.setTag(i);
                                viewHolder.status_bg.setBackgroundResource(R.drawable.bg_total);
                            }
                        }
                        catch (Exception e){

                        }
                    }
                });
            }
        });
        reloadUserData.start();
    }



    @Override
    public int getItemCount() {
        // The row count comes from customer_name alone.
        return customer_name.size();
    }
}
