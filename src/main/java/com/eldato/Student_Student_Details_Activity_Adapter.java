/*
 * Supplies the fragments of a tab pager: getItem builds a new fragment for positions 0 to 4, and
 * getCount reports the tab count given to the constructor. FragmentStatePagerAdapter may destroy
 * off-screen fragments and call getItem again for them.
 */
package com.eldato;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class Student_Student_Details_Activity_Adapter extends FragmentStatePagerAdapter
{
    // Count number of tabs
    private int mNumOfTabs;

    /**
     * NumOfTabs is returned unchanged by getCount; a count above 5 makes the pager ask for
     * positions that getItem answers with null.
     */
    Student_Student_Details_Activity_Adapter(FragmentManager fm, int NumOfTabs)
    {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {
        // A new instance on every call; the pager calls this only when it has no live fragment for
        // that position.
        switch (position)
        {
            case 0:
                return new Admin_Student_Details_Activity6_student_Profile();
            case 1:
                return new Admin_Student_Details_Activity2();
            case 2:
                return new Admin_Student_Details_Activity3();
            case 3:
                return new Admin_Student_Details_Activity4();
            case 4:
                return new Admin_Student_Details_Activity5();

            default:
                return null ;
        }
    }

    @Override
    public int getCount()
    {
        return mNumOfTabs;
    }
}
