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

public class Admin_Sc_Pay_Fees_Details extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Intent Changeactivity = new Intent();
    private SharedPreferences File;
    String session_nums[],statuss[],school_names[], passwordss[];
    Typeface facess;
    Spinner institutes;
    DB_class_sections dbHelper;
    DBHandler_students_list dbstudent;
    DBHandler_complaints_list dbcomplaint;
    DB_Student_Overall_Marks dbmarks;
    DB_Student_Grades dbgrades;
    ArrayList<String> tokentable2;

    /**
     * Percent values for the three charts, from 0 to 100. They must be set before loaddecodeview
     * runs, because the events read them at that time.
     */
    long dcview1=50;
    long dcview2=50;
    long dcview3=50;

    DecoView decoView,decoView2,decoView3;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees_menu, menu);
        return true;
    }

    /**
     * Wraps the whole title in a span so the item is drawn in the Montserrat face. The font is
     * loaded from assets on every call.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font=Typeface.createFromAsset(getAssets(),"font/Montserrat-Medium.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
    public void loadaccounts()
    {
        // The worker thread does no work of its own. It only posts the body back to the main
        // thread through a Handler created here, so all view and database calls below run on the
        // UI thread.
        final Handler mHandler = new Handler();
        Thread timerThread = new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                mHandler.post( new Runnable()
                {
                    @Override
                    public void run()
                    {
                       try{
                           // Detaching the old adapter first means a reload does not briefly show
                           // stale entries while the arrays are rebuilt.
                           institutes.setAdapter(null);
                            Cursor cursor;
                            DB_Multiple_Accounts dbHelper2 = new DB_Multiple_Accounts(getApplicationContext());
                            cursor=dbHelper2.getAllPersons();

                            // tokentable2 and the four arrays are rebuilt together from one
                            // cursor. Index i refers to the same account row in each of them.
                            tokentable2.clear();
                            // Arrays are sized from the row count. With zero rows they are empty,
                            // moveToFirst fails, and the spinner gets no items.
                            session_nums=new String[cursor.getCount()];
                            school_names=new String[cursor.getCount()];
                            passwordss=new String[cursor.getCount()];
                            statuss=new String[cursor.getCount()];
                            int i=0;
                            if (cursor.moveToFirst()) {
                                do {
                                    session_nums[i] = cursor.getString(cursor.getColumnIndex("class_name"));
                                    school_names[i] = cursor.getString(cursor.getColumnIndex("section_name"));
                                    passwordss[i] = cursor.getString(cursor.getColumnIndex("password"));
                                    statuss[i] = cursor.getString(cursor.getColumnIndex("status"));

                                    tokentable2.add(session_nums[i]);

                                    i++;
                                } while (cursor.moveToNext());
                            }
                            // The adapter is backed by session_nums, so the spinner position
                            // equals the array index used in the listener.
                            ArrayAdapter<String> adapters = new ArrayAdapter<String>(Admin_Sc_Pay_Fees_Details.this,R.layout.spinnertext2,session_nums)
                            {
                                public View getView(int position, View convertView, ViewGroup parent) {

                                    View v = super.getView(position, convertView, parent);
                                    // apply the shared typeface to the selected item
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                                public View getDropDownView(int position, View convertView,
                                                            ViewGroup parent) {
                                    View v = super.getDropDownView(position, convertView,
                                            parent);
                                    // apply the shared typeface to the spinner items
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }

                            };

                            institutes.setAdapter(adapters);

                            // The stored phone number identifies the current account. If no entry
                            // in class_name matches it, spinnerPosition stays -1 and is passed to
                            // setSelection unchanged.
                            String streamid= File.getString("sphonenumber","");
                            int spinnerPosition = -1;

                            // loop through the array to find the saved account, then set the selection to that index.
                            for (int k = 0; k < session_nums.length; k++) {
                                // Calls equals on the array entry, so a row whose class_name
                                // column is null throws here. The empty catch below then swallows
                                // it, and the listener is never attached.
                                if (session_nums[k].equals(streamid)) {
                                    spinnerPosition = k;
                                    break;
                                }
                            }
                            // set the spinner selection to the given position
                            institutes.setSelection(spinnerPosition);

                            final int iCurrentSelection = institutes.getSelectedItemPosition();
                            institutes.setOnItemSelectedListener(new
                                                                         AdapterView
                                                                                 .OnItemSelectedListener() {
                                                                             public void onItemSelected(AdapterView<?> parent,
                                                                                                        View view, final int position, long id) {
                                                                                 // Fires only when the chosen index differs from the
                                                                                 // one selected just after setSelection, so the
                                                                                 // listener call Android makes for that initial
                                                                                 // selection does not count as an account switch. The
                                                                                 // captured index is fixed per activity instance,
                                                                                 // which is why the activity restarts itself after a
                                                                                 // switch.
                                                                                 if( iCurrentSelection != position  )
                                                                                 {
                                                                                     SharedPreferences.Editor editor= File.edit();
                                                                                     // Switching accounts wipes every stored preference
                                                                                     // and each cached table below before the new
                                                                                     // account's keys are written. Data from the previous
                                                                                     // account must not survive, and clear runs first so
                                                                                     // the new values are not removed by it.
                                                                                     editor.clear();
                                                                                     editor.apply();
                                                                                     dbstudent.deleteAll();
                                                                                     dbHelper.deleteAll();
                                                                                     dbcomplaint.deleteAll();
                                                                                     dbmarks.deleteAll();
                                                                                     dbgrades.deleteAll();
                                                                                     DBHandler_fees_list2 db4=new  DBHandler_fees_list2(Admin_Sc_Pay_Fees_Details.this);
                                                                                     db4.deleteAll();

                                                                                     DBHandler_fees_details dbfees=new  DBHandler_fees_details(Admin_Sc_Pay_Fees_Details.this);
                                                                                     dbfees.deleteAll();

                                                                                     // Each key is written with its own apply. Values
                                                                                     // come from the parallel arrays at the same index,
                                                                                     // so position must address the same cursor row in
                                                                                     // all four arrays.
                                                                                     File.edit().putString("sphonenumber", session_nums[position]).apply();
                                                                                     File.edit().putString("pass", passwordss[position]).apply();
                                                                                     File.edit().putString("shop_name", school_names[position]).apply();
                                                                                     File.edit().putString("usertype", "shopuser").apply();
                                                                                     File.edit().putString("sender_id", session_nums[position]).apply();
                                                                                     File.edit().putString("reports_view", "0").apply();
                                                                                     File.edit().putString("shop_name", school_names[position]).apply();
                                                                                     File.edit().putString("session_name", school_names[position]).apply();
                                                                                     File.edit().putString("session_type", statuss[position]).apply();
                                                                                     File.edit().putString("login_name", school_names[position]).apply();
                                                                                     File.edit().putString("sender_name", school_names[position]).apply();
                                                                                     // Reads back the session_type just written. COLLEGE
                                                                                     // and TRAINING get their own labels; any other
                                                                                     // value, including an empty or missing status, falls
                                                                                     // back to Class and Sec.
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


                                                                                     StyleableToast.makeText(getApplicationContext(), "Account Changed"+school_names[position], Toast.LENGTH_LONG, R.style.Dangertoast).show();
                                                                                     // Restarts this same activity so the spinner, labels
                                                                                     // and charts are rebuilt from the newly stored
                                                                                     // account keys.
                                                                                     Changeactivity.setClass(Admin_Sc_Pay_Fees_Details.this,Admin_Sc_Pay_Fees_Details.class);
                                                                                     startActivity(Changeactivity);
                                                                                 }

                                                                             }
                                                                             public void onNothingSelected(AdapterView<?> parent) {

                                                                             }
                                                                         });


                        }catch (Exception ex){
                        }



                    }
                });
            }
        });
        timerThread.start();
    }

    /**
     * Each DecoView gets a hidden full-range grey track, animated to 100, with a colored arc on
     * top. The arc is animated to dcview1, dcview2 or dcview3 on the 0 to 100 scale, so a value of
     * 50 fills half the ring.
     */
    public void  loaddecodeview()
    {
        //Create series
        SeriesItem seriesItem = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        // addSeries returns the index that the following event must target. Using the wrong index
        // would animate the other series instead.
        int series1Index = decoView.addSeries(seriesItem);

        decoView.addEvent(new DecoEvent.Builder(100)
                .setIndex(series1Index)
                .build());

        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#ff890894"))
                .setRange(0, 100, 0)
                .build();
        int series1Index2 = decoView.addSeries(seriesItem2);
        decoView.addEvent(new DecoEvent.Builder(dcview1)
                .setIndex(series1Index2)
                .build());

        //Create series
        SeriesItem seriesItem3 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series1Index3 = decoView2.addSeries(seriesItem3);

        decoView2.addEvent(new DecoEvent.Builder(100)
                .setIndex(series1Index3)
                .build());

        SeriesItem seriesItem4 = new SeriesItem.Builder(Color.parseColor("#ff6fbc73"))
                .setRange(0, 100, 0)
                .build();
        int series1Index4 = decoView2.addSeries(seriesItem4);
        decoView2.addEvent(new DecoEvent.Builder(dcview2)
                .setIndex(series1Index4)
                .build());

        //Create series
        SeriesItem seriesItem5 = new SeriesItem.Builder(Color.parseColor("#f2f2f2"))
                .setRange(0, 100, 0)
                .setInitialVisibility(false)
                .build();
        int series1Index5 = decoView3.addSeries(seriesItem5);

        decoView3.addEvent(new DecoEvent.Builder(100)
                .setIndex(series1Index5)
                .build());

        SeriesItem seriesItem6 = new SeriesItem.Builder(Color.parseColor("#ffff4081"))
                .setRange(0, 100, 0)
                .build();
        int series1Index6 = decoView3.addSeries(seriesItem6);
        decoView3.addEvent(new DecoEvent.Builder(dcview3)
                .setIndex(series1Index6)
                .build());




    }

}
