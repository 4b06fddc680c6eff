/*
 * Pager adapter that builds the two employee-details pages on demand. Position 0 gives
 * Admin_Employee_Details_Activity1 and position 1 gives the subject list fragment.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Employee_Details_Activity_Adapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    Admin_Employee_Details_Activity_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions beyond 1 return null, so only a tab count of two or fewer has a page for every
        // index.
        switch (position) {
            case 0:
                Admin_Employee_Details_Activity1 details= new Admin_Employee_Details_Activity1();
                return details;
            case 1:
                Admin_Employee_Details_Activity2 subjects = new Admin_Employee_Details_Activity2();
                return subjects;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
