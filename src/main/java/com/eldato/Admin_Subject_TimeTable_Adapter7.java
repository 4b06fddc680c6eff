/*
 * Shows the stored Sunday timetable for one class and section as a read-only fragment.
 * onCreateView inflates the same timetable layout used for the other days, opens the "shopuser"
 * preferences and the subject timetable database helper, collects the label, subject, start and
 * end text views, and applies one asset typeface to them. loadsubjs then queries the helper with
 * the saved class, the saved section and SUNDAY, and writes the period subjects and times into
 * those views. Every field that loadsubjs touches is set in onCreateView, so the call has to come
 * last there.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Admin_Subject_TimeTable_Adapter7 extends Fragment{
    /**
     * Holds the "shopuser" preferences, assigned in onCreateView. subject_class and
     * subject_section are read from it in loadsubjs and must be stored before this view is
     * created; a missing key is passed on as its empty-string default.
     */
    private SharedPreferences File;
    private EditText admin;
    private EditText keys;
    private EditText shoploginpass;
    private EditText shoploginpass2;
    private EditText shoploginphone;
    ProgressDialog progressDialog;
    JSONParser jsonParser;
    String student_reg_num;
    String login_name;
    String login_class;
    String login_section;
    Typeface face;
    Typeface facess;
    int value;
    String utype;
    TextView sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9;
    TextView from1,from2,from3,from4,from5,from6,from7,from8,from9;
    TextView to1,to2,to3,to4,to5,to6,to7,to8,to9;
    String session_name,session_type,session_num;
    /**
     * Created from the activity in onCreateView. While it is still null, loadsubjs throws inside
     * its try, the exception is swallowed, and the views stay as inflated.
     */
    DB_Subject_Timetable dbsubtimetable;
    View two,three;
    private Button Usignin;

    private Intent changeview = new Intent();
    /**
     * Lint-only marker for API 19: it triggers build-time warnings for older targets but performs
     * no version check when the app runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The fragment manager attaches the returned view itself, so attachToRoot is false;
        // passing the container still lets the root's layout parameters resolve against it.
        final View rootView=inflater.inflate(R.layout.admin_subject_timetable_adapter1,container,false);
        File=rootView.getContext().getSharedPreferences("shopuser", Context.MODE_PRIVATE);
        jsonParser=new JSONParser();
        dbsubtimetable=new DB_Subject_Timetable(getActivity());
        TextView text1=(TextView) rootView.findViewById(R.id.text1);
        TextView text2=(TextView) rootView.findViewById(R.id.text2);
        TextView text3=(TextView) rootView.findViewById(R.id.text3);
        TextView text4=(TextView) rootView.findViewById(R.id.text4);
        TextView text5=(TextView) rootView.findViewById(R.id.text5);
        TextView text6=(TextView) rootView.findViewById(R.id.text6);
        TextView text7=(TextView) rootView.findViewById(R.id.text7);
        TextView text8=(TextView) rootView.findViewById(R.id.text8);
        TextView text9=(TextView) rootView.findViewById(R.id.text9);
        sub1=(TextView) rootView.findViewById(R.id.sub1);
        sub2=(TextView) rootView.findViewById(R.id.sub2);
        sub3=(TextView) rootView.findViewById(R.id.sub3);
        sub4=(TextView) rootView.findViewById(R.id.sub4);
        sub5=(TextView) rootView.findViewById(R.id.sub5);
        sub6=(TextView) rootView.findViewById(R.id.sub6);
        sub7=(TextView) rootView.findViewById(R.id.sub7);
        sub8=(TextView) rootView.findViewById(R.id.sub8);
        sub9=(TextView) rootView.findViewById(R.id.sub9);
        from1=(TextView) rootView.findViewById(R.id.from1);
        from2=(TextView) rootView.findViewById(R.id.from2);
        from3=(TextView) rootView.findViewById(R.id.from3);
        from4=(TextView) rootView.findViewById(R.id.from4);
        from5=(TextView) rootView.findViewById(R.id.from5);
        from6=(TextView) rootView.findViewById(R.id.from6);
        from7=(TextView) rootView.findViewById(R.id.from7);
        from8=(TextView) rootView.findViewById(R.id.from8);
        from9=(TextView) rootView.findViewById(R.id.from9);
        to1=(TextView) rootView.findViewById(R.id.to1);
        to2=(TextView) rootView.findViewById(R.id.to2);
        to3=(TextView) rootView.findViewById(R.id.to3);
        to4=(TextView) rootView.findViewById(R.id.to4);
        to5=(TextView) rootView.findViewById(R.id.to5);
        to6=(TextView) rootView.findViewById(R.id.to6);
        to7=(TextView) rootView.findViewById(R.id.to7);
        to8=(TextView) rootView.findViewById(R.id.to8);
        to9=(TextView) rootView.findViewById(R.id.to9);
        // One Typeface is created per view creation and shared by all 36 text views set below.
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
        // Must follow every findViewById above, because loadsubjs writes straight into the view
        // fields. Run earlier, it would meet nulls and its catch would quietly skip the fill.
        loadsubjs();
        return rootView;
    }
    /**
     * Copies one row's periodN, periodN_from and periodN_to columns into subN, fromN and toN for N
     * from 1 to 8, exactly as stored.
     */
    public void loadsubjs(){
        // Kept outside the try so finally can close it. If getsubjects throws, it remains null and
        // the close is skipped.
        Cursor subject1=null;
        try{
            // This cursor is closed in the finally block.
            subject1=dbsubtimetable.getsubjects(File.getString("subject_class",""),
                    File.getString("subject_section",""),"SUNDAY");
            // With no matching row, moveToFirst returns false and the views keep their layout
            // text. A null result throws here and ends in the silent catch.
            if (subject1.moveToFirst()){
                // Rows are written over one another, so only the final row stays visible. For
                // example, if SUNDAY has rows with period2 "Art" then "Music", sub2 shows "Music".
                do {
                    // A failure on any line of this block leaves the views set so far with new
                    // text and the others unchanged, and nothing is reported.
                    sub1.setText(subject1.getString(subject1.getColumnIndex("period1")));
                    sub2.setText(subject1.getString(subject1.getColumnIndex("period2")));
                    sub3.setText(subject1.getString(subject1.getColumnIndex("period3")));
                    sub4.setText(subject1.getString(subject1.getColumnIndex("period4")));
                    sub5.setText(subject1.getString(subject1.getColumnIndex("period5")));
                    sub6.setText(subject1.getString(subject1.getColumnIndex("period6")));
                    sub7.setText(subject1.getString(subject1.getColumnIndex("period7")));
                    sub8.setText(subject1.getString(subject1.getColumnIndex("period8")));
                    from1.setText(subject1.getString(subject1.getColumnIndex("period1_from")));
                    from2.setText(subject1.getString(subject1.getColumnIndex("period2_from")));
                    from3.setText(subject1.getString(subject1.getColumnIndex("period3_from")));
                    from4.setText(subject1.getString(subject1.getColumnIndex("period4_from")));
                    from5.setText(subject1.getString(subject1.getColumnIndex("period5_from")));
                    from6.setText(subject1.getString(subject1.getColumnIndex("period6_from")));
                    from7.setText(subject1.getString(subject1.getColumnIndex("period7_from")));
                    from8.setText(subject1.getString(subject1.getColumnIndex("period8_from")));
                    to1.setText(subject1.getString(subject1.getColumnIndex("period1_to")));
                    to2.setText(subject1.getString(subject1.getColumnIndex("period2_to")));
                    to3.setText(subject1.getString(subject1.getColumnIndex("period3_to")));
                    to4.setText(subject1.getString(subject1.getColumnIndex("period4_to")));
                    to5.setText(subject1.getString(subject1.getColumnIndex("period5_to")));
                    to6.setText(subject1.getString(subject1.getColumnIndex("period6_to")));
                    to7.setText(subject1.getString(subject1.getColumnIndex("period7_to")));
                    to8.setText(subject1.getString(subject1.getColumnIndex("period8_to")));
                }while (subject1.moveToNext());
            }
        }catch (Exception e){

        }finally {
            // Closes the cursor whether the copy finished or threw midway.
            if (subject1!=null) subject1.close();
        }
    }
}
