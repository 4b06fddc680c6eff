/*
 * Supplies the attendance ViewPager's pages: getItem creates a new fragment for positions 0, 1 and
 * 2, matching the absent, present and working tabs, and getCount reports the tab count given by
 * the activity.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Student_Attendance_Adapter extends
        FragmentStatePagerAdapter {
    private int mNumOfTabs;

    Admin_Student_Attendance_Adapter(FragmentManager fragmentManager, int numoftabs) {
        super(fragmentManager);
        this.mNumOfTabs = numoftabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Admin_Student_Attendance_Adapter1();
            case 1:
                return new Admin_Student_Attendance_Adapter2();

            case 2:
                return new Admin_Student_Attendance_Adapter3();


        }
        // Any position past 2 returns null.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
