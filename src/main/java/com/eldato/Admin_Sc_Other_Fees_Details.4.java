package com.eldato;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    ProgressDialog progressDialog;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    DBHandler_other_fees_list3 dbfees;
    long total_fees_value;
    String[] sessions2;
    String[] sessions1;
    String[] doc_name;
    String[] sno;
    String[] doc_codes;
    RecyclerView listview;
    View listview_view1,listview_view,layout1;
    RecyclerView.Adapter mAdapter;
    long dcview1 = 50,dcview2=50,dcview3=50;
    String amount1s,amount2s,amount3s;
    TextView percentage1,percentage2,percentage3;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    TextView pending_text;

    /**
     * Loads the per-class fee rows and the fee totals, updates the summary views
     * and shows or hides the term views.
     */
    public void showtotalfees(){

        progressDialog = new ProgressDialog(Admin_Sc_Other_Fees_Details.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // The handler is created on the calling thread, so the posted Runnable runs there rather
        // than on the new thread, and it touches views directly.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long amount_term1 = 0,amount_term2 = 0,amount_term3 = 0,amount_term4 = 0,amount_term5 = 0,amount_term6 = 0,amount_term7 = 0,amount_term8 = 0,total_amount = 0,paid_amount = 0,pending_amount = 0;
                        try {

                            // The old adapter is detached before the arrays are replaced, so the
                            // list never reads arrays that are being rebuilt.
                            listview.setAdapter(null);
                            Cursor cursor =  dbfees.gettotalfees();
                            int rowcount = cursor.getCount();

                            // All five arrays are sized to the row count and filled at the same
                            // index i, so entry i of each one describes the same class for the
                            // adapter.
                            sno = new String[rowcount];

                            doc_name = new String[rowcount];
                            sessions1 = new String[rowcount];
                            sessions2 = new String[rowcount];

                            doc_codes = new String[rowcount];
                            int i = 0;

                            // Reading each class row into the arrays shown in the list
                            if(cursor.moveToFirst()){
                                do{

                                    doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
                                    // Each class name is passed back to dbfees for its pending
                                    // count, paid count, total count and class amount. Every one
                                    // of these is stored as a string.
                                    sessions1[i] = dbfees.getpendingcounts(doc_name[i])+"";
                                    sessions2[i] = dbfees.getpaidcounts(doc_name[i])+"";
                                    doc_codes[i] = dbfees.getcounts(doc_name[i])+"";
                                    sno[i] = dbfees.getclassamount(doc_name[i])+"";
                                    i++;
                                }while(cursor.moveToNext());
                            }

                            // The adapter takes the arrays in this order: class name, pending,
                            // paid, count, amount.
                            mAdapter = new Hlv_Fees_Details(Admin_Sc_Other_Fees_Details.this,doc_name,sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);
                            // Once the list is filled, the list layout is shown and listview_view1
                            // is hidden.
                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            Cursor cursor1 = dbfees.totalfees();

                            // The columns are read by position and must come back in this order:
                            // total, paid, pending, then terms 1 to 8. If the cursor has several
                            // rows, the last one wins.
                            if (cursor1.moveToFirst()){

                                do {

                                    total_amount = cursor1.getLong(0);
                                    paid_amount = cursor1.getLong(1);
                                    pending_amount = cursor1.getLong(2);
                                    amount_term1 = cursor1.getLong(3);
                                    amount_term2 = cursor1.getLong(4);
                                    amount_term3 = cursor1.getLong(5);
                                    amount_term4 = cursor1.getLong(6);
                                    amount_term5 = cursor1.getLong(7);
                                    amount_term6 = cursor1.getLong(8);
                                    amount_term7 = cursor1.getLong(9);
                                    amount_term8 = cursor1.getLong(10);

                                } while (cursor1.moveToNext());

                            } else {

                                total_amount = 0;
                                paid_amount = 0;
                                pending_amount = 0;
                                amount_term1 = 0;
                                amount_term2 = 0;
                                amount_term3 = 0;
                                amount_term4 = 0;
                                amount_term5 = 0;
                                amount_term6 = 0;
                                amount_term7 = 0;
                                amount_term8 = 0;
                            }

                            textterm1.setText("₹ " + amount_term1);
                            textterm2.setText("₹ " + amount_term2);
                            textterm3.setText("₹ " + amount_term3);
                            textterm4.setText("₹ " + amount_term4);
                            textterm5.setText("₹ " + amount_term5);
                            textterm6.setText("₹ " + amount_term6);
                            textterm7.setText("₹ " + amount_term7);
                            textterm8.setText("₹ " + amount_term8);

                            amount1s = total_amount + "";
                            amount2s = paid_amount + "";
                            amount3s = pending_amount + "";

                        } catch (Exception e) {
                            return;
                        }

                        // When total_amount is 0, 0.0 / 0.0 gives NaN, and Math.round(NaN) returns
                        // 0, so both percentages show "0 %" without throwing.
                        double paid = paid_amount;
                        double total = total_amount;
                        // Paid share of the total as a whole percent, for example paid 3000 of
                        // 12000 gives 25.0 and rounds to 25.
                        double result = (paid / total) * 100;
                        long round = 0;
                        try {
                            round = Math.round(result);
                        } catch (Exception e) {
                            return;
                        }

                        double paid1 = pending_amount;
                        double total1 = total_amount;
                        double result1 = (paid1 / total1) * 100;
                        try {
                        long round1 = Math.round(result1);

                        // percentage1 and percentage2 both show the paid share, and percentage3
                        // shows the pending share.
                        percentage1.setText((round) + " %");
                        percentage2.setText((round) + " %");
                        percentage3.setText((round1) + " %");
                        // The three view values change only when the paid share rounds above 1.
                        // Otherwise loaddecodeview() uses whatever dcview1 to dcview3 already
                        // hold, which starts at 50 each.
                        if (round > 1){
                            dcview1 = round;
                            dcview2 = round;
                            dcview3 = round1;
                            loaddecodeview();
                        } else {

                            loaddecodeview();
                        }

                        // A term view is shown only for an amount of at least 1. A zero or
                        // negative amount hides it.
                        if (amount_term1 < 1){

                            termview1.setVisibility(View.GONE);
                        }else {
                            termview1.setVisibility(View.VISIBLE);
                        }

                        if (amount_term2 < 1){

                            termview2.setVisibility(View.GONE);
                        }else {
                            termview2.setVisibility(View.VISIBLE);
                        }

                        if (amount_term3 < 1){

                            termview3.setVisibility(View.GONE);
                        }else {
                            termview3.setVisibility(View.VISIBLE);
                        }

                        if (amount_term4 < 1){

                            termview4.setVisibility(View.GONE);
                        }else {
                            termview4.setVisibility(View.VISIBLE);
                        }

                        if (amount_term5 < 1){

                            termview5.setVisibility(View.GONE);
                        }else {
                            termview5.setVisibility(View.VISIBLE);
                        }

                        if (amount_term6 < 1){

                            termview6.setVisibility(View.GONE);
                        }else {
                            termview6.setVisibility(View.VISIBLE);
                        }

                        if (amount_term7 < 1){

                            termview7.setVisibility(View.GONE);
                        }else {
                            termview7.setVisibility(View.VISIBLE);
                        }

                        if (amount_term8 < 1){

                            termview8.setVisibility(View.GONE);
                        }else {
                            termview8.setVisibility(View.VISIBLE);
                        }

                        // The first term, in order 1 to 8, with a positive amount is reported as
                        // the next pending one, and its amount goes into total_fees_value.
                        if (amount_term1 > 0) {

                            total_fees_value = amount_term1;
                            pending_text.setText("Next Pending Term 1");

                        } else if (amount_term2 > 0) {

                            total_fees_value = amount_term2;
                            pending_text.setText("Next Pending Term 2");

                        } else if (amount_term3 > 0) {

                            total_fees_value = amount_term3;
                            pending_text.setText("Next Pending Term 3");

                        } else if (amount_term4 > 0) {

                            total_fees_value = amount_term4;
                            pending_text.setText("Next Pending Term 4");

                        } else if (amount_term5 > 0) {

                            total_fees_value = amount_term5;
                            pending_text.setText("Next Pending Term 5");

                        } else if (amount_term6 > 0) {

                            total_fees_value = amount_term6;
                            pending_text.setText("Next Pending Term 6");

                        } else if (amount_term7 > 0) {

                            total_fees_value = amount_term7;
                            pending_text.setText("Next Pending Term 7");

                        } else if (amount_term8 > 0) {

                            total_fees_value = amount_term8;
                            pending_text.setText("Next Pending Term 8");

                        } else {

                            total_fees_value = pending_amount;
                            pending_text.setText("No Peding");
                        }

                        // textanim() runs only after every view above has been updated. Any
                        // exception in this block is ignored.
                        textanim();
                        } catch (Exception e) {
                        }

                    }
                });
            }
        });
        thread.start();
            // This runs right after start() and does not wait for the posted work, so the dialog
            // may close before the lists and totals are filled.
            progressDialog.dismiss();
    }
}
