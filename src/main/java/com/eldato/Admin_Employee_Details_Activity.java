/*
 * Builds a toolbar with an up arrow and a tab strip holding PROFILE then SUBJECTS. A ViewPager is
 * sized from that strip's tab count, the two listeners keep pager and strip in step, and the up
 * arrow acts as back.
 */
package com.eldato;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * One employee's details in two tabs, PROFILE and SUBJECTS (Admin_Employee_Details_Activity_Adapter).
 * The employee is the one Admin_Employees_List stored in the preferences before starting this.
 */
public class Admin_Employee_Details_Activity extends AppCompatActivity {

    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.bluetheme2);
        setContentView(R.layout.admin_employee_details_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("PROFILE"));
        tabLayout.addTab(tabLayout.newTab().setText("SUBJECTS"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is taken from tabLayout.getTabCount(), which is 2 here, so both tabs must
        // be added before this line; a tab added later gets no page.
        final Admin_Employee_Details_Activity_Adapter adapter = new Admin_Employee_Details_Activity_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes move the tab strip, and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is routed through onBackPressed, so it behaves like the back key, and
                // returning true keeps the superclass from handling it too.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
