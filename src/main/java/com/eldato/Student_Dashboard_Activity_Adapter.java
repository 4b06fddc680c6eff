/*
 * Maps pager positions 0, 1 and 2 to new instances of the three student pages and reports as many
 * pages as the tab count it was given.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for the student dashboard: the two dashboard tabs and the chats tab.
 */
class Student_Dashboard_Activity_Adapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    Student_Dashboard_Activity_Adapter(FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                return new Student_Activity1();
            case 1:

                return new Student_Activity2();
            case 2:

                return new Student_Activity3();

            default:

                // Positions past 2 get null, so the count passed in must not exceed three.
                return null;
        }
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }
}
