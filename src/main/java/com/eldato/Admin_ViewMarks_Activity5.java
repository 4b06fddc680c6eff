/*
 * Shows the top performance list. showmarks clears the shared list state and copies every row of
 * db.gettopperformance into the parallel arrays inherited from Admin_ViewMarks_Activity4. It then
 * counts boys and girls and hands the arrays to List_Adapter_Marks. It finishes by storing "1"
 * under "A5" in the preferences.
 */
package com.eldato;

import android.database.Cursor;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Objects;

/**
 * The TOP PERFORMANCE tab: Admin_ViewMarks_Activity4's list, filled from
 * DB_Student_Marks.gettopperformance.
 */
public class Admin_ViewMarks_Activity5 extends Admin_ViewMarks_Activity4 {

    /**
     * Objects.equals below is an API 19 call, which RequiresApi KITKAT records.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showmarks() {
        mRecyclerView2.setAdapter(null);
        marks_alist2.clear();
        tokentable4.clear();
        Cursor cursor = db.gettopperformance();
        // cou sizes every array and is shown as the total, so there is one slot per row.
        int cou = cursor.getCount();
        serial2 = new String[cou];
        names2 = new String[cou];
        reg_num2 = new String[cou];
        subjects2 = new String[cou];
        subject_total = new String[cou];
        internal = new String[cou];
        total_markss = new String[cou];
        percentage2 = new String[cou];
        exam_status = new String[cou];
        doc_codes=new String[cou];
        min_markss=new String[cou];
        // slno runs one ahead of pos, so the first row shows serial "1" at index 0.
        int slno = 1;
        int pos = 0;
        // b counts boys, g counts girls among the listed students
        int b = 0, g = 0;
        if (cursor.moveToFirst()) {
            do {
                serial2[pos] = "" + slno;
                names2[pos] = cursor.getString(cursor.getColumnIndex("student_name"));
                reg_num2[pos] = cursor.getString(cursor.getColumnIndex("reg_num"));
                subjects2[pos] = cursor.getString(cursor.getColumnIndex("subject_name"));
                // Subject marks, internal marks and total are kept apart, each in its own array.
                subject_total[pos]=cursor.getString(cursor.getColumnIndex("subject_marks"));
                internal[pos]=cursor.getString(cursor.getColumnIndex("internal"));
                total_markss[pos]=cursor.getString(cursor.getColumnIndex("total_marks"));
                percentage2[pos] = cursor.getString(cursor.getColumnIndex("percentage"));
                exam_status[pos]=cursor.getString(cursor.getColumnIndex("status"));
                doc_codes[pos]=cursor.getString(cursor.getColumnIndex("student_gender"));
                min_markss[pos]=cursor.getString(cursor.getColumnIndex("min_marks"));
                if (Objects.equals(doc_codes[pos], "MALE")){
                    b++;
                }else if (Objects.equals(doc_codes[pos], "FEMALE")){
                    g++;
                }
                pos++;
                slno++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The counts are tallied in the loop and shown only after the cursor closes.
        next_token_time.setText("" + b);
        next_token_code.setText("" + cou);
        girls.setText("" + g);

        mAdapter = new List_Adapter_Marks(getActivity(), serial2,reg_num2, names2, subjects2,subject_total,internal,total_markss, percentage2,exam_status);
        mRecyclerView2.setAdapter(mAdapter);
        // Written after the adapter is set, so it is stored only when the list was built without
        // an exception.
        File.edit().putString("A5", "1").apply();

    }
}
