package com.eldato;

/**
 * The WEDNESDAY tab of the timetable pager.
 */
public class Admin_Subject_TimeTable_Adapter3 extends Admin_Subject_TimeTable_Adapter2 {

    @Override
    String day() {
        return "WEDNESDAY";
    }
}
