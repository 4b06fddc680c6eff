package com.eldato;

import android.database.Cursor;

/**
 * The E1 tab of the grades pager.
 */
public class Admin_ViewGrades_Activity11 extends Admin_ViewGrades_Activity4 {

    @Override
    Cursor grades(String student_class, String student_section, String exam_name) {
        return db.getE1(student_class, student_section, exam_name);
    }
}
