package com.eldato;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import java.util.ArrayList;

public class Admin_Fees_Adapter2 extends Fragment {
    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;


    private Intent Changeactivity = new Intent();

    View layout1,listview_view,listview_view1,termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    DB_class_sections dbHelper;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;
    DBHandler_complaints_list dbcomplaint;
    DBHandler_students_list dbstudent;
    DBHandler_fees_list2 dbfees;
    ArrayList<String> tokentable2;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8,percentage1,percentage2,percentage3,pending_text;
    RecyclerView listview;
    String[] session_nums,passwordss,statuss,school_names,doc_name,sessions1,sessions2,doc_codes,sno;

    private SharedPreferences File;
    RecyclerView.Adapter mAdapter;
    long dcview1=50,dcview2=50,dcview3=50,total_fees_value;
    Typeface facess;
    String amount1s,amount2s,amount3s;
    ProgressDialog progressDialog;
    Spinner institutes;
    public void loadaccounts() {
        final Handler mHandler = new Handler();
        // The background thread only posts to a Handler created on the calling thread. All cursor
        // reads and view updates therefore run on that thread, not in the background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception here is dropped silently, leaving the spinner empty or
                        // without a listener.
                        try {
                            institutes.setAdapter(null);
                            DB_Multiple_Accounts ph = new DB_Multiple_Accounts(getActivity());
                            Cursor datas = ph.getAllPersons();
                            tokentable2.clear();
                            // The arrays are sized from the row count, and rows fill them in
                            // cursor order, so index i refers to the same account in all four
                            // arrays and in the spinner.
                            int count2 = datas.getCount();
                            session_nums = new String[count2];
                            school_names = new String[count2];
                            passwordss = new String[count2];
                            statuss = new String[count2];
                            int totalrows2 = 0;
                            if (datas.moveToFirst()) {
                                do {
                                    String random_int = datas.getString(datas.getColumnIndex("class_name"));
                                    String names = datas.getString(datas.getColumnIndex("section_name"));
                                    String passes = datas.getString(datas.getColumnIndex("password"));
                                    String tokens = datas.getString(datas.getColumnIndex("status"));
                                    session_nums[totalrows2] = random_int;
                                    school_names[totalrows2] = names;
                                    passwordss[totalrows2] = passes;
                                    statuss[totalrows2] = tokens;
                                    // The spinner shows the class_name column. The listener maps a
                                    // position back to the parallel arrays by that same index.
                                    tokentable2.add(session_nums[totalrows2]);
                                    totalrows2 = totalrows2 + 1;

                                } while (datas.moveToNext());
                            }
                            // Both the closed spinner and its dropdown rows get the shared
                            // typeface. The layout's root view must be a TextView for the casts to
                            // hold.
                            ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(), R.layout.spinnertext2, session_nums){

                                public View getView(int position, View convertView, ViewGroup parent) {

                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }

                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v =super.getDropDownView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                            };
                            institutes.setAdapter(dataAdapter3);

                            String format = File.getString("sphonenumber","");

                            // This stays -1 when no stored account number matches, for example
                            // right after the preferences were cleared.
                            int spinnerPosition = -1;
                            for(int i=0;i<session_nums.length;i++){

                                if(session_nums[i].equals(format) ){

                                    spinnerPosition = i;
                                    break;
                                }

                            }
                            institutes.setSelection(spinnerPosition);
                            // This is read after setSelection, so the first onItemSelected
                            // callback for the restored account carries the same index and wipes
                            // nothing. Only a later pick by the user counts as a change.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Switching to another account wipes the local data and stores the new account
                                    if(iCurrentSelection != i){
                                        SharedPreferences.Editor editor11 = File.edit();
                                        editor11.clear();
                                        editor11.apply();
                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();
                                        DBHandler_fees_list2 pf = new DBHandler_fees_list2(getActivity());
                                        // A failure while emptying this table is swallowed so the
                                        // other tables and the new account keys are still written.
                                        try{
                                            pf.deleteAll();
                                        }catch (Exception e){
                                        }
                                        DBHandler_fees_details ph = new DBHandler_fees_details(getActivity());
                                        ph.deleteAll();

                                        // Each put is applied on its own. A reader running mid-way
                                        // can see some keys from the new account and others still
                                        // empty.
                                        File.edit().putString("sphonenumber", session_nums[i]).apply();
                                        File.edit().putString("pass", passwordss[i]).apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("usertype", "shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[i]).apply();
                                        File.edit().putString("reports_view", "0").apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("session_name",school_names[i]).apply();
                                        File.edit().putString("session_type",statuss[i]).apply();
                                        File.edit().putString("login_name",school_names[i]).apply();
                                        File.edit().putString("sender_name", school_names[i]).apply();
                                        // This reads back the session_type stored just above. The
                                        // labels for classes and sections depend on it, and any
                                        // value other than COLLEGE or TRAINING falls back to Class
                                        // and Sec.
                                        if(File.getString("session_type","").equals("COLLEGE")){
                                            File.edit().putString("class_type", "Department").apply();
                                            File.edit().putString("section_type", "Year").apply();
                                        }else if(File.getString("session_type","").equals("TRAINING")){
                                            File.edit().putString("class_type", "Course").apply();
                                            File.edit().putString("section_type", "Duration").apply();
                                        }else{
                                            File.edit().putString("class_type", "Class").apply();
                                            File.edit().putString("section_type", "Sec").apply();
                                        }

                                        // The account name is joined straight onto the message
                                        // with no space.
                                        StyleableToast.makeText(getActivity(), "Account Changed"+school_names[i], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                        // A fresh fee details screen is opened, so it reads the
                                        // newly stored account keys.
                                        Changeactivity.setClass(getActivity(), Admin_Sc_Fees_Details.class);
                                        startActivity(Changeactivity);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }catch (Exception e){
                        }
                    }
                });
            }}).start();
    }


    /**
     * Series are added on every call without removing earlier ones, so each refresh stacks new
     * arcs on the same views.
     */
    public void loaddecodeview(){

        // Each chart gets a hidden light-grey track animated to the full 100 first, then a
        // coloured arc drawn to its percentage on the same 0 to 100 scale.
        SeriesItem seriesItem22 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex22 = decoView.addSeries(seriesItem22);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(backIndex22).build());
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        // The arc is driven by dcview1, so that field must hold a value from 0 to 100 before this
        // is called.
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series1Index ).build());


        SeriesItem seriesItem222 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex222 = decoView2.addSeries(seriesItem222);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(backIndex222).build());
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series2Index = decoView2.addSeries(seriesItem2);
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series2Index ).build());

        SeriesItem seriesItem323 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex323 = decoView3.addSeries(seriesItem323);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(backIndex323).build());
        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series3Index = decoView3.addSeries(seriesItem3);
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series3Index ).build());
    }

    public void showtotalfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        final Handler mHandler = new Handler();
        // As in loadaccounts, the queries below run on the thread that called this method, via the
        // Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listview.setAdapter(null);
                            // The list adapter is detached first so the view never binds to arrays
                            // that are being refilled.
                            Cursor datas = dbfees.gettotalfeesbus();
                            long amount1=0,amount2=0,amount3=0,amount_1=0,amount_2=0,amount_3=0,amount_4=0,amount_5=0,amount_6=0,amount_7=0,amount_8=0;
                            int count2 = datas.getCount();
                            // There is one entry per class row. For each class the helper is asked
                            // for pending, paid and total counts and the class amount, stored as
                            // strings in parallel arrays for the list adapter.
                            sno = new String[count2];
                            doc_name = new String[count2];
                            sessions1 = new String[count2];
                            sessions2 = new String[count2];
                            doc_codes = new String[count2];

                            int totalrows2 = 0;
                            if (datas.moveToFirst()) {
                                do {
                                    String random_int = datas.getString(datas.getColumnIndex("student_class"));
                                    doc_name[totalrows2] = random_int;

                                    String age =""+dbfees.getpendingcountsbus(doc_name[totalrows2]);
                                    sessions1[totalrows2]= age;

                                    String age1 =""+dbfees.getpaidcountsbus(doc_name[totalrows2]);
                                    sessions2[totalrows2]= age1;

                                    String age2 =""+dbfees.getcountsbus(doc_name[totalrows2]);
                                    doc_codes[totalrows2]= age2;

                                    String age3 =""+dbfees.getclassamountbus(doc_name[totalrows2]);
                                    sno[totalrows2]= age3;

                                    totalrows2 = totalrows2 + 1;

                                } while (datas.moveToNext());
                            }
                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name,sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);

                            // The summary layout and the list become visible while the alternate
                            // list view is hidden.
                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            // Columns: total, paid, pending, then the eight term amounts
                            Cursor datas1 = dbfees.totalfeesbus();
                            if (datas1.moveToFirst()) {
                                do {
                                    amount1 = datas1.getLong(0);
                                    amount2 = datas1.getLong(1);
                                    amount3 = datas1.getLong(2);
                                    amount_1 = datas1.getLong(3);
                                    amount_2 = datas1.getLong(4);
                                    amount_3 = datas1.getLong(5);
                                    amount_4 = datas1.getLong(6);
                                    amount_5 = datas1.getLong(7);
                                    amount_6 = datas1.getLong(8);
                                    amount_7 = datas1.getLong(9);
                                    amount_8 = datas1.getLong(10);
                                } while (datas1.moveToNext());
                            }
                            textterm1.setText("₹ " + amount_1);
                            textterm2.setText("₹ " + amount_2);
                            textterm3.setText("₹ " + amount_3);
                            textterm4.setText("₹ " + amount_4);
                            textterm5.setText("₹ " + amount_5);
                            textterm6.setText("₹ " + amount_6);
                            textterm7.setText("₹ " + amount_7);
                            textterm8.setText("₹ " + amount_8);

                            // The raw total, paid and pending amounts are kept as strings for use
                            // outside this method.
                            amount1s = ""+amount1;
                            amount2s = ""+amount2;
                            amount3s = ""+amount3;

                            double getamount2  = amount2;
                            double total = amount1;
                            // With amount1 = 2000 and amount2 = 1500 this gives 75. If amount1 is
                            // 0 the division yields NaN or Infinity rather than throwing, and
                            // Math.round turns NaN into 0, so an empty fee table shows 0 %.
                            double percentage = ((getamount2/total)*100);
                            long percentages1 = Math.round(percentage);

                            double getamount3  = amount3;
                            double total1 = amount1;
                            // With amount1 = 2000 and amount3 = 500 this gives 25. It uses the
                            // same zero-total rule as the paid share above.
                            double pendingPercentage = ((getamount3/total1)*100);
                            long percentages3 = Math.round(pendingPercentage);


                            percentage1.setText(percentages1+" %");
                            // The first two labels both show the paid share, matching dcview1 and
                            // dcview2 below.
                            percentage2.setText(percentages1+" %");
                            percentage3.setText(percentages3+" %");
                            // The rings take the new values only when the paid share is above 1 %.
                            // Otherwise dcview1..3 keep whatever they held before, which starts at
                            // 50 each, and the rings are drawn from those old values.
                            if(percentages1>1){
                                dcview1=percentages1;dcview2=percentages1;dcview3=percentages3;
                                loaddecodeview();
                            }else{
                                loaddecodeview();
                            }


                            // Terms with an amount below 1, including 0, are hidden. Only terms
                            // with a positive amount are shown.
                            if(amount_1<1){
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if(amount_2<1){
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if(amount_3<1){
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if(amount_4<1){
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if(amount_5<1){
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if(amount_6<1){
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if(amount_7<1){
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if(amount_8<1){
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }



                            // The first term with a positive amount, in order 1 to 8, becomes the
                            // next pending one. For example, term amounts 0, 0, 300 select term 3
                            // with 300.
                            if(amount_1>0){
                                total_fees_value = amount_1;
                                pending_text.setText("Next Pending Term 1");
                            }else if(amount_2>0){
                                total_fees_value = amount_2;
                                pending_text.setText("Next Pending Term 2");
                            }else if(amount_3>0){
                                total_fees_value = amount_3;
                                pending_text.setText("Next Pending Term 3");
                            }else if(amount_4>0){
                                total_fees_value = amount_4;
                                pending_text.setText("Next Pending Term 4");
                            }else if(amount_5>0){
                                total_fees_value = amount_5;
                                pending_text.setText("Next Pending Term 5");
                            }else if(amount_6>0){
                                total_fees_value = amount_6;
                                pending_text.setText("Next Pending Term 6");
                            }else if(amount_7>0){
                                total_fees_value = amount_7;
                                pending_text.setText("Next Pending Term 7");
                            }else if(amount_8>0){
                                total_fees_value = amount_8;
                                pending_text.setText("Next Pending Term 8");
                            }else {
                                // With no positive term the overall pending total is used instead.
                                total_fees_value = amount3;
                                pending_text.setText("No Peding");
                            }

                            // This runs only after total_fees_value has been chosen above.
                            textanim();

                        }catch (Exception e){
                        }

                    }
                });
            }}).start();
        progressDialog.dismiss();
    }

}
