/*
 * Runs the admin home screen: a three-tab pager, a navigation drawer whose header shows the active
 * account's name, credits and expiry from the "shopuser" preferences, and a floating action menu
 * that opens other screens. onCreate sets the layout and opens the preferences, then loadaccounts
 * builds the drawer and fills an account spinner from DB_Multiple_Accounts, todaydate stores the
 * current date, and initFabActionMenu wires the floating menu. Choosing a different account in the
 * spinner rewrites the preferences, empties several local tables and launches this screen again.
 * Drawer items open other activities, and logout wipes all preferences and more tables. The File
 * preferences object is shared by every step, so it must be assigned before loadaccounts and
 * todaydate run.
 */
package com.eldato;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity that listens for its own drawer clicks through onNavigationItemSelected, registered in
 * loadaccounts.
 */
public class Admin_Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    /**
     * One Intent reused by the floating menu and the search button; each use calls setClass first,
     * so the target is always set before startActivity.
     */
    private Intent Changeactivity = new Intent();
    View dashboard,settings,profile,credits;
    Button  addbusfees;
    Spinner bus_names_list,destinations,stopping,institutes;
    Typeface facess,facess2;
    TextView expiring_date,credits_text,shopname,bus_addon_amount;
    EditText bus_pay_amount;
    OptionsFabLayout fabWithOptions;
    String credits_value,creditss,hos_name;
    BottomNavigationView bottomNavigationView;
    /**
     * tokentable2 collects the account keys read from the class_name column, in the same order as
     * the spinner entries.
     */
    ArrayList<String> bus_names_arrays,busdestionations,busstopping,tokentable3,tokentable,tokentable2;
    String check_class,check_exam_names,check_students_list,check_exam_grades,check_exam_timetable,check_subjects,check_subject_marks,check_complaints,check_subject_timetable,check_messenger;
    TabLayout tabLayout;
    /**
     * session_nums, school_names, passwordss and statuss are parallel arrays filled from one
     * cursor row per index, so a spinner position indexes all four for the same account.
     */
    String[] class_names,class_namess,session_nums,passwordss,section_names,passwords,school_names,statuss;
    /**
     * Row counter used while copying cursor rows into the parallel arrays; it is reset to zero
     * before each load.
     */
    int value;
    /**
     * Private preferences file "shopuser" holding the current account's session values; every
     * method here reads or writes it.
     */
    private SharedPreferences File;


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views pick up its attributes.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.main_screen_activity);
        // Must be assigned before loadaccounts and todaydate, which both read and write this file.
        File = getSharedPreferences("shopuser",MODE_PRIVATE);

        // Created once here, cleared and refilled each time the account list loads.
        tokentable2 = new ArrayList<String>();

        // Three tabs are added, and their count decides how many pages the adapter offers.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("CHATS"));

        facess = Typeface.createFromAsset(getAssets(), "font/Cronos-Pro-Semibold.ttf");

        // The adapter receives tabLayout.getTabCount(), which is 3 here, so pages and tabs stay
        // one-to-one.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final PagerAdapter adapter = new Admin_Dashboard_Activity_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping the pager moves the tab indicator, and the listener below moves the pager when a
        // tab is tapped; both directions are needed to keep them in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Replaces each tab's default view with an inflated TextView so the tab label can use the
        // semibold font; this runs after the tabs exist, since getTabAt would otherwise return
        // null.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab2, null);
            tab.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(tab);
        }

        CountDownTimer newtimer = new CountDownTimer(100000, 1000) {

            public void onTick(long millisUntilFinished) {


            }

            public void onFinish() {


            }
        }.start();

        // Builds the drawer and starts the account load; it relies on facess already being created
        // above, because the header views use it.
        loadaccounts();

        todaydate();
        initFabActionMenu();


    }

    /**
     * Gives a menu item's title the Montserrat font by wrapping the whole title in a
     * CustomTypefaceSpan; the font is loaded from assets on every call.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Montserrat-Regular.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers index 0 to the title's full length, so the font applies to every
        // character.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);

    }


    /**
     * Wires the floating action menu: the main button only closes an open options list, and each
     * mini button starts one activity through the shared Changeactivity intent.
     */
    private void initFabActionMenu() {

        fabWithOptions = (OptionsFabLayout) findViewById(R.id.fab_l);
        // One colour for the main button followed by colours for the mini buttons.
        fabWithOptions.setMiniFabsColors(R.color.colorPrimary, R.color.green_fab,
                R.color.green_fab, R.color.green_fab, R.color.green_fab, R.color.green_fab, R.color.green_fab);

        // Tapping the main button while the options are shown closes them; when they are closed
        // the click does nothing here.
        fabWithOptions.setMainFabOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabWithOptions.isOptionsMenuOpened()) {
                    fabWithOptions.closeOptionsMenu();
                }
            }
        });

        // Chooses the target screen by the mini button's menu id; ids not listed fall to default
        // and do nothing.
        fabWithOptions.setMiniFabSelectedListener(new OptionsFabLayout.OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem fabItem) {
                switch (fabItem.getItemId()) {
                    // The delete button and the addfees button both open Admin_Add_Fees_List.
                    case R.id.delete:

                        Changeactivity.setClass(getApplicationContext(),Admin_Add_Fees_List.class);
                        startActivity(Changeactivity);
                        fabWithOptions.closeOptionsMenu();

                        break;
                    case R.id.addenquiries:

                        fabWithOptions.closeOptionsMenu();
                        Changeactivity.setClass(getApplicationContext(),Z_Main_Company_View.class);
                        startActivity(Changeactivity);
                        break;
                    case R.id.edit:

                        Changeactivity.setClass(getApplicationContext(),Admin_Sc_Add_Student.class);
                        startActivity(Changeactivity);
                        fabWithOptions.closeOptionsMenu();

                        break;
                    case R.id.addsubjects:
                        fabWithOptions.closeOptionsMenu();
                        Changeactivity.setClass(getApplicationContext(),Admin_Add_Subjects_List.class);
                        startActivity(Changeactivity);
                        break;
                    case R.id.addfees:
                        fabWithOptions.closeOptionsMenu();
                        Changeactivity.setClass(getApplicationContext(),Admin_Add_Fees_List.class);
                        startActivity(Changeactivity);
                        break;

                    case R.id.addcourses:
                        fabWithOptions.closeOptionsMenu();
                        Changeactivity.setClass(getApplicationContext(),Admin_Add_Course_List.class);
                        startActivity(Changeactivity);
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stores today's date under the today_date key as day/month/year, with day and month padded to
     * two digits, such as "05/03/" followed by the year for the fifth day of the third month.
     */
    private void todaydate() {

        // Created on the main thread in onCreate, so this Handler posts to the main looper and the
        // posted work runs on the UI thread, not on the new thread.
        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calendar.MONTH counts from zero, so monthnew adds one; a raw value
                            // of 2 becomes 3 for the third month.
                            Calendar c = Calendar.getInstance();
                            int year = c.get(Calendar.YEAR);
                            int month = c.get(Calendar.MONTH);
                            int day = c.get(Calendar.DAY_OF_MONTH);
                            int monthnew = month +1;
                            // The four branches cover each mix of one- or two-digit day and month,
                            // adding "0" before whichever part is below 10; for day 9 and month 11
                            // the stored text is "09/11/" plus the year.
                            if(day >= 10) {

                                if(monthnew >=10) {

                                    String today_date  = day + "/" + (monthnew) + "/" + year;
                                    File.edit().putString("today_date",today_date).apply();


                                }
                                else {
                                    String today_date  = day + "/0" + (monthnew) + "/" + year;
                                    File.edit().putString("today_date",today_date).apply();

                                }


                            }
                            else {

                                if(monthnew >= 10) {

                                    String today_date  = "0" + day + "/" + (monthnew) + "/" + year;
                                    File.edit().putString("today_date",today_date).apply();

                                }
                                else {

                                    String today_date  = "0" + day + "/0" + (monthnew) + "/" + year;
                                    File.edit().putString("today_date",today_date).apply();

                                }


                            }


                        } catch (Exception e) {


                        }
                    }
                });
            }
        });
        thread.start();

    }


    /**
     * Sets up the toolbar, drawer toggle, header texts and menu fonts on the calling thread, then
     * posts the account load to the main looper, which reads DB_Multiple_Accounts, fills the
     * spinner and installs the account-switch listener.
     */
    public void loadaccounts() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The header is view 0 of the NavigationView; the account spinner and the credit and
        // expiry labels live inside it rather than in the activity layout.
        View header= ((NavigationView)findViewById(R.id.nav_view)).getHeaderView(0);
        final TextView org_name = (TextView) header.findViewById(R.id.nav_title);
        final TextView login_name = (TextView) header.findViewById(R.id.nav_content);
        institutes = (Spinner) header.findViewById(R.id.institutes);

        org_name.setText(File.getString("shop_name",""));
        org_name.setTypeface(facess);
        login_name.setTypeface(facess);

        expiring_date  = (TextView)header.findViewById(R.id.expiring_date);
        credits_text = (TextView)header.findViewById(R.id.credits_text);
        shopname = (TextView)findViewById(R.id.shopname);
        shopname.setTypeface(facess);
        findViewById(R.id.search_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Changeactivity.setClass(getApplicationContext(),Admin_Search_Students.class);
                startActivity(Changeactivity);

            }
        });
        // Missing preferences fall back to empty text, so a fresh install shows blank credits and
        // "Exp : " with no date.
        credits_text.setText(File.getString("credits",""));
        expiring_date.setText("Exp : "+File.getString("end_date",""));
        shopname.setText(File.getString("shop_name",""));
        credits_text.setTypeface(facess);
        expiring_date.setTypeface(facess);


        // Applies the drawer font to every top-level item and to each item of any non-empty
        // submenu.
        Menu m = navigationView.getMenu();
        for (int i=0;i<m.size();i++) {
            MenuItem mi = m.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu!=null && subMenu.size() >0 ) {
                for (int j=0; j <subMenu.size();j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(mi);
        }




        // This Handler is bound to the main thread, so the posted block below touches the spinner
        // and database on the UI thread; the new thread only does the posting.
        final Handler mHandler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Clearing the adapter first leaves the spinner empty until the new
                            // list is ready.
                            institutes.setAdapter(null);
                            Cursor res = new DB_Multiple_Accounts(getApplicationContext()).getAllPersons();

                            tokentable2.clear();
                            // The arrays are sized from getCount, and value walks 0 to rows minus
                            // one as rows are copied, so each row lands at its own index.
                            value = 0;
                            int rows = res.getCount();

                            session_nums = new String[rows];
                            school_names = new String[rows];
                            passwordss = new String[rows];
                            statuss = new String[rows];

                            if (res.moveToFirst()) {
                                do {

                                    // Columns map as stored: class_name gives the entry shown in
                                    // the spinner and used as the account key, section_name the
                                    // display name, and status the session type.
                                    session_nums[value] = res.getString(res.getColumnIndex("class_name"));
                                    school_names[value] = res.getString(res.getColumnIndex("section_name"));
                                    passwordss[value] = res.getString(res.getColumnIndex("password"));
                                    statuss[value] = res.getString(res.getColumnIndex("status"));



                                    // tokentable2 receives the same keys in cursor order, matching
                                    // session_nums index by index.
                                    tokentable2.add(session_nums[value]);
                                    value++;

                                } while (res.moveToNext());
                            }
                            res.close();



                            // Shows the account keys and overrides both the closed view and the
                            // drop-down rows so each uses the semibold font.
                            ArrayAdapter<String> class_addapter_new = new ArrayAdapter<String>(Admin_Dashboard.this, R.layout.spinnertext2, session_nums) {

                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View v = super.getView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }

                                @Override
                                public View getDropDownView(int position,
                                                            View convertView, ViewGroup parent) {
                                    View v = super.getDropDownView(position, convertView, parent);
                                    ((TextView) v).setTypeface(facess);
                                    return v;
                                }
                            };

                            institutes.setAdapter(class_addapter_new);


                            // Finds the spinner index whose key equals the saved sphonenumber; k
                            // stays -1 when no key matches, and the spinner then falls back to the
                            // first entry.
                            String savedEntry = File.getString("sphonenumber","");
                            int k =-1;
                            for(int i = 0; i < session_nums.length; i++) {

                                if(session_nums[i].equals(savedEntry)) {
                                    k= i;
                                    break;
                                }

                            }

                            institutes.setSelection(k < 0 ? 0 : k);
                            // Records the restored position; the selection callback compares
                            // against it, so the callback for the position already shown does
                            // nothing and only a genuinely different choice switches accounts.
                            final int iCurrentSelection = institutes.getSelectedItemPosition();

                            institutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapter_View, View view, final int i, long l) {


                                    if (iCurrentSelection != i) {

                                        // Switching accounts first wipes all preferences and the
                                        // cached tables for the previous account. Only utype, the
                                        // server URL the sign-in stored, survives into the new one.
                                        SharedPreferences.Editor editor = File.edit();
                                        // clear only takes effect on apply, so the getString on
                                        // the next line still reads the old utype and writes it
                                        // back into the same edit.
                                        editor.clear();
                                        editor.putString("utype", File.getString("utype", ""));
                                        editor.apply();
                                        // Account-specific cached tables are emptied so lists from
                                        // the previous account do not show under the new one; this
                                        // set is smaller than the one logout empties.
                                        new DBHandler_students_list(getApplicationContext()).deleteAll();
                                        new DB_class_sections(getApplicationContext()).deleteAll();
                                        new DBHandler_complaints_list(getApplicationContext()).deleteAll();
                                        new DB_Student_Overall_Marks(getApplicationContext()).deleteAll();
                                        new DB_Student_Grades(getApplicationContext()).deleteAll();
                                        new DBHandler_fees_list2(Admin_Dashboard.this).deleteAll();
                                        new DBHandler_fees_details(Admin_Dashboard.this).deleteAll();
                                        new DBHandler_other_fees_list3(getApplicationContext()).deleteAll();

                                        // The new account's key, password, names and type come
                                        // from the parallel arrays at the chosen index i.
                                        File.edit().putString("sphonenumber",session_nums[i]).apply();
                                        File.edit().putString("login_pass", passwordss[i]).apply();
                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("usertype","shopuser").apply();
                                        File.edit().putString("sender_id", session_nums[i]).apply();
                                        File.edit().putString("reports_view","0").apply();


                                        File.edit().putString("shop_name", school_names[i]).apply();
                                        File.edit().putString("session_name", school_names[i]).apply();
                                        File.edit().putString("session_type", statuss[i]).apply();


                                        File.edit().putString("login_name", school_names[i]).apply();
                                        File.edit().putString("sender_name", school_names[i]).apply();
                                        // apply updates the in-memory preferences at once, so
                                        // session_type written just above can be read back here.
                                        // COLLEGE gives Department and Year labels, TRAINING gives
                                        // Course and Duration, and any other value gives Class and
                                        // Sec.
                                        if(File.getString("session_type","").equals("COLLEGE")) {
                                            File.edit().putString("class_type","Department").apply();
                                            File.edit().putString("section_type","Year").apply();

                                        }
                                        else if(File.getString("session_type","").equals("TRAINING")) {
                                            File.edit().putString("class_type","Course").apply();
                                            File.edit().putString("section_type","Duration").apply();

                                        }
                                        else {
                                            File.edit().putString("class_type","Class").apply();
                                            File.edit().putString("section_type","Sec").apply();

                                        }



                                        // The account's display name is appended directly to
                                        // "Account Changed", then this screen is launched again so
                                        // it reloads from the rewritten preferences.
                                        StyleableToast.makeText(getApplicationContext(), "Account Changed" + school_names[i], Toast.LENGTH_LONG,R.style.Dangertoast).show();
                                        Changeactivity.setClass(Admin_Dashboard.this, Admin_Dashboard.class);
                                        startActivity(Changeactivity);


                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } catch (Exception e) {
                            // Any exception while loading or binding the accounts shows this
                            // message and leaves the spinner as far as it got.
                            Toast.makeText(getApplicationContext(), "Unable to load accounts", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });
        thread.start();



    }


    /**
     * Routes drawer clicks by item id; most branches start one activity, and every path returns
     * true so the click counts as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent intent = new Intent();
        // This branch and the next four return early, so the drawer is not closed for them; every
        // other branch reaches the closeDrawer call at the end.
        if (id == R.id.manage_tokens) {

            return true;

        } else if (id == R.id.generate_tokens) {

            intent.setClass(Admin_Dashboard.this,Admin_Absents_List.class);
            startActivity(intent);
            return true;

        } else if (id == R.id.periods_absents) {



            intent.setClass(Admin_Dashboard.this,Admin_Absents_List_Period.class);
            startActivity(intent);
            return true;

        } else if (id == R.id.alert) {



            intent.setClass(Admin_Dashboard.this,Z_Main_Student_View.class);
            startActivity(intent);


            return true;

        } else if (id == R.id.tracking) {



            intent.setClass(Admin_Dashboard.this,Student_Tracking.class);
            startActivity(intent);
            return true;

        } else if (id == R.id.patients) {
            intent.setClass(Admin_Dashboard.this,Admin_Sc_Add_Marks.class);
            startActivity(intent);

        } else if (id == R.id.aboutus) {

            intent.setClass(Admin_Dashboard.this,ZAbout_us.class);
            startActivity(intent);


        } else if (id == R.id.contactus) {

            intent.setClass(Admin_Dashboard.this,Z_Contact_us.class);
            startActivity(intent);


        }  else if (id == R.id.speech) {

            intent.setClass(Admin_Dashboard.this,Speech_To_Text3.class);
            startActivity(intent);


        }   else if (id == R.id.activities) {

            intent.setClass(Admin_Dashboard.this,Admin_Activities_List.class);
            startActivity(intent);


        }  else if (id == R.id.complaints) {

            intent.setClass(Admin_Dashboard.this,All_complaints_list.class);
            startActivity(intent);


        }   else if (id == R.id.students_list) {

            intent.setClass(Admin_Dashboard.this,All_students_List.class);
            startActivity(intent);


        }   else if (id == R.id.add_multiple) {

            intent.setClass(Admin_Dashboard.this,Add_Multiple_Accounts.class);
            startActivity(intent);


        }   else if (id == R.id.fees_list) {

            intent.setClass(Admin_Dashboard.this,Admin_Add_Fees_List.class);
            startActivity(intent);


        }   else if (id == R.id.fees_dashboard) {

            intent.setClass(Admin_Dashboard.this,Admin_Sc_Fees_Dashboard.class);
            startActivity(intent);


        }   else if (id == R.id.add_subjects) {

            intent.setClass(Admin_Dashboard.this,Admin_Add_Subjects_List.class);
            startActivity(intent);


        }   else if (id == R.id.addcourses) {

            intent.setClass(Admin_Dashboard.this,Admin_Add_Course_List.class);
            startActivity(intent);


        }  else if (id == R.id.location) {

            intent.setClass(Admin_Dashboard.this,Admin_Location2.class);
            startActivity(intent);


        }   else if (id == R.id.cctvlive) {

            intent.setClass(Admin_Dashboard.this,Admin_Cctv_Live2.class);
            startActivity(intent);


        }  else if (id == R.id.long_absents) {

            intent.setClass(Admin_Dashboard.this,Admin_Absents_List_Long.class);
            startActivity(intent);


        }   else if (id == R.id.search_markattendace) {

            intent.setClass(Admin_Dashboard.this,Admin_Search_Mark_Attendance.class);
            startActivity(intent);


        }   else if (id == R.id.nav_send) {

            // Sends a plain-text share with the app name as subject and a store page address built
            // with the package name, through a system chooser.
            Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_LONG).show();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.eldato");
            startActivity(Intent.createChooser(sendIntent, "Share via"));

        }  else if (id == R.id.nav_logout) {

            // Logout clears every preference, including utype, which an account switch keeps, and
            // empties more tables than an account switch does.
            try {
                // The editor is cleared and applied before the tables are emptied, so even if a
                // table delete throws, the preferences are already gone.
                SharedPreferences.Editor editor = File.edit();
                editor.clear();
                editor.apply();
                new DBHandler_students_list(getApplicationContext()).deleteAll();
                new DB_class_sections(getApplicationContext()).deleteAll();
                new DBHandler_complaints_list(getApplicationContext()).deleteAll();
                new DB_Student_Overall_Marks(getApplicationContext()).deleteAll();
                new DB_Student_Grades(getApplicationContext()).deleteAll();
                new DB_Subject_Timetable(Admin_Dashboard.this).deleteAll();
                new DBHandler_fees_list2(Admin_Dashboard.this).deleteAll();
                new DBHandler_fees_details(Admin_Dashboard.this).deleteAll();
                new DBHandler_Faculties_list(Admin_Dashboard.this).deleteAll();
                new DB_cctv_cameras(Admin_Dashboard.this).deleteAll();
                new DB_Imp_Ques(Admin_Dashboard.this).deleteAll();
                new DBHandler_fees_logs3(Admin_Dashboard.this).deleteAll();
                new DBHandler_watsapp_chat(Admin_Dashboard.this).deleteAll();



                new DBHandler_other_fees_list3(Admin_Dashboard.this).deleteAll();
            } catch (Exception ee) {


            }



            // Runs after the try block whether or not a delete failed, so logout always moves to
            // MainActivity.
            intent.setClass(Admin_Dashboard.this,MainActivity.class);
            startActivity(intent);
            StyleableToast.makeText(getApplicationContext(), "Logged Out...!", Toast.LENGTH_LONG, R.style.Dangertoast).show();

        }


        // Reached by all branches that did not return early, closing the drawer from the start
        // edge.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back always asks for confirmation first; "No" passes a null listener, so the dialog just
     * closes and the screen stays.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        // Confirming opens the home screen, finishes this activity and then ends
                        // the whole process with System.exit(0).
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        System.exit(0);

                    }

                })
                .setNegativeButton("No", null)
                .show();

    }}
