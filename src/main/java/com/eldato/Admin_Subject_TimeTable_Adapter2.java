/*
 * Fills the TUESDAY page of the timetable with the eight periods of the class and section saved in
 * the "shopuser" preferences. day() names the weekday. loadsubjs reads subject_class and
 * subject_section, asks dbsubtimetable for that day's row, and writes each period's subject and
 * its from and to times into views inherited from Admin_Subject_TimeTable_Adapter1.
 * Admin_Subject_TimeTable_Adapter3 inherits loadsubjs and overrides only day(), so the same query
 * serves its weekday.
 */
package com.eldato;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

/**
 * The TUESDAY tab of the timetable pager: Admin_Subject_TimeTable_Adapter1's screen filled from
 * the day that day() names.
 */
public class Admin_Subject_TimeTable_Adapter2 extends Admin_Subject_TimeTable_Adapter1 {

    /**
     * Package-private so subclasses in this package can override it. loadsubjs calls it instead of
     * a fixed day, so the override decides which row is read.
     */
    String day() {
        return "TUESDAY";
    }

    /**
     * Same as Admin_Subject_TimeTable_Adapter1.loadsubjs, for day().
     */
    @Override
    public void loadsubjs(){
        // Declared outside the try so that finally can close it whatever happens inside.
        Cursor c = null;
        try {
            // Missing keys default to empty strings, which go to the query unchanged.
            SharedPreferences File = getActivity().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
            c = dbsubtimetable.getsubjects(File.getString("subject_class", ""), File.getString("subject_section", ""),
                    day());
            // No matching row leaves the views as they were. With several rows each one overwrites
            // the last, so the last row is what shows.
            if (c.moveToFirst()) {
                do {
                    sub1.setText(c.getString(c.getColumnIndex("period1")));
                    sub2.setText(c.getString(c.getColumnIndex("period2")));
                    sub3.setText(c.getString(c.getColumnIndex("period3")));
                    sub4.setText(c.getString(c.getColumnIndex("period4")));
                    sub5.setText(c.getString(c.getColumnIndex("period5")));
                    sub6.setText(c.getString(c.getColumnIndex("period6")));
                    sub7.setText(c.getString(c.getColumnIndex("period7")));
                    sub8.setText(c.getString(c.getColumnIndex("period8")));

                    // The from and to times follow the same period numbering as the subjects.
                    from1.setText(c.getString(c.getColumnIndex("period1_from")));
                    from2.setText(c.getString(c.getColumnIndex("period2_from")));
                    from3.setText(c.getString(c.getColumnIndex("period3_from")));
                    from4.setText(c.getString(c.getColumnIndex("period4_from")));
                    from5.setText(c.getString(c.getColumnIndex("period5_from")));
                    from6.setText(c.getString(c.getColumnIndex("period6_from")));
                    from7.setText(c.getString(c.getColumnIndex("period7_from")));
                    from8.setText(c.getString(c.getColumnIndex("period8_from")));

                    to1.setText(c.getString(c.getColumnIndex("period1_to")));
                    to2.setText(c.getString(c.getColumnIndex("period2_to")));
                    to3.setText(c.getString(c.getColumnIndex("period3_to")));
                    to4.setText(c.getString(c.getColumnIndex("period4_to")));
                    to5.setText(c.getString(c.getColumnIndex("period5_to")));
                    to6.setText(c.getString(c.getColumnIndex("period6_to")));
                    to7.setText(c.getString(c.getColumnIndex("period7_to")));
                    to8.setText(c.getString(c.getColumnIndex("period8_to")));
                } while (c.moveToNext());
            }
        }catch (Exception e){

        } finally {
            // The cursor is null only when the preferences read or getsubjects threw before it was
            // set.
            if (c != null) {
                c.close();
            }
        }
    }
}
