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

/**
 * Fragment that lists fee totals per class, shows overall percentages on three ring charts and
 * lets the user switch between the stored accounts through a spinner.
 */
public class Admin_Fees_Adapter1 extends Fragment {
    String[] doc_codes;
    String[] doc_name;
    RecyclerView listview;
    View listview_view, listview_view1;
    private SharedPreferences File;
    RecyclerView.Adapter mAdapter;
    ProgressDialog progressDialog;
    String[] sno,session_nums,school_names,passwordss,statuss,sessions1,sessions2;
    Typeface facess;
    TextView textterm1,textterm2,textterm3,textterm4,textterm5,textterm6,textterm7,textterm8;
    View termview1,termview2,termview3,termview4,termview5,termview6,termview7,termview8;
    DBHandler_fees_list2 dbfees;
    View layout1;
    String amount1s,amount2s,amount3s;
    DecoView decoView,decoView2,decoView3;
    TextView percentage1,pending_text;
    private Intent Changeactivity = new Intent();
    TextView percentage2;
    TextView percentage3;
    Spinner institutes;
    long dcview1 = 50,dcview2 = 50,dcview3 = 50,total_fees_value;
    DB_class_sections dbHelper;
    DBHandler_students_list dbstudent;
    DB_Student_Overall_Marks dbmarks;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Grades dbgrades;
    ArrayList<String> tokentable2;

