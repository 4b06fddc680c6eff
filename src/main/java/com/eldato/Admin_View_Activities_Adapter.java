/*
 * Supplies the pages of the activities pager, creating a new fragment for each position 0 to 6 in
 * a fixed order, with the page count set by the caller.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_View_Activities_Adapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    Admin_View_Activities_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 5 gives the "FEES" list and 6 the "HOMEWORK" list; any other position outside 0
        // to 6 returns null.
        switch (position) {
            case 0:
                return new Admin_View_Activities_Activity1();
            case 1:
                return new Admin_View_Activities_Activity2();
            case 2:
                return new Admin_View_Activities_Activity3();
            case 3:
                return new Admin_View_Activities_Activity4();
            case 4:
                return new Admin_View_Activities_Activity5();
            case 5:
                return new Admin_View_Activities_Activity6();
            case 6:
                return new Admin_View_Activities_Activity7();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
