/*
 * A fragment that displays one day's subject timetable, MONDAY, as rows of subject, start time and
 * end time. onCreateView inflates the layout, looks up nine label, subject, from and to views, and
 * gives each the same font. It then calls loadsubjs, which queries DB_Subject_Timetable for the
 * class and section stored in the "shopuser" preferences under "subject_class" and
 * "subject_section". loadsubjs fills rows 1 to 8 from columns period1 to period8 and their _from
 * and _to columns. The ninth row's subject and time views are looked up and styled, but loadsubjs
 * never writes text to them.
 */
package com.eldato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Admin_Subject_TimeTable_Adapter1 extends Fragment {
    private SharedPreferences File;
    String login_name, login_class, login_section, student_reg_num;
    private Intent changeview = new Intent();
    JSONParser jsonParser;
    int value;
    String utype;

    Typeface face, facess;
    private EditText admin, keys, shoploginpass, shoploginpass2, shoploginphone;
    private Button Usignin;

    String session_num, session_name, session_type;
    ProgressDialog progressDialog;

    /**
     * Database helper used by loadsubjs. It is created in onCreateView before loadsubjs runs.
     */
    DB_Subject_Timetable dbsubtimetable;

    /**
     * These view fields are written by loadsubjs, so they must be assigned before it is called.
     */
    TextView sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9;
    TextView from1,from2,from3,from4,from5,from6,from7,from8,from9;
    TextView to1,to2,to3,to4,to5,to6,to7,to8,to9;
    View two,three;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View rootView = inflater.inflate(R.layout.admin_subject_timetable_adapter1, container, false);

        // Same "shopuser" preferences file the other screens use, here read only for the
        // timetable's class and section.
        File = rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);

        jsonParser = new JSONParser();

        dbsubtimetable = new DB_Subject_Timetable(getActivity());

        // The text1 to text9 labels are local and only receive the font. Their text is never
        // changed in this class.
        final TextView text1=(TextView)rootView.findViewById(R.id.text1);
        final TextView text2=(TextView)rootView.findViewById(R.id.text2);
        final TextView text3=(TextView)rootView.findViewById(R.id.text3);
        final TextView text4=(TextView)rootView.findViewById(R.id.text4);
        final TextView text5=(TextView)rootView.findViewById(R.id.text5);
        final TextView text6=(TextView)rootView.findViewById(R.id.text6);
        final TextView text7=(TextView)rootView.findViewById(R.id.text7);
        final TextView text8=(TextView)rootView.findViewById(R.id.text8);
        final TextView text9=(TextView)rootView.findViewById(R.id.text9);

        sub1=(TextView)rootView.findViewById(R.id.sub1);
        sub2=(TextView)rootView.findViewById(R.id.sub2);
        sub3=(TextView)rootView.findViewById(R.id.sub3);
        sub4=(TextView)rootView.findViewById(R.id.sub4);
        sub5=(TextView)rootView.findViewById(R.id.sub5);
        sub6=(TextView)rootView.findViewById(R.id.sub6);
        sub7=(TextView)rootView.findViewById(R.id.sub7);
        sub8=(TextView)rootView.findViewById(R.id.sub8);
        sub9=(TextView)rootView.findViewById(R.id.sub9);

        from1=(TextView)rootView.findViewById(R.id.from1);
        from2=(TextView)rootView.findViewById(R.id.from2);
        from3=(TextView)rootView.findViewById(R.id.from3);
        from4=(TextView)rootView.findViewById(R.id.from4);
        from5=(TextView)rootView.findViewById(R.id.from5);
        from6=(TextView)rootView.findViewById(R.id.from6);
        from7=(TextView)rootView.findViewById(R.id.from7);
        from8=(TextView)rootView.findViewById(R.id.from8);
        from9=(TextView)rootView.findViewById(R.id.from9);

        to1=(TextView)rootView.findViewById(R.id.to1);
        to2=(TextView)rootView.findViewById(R.id.to2);
        to3=(TextView)rootView.findViewById(R.id.to3);
        to4=(TextView)rootView.findViewById(R.id.to4);
        to5=(TextView)rootView.findViewById(R.id.to5);
        to6=(TextView)rootView.findViewById(R.id.to6);
        to7=(TextView)rootView.findViewById(R.id.to7);
        to8=(TextView)rootView.findViewById(R.id.to8);
        to9=(TextView)rootView.findViewById(R.id.to9);

        // One font asset is loaded once and shared by all 36 views below.
        facess = Typeface.createFromAsset(getActivity().getAssets(), "font/Cronos-Pro-Subhead.ttf");
        text1.setTypeface(facess);
        text2.setTypeface(facess);
        text3.setTypeface(facess);
        text4.setTypeface(facess);
        text5.setTypeface(facess);
        text6.setTypeface(facess);
        text7.setTypeface(facess);
        text8.setTypeface(facess);
        text9.setTypeface(facess);

        sub1.setTypeface(facess);
        sub2.setTypeface(facess);
        sub3.setTypeface(facess);
        sub4.setTypeface(facess);
        sub5.setTypeface(facess);
        sub6.setTypeface(facess);
        sub7.setTypeface(facess);
        sub8.setTypeface(facess);
        sub9.setTypeface(facess);

        from1.setTypeface(facess);
        from2.setTypeface(facess);
        from3.setTypeface(facess);
        from4.setTypeface(facess);
        from5.setTypeface(facess);
        from6.setTypeface(facess);
        from7.setTypeface(facess);
        from8.setTypeface(facess);
        from9.setTypeface(facess);

        to1.setTypeface(facess);
        to2.setTypeface(facess);
        to3.setTypeface(facess);
        to4.setTypeface(facess);
        to5.setTypeface(facess);
        to6.setTypeface(facess);
        to7.setTypeface(facess);
        to8.setTypeface(facess);
        to9.setTypeface(facess);

        // Runs last, after every view field has been found, because it writes text straight into
        // those fields.
        loadsubjs();
        return rootView;
    }

    /**
     * Fills the timetable rows from the database. Errors are logged and not rethrown, so on
     * failure the views keep whatever text the layout gave them.
     */
    public void loadsubjs(){
        // Starts as null so the finally block can tell whether the query returned a cursor before
        // closing it.
        Cursor c = null;
        try {
            c = dbsubtimetable.getsubjects(File.getString("subject_class", ""), File.getString("subject_section", ""),
                    "MONDAY");
            // If the query returns several rows, each one overwrites the same views, so the last
            // row's values are what stay on screen. With no rows, nothing is set.
            if (c.moveToFirst()) {
                do {
                    // Each period column goes into the subject view with the same number. period1
                    // goes into sub1, and so on up to period8 into sub8.
                    sub1.setText(c.getString(c.getColumnIndex("period1")));
                    sub2.setText(c.getString(c.getColumnIndex("period2")));
                    sub3.setText(c.getString(c.getColumnIndex("period3")));
                    sub4.setText(c.getString(c.getColumnIndex("period4")));
                    sub5.setText(c.getString(c.getColumnIndex("period5")));
                    sub6.setText(c.getString(c.getColumnIndex("period6")));
                    sub7.setText(c.getString(c.getColumnIndex("period7")));
                    sub8.setText(c.getString(c.getColumnIndex("period8")));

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
            // Any exception from the query or a column read ends here. Rows filled before the
            // failure keep their new text.
            Log.e("Admin_Subject_TimeTable", "Failed to load MONDAY timetable", e);
        } finally {
            // The cursor is closed whether the rows loaded or an exception was caught. The null
            // check covers a query that threw before returning a cursor.
            if (c != null) {
                c.close();
            }
        }
    }
}
