/*
 * Fills the grades list for one grade. grades() picks the database query. showmarks reads class,
 * section and exam name from the preferences, copies each row into the parallel arrays shared with
 * Admin_ViewGrades_Activity3, builds a subject summary per student, counts boys and girls, and
 * hands the arrays to List_Adapter_Grades_Adapter. Admin_ViewGrades_Activity5 and
 * Admin_ViewGrades_Activity11 override only grades(), so each tab runs this same showmarks on its
 * own query.
 */
package com.eldato;

import android.database.Cursor;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Objects;

/**
 * The A2 tab of the grades pager: Admin_ViewGrades_Activity3's list, filled from the grade that
 * grades() reads.
 */
public class Admin_ViewGrades_Activity4 extends Admin_ViewGrades_Activity3 {

    /**
     * Package-private hook: this tab reads db.getA2, and each subclass returns another grade's
     * cursor, read through the same column names.
     */
    Cursor grades(String student_class, String student_section, String exam_name) {
        return db.getA2(student_class, student_section, exam_name);
    }

    /**
     * Same as Admin_ViewGrades_Activity3.showmarks, for grades().
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showmarks()
    {
        // The old adapter is detached and the shared lists cleared before the arrays are rebuilt,
        // so no earlier rows stay on screen.
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();

        Cursor cur = grades(File.getString("student_class",""),File.getString("student_section", ""),File.getString("exam_name", ""));

        // Every array takes the row count, so j stays in range for every row.
        serial2 = new String[cur.getCount()];
        names2 = new String[cur.getCount()];
        reg_num2 = new String[cur.getCount()];
        subjects2 = new String[cur.getCount()];
        percentage2 = new String[cur.getCount()];
        total_markss = new String[cur.getCount()];
        exam_status = new String[cur.getCount()];
        doc_codes = new String[cur.getCount()];
        min_markss = new String[cur.getCount()];

        // j: row index, k: male count, g: female count
        int j = 0,k = 0,g = 0;
        if (cur.moveToFirst())
        {
            do
            {
                serial2[j] = (j + 1)+"";
                names2[j] = cur.getString(cur.getColumnIndex("student_name"));
                reg_num2[j] = cur.getString(cur.getColumnIndex("reg_num"));
                subjects2[j] = cur.getString(cur.getColumnIndex("subjects"));
                total_markss[j] = cur.getString(cur.getColumnIndex("total_marks"));
                percentage2[j] = cur.getString(cur.getColumnIndex("percentage"));
                doc_codes[j] = cur.getString(cur.getColumnIndex("student_gender"));
                min_markss[j] = cur.getString(cur.getColumnIndex("student_grade"));

                // "name : marks  ||  " for each of the 16 subject slots that has a name
                String a = "";
                // Worked case: subject1 "Maths" with marks "90", an empty subject2, and subject3
                // "Science" with "85" give "Maths : 90  ||  Science : 85  ||  ". Slots with empty
                // names are skipped.
                for (int n = 1; n <= 16; n++)
                {
                    String subject_name = cur.getString(cur.getColumnIndex("subject"+n+"_name"));
                    if(subject_name.length()>0)
                    {
                        a = a+subject_name+" : "+cur.getString(cur.getColumnIndex("subject"+n+"_marks"))+"  ||  ";
                    }
                }
                exam_status[j] = a;

                // Objects.equals needs API 19, hence RequiresApi KITKAT. A gender other than MALE
                // or FEMALE counts in neither tally but still counts in the total.
                if(Objects.equals(doc_codes[j], "MALE"))
                {
                    k ++;
                }
                else if(Objects.equals(doc_codes[j], "FEMALE"))
                {
                    g ++;
                }
                j++;
            }

            while (cur.moveToNext());

        }

        // next_token_time shows the boys, next_token_code the whole row count, and girls the
        // girls.
        next_token_time.setText(k+"");
        next_token_code.setText(cur.getCount()+"");
        girls.setText(g+"");
        cur.close();

        mAdapter = new List_Adapter_Grades_Adapter(getActivity(), serial2, reg_num2, names2, total_markss, subjects2,percentage2,min_markss,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
    }
}
