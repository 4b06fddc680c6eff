/*
 * Supplies the pages of the grades pager, mapping each position from 0 to 11 to its own grades
 * fragment and creating a new instance whenever the pager asks for that page.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_View_Grades_Activity_Adapter extends FragmentStatePagerAdapter {
    /**
     * Fixed at construction; getCount returns it unchanged.
     */
    private int mNumOfTabs;

    Admin_View_Grades_Activity_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Position n gives Admin_ViewGrades_Activity(n+1): position 0 gives Activity1 and 11 gives
        // Activity12. Any position outside 0 to 11 returns null.
        switch (position) {
            case 0:
                return new Admin_ViewGrades_Activity1();
            case 1:
                return new Admin_ViewGrades_Activity2();
            case 2:
                return new Admin_ViewGrades_Activity3();
            case 3:
                return new Admin_ViewGrades_Activity4();
            case 4:
                return new Admin_ViewGrades_Activity5();
            case 5:
                return new Admin_ViewGrades_Activity6();
            case 6:
                return new Admin_ViewGrades_Activity7();
            case 7:
                return new Admin_ViewGrades_Activity8();
            case 8:
                return new Admin_ViewGrades_Activity9();
            case 9:
                return new Admin_ViewGrades_Activity10();
            case 10:
                return new Admin_ViewGrades_Activity11();
            case 11:
                return new Admin_ViewGrades_Activity12();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
