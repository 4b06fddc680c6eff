/*
 * Supplies the login pager with one fragment per tab position: 0, 1 and 2 map to three fragment
 * classes in the same order as the PARENT, FACULTY and ADMIN tabs. getCount returns the tab count
 * given to the constructor. Any other position returns null.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter can destroy off-screen pages and restore their saved state, and
 * getItem is called again when a page must be rebuilt.
 */
class New_login_Screen_Adapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    New_login_Screen_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                New_login_Screen_Adapter_Activity2 tab1 = new New_login_Screen_Adapter_Activity2();
                return tab1;
            case 1:
                New_login_Screen_Adapter_Activity3 tab2 = new New_login_Screen_Adapter_Activity3();
                return tab2;
            case 2:
                New_login_Screen_Adapter_Activity5 tab3 = new New_login_Screen_Adapter_Activity5();
                return tab3;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The pager never asks for a position at or above this count.
        return mNumOfTabs;
    }

}
