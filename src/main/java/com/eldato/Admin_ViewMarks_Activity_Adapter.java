/*
 * Supplies the marks fragments to a ViewPager tab host: getItem maps positions 0 to 8 to a new
 * Admin_ViewMarks_Activity1 to Admin_ViewMarks_Activity9 instance, and getCount reports the tab
 * count given at construction.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_ViewMarks_Activity_Adapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    /**
     * NumOfTabs should not exceed 9, since getItem has no fragment beyond position 8.
     */
    Admin_ViewMarks_Activity_Adapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {


        switch (position) {
            case 0:
                Admin_ViewMarks_Activity1 tab1 = new Admin_ViewMarks_Activity1();
                return tab1;
            case 1:
                Admin_ViewMarks_Activity2 tab2 = new Admin_ViewMarks_Activity2();
                return tab2;

            case 2:
                Admin_ViewMarks_Activity3 tab3 = new Admin_ViewMarks_Activity3();
                return tab3;

            case 3:
                Admin_ViewMarks_Activity4 tab4 = new Admin_ViewMarks_Activity4();
                return tab4;

            case 4:
                Admin_ViewMarks_Activity5 tab5 = new Admin_ViewMarks_Activity5();
                return tab5;

            case 5:
                Admin_ViewMarks_Activity6 tab6 = new Admin_ViewMarks_Activity6();
                return tab6;

            case 6:
                Admin_ViewMarks_Activity7 tab7 = new Admin_ViewMarks_Activity7();
                return tab7;

            case 7:
                Admin_ViewMarks_Activity8 tab8 = new Admin_ViewMarks_Activity8();
                return tab8;

            case 8:
                Admin_ViewMarks_Activity9 tab9 = new Admin_ViewMarks_Activity9();
                return tab9;



            // Any position outside 0 to 8 yields null.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
