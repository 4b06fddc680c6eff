package com.eldato;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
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

public class Admin_Sc_Other_Fees_Details extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Typeface facess;
    private SharedPreferences File;
    private Intent Changeactivity = new Intent();

    String[] session_nums, id, school_names,
            passwordss, statuss;

    DBHandler_students_list dbstudent;

    // Sqlite Stuffs
    DB_class_sections dbHelper;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;

    ArrayList<String> tokentable2;
    Spinner institutes;

    DecoView decoView, decoView2, decoView3;

    /**
     * Percent values for the three rings, read on a 0..100 scale by loaddecodeview; 50 draws each
     * arc half full.
     */
    long dcview1 = 50;
    long dcview2 = 50;
    long dcview3 = 50;

    /**
     * Wraps the whole title in a span so the menu item is drawn in the Montserrat font from
     * assets; the font file is loaded again on every call.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.refresh_all) {
            new searchstudentsfees().execute();
            return true;
        } else if (id == android.R.id.home) {
            // finish() after onBackPressed() makes sure this screen closes even when the back
            // press alone would not end it.
            onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadaccounts() {
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The worker thread does nothing but hand the work back to the main thread, so the
                // database read and all spinner updates run on the UI thread where view access is
                // allowed.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The old adapter is detached before the rows are reread, so the
                            // spinner shows nothing while the list is rebuilt.
                            institutes.setAdapter(null);
                            DB_Multiple_Accounts mchedualydb = new DB_Multiple_Accounts(getApplicationContext());
                            Cursor c = mchedualydb.getAllPersons();
                            // Cleared before refilling so repeated loads do not stack duplicate
                            // names.
                            tokentable2.clear();
                            int no = c.getCount();

                            // The arrays are sized from the cursor count and filled by the same
                            // index, so position i in the spinner lines up with entry i of every
                            // array when a switch is made.
                            session_nums = new String[no];
                            school_names = new String[no];
                            passwordss = new String[no];

                            statuss = new String[no];
                            int i = 0;
                            if (c.moveToFirst()) {
                                do {
                                    session_nums[i] = (c.getString(c.getColumnIndex("class_name")));
                                    school_names[i] = (c.getString(c.getColumnIndex("section_name")));
                                    passwordss[i] = (c.getString(c.getColumnIndex("password")));
                                    statuss[i] = (c.getString(c.getColumnIndex("status")));
                                    tokentable2.add(session_nums[i]);
                                    i++;
                                } while (c.moveToNext());
                            }
                            // The adapter is given the account name array itself, so the spinner
                            // lists exactly the rows read above, in cursor order.
                            ArrayAdapter adapter = new ArrayAdapter<String>(Admin_Sc_Other_Fees_Details.this, R.layout.spinnertext2, session_nums) {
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
                            int spinnerPostion = -1;
                            String current_ph = File.getString("sphonenumber", "");
                            for (int i2 = 0; i2 < session_nums.length; i2++) {
                                if (session_nums[i2].equals(current_ph)) {
                                    spinnerPostion = i2;
                                    break;
                                }
                            }


                            // If the saved "sphonenumber" matches no account, the position stays
                            // -1 and the spinner gets an invalid selection.
                            institutes.setSelection(spinnerPostion);
                            // The position captured here is what later picks are compared against,
                            // so the callback the spinner fires for its first selection matches it
                            // and does not trigger an account switch.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view,
                                                           int i, long l) {
                                    // Switching to another account wipes the stored session and local data
                                    if (iCurrentSelection != i) {
                                        SharedPreferences.Editor editorDatas = File.edit();
                                        // Clearing everything removes keys this block does not
                                        // write back, so any other stored setting returns to its
                                        // default after a switch.
                                        editorDatas.clear();
                                        editorDatas.apply();

                                        dbstudent.deleteAll();
                                        dbHelper.deleteAll();
                                        dbcomplaint.deleteAll();
                                        dbmarks.deleteAll();
                                        dbgrades.deleteAll();
                                        new DBHandler_other_fees_list3(Admin_Sc_Other_Fees_Details.this).deleteAll();
                                        new DBHandler_fees_details(Admin_Sc_Other_Fees_Details.this).deleteAll();
                                        File.edit().putString("sphonenumber", session_nums[i]).apply();
                                        File.edit().putString("pass", passwordss[i]).apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("usertype", "shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[i]).apply();
                                        File.edit().putString("reports_view", "0").apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("session_name", school_names[i]).apply();
                                        File.edit().putString("session_type", statuss[i]).apply();
                                        File.edit().putString("login_name", school_names[i]).apply();
                                        File.edit().putString("sender_name", school_names[i]).apply();
                                        // The label keys depend on "session_type", which was
                                        // written just above, so these checks must stay after that
                                        // write. Anything other than COLLEGE or TRAINING,
                                        // including an empty status, falls to the Class/Sec
                                        // labels.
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
                                        StyleableToast.makeText(getApplicationContext(), "Account Changed" + school_names[i], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                        // The screen restarts itself so it is rebuilt from the
                                        // newly written preferences and emptied tables.
                                        Changeactivity.setClass(Admin_Sc_Other_Fees_Details.this, Admin_Sc_Other_Fees_Details.class);
                                        startActivity(Changeactivity);
                                    }
                                }

                                @Override
                                public void onNothingSelected(
                                        AdapterView<?> arg0) {
                                }
                            });
                        } catch (Exception e) {
                            // errors while loading accounts are ignored
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each of the three rings gets a light grey track animated to 100 out of 0..100 and a coloured
     * arc on top animated to its dcview value, so a value of 50 fills half the ring.
     */
    public void loaddecodeview() {

        // Create background track

        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        final int backIndex = decoView.addSeries(seriesItem);
        decoView.addEvent(new DecoEvent.Builder(100).setIndex(backIndex).build());
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index = decoView.addSeries(seriesItem1);
        decoView.addEvent(new DecoEvent.Builder(dcview1).setIndex(series1Index).build());

        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        final int backIndex2 = decoView2.addSeries(seriesItem2);
        decoView2.addEvent(new DecoEvent.Builder(100).setIndex(backIndex2).build());
        SeriesItem seriesItem2a = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series1Index2 = decoView2.addSeries(seriesItem2a);
        decoView2.addEvent(new DecoEvent.Builder(dcview2).setIndex(series1Index2).build());

        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        final int backIndex3 = decoView3.addSeries(seriesItem3);
        decoView3.addEvent(new DecoEvent.Builder(100).setIndex(backIndex3).build());
        SeriesItem seriesItem3a = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series1Index3 = decoView3.addSeries(seriesItem3a);
        decoView3.addEvent(new DecoEvent.Builder(dcview3).setIndex(series1Index3).build());
    }
}
