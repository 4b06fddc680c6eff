/*
 * A FragmentStatePagerAdapter that builds one fresh fragment for each of up to seven timetable
 * pages, chosen by page position. The page count comes from the constructor.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Admin_Subject_TimeTable_Adapter extends FragmentStatePagerAdapter {
        // integer to count number of tabs
        private int mNumOfTabs;

        Admin_Subject_TimeTable_Adapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions 0 to 6 each return a new instance of Admin_Subject_TimeTable_Adapter1 to
            // Adapter7 in order. Any other position returns null.
            switch (position) {
                case 0:
                    Admin_Subject_TimeTable_Adapter1 adapter_fragment1 = new Admin_Subject_TimeTable_Adapter1();
                    return adapter_fragment1;
                case 1:
                    Admin_Subject_TimeTable_Adapter2 adapter_fragment2 = new Admin_Subject_TimeTable_Adapter2();
                    return adapter_fragment2;
                case 2:
                    Admin_Subject_TimeTable_Adapter3 adapter_fragment3 = new Admin_Subject_TimeTable_Adapter3();
                    return adapter_fragment3;
                case 3:
                    Admin_Subject_TimeTable_Adapter4 adapter_fragment4 = new Admin_Subject_TimeTable_Adapter4();
                    return adapter_fragment4;
                case 4:
                    Admin_Subject_TimeTable_Adapter5 adapter_fragment5 = new Admin_Subject_TimeTable_Adapter5();
                    return adapter_fragment5;
                case 5:
                    Admin_Subject_TimeTable_Adapter6 adapter_fragment6 = new Admin_Subject_TimeTable_Adapter6();
                    return adapter_fragment6;
                case 6:
                    Admin_Subject_TimeTable_Adapter7 adapter_fragment7 = new Admin_Subject_TimeTable_Adapter7();
                    return adapter_fragment7;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // The pager asks for positions 0 up to this value minus one.
            return mNumOfTabs;
        }
    }
