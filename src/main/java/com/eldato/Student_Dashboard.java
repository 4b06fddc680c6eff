/*
 * Builds the student home screen: it reads the stored institute name and wires a three-tab
 * TabLayout to a ViewPager. The pager's adapter is sized from the tab count, so the tabs must be
 * added before the adapter is created. Two listeners keep tabs and pages in step in both
 * directions.
 */
package com.eldato;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Student and parent home screen: the institute's name over the tabbed dashboard.
 */
public class Student_Dashboard extends AppCompatActivity {
    TabLayout tabLayout;
    private SharedPreferences File;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.role_dashboard);
        File = getSharedPreferences("shopuser",MODE_PRIVATE);

        ((TextView) findViewById(R.id.shopname)).setText(File.getString("shop_name",""));

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        // The second tab has the same label as the first, but the adapter still gives position 1
        // its own page.
        tabLayout.addTab(tabLayout.newTab().setText("DASHBOARD"));
        tabLayout.addTab(tabLayout.newTab().setText("CHATS"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final PagerAdapter adapter = new Student_Dashboard_Activity_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping a page selects the matching tab; the tab listener below does the reverse.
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
    }
}
