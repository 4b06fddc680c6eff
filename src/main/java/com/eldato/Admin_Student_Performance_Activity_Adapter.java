/*
 * Maps the four performance tabs to pages: each of positions 0 to 3 gets a newly built fragment,
 * and the page count is the tab count given by the caller, which the performance activity sets to
 * 4.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Student_Performance_Activity_Adapter extends FragmentStatePagerAdapter {
    //integer to count number of tabs
    private int mNumOfTabs;

    //Constructor to the class
    Admin_Student_Performance_Activity_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:
                Admin_Student_Performance_Activity_Adapter1 tab1 = new Admin_Student_Performance_Activity_Adapter1();
                return tab1;
            case 1:
                Admin_Student_Performance_Activity_Adapter2 tab2 = new Admin_Student_Performance_Activity_Adapter2();
                return tab2;
            case 2:
                Admin_Student_Performance_Activity_Adapter3 tab3 = new Admin_Student_Performance_Activity_Adapter3();
                return tab3;
            case 3:
                Admin_Student_Performance_Activity_Adapter4 tab4 = new Admin_Student_Performance_Activity_Adapter4();
                return tab4;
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
