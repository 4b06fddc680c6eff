/*
 * Supplies the enquiries screen's pager with a new fragment for each tab:
 * Admin_Enquiries_Activity1 at position 0 and Admin_Enquiries_Activity2 at 1. It reports the tab
 * count given at construction.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Enquiries_Activity_Adapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    Admin_Enquiries_Activity_Adapter(FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                return new Admin_Enquiries_Activity1();
            case 1:

                return new Admin_Enquiries_Activity2();

            default:

                // Positions above 1 get null, so every page has a fragment only when the count
                // passed in is at most 2.
                return null;
        }
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }
}
