/*
 * Supplies the fees screen's pager with a new fragment for each tab: Admin_Fees_Adapter1, 2 and 3
 * at positions 0, 1 and 2. It reports the tab count given at construction.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Fees_Activity_Adapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    Admin_Fees_Activity_Adapter(FragmentManager fm, int NumOfTabs) {

        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:

                return new Admin_Fees_Adapter1();
            case 1:

                return new Admin_Fees_Adapter2();
            case 2:

                return new Admin_Fees_Adapter3();

            default:

                // Positions above 2 get null, so every page has a fragment only when the count
                // passed in is at most 3.
                return null;
        }
    }

    @Override
    public int getCount() {

        return mNumOfTabs;
    }
}
