/*
 * Hosts the performance screens as four swipeable tabs, with a heading that follows the chosen
 * tab. onCreate adds the tabs first and then sizes the pager adapter from their count. It links
 * pager and tab strip in both directions, swaps in custom tab views that use the Montserrat font,
 * and attaches a dot indicator to the same pager. The toolbar's up button closes the screen.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import me.relex.circleindicator.CircleIndicator;

public class Admin_Student_Performance_Activity extends AppCompatActivity {

    TabLayout tabLayout;
    private SharedPreferences File;
    Typeface facess, facess2;
    BottomNavigationView bottomNavigationView;
    String credits_value;
    TextView shopname, title2, credits_text;
    String hos_name;
    JSONParser jsonParser;
    private Intent Changeactivity = new Intent();
    View dashboard, profile, settings, credits;
    int value;

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.bluetheme2);

        setContentView(R.layout.admin_student_performance_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        File = ((getSharedPreferences("shopuser", MODE_PRIVATE)));
        jsonParser=new JSONParser();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A null title leaves the toolbar's own title empty, and title2 serves as the visible
        // heading instead.
        getSupportActionBar().setTitle(null);


        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("PERFORMANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("LOW PERFORMANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("TOP STUDENTS"));
        tabLayout.addTab(tabLayout.newTab().setText("PENDING GENERATE"));
        facess = Typeface.createFromAsset(getAssets(),  "font/Montserrat-Medium.ttf");

        facess2 = Typeface.createFromAsset(getAssets(),  "font/Aharoni Bold.ttf");
        title2 = (TextView) findViewById(R.id.title2);
        // Starts with the heading of tab 0, which is the page the pager shows first.
        title2.setText("PERFORMANCE");
        title2.setTypeface(facess2);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is created after the four tabs are added, so getTabCount returns 4 and the
        // pager has one page per tab.
        final Admin_Student_Performance_Activity_Adapter adapter = new Admin_Student_Performance_Activity_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the tab strip in step when the user swipes; the tab listener below handles the
        // other direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    viewPager.setCurrentItem(tab.getPosition());

                    // Each position's heading matches the text of the tab added at that position
                    // above.
                    if(tab.getPosition()==0)
                    {
                        title2.setText("PERFORMANCE");

                    }else if(tab.getPosition()==1)
                    {
                        title2.setText("LOW PERFORMANCE");
                    }else if(tab.getPosition()==2)
                    {
                        title2.setText("TOP STUDENTS");
                    }else if(tab.getPosition()==3)
                     {
                      title2.setText("PENDING GENERATE");
                    }

                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the tabs exist; each tab gets its own inflated TextView so that the custom
        // font applies to every label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab2, null);
            tabTextView.setTypeface(facess);
            tabLayout.getTabAt(i).setCustomView(tabTextView);

        }

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up in the toolbar acts like back and then also finishes the activity.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
