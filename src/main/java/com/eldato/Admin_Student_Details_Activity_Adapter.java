/*
 * Supplies the five student-detail pages to a pager. getItem builds a new fragment for each of
 * positions 0 to 4, and getCount reports the tab count passed in by the caller, so that count
 * decides which of these positions are ever requested.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Student_Details_Activity_Adapter extends FragmentStatePagerAdapter {
    //integer to count number of tabs
    private int mNumOfTabs;

    //Constructor to the class
    Admin_Student_Details_Activity_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:
                Admin_Student_Details_Activity1 tab1 = new Admin_Student_Details_Activity1();
                return tab1;
            case 1:
                Admin_Student_Details_Activity2 tab2 = new Admin_Student_Details_Activity2();
                return tab2;
            case 2:
                Admin_Student_Details_Activity3 tab3 = new Admin_Student_Details_Activity3();
                return tab3;
            case 3:
                Admin_Student_Details_Activity4 tab4 = new Admin_Student_Details_Activity4();
                return tab4;
            case 4:
                Admin_Student_Details_Activity5 tab5 = new Admin_Student_Details_Activity5();
                return tab5;
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
