/*
 * Builds a fee-collection summary screen and an account switcher for the locally stored accounts.
 * showtotalfees reads per-class rows and overall totals through dbfees. It fills the recycler
 * list, the eight term labels and the three percentage labels, then draws three DecoView rings
 * through loaddecodeview using dcview1, dcview2 and dcview3. loadaccounts fills the institutes
 * spinner from DB_Multiple_Accounts; picking a different entry empties the local tables and
 * preferences, writes the chosen account into File and starts this activity again. Both loaders
 * start a Thread whose only job is to post a Runnable to a Handler, so the reads and view updates
 * run on the thread that created the Handler. The views, database helpers, File and tokentable2
 * are used without null checks, so they must already be assigned when either loader runs.
 */
package com.eldato;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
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

public class Admin_Sc_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by showtotalfees to a Hlv_Fees_Details built from the five per-class arrays below.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView listview;
    View listview_view,listview_view1;
    Typeface facess;

    /**
     * These helpers are emptied with deleteAll when the user switches to another account, so the
     * next load starts from empty tables.
     */
    DB_class_sections dbHelper;
    DBHandler_fees_list2 dbfees;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;
    DBHandler_students_list dbstudent;

    /**
     * The three rings show, in order, the paid percentage, the same paid percentage again, and the
     * pending percentage.
     */
    DecoView decoView;
    DecoView decoView2;
    DecoView decoView3;

    /**
     * Hold the eight term amounts read from columns 3 to 10 of the totalfees cursor, shown
     * prefixed with the rupee sign.
     */
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    TextView percentage1,percentage2,percentage3,pending_text;
    /**
     * Each container is hidden when its term amount is below 1 and shown otherwise.
     */
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;

    /**
     * Decimal strings of the last total, paid and due amounts computed by showtotalfees.
     */
    String amount1s,amount2s,amount3s;

    ProgressDialog progressDialog;
    /**
     * Parallel per-class arrays sized to the gettotalfees row count: doc_name holds the class,
     * sessions1 the pending count, sessions2 the paid count, doc_codes the count and sno the class
     * amount; school_names instead belongs to the account arrays.
     */
    String[] doc_name,sessions1,sessions2,doc_codes,school_names;
    /**
     * session_nums, passwordss and statuss, together with school_names, are parallel account
     * arrays where index p matches spinner position p.
     */
    String[] session_nums,passwordss,sno,statuss;

    /**
     * Cleared and refilled with the class_name column of every account, in the same order as
     * session_nums.
     */
    ArrayList<String> tokentable2;
    View layout1;
    Spinner institutes;


    /**
     * Amount of the first term with a positive value, or the due amount when no term is positive.
     */
    long total_fees_value;
    /**
     * Ring end positions on the 0 to 100 scale; they start at 50 and are replaced only when the
     * paid percentage is above 1.
     */
    long dcview1=50,dcview2=50,dcview3=50;
    /**
     * Preferences holding the current account; loadaccounts reads sphonenumber from it to
     * preselect the spinner and rewrites it on a switch.
     */
    private SharedPreferences File;

    /**
     * One Intent reused each time the activity is restarted after an account switch.
     */
    private Intent Changeactivity=new Intent();


    /**
     * Wraps the item title in a SpannableString carrying a CustomTypefaceSpan, so the menu shows
     * the asset font; the typeface is loaded from assets on every call.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        //Font path
        String fontPath = "font/Montserrat-Medium.ttf";
        Typeface font = Typeface.createFromAsset(getAssets(), fontPath);

        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span runs from 0 to the full length, so every character of the title gets the font.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);

    }



    /**
     * Rebuilds the account spinner and attaches the listener that performs an account switch.
     */
    public void loadaccounts()
    {
        // The Handler is bound to the calling thread's looper; the worker thread only posts to it,
        // so everything below runs on that calling thread.
        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            public void run() {


                mHandler.post(new Runnable() {
                    public void run() {
                        try {
                            // The old adapter is detached before the arrays it might read are
                            // replaced.
                            institutes.setAdapter(null);

                            DB_Multiple_Accounts multiple_accounts = new DB_Multiple_Accounts(getApplicationContext());
                            Cursor cursor = multiple_accounts.getAllPersons();

                            // Clearing first keeps repeated calls from appending duplicate
                            // entries.
                            tokentable2.clear();

                            // Every array gets exactly one slot per cursor row and i follows
                            // cursor order, so spinner position p always maps to row p.
                            int total = cursor.getCount();

                            session_nums = new String[total];
                            school_names = new String[total];
                            passwordss = new String[total];
                            statuss = new String[total];

                            int i=0;
                            if (cursor.moveToFirst()) {
                                do {
                                    // class_name is what the spinner shows and what is later
                                    // stored as sphonenumber and sender_id; section_name feeds the
                                    // shop, session, login and sender names.
                                    session_nums[i] = cursor.getString(cursor.getColumnIndex("class_name"));
                                    school_names[i] = cursor.getString(cursor.getColumnIndex("section_name"));
                                    passwordss[i] = cursor.getString(cursor.getColumnIndex("password"));
                                    statuss[i] = cursor.getString(cursor.getColumnIndex("status"));
                                    tokentable2.add(session_nums[i]);

                                    i++;

                                } while (cursor.moveToNext());
                            }

                            // Both the closed view and the dropdown rows get the facess typeface;
                            // the direct cast relies on R.layout.spinnertext2 inflating a TextView
                            // as its root.
                            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Admin_Sc_Fees_Details.this, R.layout.spinnertext2, session_nums){
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getDropDownView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                            };

                            institutes.setAdapter(adapter);

                            // Looks for the stored sphonenumber among the shown entries; for
                            // example, if it equals session_nums[2], index becomes 2, and if
                            // nothing matches, index stays -1.
                            String selSession = File.getString("sphonenumber", "");
                            int index = -1;
                            for (int i1 = 0; i1 < session_nums.length; i1++) {
                                if (session_nums[i1].equals(selSession)) {
                                    index = i1;
                                    break;
                                }
                            }
                            institutes.setSelection(index);

                            // Captured after setSelection so that the listener's first callback,
                            // which reports this same position, does not trigger a switch; only a
                            // different pick does.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();

                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    if (iCurrentSelection != position) {

                                        // All preferences are wiped before the new account's
                                        // values are written, so no key from the previous account
                                        // survives.
                                        SharedPreferences.Editor editor = File.edit();
                                        editor.clear();
                                        editor.apply();

                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();

                                        // The two fee tables are emptied through new helper
                                        // instances rather than the dbfees field.
                                        DBHandler_fees_list2 db2 = new DBHandler_fees_list2(Admin_Sc_Fees_Details.this);
                                        db2.deleteAll();

                                        DBHandler_fees_details db = new DBHandler_fees_details(Admin_Sc_Fees_Details.this);
                                        db.deleteAll();

                                        // Each value is written with its own editor and apply;
                                        // shop_name is written twice with the same value.
                                        File.edit().putString("sphonenumber", session_nums[position]).apply();
                                        File.edit().putString("pass", passwordss[position]).apply();
                                        File.edit().putString("shop_name", school_names[position]).apply();
                                        File.edit().putString("usertype","shopuser").apply();
                                        File.edit().putString("sender_id",session_nums[position]).apply();
                                        File.edit().putString("reports_view","0").apply();
                                        File.edit().putString("shop_name",school_names[position]).apply();
                                        File.edit().putString("session_name",school_names[position]).apply();
                                        File.edit().putString("session_type",statuss[position]).apply();
                                        File.edit().putString("login_name",school_names[position]).apply();
                                        File.edit().putString("sender_name",school_names[position]).apply();

                                        // session_type picks the labels: COLLEGE gives Department
                                        // and Year, TRAINING gives Course and Duration, and any
                                        // other value, including an empty one, gives Class and
                                        // Sec.
                                        if(File.getString("session_type","").equals("COLLEGE"))
                                        {
                                            File.edit().putString("class_type","Department").apply();
                                            File.edit().putString("section_type","Year").apply();
                                        }
                                        else if(File.getString("session_type","").equals("TRAINING"))
                                        {
                                            File.edit().putString("class_type","Course").apply();
                                            File.edit().putString("section_type","Duration").apply();
                                        }
                                        else
                                        {
                                            File.edit().putString("class_type","Class").apply();
                                            File.edit().putString("section_type","Sec").apply();
                                        }


                                        // The school name is appended directly after the text with
                                        // no separator.
                                        StyleableToast.makeText(getApplicationContext(), "Account Changed"+school_names[position], Toast.LENGTH_LONG, R.style.Dangertoast).show();

                                        // Starts a new instance of this same activity so it
                                        // reloads with the new preferences; the current instance
                                        // is not finished here.
                                        Changeactivity.setClass(Admin_Sc_Fees_Details.this, Admin_Sc_Fees_Details.class);
                                        startActivity(Changeactivity);

                                    }
                                }
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });

                        }
                        catch (Exception e)
                        {

                        }

                    }
                });
            }
        });
        mRunnable.start();

    }



    /**
     * For each of the three DecoViews, adds a background series animated to 100 and then a
     * coloured series animated to its dcview value; each call adds two new series to every view.
     */
    public void loaddecodeview()
    {
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        // addSeries returns the index that the DecoEvent targets; moving the hidden background
        // series to 100 reveals the full track under the progress arc.
        int backIndex1 = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(backIndex1).build());


        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();

        int series1Index1 = decoView.addSeries(seriesItem2);
        // dcview1 lies on the 0 to 100 range of the series, so a value of 75 draws three quarters
        // of the ring.
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series1Index1).build());



        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        int backIndex3 = decoView2.addSeries(seriesItem3);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(backIndex3).build());


        SeriesItem seriesItem4 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();

        int series1Index3 = decoView2.addSeries(seriesItem4);
        // The second ring uses dcview2, which showtotalfees sets to the same paid percentage as
        // dcview1.
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series1Index3).build());



        SeriesItem seriesItem5 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();

        int backIndex5 = decoView3.addSeries(seriesItem5);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(backIndex5).build());


        SeriesItem seriesItem6 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();

        int series1Index5 = decoView3.addSeries(seriesItem6);
        // The third ring uses dcview3, the pending percentage.
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series1Index5).build());



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        // Returning true makes the inflated fees_menu visible.
        return true;
    }


    /**
     * Loads the per-class fee list and the overall totals, then updates the labels, rings, term
     * rows and next-pending text in one posted Runnable.
     */
    public void showtotalfees()
    {

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // As in loadaccounts, the worker thread only posts, so the database reads run on the
        // thread that created mHandler.
        final Handler mHandler = new Handler();
        Thread mRunnable = new Thread(new Runnable() {
            public void run() {

                mHandler.post(new Runnable() {
                    public void run() {


                        try{

                            listview.setAdapter(null);
                            // Each gettotalfees row supplies one student_class, and each class
                            // then costs four more queries on dbfees.
                            Cursor cursor= dbfees.gettotalfees();

                            int total = cursor.getCount();

                            sno = new String[total];
                            doc_name = new String[total];
                            sessions1 = new String[total];
                            sessions2 = new String[total];
                            doc_codes = new String[total];

                            int i=0;
                            if (cursor.moveToFirst())
                            {
                                do
                                {
                                    doc_name[i] = cursor.getString(cursor.getColumnIndex("student_class"));
                                    // The counts and amounts are turned into strings with ""+
                                    // because the adapter takes String arrays.
                                    sessions1[i] = ""+dbfees.getpendingcounts(doc_name[i]);
                                    sessions2[i] = ""+dbfees.getpaidcounts(doc_name[i]);
                                    doc_codes[i] = ""+dbfees.getcounts(doc_name[i]);
                                    sno[i] = ""+dbfees.getclassamount(doc_name[i]);


                                    i++;

                                }while (cursor.moveToNext());
                            }


                            // The adapter receives the arrays in this order: class, pending, paid,
                            // count, amount.
                            mAdapter =new Hlv_Fees_Details(Admin_Sc_Fees_Details.this,doc_name,sessions1,sessions2,doc_codes,sno);

                            listview.setAdapter(mAdapter);
                            // Shows layout1 and listview_view and hides listview_view1 once the
                            // list is filled.
                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);




                            // Columns 0 to 2 are total, paid and due, and 3 to 10 are the eight
                            // terms; the loop keeps only the last row's values, and with no rows
                            // every value stays 0.
                            Cursor cursor_ot = dbfees.totalfees();

                            long total_amount=0,paid_amount=0,due_amount=0,term1=0,term2=0,term3=0,term4=0,term5=0,term6=0,term7=0,term8=0;

                            if (cursor_ot.moveToFirst()) {
                                do {

                                    total_amount = cursor_ot.getLong(0);
                                    paid_amount = cursor_ot.getLong(1);
                                    due_amount = cursor_ot.getLong(2);

                                    term1 = cursor_ot.getLong(3);
                                    term2 = cursor_ot.getLong(4);
                                    term3 = cursor_ot.getLong(5);
                                    term4 = cursor_ot.getLong(6);
                                    term5 = cursor_ot.getLong(7);
                                    term6 = cursor_ot.getLong(8);
                                    term7 = cursor_ot.getLong(9);
                                    term8 = cursor_ot.getLong(10);


                                } while (cursor_ot.moveToNext());
                            }


                            textterm1.setText("₹ "+term1);
                            textterm2.setText("₹ "+term2);
                            textterm3.setText("₹ "+term3);
                            textterm4.setText("₹ "+term4);
                            textterm5.setText("₹ "+term5);
                            textterm6.setText("₹ "+term6);
                            textterm7.setText("₹ "+term7);
                            textterm8.setText("₹ "+term8);


                            amount1s = ""+total_amount;
                            amount2s = ""+paid_amount;
                            amount3s = ""+due_amount;


                            // Converting to double avoids integer division; for example, paid 7500
                            // of total 10000 gives 75.0, which rounds to 75, and due 2500 gives
                            // 25.
                            double paidper = paid_amount;
                            double totalper = total_amount;

                            double paidper1 = (paidper / totalper)*100;

                            long paidper2=0;
                            try{

                                paidper2=Math.round(paidper1);
                            }
                            catch (Exception e)
                            {
                                return;
                            }


                            double dueper_final=due_amount;
                            double totalper_final=total_amount;

                            double pendingper1 = (dueper_final / totalper_final)*100;

                            long pendingper2=0;
                            try{

                                pendingper2=Math.round(pendingper1);
                            }
                            catch (Exception e)
                            {
                             return;
                            }



                            // Both percentage1 and percentage2 show the paid share, matching the
                            // first two rings.
                            percentage1.setText(paidper2+" %");
                            percentage2.setText(paidper2+" %");
                            percentage3.setText(pendingper2+" %");

                            // Below or equal to 1 percent paid, the dcview fields keep their
                            // previous values, 50 on first use, and the rings are drawn with those
                            // values.
                            if(paidper2>1) {
                                dcview1 = paidper2;
                                dcview2 = paidper2;
                                dcview3 = pendingper2;

                                loaddecodeview();
                            }
                            else
                            {
                                loaddecodeview();
                            }



                            // A term row is shown only when its amount is at least 1.
                            if(term1<1) termview1.setVisibility(View.GONE);
                            else termview1.setVisibility(View.VISIBLE);

                            if(term2<1) termview2.setVisibility(View.GONE);
                            else termview2.setVisibility(View.VISIBLE);

                            if(term3<1) termview3.setVisibility(View.GONE);
                            else termview3.setVisibility(View.VISIBLE);

                            if(term4<1) termview4.setVisibility(View.GONE);
                            else termview4.setVisibility(View.VISIBLE);

                            if(term5<1) termview5.setVisibility(View.GONE);
                            else termview5.setVisibility(View.VISIBLE);

                            if(term6<1) termview6.setVisibility(View.GONE);
                            else termview6.setVisibility(View.VISIBLE);

                            if(term7<1) termview7.setVisibility(View.GONE);
                            else termview7.setVisibility(View.VISIBLE);

                            if(term8<1) termview8.setVisibility(View.GONE);
                            else termview8.setVisibility(View.VISIBLE);


                            // Terms are checked in order from 1 to 8 and the first positive one
                            // wins; for example, with term1 0 and term2 1200, total_fees_value
                            // becomes 1200 and the text reads Next Pending Term 2.
                            if(term1>0)
                            {
                                total_fees_value=term1;

                                pending_text.setText("Next Pending Term 1");
                            }
                            else
                            if(term2>0)
                            {
                                total_fees_value=term2;
                                pending_text.setText("Next Pending Term 2");
                            }
                            else
                            if(term3>0)
                            {
                                total_fees_value=term3;
                                pending_text.setText("Next Pending Term 3");
                            }
                            else
                            if(term4>0)
                            {
                                total_fees_value=term4;

                                pending_text.setText("Next Pending Term 4");
                            }
                            else
                            if(term5>0)
                            {

                                total_fees_value=term5;
                                pending_text.setText("Next Pending Term 5");
                            }
                            else
                            if(term6>0) {
                                total_fees_value = term6;
                                pending_text.setText("Next Pending Term 6");
                            }
                            else
                            if(term7>0)
                            {

                                total_fees_value=term7;
                                pending_text.setText("Next Pending Term 7");
                            }
                            else
                            if(term8>0)
                            {
                                total_fees_value=term8;
                                pending_text.setText("Next Pending Term 8");
                            }

                            else
                            {
                                // Reached only when all eight terms are 0 or less, so the due
                                // amount is used instead.
                                total_fees_value=due_amount;
                                pending_text.setText("No Peding");
                            }


                            // Called last, after total_fees_value and the labels have been set.
                            textanim();

                        }
                        catch (Exception e)
                        {

                        }


                    }
                });
            }
        });
        // Starting the thread only schedules the posted Runnable on mHandler's thread.
        mRunnable.start();

        progressDialog.dismiss();

    }


}
