/*
 * Shows one student's profile screen. It looks up the student in a local database using the
 * registration number stored in the "shopuser" preferences, then fills the header views and
 * decodes a Base64 photo into the round image. Five tabs are kept in step with a ViewPager in both
 * directions, and the heading text follows the selected tab. An arc chart shows fixed progress
 * values. An inner AsyncTask posts a report request built from the same preferences and shows a
 * toast chosen by the numeric "value" in the reply; it shares the value and progressDialog fields
 * with the activity.
 */
package com.eldato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import de.hdodenhof.circleimageview.CircleImageView;

import devlight.io.library.ArcProgressStackView;
import devlight.io.library.ArcProgressStackView.Model;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Student_Sc_Student_Details_Activity extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    /**
     * Preferences file "shopuser"; it supplies sreg_num for the database lookup and every request
     * parameter except the two fixed strings.
     */
    private SharedPreferences File;
    View profile;
    View dashboard;
    Typeface facess,facess2;
    View credits;
    private Intent Changeactivity = new Intent();
    View settings;
    CircleImageView profile_image;
    TextView student_names,shopname;
    String hos_name,student_name,student_photo,student_class,student_section,student_reg_num,student_gender,credits_value;
    TextView class_text,sec_text,student_regnum,credits_text;
    ProgressDialog progressDialog;
    TabLayout tabLayout;
    JSONParser jsonParser;
    DBHandler_students_list db;
    OptionsFabLayout fabWithOptions;
    AlertDialog diaBox;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; it starts at 0
     * and is only overwritten when a reply carries a non-null "value", so a later run without one
     * keeps the earlier result.
     */
    int value;
    TextView title2;
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.blacktheme);
        setContentView(R.layout.student_sc_student_details_activity);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // Must be assigned before showstudents() runs at the end of onCreate, which reads sreg_num
        // from it.
        File = getSharedPreferences("shopuser", MODE_PRIVATE);
        jsonParser = new JSONParser();
        db= new DBHandler_students_list(getApplicationContext());
        // Get a support ActionBar corresponding to this toolbar


        ActionBar actionBar = getSupportActionBar();
        // Enables the Up arrow; its clicks reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        // The toolbar's own title is cleared because the visible heading is the title2 TextView.
        getSupportActionBar().setTitle(null);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order must match the positions 0 to 4 checked in onTabSelected, and the adapter's
        // page count is taken from getTabCount, so adding a tab means changing both.
        tabLayout.addTab(tabLayout.newTab().setText("PROFILE"));
        tabLayout.addTab(tabLayout.newTab().setText("COMPLAINTS"));
        tabLayout.addTab(tabLayout.newTab().setText("PERFORMANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("ATTENDANCE"));
        tabLayout.addTab(tabLayout.newTab().setText("FEES"));
        facess = Typeface. createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        facess2 = Typeface. createFromAsset(getAssets(), "font/Aharoni Bold.ttf");
        profile_image=(CircleImageView)findViewById(R.id.profile_image);
        student_names=(TextView) findViewById(R.id.student_names);
        class_text=(TextView) findViewById(R.id.class_text);
        sec_text=(TextView) findViewById(R.id.sec_text);
        student_regnum=(TextView) findViewById(R.id.student_regnum);
        TextView reg_text=(TextView) findViewById(R.id.reg_text);
        title2=(TextView)findViewById(R.id.title2);
        title2.setText("STUDENT PROFILE");
        title2.setTypeface(facess2);
        reg_text.setTypeface(facess2);
        class_text.setTypeface(facess2);
        sec_text.setTypeface(facess2);
        student_names.setTypeface(facess2);

        ArcProgressStackView arcProgressStack = (ArcProgressStackView) findViewById(R.id.apsv);

        final ArrayList<Model> models = new ArrayList<>();
        // Progress values are constants, not read from the student record; the fourth entry has an
        // empty label and 100.
        models.add(new Model("obedience", 35, Color.parseColor("#00FFFFFF"), Color.parseColor("#9D4265")));
        models.add(new Model("Academics", 50, Color.parseColor("#00FFFFFF"), Color.parseColor("#CF4F66")));
        models.add(new Model("Attendance", 75, Color.parseColor("#00FFFFFF"), Color.parseColor("#EF8B73")));
        models.add(new Model("", 100, Color.parseColor("#00FFFFFF"), Color.parseColor("#773863")));

        arcProgressStack.setModels(models);
        arcProgressStack.animateProgress();


        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final Student_Student_Details_Activity_Adapter adapter = new Student_Student_Details_Activity_Adapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping a page selects the matching tab; the listener below does the reverse, so either
        // gesture ends in onTabSelected updating the heading.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    viewPager.setCurrentItem(tab.getPosition());

                    // Position picks the heading, e.g. position 4 shows "FEES DETAILS" rather than
                    // the tab label "FEES"; any other position leaves the heading unchanged.
                    if (tab.getPosition() == 0) {
                        title2.setText("STUDENT PROFILE");

                    } else if (tab.getPosition() == 1) {
                        title2.setText("COMPLAINTS");

                    } else if (tab.getPosition() == 2) {
                        title2.setText("PERFORMANCE");

                    } else if (tab.getPosition() == 3) {
                        title2.setText("ATTENDANCE");

                    } else if (tab.getPosition() == 4) {
                        title2.setText("FEES DETAILS");

                    }

                }   catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after all five tabs exist and gives each one a custom TextView from custom_tab2 so
        // the tabs use the facess2 font.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab2, null);
            textView.setTypeface(facess2);
            tabLayout.getTabAt(i).setCustomView(textView);
        }

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // Draws page dots from the same ViewPager the tabs drive.
        indicator.setViewPager(viewPager);

        // Needs db, File and the header view fields, all assigned above.
        showstudents();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Returns true so the Up click is consumed here and not passed to the superclass.
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showstudents(){
        // Looks up the student by sreg_num, falling back to an empty string when the key is
        // absent.
        Cursor htr = db.searchsinglestudent(File.getString("sreg_num",""));
        if (htr.moveToFirst()){
            // Every row overwrites the same fields, so with several matches the last row wins;
            // with none, the fields keep their earlier values, which are null on the first call.
            do{
                student_class=htr.getString(htr.getColumnIndex("student_class"));
                student_section=htr.getString(htr.getColumnIndex("student_section"));
                student_reg_num=htr.getString(htr.getColumnIndex("student_reg_num"));
                student_name=htr.getString(htr.getColumnIndex("student_name"));
                student_gender=htr.getString(htr.getColumnIndex("student_gender"));
                student_photo=htr.getString(htr.getColumnIndex("student_photo"));
            }while(htr.moveToNext());
        }
        htr.close();
        // Decoding is skipped for a null or empty photo, leaving whatever image the layout sets.
        if(student_photo != null && student_photo.length()>0) {
            byte[] decodedString = Base64.decode(student_photo, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            profile_image.setImageBitmap(bitmap);


        }
        // A null name, class, section or registration number shows as empty text.
        student_names.setText(student_name);
        class_text.setText(student_class);
        sec_text.setText(student_section);
        student_regnum.setText(student_reg_num);
    }

    @SuppressLint("StaticFieldLeak")
    private class sendreports extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so onPostExecute can dismiss the same dialog.
            progressDialog = new ProgressDialog(Student_Sc_Student_Details_Activity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            // Only the action and the status "marks" are fixed; every other parameter comes from
            // preferences, defaulting to an empty string.
            params.add(new BasicNameValuePair("action_perform", "send_student_reports"));
            params.add(new BasicNameValuePair("session_num", File.getString("sphonenumber","")));
            params.add(new BasicNameValuePair("student_class", File.getString("student_class","")));
            params.add(new BasicNameValuePair("student_section", File.getString("student_section","")));
            params.add(new BasicNameValuePair("student_reg_num", File.getString("sreg_num","")));
            params.add(new BasicNameValuePair("types", File.getString("types","")));
            params.add(new BasicNameValuePair("status", "marks"));
            params.add(new BasicNameValuePair("usertype", File.getString("usertype","")));
            params.add(new BasicNameValuePair("tsession_num", File.getString("tsession_num","")));
            params.add(new BasicNameValuePair("emp_type", File.getString("emp_type", "")));
            params.add(new BasicNameValuePair("login_name", File.getString("login_name","")));
            params.add(new BasicNameValuePair("db_name", File.getString("db_name","")));
            // Runs off the main thread; the utype preference is the first argument to
            // makeHttpRequest, and a null reply leaves value unchanged.
            JSONObject json = jsonParser.makeHttpRequest(File.getString("utype",""), "POST", params);
            if (json != null) {
                try {
                    // A missing or null "value" is ignored; a value that getInt cannot read as a
                    // number throws and goes to the catch below.
                    if (json.isNull("value")) {

                    } else {
                        value = (json.getInt("value"));

                    }

                } catch (Exception e) {
                    Log.d("ERROR", e.getMessage());
                }
            }


            // The result string is not used; the outcome travels through value instead.
            return null;
        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            progressDialog.dismiss();
            // Value 1 means the reports were sent and 2 means none were found; any other value,
            // including the initial 0, shows no toast.
            if(value==1){
                StyleableToast.makeText(getApplicationContext(), "Reports Sent to Parent", Toast.LENGTH_SHORT, R.style.Dangertoast).show();


            }else if(value==2){
                StyleableToast.makeText(getApplicationContext(), "No Reports Found", Toast.LENGTH_SHORT, R.style.Dangertoast).show();

            }


        }

    }


}