    public void loadaccounts() {
        final Handler mHandler = new Handler();
        // The worker thread only posts back to the main-thread Handler, so the database reads and
        // view updates below all run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            institutes.setAdapter(null);
                            DB_Multiple_Accounts dbAccounts = new DB_Multiple_Accounts(getActivity());
                            Cursor resultSet1 = dbAccounts.getAllPersons();
                            // tokentable2 must already be non-null. Otherwise the
                            // NullPointerException lands in the catch below and the spinner stays
                            // empty.
                            tokentable2.clear();
                            int count = resultSet1.getCount();
                            // The arrays are sized from the cursor count, so index m stays in
                            // range for every row visited.
                            session_nums = new String[count];
                            school_names = new String[count];
                            passwordss = new String[count];
                            statuss = new String[count];
                            int m = 0;
                            boolean k = resultSet1.moveToFirst();
                            if (k) {
                                while (true) {
                                    // Account rows reuse class_name for the phone number or login
                                    // and section_name for the school name.
                                    session_nums[m] = resultSet1.getString(resultSet1.getColumnIndex("class_name"));
                                    school_names[m] = resultSet1.getString(resultSet1.getColumnIndex("section_name"));
                                    passwordss[m] = resultSet1.getString(resultSet1.getColumnIndex("password"));
                                    statuss[m] = resultSet1.getString(resultSet1.getColumnIndex("status"));
                                    tokentable2.add(session_nums[m]);
                                    m++;
                                    if (!resultSet1.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(
                                    getActivity(), R.layout.spinnertext2, session_nums) {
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
                            institutes.setAdapter(spinnerArrayAdapter);
                            String get_current_name = File.getString("sphonenumber", "");
                            // If the stored phone number matches no account, -1 is passed to
                            // setSelection.
                            int get_selectedposition = -1;
                            for (int i = 0; i < session_nums.length; i++) {
                                if (session_nums[i].equals(get_current_name)) {
                                    get_selectedposition = i;
                                    break;
                                }
                            }
                            institutes.setSelection(get_selectedposition);
                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            // Setting an adapter and selection makes the spinner report a
                            // selection on its own. Comparing against the position captured just
                            // above keeps that first callback from wiping and switching the
                            // account.
                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapter, View arg1, int iposition, long id) {
                                    // Only a position different from the one selected at load time
                                    // counts as a real account change.
                                    if(iCurrentSelection != iposition)
                                    {
                                        SharedPreferences.Editor editor = File.edit();
                                        // All preferences are cleared before the new account's
                                        // values are written. Doing this after the puts below
                                        // would erase them.
                                        editor.clear();
                                        editor.apply();
                                        // Local tables from the previous account are emptied so no
                                        // students, marks, complaints, grades or fees carry over
                                        // to the newly selected one.
                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();

                                        DBHandler_fees_list2 dbfees = new DBHandler_fees_list2(getActivity());
                                        // Any failure while emptying this fees table is ignored so
                                        // the switch still goes ahead.
                                        try {
                                            dbfees.deleteAll();
                                        }catch (Exception e) {}

                                        DBHandler_fees_details dbhelper_fees = new DBHandler_fees_details(getActivity());
                                        dbhelper_fees.deleteAll();

                                        // The selected position indexes all four parallel arrays
                                        // filled in loadaccounts.
                                        File.edit().putString("sphonenumber", session_nums[iposition]).apply();
                                        File.edit().putString("pass", passwordss[iposition]).apply();
                                        File.edit().putString("shop_name", school_names[iposition]).apply();
                                        File.edit().putString("usertype", "shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[iposition]).apply();
                                        File.edit().putString("reports_view", "0").apply();
                                        File.edit().putString("shop_name", school_names[iposition]).apply();
                                        File.edit().putString("session_name", school_names[iposition]).apply();
                                        File.edit().putString("session_type", statuss[iposition]).apply();
                                        File.edit().putString("login_name", school_names[iposition]).apply();
                                        File.edit().putString("sender_name", school_names[iposition]).apply();

                                        // session_type was just written from statuss. COLLEGE uses
                                        // Department/Year labels, TRAINING uses Course/Duration,
                                        // and any other value falls back to Class/Sec.
                                        if (File.getString("session_type", "").equals("COLLEGE")) {
                                            File.edit().putString("class_type", "Department").apply();
                                            File.edit().putString("section_type", "Year").apply();
                                        } else if (File.getString("session_type", "").equals("TRAINING")) {
                                            File.edit().putString("class_type", "Course").apply();
                                            File.edit().putString("section_type", "Duration").apply();
                                        } else {
                                            File.edit().putString("class_type", "Class").apply();
                                            File.edit().putString("section_type", "Sec").apply();
                                        }

                                        StyleableToast.makeText(getActivity(), "Account Changed" + school_names[iposition], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                        // After the switch, Admin_Sc_Fees_Details is opened so it
                                        // reloads under the new account.
                                        Changeactivity.setClass(getActivity(), Admin_Sc_Fees_Details.class);
                                        startActivity(Changeactivity);
                                    }
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each of the three charts gets a hidden grey background series animated to the full 100, then
     * a coloured series animated to its dcview value on the same 0–100 range.
     */
    public void loaddecodeview(){

        final float MAX=100f;
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        // The series index returned here is what the DecoEvent must target, so the event goes to
        // the series just added.
        int backIndex1=decoView.addSeries(seriesItem1);
        DecoEvent eventRed = new DecoEvent.Builder(MAX).setIndex(backIndex1).build();
        decoView.addEvent(eventRed);

        SeriesItem seriesItem11 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, MAX, 0)
                .build();
        // The progress series is added after the background, so it is drawn over it.
        final int progres1 = decoView.addSeries(seriesItem11);
        DecoEvent eventProgress = new DecoEvent.Builder(dcview1).setIndex(progres1).build();
        decoView.addEvent(eventProgress);

        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex2=decoView2.addSeries(seriesItem2);
        DecoEvent eventRed2 = new DecoEvent.Builder(MAX).setIndex(backIndex2).build();
        decoView2.addEvent(eventRed2);
        SeriesItem seriesItem21 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, MAX, 0)
                .build();
        final int progres2 = decoView2.addSeries(seriesItem21);
        DecoEvent eventProgress2 = new DecoEvent.Builder(dcview2).setIndex(progres2).build();
        decoView2.addEvent(eventProgress2);

        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, MAX, 0)
                .setInitialVisibility(false)
                .build();
        int backIndex3=decoView3.addSeries(seriesItem3);
        DecoEvent eventRed3 = new DecoEvent.Builder(MAX).setIndex(backIndex3).build();
        decoView3.addEvent(eventRed3);
        SeriesItem seriesItem31 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, MAX, 0)
                .build();
        final int progres3 = decoView3.addSeries(seriesItem31);
        DecoEvent eventProgress3 = new DecoEvent.Builder(dcview3).setIndex(progres3).build();
        decoView3.addEvent(eventProgress3);
    }

    /**
     * A progress dialog is shown first, then the fee data is read and shown on the UI thread
     * through the Handler. Any exception silently abandons the rest of the update.
     */
    public void showtotalfees() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The old adapter is removed before the arrays are rebuilt, so the
                            // list never binds to arrays being replaced.
                            listview.setAdapter(null);
                            Cursor resultSet = dbfees.gettotalfees();
                            int count1 = resultSet.getCount();
                            sno = new String[count1];
                            doc_name = new String[count1];
                            sessions1 = new String[count1];
                            sessions2 = new String[count1];
                            doc_codes = new String[count1];
                            int k = 0;
                            boolean h = resultSet.moveToFirst();
                            if(h) {
                                // For each class, four separate counts and amounts are fetched
                                // from dbfees using the class name as the key. The five arrays
                                // stay index-aligned by k.
                                do {
                                    doc_name[k] = resultSet.getString(resultSet.getColumnIndex("student_class"));
                                    sessions1[k] = ""+dbfees.getpendingcounts(doc_name[k]);
                                    sessions2[k] = ""+dbfees.getpaidcounts(doc_name[k]);
                                    doc_codes[k] = ""+dbfees.getcounts(doc_name[k]);
                                    sno[k] = ""+dbfees.getclassamount(doc_name[k]);
                                    k++;
                                } while (resultSet.moveToNext());
                            }
                            // The five arrays are passed in the same order they are filled: class,
                            // pending, paid, count and amount.
                            mAdapter = new Hlv_Fees_Details(getActivity(), doc_name, sessions1,sessions2,doc_codes,sno);
                            listview.setAdapter(mAdapter);
                            // The content layouts are switched to visible only after the list
                            // adapter is set.
                            layout1.setVisibility(View.VISIBLE);
                            listview_view1.setVisibility(View.GONE);
                            listview_view.setVisibility(View.VISIBLE);

                            long v1,v2,v3,a1,a2,a3,a4,a5,a6,a7,a8;
                            Cursor rss = dbfees.totalfees();
                            // If the cursor has several rows, the values from the last row are the
                            // ones kept.
                            if (rss.moveToFirst()) {
                                do {
                                    v1 = rss.getLong(0);
                                    v2 = rss.getLong(1);
                                    v3 = rss.getLong(2);
                                    a1 = rss.getLong(3);
                                    a2 = rss.getLong(4);
                                    a3 = rss.getLong(5);
                                    a4 = rss.getLong(6);
                                    a5 = rss.getLong(7);
                                    a6 = rss.getLong(8);
                                    a7 = rss.getLong(9);
                                    a8 = rss.getLong(10);
                                } while (rss.moveToNext());
                            }else {
                                // With no totals row, every amount is zero. The term rows are then
                                // hidden and the pending text reports nothing pending.
                                v1 =0; v2 =0; v3 =0; a1 =0; a2 =0; a3 =0; a4 =0; a5 =0; a6 =0; a7 =0; a8 =0;
                            }
                            textterm1.setText("₹ "+a1);textterm2.setText("₹ "+a2);textterm3.setText("₹ "+a3);textterm4.setText("₹ "+a4);
                            textterm5.setText("₹ "+a5);textterm6.setText("₹ "+a6);textterm7.setText("₹ "+a7);textterm8.setText("₹ "+a8);
                            amount1s = ""+v1;
                            amount2s = ""+v2;
                            amount3s = ""+v3;

                            long percentage;
                            // The catch returns early and skips every view update below.
                            try {
                                // v1 is a long, so multiplying by 1.0 makes this a floating-point
                                // division. For example, v2 = 500 and v1 = 2000 give 25.0, which
                                // rounds to 25. When v1 is 0 the division gives NaN or Infinity
                                // and does not throw, so Math.round returns 0 or Long.MAX_VALUE
                                // instead of reaching the catch.
                                double p = (v2 * 1.0 / v1 * 1.0) * 100;
                                percentage = Math.round(p);
                            }catch (Exception e){
                                return;
                            }
                            long percentage_second;
                            try {
                                double p = (v3 * 1.0 / v1 * 1.0) * 100;
                                percentage_second = Math.round(p);
                            }catch (Exception e){
                                return;
                            }

                            percentage1.setText(percentage + " %");
                            // Both the first and the second label show the v2-based percentage.
                            // Only the third uses v3.
                            percentage2.setText(percentage + " %");
                            percentage3.setText(percentage_second + " %");

                            // At 1 % or less, the dcview fields keep their earlier values (50 at
                            // first), so the charts do not show the computed figure.
                            if (percentage>1) {
                                dcview1 = percentage;
                                dcview2 = percentage;
                                dcview3 = percentage_second;
                                loaddecodeview();
                            }else {
                                loaddecodeview();
                            }

                            // A term with no amount left (below 1) has its row hidden.
                            if (a1<1) {
                                termview1.setVisibility(View.GONE);
                            }else {
                                termview1.setVisibility(View.VISIBLE);
                            }
                            if (a2<1) {
                                termview2.setVisibility(View.GONE);
                            }else {
                                termview2.setVisibility(View.VISIBLE);
                            }
                            if (a3<1) {
                                termview3.setVisibility(View.GONE);
                            }else {
                                termview3.setVisibility(View.VISIBLE);
                            }
                            if (a4<1) {
                                termview4.setVisibility(View.GONE);
                            }else {
                                termview4.setVisibility(View.VISIBLE);
                            }
                            if (a5<1) {
                                termview5.setVisibility(View.GONE);
                            }else {
                                termview5.setVisibility(View.VISIBLE);
                            }
                            if (a6<1) {
                                termview6.setVisibility(View.GONE);
                            }else {
                                termview6.setVisibility(View.VISIBLE);
                            }
                            if (a7<1) {
                                termview7.setVisibility(View.GONE);
                            }else {
                                termview7.setVisibility(View.VISIBLE);
                            }
                            if (a8<1) {
                                termview8.setVisibility(View.GONE);
                            }else {
                                termview8.setVisibility(View.VISIBLE);
                            }

                            // The first term with an amount above zero is shown as the next pending one
                            if (a1>0) {
                                total_fees_value = a1;
                                pending_text.setText("Next Pending Term 1");
                            } else if (a2>0) {
                                total_fees_value = a2;
                                pending_text.setText("Next Pending Term 2");
                            } else if (a3>0) {
                                total_fees_value = a3;
                                pending_text.setText("Next Pending Term 3");
                            }else if (a4>0) {
                                total_fees_value = a4;
                                pending_text.setText("Next Pending Term 4");
                            }else if (a5>0) {
                                total_fees_value = a5;
                                pending_text.setText("Next Pending Term 5");
                            }else if (a6>0) {
                                total_fees_value = a6;
                                pending_text.setText("Next Pending Term 6");
                            }else if (a7>0) {
                                total_fees_value = a7;
                                pending_text.setText("Next Pending Term 7");
                            }else if (a8>0) {
                                total_fees_value = a8;
                                pending_text.setText("Next Pending Term 8");
                            }else {
                                // With no term above zero, total_fees_value falls back to v3
                                // instead of a term amount.
                                total_fees_value = v3;
                                pending_text.setText("No Peding");
                            }

                            // Runs only after every value shown above has been set.
                            textanim();

                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
        progressDialog.dismiss();
    }

}
