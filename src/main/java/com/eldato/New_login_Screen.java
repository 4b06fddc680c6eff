/*
 * Builds a three-tab login screen whose tabs read PARENT, FACULTY and ADMIN, each backed by a page
 * in a ViewPager. It also asks Firebase for an instance ID token and stores it in the "shopuser"
 * preferences. onCreate applies the theme and layout, installs the toolbar, opens the preferences,
 * starts the token request and then calls viewmarks, which builds the tabs and pager. The token
 * request finishes later, so its value may not be stored yet when a login is sent.
 */
package com.eldato;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;

public class New_login_Screen extends AppCompatActivity {

    private Intent Changeactivity=new Intent();
    private Intent changeview=new Intent();

    TextView shopname, girls, next_token_code, next_token_time, next_token_num, next_token_mobile,
            date, category, doc_names;



    String tokencompleted,tokencount,girls_abs, hos_name, token_date,sms_spent, voice_spent,credits_value;

    DatePicker picker;
    TimePicker timepicker;
    JSONParser jsonParser;
    DB_Activities dbactivity;

    Button back, manage_tokens, search_students;

    RecyclerView listview;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager LayoutManager2;

    ArrayList<String> tokentable, tokentable2, tokentable3, tokentable4;

    String[] ids,subjectss,descriptions,titles;

    TextView class_name_view;

    String[] sno,code,name,snos,student_gender_1,student_name_1,emp_type,emp_photo,status, tsession_num;
    String[] student_reg_num_1;
    String[] status_1;
    String[] sessions, sessions1,sessions2;
    String[] student_gender,student_name,student_reg_num,percentages,student_classes,examnames_list;

    String[] mobiles,dates,times,complaint_count;
    String[] total_subjectss;
    String[] doc_name;
    String[] doc_codes;
    String[] doc_timing2;
    String[] action_done, tokennumber, web;

    Spinner classes,sections;

    /**
     * Opened under the name "shopuser", which the login fragment also uses, so keys written here,
     * such as "token", are read there.
     */
    SharedPreferences File;
    Typeface facess;
    TabLayout tabLayout;
    String[] doc_timings,codes;

    ListView listview1,listview2;

    Dialog dialog;

    Button start;
    ArrayList<String> classaraylist, sectionsaraylist;
    Integer[] imageId1,imageIds;
    String[] imageId;

    TextView period_name;
    Spinner period;

    int value;

    View student_details_view,student_details_view2,doctor_details,profile,dashboard,settings,credits_reports,
            layout1,layout2,view_one,credits;

    EditText shoploginpass;

    String[] doc_timing;


    RecyclerView classess, sectionss;

    RecyclerView.LayoutManager mLayoutManager ,mLayoutManager2,mLayoutManager3;

    RecyclerView.Adapter mAdapter2,mAdapter3,mAdapter4;

    ProgressDialog progressDialog;

    RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    String[] description;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it; views inflated
        // earlier would keep the old styling.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.new_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A null title leaves the toolbar with no text beside the Up arrow.
        getSupportActionBar().setTitle(null);

        File = getSharedPreferences("shopuser", MODE_PRIVATE);

        // The request runs asynchronously and the listener fires later, after onCreate has
        // returned.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // On failure the listener returns early, so any "token" saved by an earlier run
                // stays in place.
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                String token = task.getResult().getToken();

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later getString("token", "") sees the new value straight away.
                File.edit().putString("token", token).apply();

            }
        });

        jsonParser = new JSONParser();
        tokentable=new ArrayList< String >();
        tokentable2=new ArrayList< String >();
        tokentable3=new ArrayList< String >();
        tokentable4=new ArrayList< String >();
        classaraylist=new ArrayList< String >();
        sectionsaraylist=new ArrayList< String >();

        // Called after setContentView because viewmarks looks up tab_layout and pager in the
        // inflated layout.
        viewmarks();
    }


    /**
     * Adds the three tabs, gives the pager an adapter that creates one page per tab, and links
     * tabs and pages so each follows the other.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void viewmarks() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("PARENT"));
        tabLayout.addTab(tabLayout.newTab().setText("FACULTY"));
        tabLayout.addTab(tabLayout.newTab().setText("ADMIN"));

        facess = Typeface.createFromAsset(getAssets(), "font/Aharoni Bold.ttf");

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is the tab count, which is 3 here, so the adapter is asked for positions
        // 0 to 2 only.
        final New_login_Screen_Adapter adapter = new New_login_Screen_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        // Swiping the pager moves the selected tab, and the tab listener below moves the pager
        // when a tab is tapped; together they keep both in step.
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

        // Use the custom tab layout with the app font for every tab title
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // Inflated with a null parent, so layout params on the layout's root are ignored; the
            // cast requires custom_tab5's root view to be a TextView.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab5, null);
            tv.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(tv);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Returning true marks the Up press as handled so it is not passed on.
                onBackPressed();
                finish();
                return true;
        }
        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
